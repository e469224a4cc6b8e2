/*
 * Reads every dictionary that DictionaryService exposes, after seeding linked rows at id 4000.
 * Each by-id entity must resolve its references and also appear in the matching list. Other tests
 * cover lookups by name or ibm number that ignore case and return null on a miss, the
 * active-people filter, and de-duplicated workitem owners. They also cover a person created in a
 * transaction that commits on its own, and picking a period relative to today by a numeric shift.
 * Active types 1 and 2 and plan/fact type 2 are read without being seeded here, so they must
 * already exist in the test database.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.entity.Person;

public class DictionaryServiceTest extends ForecastTestBase {

    @Autowired
    private DictionaryService service;

    /**
     * Inserts parents first, since companies, accounts, workitems, links, people and owners point
     * at rows above them. Person 4001 shares the name "Ann Lee" with 4000 but has active type 2.
     * The two owner rows repeat the same person and workitem. Both give the name filter and the
     * owner list something to separate.
     */
    private void rows() {
        row("frc_employee_type", "ID_EMPLOYEE_TYPE", 4000, "EMPLOYEE_TYPE_NAME", "Vendor");
        row("frc_team_role", "ID_TEAM_ROLE", 4000, "TEAM_ROLE_NAME", "Dev");
        row("frc_area_type", "ID_AREA_TYPE", 4000, "AREA_TYPE_NAME", "Area");
        row("frc_bl_type", "ID_BL_TYPE", 4000, "BL_TYPE_NAME", "BL");
        row("frc_mds_type", "ID_MDS_TYPE", 4000, "MDS_TYPE_NAME", "MDS");
        row("frc_agreement_type", "ID", 4000, "NAME", "Fixed");
        row("frc_period_type", "ID_PERIOD_TYPE", 4000, "PERIOD_TYPE_NAME", "Sprint");
        row("frc_department", "ID_DEPARTMENT", 4000, "DEPARTMENT_NAME", "Dep");
        row("frc_company", "ID_COMPANY", 4000, "COMPANY_NAME", "Comp", "ID_EMPLOYEE_TYPE", 4000);
        row("frc_customer", "ID_CUSTOMER", 4000, "CUSTOMER_NAME", "Cust");
        row("frc_account", "ID_ACCOUNT", 4000, "ID_IBM_ACC", "ACC-4000", "ACCOUNT_NAME", "Acc", "ID_CUSTOMER", 4000);
        row("frc_workitem_group", "ID_GROUP", 4000, "GROUP_NAME", "Grp");
        row("frc_business_owners", "ID_OWNER", 4000, "OWNER_NAME", "Boss", "EMPLOYEE", "emp");
        row("frc_workitems", "ID_WORKITEM", 4000, "ID_IBM_WI", "WI-4000", "WORKITEM_NAME", "Build", "IS_LOCAL", 0,
            "ID_ACCOUNT", 4000, "ID_AREA_TYPE", 4000, "ID_BL_TYPE", 4000, "ID_MDS_TYPE", 4000);
        row("frc_grouplinked_item", "ID_GROUPLINKED", 4000, "ID_GROUP", 4000, "ID_WORKITEM", 4000);
        row("frc_people", "ID_PERS", 4000, "ID_IBM_PERS", "P4000", "PERFORMER_NAME", "Ann Lee", "ID_ACTIVE", 1,
            "ID_DEPARTMENT", 4000, "ID_COMPANY", 4000, "ID_TEAM_ROLE", 4000, "IS_LOCAL", 1);
        row("frc_people", "ID_PERS", 4001, "ID_IBM_PERS", "P4001", "PERFORMER_NAME", "Ann Lee", "ID_ACTIVE", 2);
        row("frc_wi_owner", "ID_WI_OWNER", 4000, "ID_PERS", 4000, "ID_WORKITEM", 4000);
        row("frc_wi_owner", "ID_WI_OWNER", 4001, "ID_PERS", 4000, "ID_WORKITEM", 4000);
    }

    /** The by-id item reads as expected and is in the list. */
    private static <T> void listed(List<T> list, T item, Function<T, Object> name, Object expected) {
        assertEquals(expected, name.apply(item));
        assertTrue(String.valueOf(expected), list.contains(item));
    }

    @Test
    public void readsEachDictionaryAsListAndById() {
        rows();
        // Follows each reference of person 4000. "Active" is the name of active type 1, and
        // isLocal is true from IS_LOCAL 1.
        listed(service.getPersonList(), service.getPersonById(4000), p -> p.getDepartment().getName() + "/" + p.getCompany().getName()
            + "/" + p.getTeamRole().getName() + "/" + p.getActiveType().getName() + "/" + p.isLocal(), "Dep/Comp/Dev/Active/true");
        // A workitem title is its name followed by its ibm id in brackets: "Build" and "WI-4000"
        // give "Build (WI-4000)".
        listed(service.getWorkitemList(), service.getWorkitemById(4000), w -> w.title() + "/" + w.getAccount().getName()
            + "/" + w.getAreaType().getName() + "/" + w.getBlType().getName() + "/" + w.getMdsType().getName(), "Build (WI-4000)/Acc/Area/BL/MDS");
        listed(service.getDepartmentList(), service.getDepartmentById(4000), d -> d.getName(), "Dep");
        listed(service.getCustomersList(), service.getCustomerById(4000), c -> c.getCustomerName(), "Cust");
        listed(service.getCompanyList(), service.getCompanyById(4000), c -> c.getEmployeeType().getName(), "Vendor");
        listed(service.getActiveTypeList(), service.getActiveTypeById(2), a -> a.getName(), "Non-active");
        listed(service.getTeamRoleList(), service.getTeamRoleById(4000), t -> t.getName(), "Dev");
        listed(service.getAreaTypeList(), service.getAreaTypeById(4000), a -> a.getName(), "Area");
        listed(service.getEmployeeTypes(), service.getEmployeeTypeById(4000), e -> e.getName(), "Vendor");
        listed(service.getBlTypeList(), service.getBlTypeById(4000), b -> b.getName(), "BL");
        listed(service.getMdsTypeList(), service.getMdsTypeById(4000), m -> m.getName(), "MDS");
        listed(service.getAccountList(), service.getAccountById(4000), a -> a.getCustomer().getCustomerName(), "Cust");
        listed(service.getPeriodTypeList(), service.getPeriodTypeById(4000), t -> t.getName(), "Sprint");
        // Plan/fact types are checked only by id. Type 2 reads "Fact", the value that
        // DocumentLoaderServiceTest expects in ID_FACT_PLAN_TYPE on loaded claims.
        assertEquals("Fact", service.getPlanFactTypeById(2).getName());
        listed(service.getWorkitemGroupList(), service.getWorkitemGroupById(4000), g -> g.getGroupName(), "Grp");
        // Link titles are the workitem name, then " - ", then the group name.
        listed(service.getGrouplinkedList(), service.getGrouplinkedById(4000), g -> g.title(), "Build - Grp");
        listed(service.getBusinessOwnersList(), service.getBusinessOwnersById(4000), b -> b.getEmployee(), "emp");
        listed(service.getAgfreementTypeList(), service.getAgreementTypeById(4000), a -> a.getName(), "Fixed");
    }

    /**
     * All six lookups ignore the case of the argument, and a miss returns null rather than
     * throwing.
     */
    @Test
    public void looksUpByNameAndNumberIgnoringCaseOrGivesNull() {
        rows();
        // Both 4000 and 4001 are named "Ann Lee"; the by-name lookup is pinned to return the one
        // with ibm id P4000.
        assertEquals("P4000", service.getPersonByName("ann LEE").getIbmPersId());
        // "p4001" matches the stored "P4001" despite the case.
        assertEquals("Ann Lee", service.getPersonByIbmNumber("p4001").getPerformerName());
        assertEquals("Build", service.getWorkitemByName("BUILD").getName());
        assertEquals("Build", service.getWorkitemByIbmNumber("wi-4000").getName());
        assertEquals("Comp", service.getCompanyByName("COMP").getName());
        assertEquals("Acc", service.getAccountByIbmNumber("acc-4000").getName());
        assertNull(service.getPersonByName("Nobody"));
        assertNull(service.getPersonByIbmNumber("P4999"));
        assertNull(service.getWorkitemByName("Nothing"));
        assertNull(service.getWorkitemByIbmNumber("WI-4999"));
        assertNull(service.getCompanyByName("None"));
        assertNull(service.getAccountByIbmNumber("ACC-4999"));
    }

    /**
     * Matches the name ignoring case and keeps only active people. Of the two "Ann Lee" rows, 4000
     * (active type 1) remains and 4001 (active type 2) is dropped.
     */
    @Test
    public void listsActivePeopleByNameAndWorkitemOwners() {
        rows();
        List<Person> active = service.getPeopleListByNameIsactual("ANN lee");
        assertEquals(1, active.size());
        assertEquals(Integer.valueOf(4000), active.get(0).getPersonId());
        // Both owner rows point at person 4000, yet the owner list holds that person once.
        assertEquals(Arrays.asList(service.getPersonById(4000)), service.getWorkitemOwners());
    }

    /**
     * No rows() call here, because the person needs only active type 1. createPerson commits
     * separately from the test transaction, so the row outlives the test's rollback and has to be
     * deleted by hand.
     */
    @Test
    public void createsPersonInItsOwnTransaction() throws Exception {
        Person person = new Person("P4500", "New Person", service.getActiveTypeById(1));
        person.setPersonId(4500);
        try {
            service.createPerson(person);
            // committed, so the test's own connection sees it
            assertEquals("New Person/1", jdbc().queryForObject(
                "select PERFORMER_NAME || '/' || ID_ACTIVE from frc_people where ID_PERS = 4500", String.class));
        } finally {
            // The delete runs on a new connection from the data source, outside the test
            // transaction, so it is not undone together with that transaction. Running it in
            // finally removes the row even when the assertion fails.
            try (Connection connection = dataSource.getConnection(); Statement statement = connection.createStatement()) {
                statement.executeUpdate("delete from frc_people where ID_PERS = 4500");
            }
        }
    }

    /**
     * Converts a LocalDate to the java.util.Date at its midnight in the system default zone; for
     * example, today becomes today at 00:00 local time.
     */
    private static Date day(LocalDate date) {
        return Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Seeds three adjacent periods of type 4000 around today. "older" ends 11 days ago, "current"
     * runs from 10 days ago to today, and "newer" starts tomorrow. Type 4001 has only a past
     * period.
     */
    @Test
    public void findsCurrentPeriodWithShiftOrFailsWhenAbsent() throws Exception {
        rows();
        LocalDate today = LocalDate.now();
        row("frc_period_type", "ID_PERIOD_TYPE", 4001, "PERIOD_TYPE_NAME", "Empty");
        row("frc_period", "ID_LINE_PERIOD", 4001, "PERIOD_NAME", "older", "ID_PERIOD_TYPE", 4000,
            "PERIOD_START", day(today.minusDays(20)), "PERIOD_END", day(today.minusDays(11)));
        row("frc_period", "ID_LINE_PERIOD", 4002, "PERIOD_NAME", "current", "ID_PERIOD_TYPE", 4000,
            "PERIOD_START", day(today.minusDays(10)), "PERIOD_END", day(today));
        row("frc_period", "ID_LINE_PERIOD", 4003, "PERIOD_NAME", "newer", "ID_PERIOD_TYPE", 4000,
            "PERIOD_START", day(today.plusDays(1)), "PERIOD_END", day(today.plusDays(10)));
        row("frc_period", "ID_LINE_PERIOD", 4004, "PERIOD_NAME", "past", "ID_PERIOD_TYPE", 4001,
            "PERIOD_START", day(today.minusDays(20)), "PERIOD_END", day(today.minusDays(11)));
        // Shift 0 picks the period that contains today. A positive shift steps back in time and a
        // negative one steps forward, so 1 gives "older" and -1 gives "newer".
        assertEquals("current", service.getCurrentPeriodWithShift(4000, 0).getName());
        assertEquals("older", service.getCurrentPeriodWithShift(4000, 1).getName());
        assertEquals("newer", service.getCurrentPeriodWithShift(4000, -1).getName());
        // Shift 2 would need a period before "older", and none exists. Type 4001 fails at an
        // earlier step, because no period of that type covers today.
        expectFailure(() -> service.getCurrentPeriodWithShift(4000, 2), "Period with shift not found in period dictionary");
        expectFailure(() -> service.getCurrentPeriodWithShift(4001, 0), "Current period not found in period dictionary");
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Checks only the message, not the exception class. fail() throws an AssertionError, which is
     * not an Exception, so a call that wrongly succeeds escapes the catch.
     */
    private static void expectFailure(Call call, String message) {
        try {
            call.run();
            fail("expected " + message);
        } catch (Exception e) {
            assertEquals(message, e.getMessage());
        }
    }

}
