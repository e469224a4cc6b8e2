/*
 * Integration tests that seed database rows, call ForecastClaimingService and
 * PeopleManagerService, and check the lists and sums they return. data() runs before each test and
 * inserts the shared reference rows through row(). Each test then adds claiming rows through
 * claim(), whose ids come from the line counter, and reads them back through the services. Hours
 * are compared with compareTo or as stripped plain strings, so the scale of a BigDecimal never
 * matters. savesPlanHoursPerPeriod commits its test transaction, so it removes its own rows in a
 * finally block.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.eclipse.persistence.jpa.JpaEntityManagerFactory;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.transaction.TestTransaction;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.clmsource.ConsolidateClaimingSource;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleClaimingGroup;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleWorkitemClaimingGroup;
import com.peltanex.forecast.dto.clmsource.ForecastPmClaimingSource;
import com.peltanex.forecast.dto.params.PeopleDepartmentParam;
import com.peltanex.forecast.dto.params.PeopleWorkitemParam;
import com.peltanex.forecast.dto.reportsource.ConsolidateAgreementClaimingSource;
import com.peltanex.forecast.dto.reportsource.ReportForecastSource;
import com.peltanex.forecast.entity.ForecastClaimingSource;

/**
 * Claiming rows, the PM plan grid, people planning and the claiming exports.
 * Two months of 2031 (7001 January, 22 days; 7002 February, 20 days) inside year 7020,
 * week 7011 in January; Ann (7001) and Bob (7002) of department 7001 on workitems 7001 and 7002.
 */
public class ForecastClaimingServiceTest extends ForecastTestBase {

    @Autowired
    private ForecastClaimingService service;

    @Autowired
    private PeopleManagerService people;

    /**
     * Last id handed out by claim(), which pre-increments it, so the first claimed row of a test
     * gets 7001. JUnit 4 makes a new instance for every test method, so the count restarts with
     * each test. Checks such as the id list in readsRawClaimingRows depend on that.
     */
    private int line = 7000;

    /**
     * Runs before every test. Periods of type 1 are the two months with 22 and 20 working days,
     * type 2 is a January week, and type 4 is the whole year, which has no day count. User u7
     * carries the view_all_depart role and is the user name given to the people-planning calls.
     */
    @Before
    public void data() {
        // D-7 is what the exports and report show as the department.
        row("frc_department", "id_department", 7001, "department_name", "Dev", "id_ibm_depart", "D-7");
        row("frc_employee_type", "id_employee_type", 7001, "employee_type_name", "Staff");
        row("frc_company", "id_company", 7001, "company_name", "Acme", "id_employee_type", 7001);
        row("frc_team_role", "id_team_role", 7001, "team_role_name", "Dev role");
        row("frc_customer", "id_customer", 7001, "customer_name", "Bank");
        // ACC7 is the account shown by the consolidated export.
        row("frc_account", "id_account", 7001, "id_ibm_acc", "ACC7", "account_name", "Acc", "id_customer", 7001);
        person(7001, "Ann");
        person(7002, "Bob");
        // The id_ibm_wi and the name make up the workitem labels, such as W71 - Build in the PM
        // grid and W71.Build in the man-day report.
        row("frc_workitems", "id_workitem", 7001, "id_ibm_wi", "W71", "workitem_name", "Build", "id_account", 7001, "is_local", 0);
        row("frc_workitems", "id_workitem", 7002, "id_ibm_wi", "W72", "workitem_name", "Run", "id_account", 7001, "is_local", 0);
        period(7001, "Jan 2031", "01.01.2031", "31.01.2031", 22, 1);
        period(7002, "Feb 2031", "01.02.2031", "28.02.2031", 20, 1);
        period(7011, "W2 2031", "06.01.2031", "12.01.2031", 5, 2);
        period(7020, "2031", "01.01.2031", "31.12.2031", null, 4);
        row("users", "user_name", "u7");
        row("user_roles", "user_name", "u7", "role_name", "view_all_depart");
    }

    /**
     * Both seeded people share department, company and team role 7001, are active (id_active 1),
     * and get the number P followed by the id, such as P7001.
     */
    private void person(int id, String name) {
        row("frc_people", "id_pers", id, "id_ibm_pers", "P" + id, "performer_name", name, "id_department", 7001,
                "id_company", 7001, "id_team_role", 7001, "id_active", 1, "is_local", 1, "capacity_prct", 80);
    }

    /**
     * period_mds is an Integer so that the yearly period can leave it null.
     */
    private void period(int id, String name, String start, String end, Integer mds, int type) {
        row("frc_period", "id_line_period", id, "period_name", name, "period_start", date(start),
                "period_end", date(end), "period_mds", mds, "id_period_type", type);
    }

    /**
     * Inserts one claiming row with the next id. fp is the fact/plan type: 1 is named Plan and 2
     * is Fact, as the report and save tests show. Hours are passed as text so the BigDecimal is
     * exact.
     */
    private void claim(int person, int workitem, int fp, String day, String hours) {
        row("frc_forecast_claiming_source", "id_line", ++line, "id_pers", person, "id_workitem", workitem,
                "id_fact_plan_type", fp, "action_date", date(day), "hours", new BigDecimal(hours),
                "activity", "dev", "activity_descr", "KEY-7", "is_overtime", 0, "created", date("10.01.2031"));
    }

    /**
     * Sorted ids, so the checks do not depend on the order in which the service returns rows.
     */
    private static List<Integer> ids(List<ForecastClaimingSource> list) {
        return list.stream().map(ForecastClaimingSource::getId).sorted().collect(Collectors.toList());
    }


    @Test
    public void readsRawClaimingRows() {
        claim(7001, 7001, 1, "15.01.2031", "10");
        claim(7001, 7001, 2, "31.01.2031", "4");
        claim(7002, 7001, 1, "01.02.2031", "6");
        // containsAll rather than equals, so rows from outside this test cannot fail it.
        assertTrue(ids(service.getAllForecastClaiming()).containsAll(Arrays.asList(7001, 7002, 7003)));
        // Both people belong to company 7001, so all three rows come back, including Bob's
        // February one; no period filter applies here.
        assertEquals(Arrays.asList(7001, 7002, 7003), ids(service.getForecastClaimingByCompanyIdId(7001)));
        // period end is included, the next day is not
        assertEquals(Arrays.asList(7002), ids(service.getForecastClaimingSource(7001, 7001, 7001, 2)));
        // The three null arguments drop their filters: both of Ann's January rows, plan and fact,
        // match, while Bob's February row falls outside period 7001.
        assertEquals(Arrays.asList(7001, 7002), ids(service.getForecastClaimingSource(7001, null, null, null)));
    }

    @Test
    public void buildsAndFillsPmGrid() throws Exception {
        // Ann's plan on workitem 7001 is 12 in January (10 + 2) and 8 in February. Her fact is 5
        // in January, and her plan on workitem 7002 is 30 in February.
        claim(7001, 7001, 1, "15.01.2031", "10");
        claim(7001, 7001, 1, "16.01.2031", "2");
        claim(7001, 7001, 1, "03.02.2031", "8");
        claim(7001, 7001, 2, "20.01.2031", "5");
        claim(7001, 7002, 1, "10.02.2031", "30");
        row("frc_wi_people", "id_wi_people", 7001, "id_pers", 7002, "id_workitem", 7001);
        // bound Bob is filtered out by the person
        List<ForecastPmClaimingSource> grid = service.getForecastClaimingForPm(7001, 7002, 7001, 7001);
        // The call takes the start period, end period, workitem and person, and only Ann's row
        // remains.
        assertEquals(1, grid.size());
        ForecastPmClaimingSource ann = grid.get(0);
        // Ids of the periods from start to end, joined by colons; the January week 7011 is not
        // among them.
        assertEquals("7001:7002", ann.getPeriodPlanStr());
        // Plan sum 20 = 10 + 2 + 8 counts only plan rows on workitem 7001; the 5 fact hours are
        // left out.
        assertEquals(0, new BigDecimal(20).compareTo(ann.getHoursPlanSum()));
        // Rest sum 15 = 20 plan - 5 fact, which matches the per-period rests of 7 and 8 checked
        // below.
        assertEquals(0, new BigDecimal(15).compareTo(ann.getHoursRestSum()));
        // Plan on other workitems: the 30 hours Ann has on workitem 7002.
        assertEquals(0, new BigDecimal(30).compareTo(ann.getHoursPlanOthersSum()));
        assertEquals("W71 - Build", ann.getWorkitem());

        // Fills the per-period arrays on the objects the grid already holds, so ann carries them
        // afterwards. The period bounds passed are the same ones used to build the grid.
        service.fillForecastClaiming(7001, 7002, grid);
        assertArrayEquals(new Integer[] {7001, 7002}, ann.getPeriodArray());
        assertEquals("12:8", plain(ann.getHoursPlanArray()));
        assertEquals("5:0", plain(ann.getHoursFactArray()));
        // Rest per period is plan minus fact: 12 - 5 = 7 in January, and 8 - 0 = 8 in February.
        assertEquals("7:8", plain(ann.getHoursRestArray()));
        assertEquals("0:30", plain(ann.getHoursPlanOthersArray()));
        // days x 8 - others - own plan: 176 - 0 - 12, 160 - 30 - 8
        assertEquals("164:122", plain(ann.getHoursGeneralRestArray()));
        // 286 = 164 + 122.
        assertEquals(0, new BigDecimal(286).compareTo(ann.getHoursGeneralRestSum()));
    }

    /**
     * stripTrailingZeros makes 12.00 and 12 print alike, and toPlainString turns the stripped 30,
     * which is 3E+1, back into 30. The values are joined with colons to match the expected
     * strings.
     */
    private static String plain(BigDecimal[] values) {
        return Arrays.stream(values).map(v -> v.stripTrailingZeros().toPlainString()).collect(Collectors.joining(":"));
    }

    @Test
    public void pmGridRules() throws Exception {
        // A zero-hour plan row leaves Ann with no plan and no fact.
        claim(7001, 7001, 1, "15.01.2031", "0");
        // Ownership of workitem 7001 binds Bob to it.
        row("frc_wi_owner", "id_wi_owner", 7001, "id_pers", 7002, "id_workitem", 7001);
        // the date form; Ann's row with zero plan and fact and no binding is dropped, bound Bob stays
        List<ForecastPmClaimingSource> grid = service.getForecastClaimingForPm("01.01.2031", "28.02.2031", 7001, null);
        assertEquals(1, grid.size());
        assertEquals(Integer.valueOf(7002), grid.get(0).getPersonId());
        // Bob is kept as bound even though he has no claiming rows, so his plan sum is zero.
        assertTrue(grid.get(0).getBinded());
        assertEquals(0, grid.get(0).getHoursPlanSum().signum());
        // An unknown start period id fails with a message of its own; id 7999 is not used anywhere
        // in the data.
        assertEquals("Start period is not found", error(() -> service.getForecastClaimingForPm(7999, 7002, 7001, null)));
        assertEquals("End period is not found", error(() -> service.getForecastClaimingForPm(7001, 7999, 7001, null)));
    }

    @Test
    public void savesPlanHoursPerPeriod() {
        claim(7001, 7001, 1, "15.01.2031", "10");
        claim(7001, 7001, 1, "14.02.2031", "6");
        // January (7001) gets 12.5 in place of the existing 10, and February (7002) gets 0 against
        // the existing 6.
        Map<Integer, String> hours = new HashMap<>();
        hours.put(7001, "12.5");
        hours.put(7002, "0");
        // committed, so that the saves and the reads run in transactions of their own, as the program's callers do
        TestTransaction.flagForCommit();
        TestTransaction.end();
        try {
            // a fresh cache (evictAll would only invalidate): the plan type is known to the database only
            em.getEntityManagerFactory().unwrap(JpaEntityManagerFactory.class).getServerSession()
                    .getIdentityMapAccessor().initializeAllIdentityMaps();
            // Saves 3 plan hours for week 7011, where no row exists yet, so one row is inserted.
            service.saveForecastClaimingSources(Collections.singletonMap(7011, "3"), 7001, 7002, 1);
            List<ForecastClaimingSource> inserted = service.getForecastClaimingSource(7011, 7001, 7002, 1);
            assertEquals(1, inserted.size());
            // The new row is dated on the first day of the week period.
            assertEquals(date("06.01.2031"), inserted.get(0).getActionDate());
            assertEquals(0, new BigDecimal(3).compareTo(inserted.get(0).getHours()));
            assertEquals(Integer.valueOf(0), inserted.get(0).isOvertime());
            assertEquals("Plan", inserted.get(0).getFactPlanType().getName());
            service.saveForecastClaimingSources(hours, 7001, 7001, 1);
            // The January row keeps its id 7001, so the save updated it instead of adding another
            // row.
            assertEquals(Arrays.asList(7001), ids(service.getForecastClaimingSource(7001, 7001, 7001, 1)));
            assertEquals(0, new BigDecimal("12.5").compareTo(
                    service.getForecastClaimingSource(7001, 7001, 7001, 1).get(0).getHours()));
            // Saving 0 leaves no February row, so the 6-hour plan is gone.
            assertTrue(service.getForecastClaimingSource(7002, 7001, 7001, 1).isEmpty());
        } finally {
            // Committed rows are not rolled back, so they are deleted here even when an assert
            // fails.
            deleteCommittedRows();
        }
    }

    /** Runs outside any transaction, so each delete commits. */
    private void deleteCommittedRows() {
        // The u7 rows are removed by user name, since their key is text and not a number id.
        jdbc().update("delete from user_roles where user_name = ?", "u7");
        jdbc().update("delete from users where user_name = ?", "u7");
        // Each table is listed before the tables its seeded rows point to, such as claiming rows
        // before people and workitems, and company before employee type. Claiming rows are matched
        // by id_pers, which also catches the row inserted by the week save, whose id_line this
        // test does not set.
        deleteBetween(7000, 7999, "frc_forecast_claiming_source id_pers", "frc_period id_line_period",
                "frc_workitems id_workitem", "frc_people id_pers", "frc_account id_account", "frc_customer id_customer",
                "frc_team_role id_team_role", "frc_company id_company", "frc_employee_type id_employee_type",
                "frc_department id_department");
        // Clears the shared cache so that later tests do not find entities whose rows are now
        // gone.
        em.getEntityManagerFactory().getCache().evictAll();
    }

    @Test
    public void exportsConsolidatedClaiming() {
        // Two fact rows (3 and 4) and one plan row (9), all in week 7011.
        claim(7001, 7001, 2, "07.01.2031", "3");
        claim(7001, 7001, 2, "08.01.2031", "4");
        claim(7001, 7001, 1, "08.01.2031", "9");
        List<ConsolidateClaimingSource> items = service.getItemForPeriod(1, 7001);
        assertEquals(1, items.size());
        ConsolidateClaimingSource item = items.get(0);
        assertEquals("ACC7|W71|Build|Ann|P7001|D-7|Staff|Acme|Bank", String.join("|", item.getAcount(),
                item.getWorkItem(), item.getWorkItemTitle(), item.getPerformerName(), item.getPersNo(),
                item.getDepartment(), item.getEmployeeType(), item.getCompany(), item.getCustomer()));
        // 7 = 3 + 4: only the fact rows are summed, and the plan row of 9 is not.
        assertEquals(0, new BigDecimal(7).compareTo(item.getHours()));
        // The week ending is the end date of week period 7011.
        assertEquals(date("12.01.2031"), item.getWeekEnding());
        // No rows fall in February, so that period exports nothing.
        assertTrue(service.getItemForPeriod(1, 7002).isEmpty());
    }

    @Test
    public void exportsAgreementClaiming() {
        // Agreement A-7 for customer Bank lists only Ann.
        row("frc_agreement_type", "id", 7001, "name", "T&M");
        row("frc_agreement", "id", 7001, "name", "Deal", "code", "A-7", "id_agreement_type", 7001, "id_customer", 7001);
        row("frc_agreement_person", "id", 7001, "id_agreement", 7001, "id_pers", 7001);
        claim(7001, 7001, 2, "07.01.2031", "3");
        claim(7001, 7001, 2, "08.01.2031", "4");
        claim(7002, 7001, 2, "08.01.2031", "5");
        // Filtered by code because getItemAgreement takes no argument, so rows of other agreements
        // could appear.
        List<ConsolidateAgreementClaimingSource> items = service.getItemAgreement().stream()
                .filter(i -> "A-7".equals(i.getAgreementCode())).collect(Collectors.toList());
        assertEquals(1, items.size());
        ConsolidateAgreementClaimingSource item = items.get(0);
        assertEquals("Ann|Deal|T&M|Bank|Staff|Acme|D-7", String.join("|", item.getPerformerName(),
                item.getAgreementName(), item.getAgreementType(), item.getAgreementCustomer(),
                item.getEmployeeType(), item.getCompany(), item.getDepartment()));
        // 7 = Ann's 3 + 4. Bob's 5 hours are not counted because he is not on the agreement.
        assertEquals(0, new BigDecimal(7).compareTo(item.getHours()));
        assertEquals(date("12.01.2031"), item.getWeekEnding());
    }

    @Test
    public void reportsForecastManDays() {
        claim(7001, 7001, 1, "15.01.2031", "16");
        claim(7001, 7001, 1, "16.01.2031", "4");
        claim(7001, 7001, 2, "17.01.2031", "8");
        // Year period 7020, which is type 4 in data(); false gives plan rows only.
        List<ReportForecastSource> plan = service.getForecastItemForPeriod(4, 7020, false);
        assertEquals(1, plan.size());
        ReportForecastSource r = plan.get(0);
        assertEquals("P7001|Ann|W71.Build|Jan 2031|Plan|Dev|Dev role|Acme", String.join("|", r.getIbmIdPers(),
                r.getPersName(), r.getProject(), r.getMonth(), r.getFp(), r.getDepartment(), r.getTeamRole(),
                r.getCompany()));
        // Man-days 2.5 = (16 + 4) / 8 plan hours in January; the 8 fact hours are not in it.
        assertEquals(0, new BigDecimal("2.5").compareTo(r.getMd()));
        // The days come from the January period's 22.
        assertEquals(Integer.valueOf(22), r.getDays());
        // With true, the fact row appears as a second entry.
        assertEquals(Arrays.asList("Fact", "Plan"), service.getForecastItemForPeriod(4, 7020, true).stream()
                .map(ReportForecastSource::getFp).sorted().collect(Collectors.toList()));
    }

    @Test
    public void plansPeopleOfDepartments() throws Exception {
        // Ann's plan is 15 in January across both workitems (10 + 5) and 8 in February; the 99
        // fact hours do not count.
        claim(7001, 7001, 1, "15.01.2031", "10");
        claim(7001, 7002, 1, "16.01.2031", "5");
        claim(7001, 7001, 1, "03.02.2031", "8");
        claim(7001, 7001, 2, "03.02.2031", "99");
        List<ForecastPeopleClaimingGroup> groups = people.getForPeopleDepartment(
                new PeopleDepartmentParam(Collections.singletonList(7001), 7001, 7002, null, "u7"));
        // Groups come ordered by person id, and Bob appears even though he has no rows.
        assertEquals(Arrays.asList(7001, 7002), groups.stream().map(ForecastPeopleClaimingGroup::getPersonId)
                .collect(Collectors.toList()));
        assertArrayEquals(new Integer[] {7001, 7002}, groups.get(0).getPeriods());
        assertEquals("15:8", plain(groups.get(0).getHoursArray()));
        // 23 = 15 + 8.
        assertEquals(0, new BigDecimal(23).compareTo(groups.get(0).getHoursSum()));
        assertEquals("0:0", plain(groups.get(1).getHoursArray()));
    }

    @Test
    public void plansWorkitemsOfPerson() throws Exception {
        // Per workitem, 7001 has 10 and 8, and 7002 has 5 in January only.
        claim(7001, 7001, 1, "15.01.2031", "10");
        claim(7001, 7002, 1, "16.01.2031", "5");
        claim(7001, 7001, 1, "03.02.2031", "8");
        List<ForecastPeopleWorkitemClaimingGroup> groups = people.getForPeopleWorkitem(
                new PeopleWorkitemParam(7001, 7001, 7002, null, "u7"));
        assertEquals(Arrays.asList(7001, 7002), groups.stream().map(ForecastPeopleWorkitemClaimingGroup::getWorkitemId)
                .collect(Collectors.toList()));
        assertEquals("10:8", plain(groups.get(0).getHoursArray()));
        assertEquals("5:0", plain(groups.get(1).getHoursArray()));
    }

    @Test
    public void peoplePlanningRules() throws Exception {
        row("frc_department", "id_department", 7002, "department_name", "Ops");
        // Cid is active in department 7002; Dan is inactive (id_active 2) in department 7001.
        row("frc_people", "id_pers", 7003, "performer_name", "Cid", "id_department", 7002, "id_active", 1);
        row("frc_people", "id_pers", 7004, "performer_name", "Dan", "id_department", 7001, "id_active", 2);
        row("users", "user_name", "o7");
        // o7 maps to Cid, who owns department 7002.
        row("frc_users", "user_name", "o7", "id_pers", 7003);
        row("frc_dep_owner", "id_pers", 7003, "id_department", 7002);
        // Row 7050 has no workitem and holds 4 plan hours in January.
        row("frc_forecast_claiming_source", "id_line", 7050, "id_pers", 7001, "id_fact_plan_type", 1,
                "action_date", date("15.01.2031"), "hours", 4);
        claim(7001, 7002, 1, "16.01.2031", "5");
        // no departments means all of them; inactive Dan is left out
        assertEquals(Arrays.asList(7001, 7002, 7003), personIds(people.getForPeopleDepartment(
                new PeopleDepartmentParam(Collections.emptyList(), 7001, 7002, null, "u7"))));
        assertEquals(Arrays.asList(7002), personIds(people.getForPeopleDepartment(
                new PeopleDepartmentParam(null, 7001, 7002, 7002, "u7"))));
        // a department owner sees only the owned department; no user sees nobody
        assertEquals(Arrays.asList(7003), personIds(people.getForPeopleDepartment(
                new PeopleDepartmentParam(null, 7001, 7002, null, "o7"))));
        assertTrue(people.getForPeopleDepartment(new PeopleDepartmentParam(null, 7001, 7002, null, null)).isEmpty());
        // o7 gets nothing for Ann, whose department 7001 it does not own.
        assertTrue(people.getForPeopleWorkitem(new PeopleWorkitemParam(7001, 7001, 7002, 7002, "o7")).isEmpty());
        // the row without a workitem is left out, the workitem filter applies
        List<ForecastPeopleWorkitemClaimingGroup> groups = people.getForPeopleWorkitem(
                new PeopleWorkitemParam(7001, 7001, 7002, 7002, "u7"));
        assertEquals(1, groups.size());
        // Only the 5 January hours on workitem 7002 remain.
        assertEquals("5:0", plain(groups.get(0).getHoursArray()));
        // Both services give this same message for an unknown start or end period.
        String missing = "Period ID=7999 is not found";
        assertEquals(missing, error(() -> people.getForPeopleDepartment(new PeopleDepartmentParam(null, 7999, 7002, null, "u7"))));
        assertEquals(missing, error(() -> people.getForPeopleDepartment(new PeopleDepartmentParam(null, 7001, 7999, null, "u7"))));
        assertEquals(missing, error(() -> people.getForPeopleWorkitem(new PeopleWorkitemParam(7001, 7999, 7002, null, "u7"))));
        assertEquals(missing, error(() -> people.getForPeopleWorkitem(new PeopleWorkitemParam(7001, 7001, 7999, null, "u7"))));
    }

    /**
     * Returns the exception's message, or null when the call completes. An assert that expects a
     * message therefore fails when nothing is thrown.
     */
    private static String error(Callable<?> call) {
        try {
            call.call();
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Keeps only ids from 7000 to 7999 by integer division, for example 7003 / 1000 = 7, so people
     * outside the test range cannot change the result.
     */
    private static List<Integer> personIds(List<ForecastPeopleClaimingGroup> groups) {
        return groups.stream().map(ForecastPeopleClaimingGroup::getPersonId).filter(id -> id / 1000 == 7)
                .collect(Collectors.toList());
    }
}
