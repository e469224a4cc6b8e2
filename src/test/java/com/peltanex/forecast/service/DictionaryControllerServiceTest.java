/*
 * Exercises DictionaryControllerService, which creates, edits, lists, pages and deletes dictionary
 * rows. The dictionary is chosen by an entity name string and the data comes from request-style
 * form maps. Each test first seeds the rows that forms point at, all with id 4000, so form values
 * like "4000" resolve to them. It then drives the service and checks the results twice: through
 * the service, and by reading columns straight from the tables with jdbc(). JPA writes are flushed
 * through em before every direct SQL read. A second test pins the exact exception class and
 * message for bad input.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.ObjectWrapper;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.exceptions.DataModificationException;

public class DictionaryControllerServiceTest extends ForecastTestBase {

    @Autowired
    private DictionaryControllerService service;

    /**
     * Seeds one row in every table the dictionary forms refer to, each at id 4000, so every case
     * can fill its foreign-key fields with "4000". Group 4001 exists only as the new target when
     * the grouplinked case is edited.
     */
    private void referenceRows() {
        row("frc_employee_type", "ID_EMPLOYEE_TYPE", 4000, "EMPLOYEE_TYPE_NAME", "Vendor");
        row("frc_team_role", "ID_TEAM_ROLE", 4000, "TEAM_ROLE_NAME", "Dev");
        row("frc_area_type", "ID_AREA_TYPE", 4000, "AREA_TYPE_NAME", "Area");
        row("frc_bl_type", "ID_BL_TYPE", 4000, "BL_TYPE_NAME", "BL");
        row("frc_mds_type", "ID_MDS_TYPE", 4000, "MDS_TYPE_NAME", "MDS");
        row("frc_department", "ID_DEPARTMENT", 4000, "DEPARTMENT_NAME", "Dep");
        // The company row points at employee type 4000, so it must be inserted after that row.
        row("frc_company", "ID_COMPANY", 4000, "COMPANY_NAME", "Comp", "ID_EMPLOYEE_TYPE", 4000);
        row("frc_customer", "ID_CUSTOMER", 4000, "CUSTOMER_NAME", "Cust");
        // Needs customer 4000 from the line above.
        row("frc_account", "ID_ACCOUNT", 4000, "ID_IBM_ACC", "ACC-4000", "ACCOUNT_NAME", "Acc", "ID_CUSTOMER", 4000);
        row("frc_workitem_group", "ID_GROUP", 4000, "GROUP_NAME", "Grp");
        row("frc_workitem_group", "ID_GROUP", 4001, "GROUP_NAME", "Grp2");
        // WI-4000 is the ibm id that the rejection test repeats in lower case to reach the
        // duplicate check.
        row("frc_workitems", "ID_WORKITEM", 4000, "ID_IBM_WI", "WI-4000", "WORKITEM_NAME", "Wi", "IS_LOCAL", 0);
    }

    /**
     * Builds a map shaped like servlet request parameters by reading the arguments as key, value
     * pairs, each key holding a one-element array. For example, form("id", "4101", "name", "Ann")
     * gives {id=[4101], name=[Ann]}. An odd argument count throws ArrayIndexOutOfBoundsException
     * at the last i + 1, and a repeated key keeps its later value. The map is mutable, which the
     * edit step below relies on.
     */
    private static Map<String, String[]> form(String... keysAndValues) {
        Map<String, String[]> form = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], new String[] {keysAndValues[i + 1]});
        }
        return form;
    }

    /**
     * Reads one column of one row as a string without going through the service. The table and
     * column names are spliced into the SQL text, so only the id is a bind parameter.
     */
    private String column(String table, String idColumn, String column, int id) {
        return jdbc().queryForObject("select " + column + " from " + table + " where " + idColumn + " = ?", String.class, id);
    }

    /**
     * All cases run in order inside one test. A case may rely on rows from referenceRows but not
     * on rows from earlier cases, since each case deletes its own row before the next starts.
     */
    @Test
    public void editsEachDictionaryByItsEntityName() throws Exception {
        referenceRows();
        // entityName, table, id column, id, changed form key, its column, new value, column checked on create, its value, form
        Object[][] cases = {
            {"people", "frc_people", "ID_PERS", 4101, "performername", "PERFORMER_NAME", "Ann B", "ID_TEAM_ROLE", "4000",
                form("id", "4101", "ibmpersid", "P4101", "performername", "Ann", "local", "on", "capacitypercent", "50",
                    "department", "4000", "company", "4000", "teamrole", "4000", "activetype", "1")},
            {"workitems", "frc_workitems", "ID_WORKITEM", 4102, "name", "WORKITEM_NAME", "Build 2", "OPEN_DATE", "2040-01-15",
                form("id", "4102", "ibmwiid", "WI-4102", "name", "Build", "description", "d", "closedate", "",
                    "opendate", "15/01/2040", "local", "1", "areatype", "4000", "bltype", "4000", "mdstype", "4000", "account", "4000")},
            {"periods", "frc_period", "ID_LINE_PERIOD", 4103, "name", "PERIOD_NAME", "Jan 2040", "PERIOD_END", "2040-01-31",
                form("id", "4103", "name", "Jan", "periodstart", "01/01/2040", "periodend", "31/01/2040", "periodmds", "21", "periodtype", "1")},
            {"department", "frc_department", "ID_DEPARTMENT", 4104, "name", "DEPARTMENT_NAME", "Ops 2", "ID_IBM_DEPART", "D4104",
                form("id", "4104", "name", "Ops", "description", "d", "ibmdepartid", "D4104")},
            {"customers", "frc_customer", "ID_CUSTOMER", 4105, "customername", "CUSTOMER_NAME", "Bank 2", "CUSTOMER_NAME", "Bank",
                form("id", "4105", "customername", "Bank")},
            {"companies", "frc_company", "ID_COMPANY", 4106, "name", "COMPANY_NAME", "Firm 2", "VENDOR_REPORT", "1",
                form("companyId", "4106", "name", "Firm", "description", "d", "employeeType", "4000", "isreporting", "on")},
            {"workitemgroup", "frc_workitem_group", "ID_GROUP", 4107, "groupname", "GROUP_NAME", "Team 2", "GROUP_NAME", "Team",
                form("id", "4107", "groupname", "Team")},
            {"grouplinked", "frc_grouplinked_item", "ID_GROUPLINKED", 4108, "workitemgroup", "ID_GROUP", "4001", "ID_WORKITEM", "4000",
                form("id", "4108", "workitemgroup", "4000", "workitem", "4000")},
            {"accounts", "frc_account", "ID_ACCOUNT", 4109, "name", "ACCOUNT_NAME", "Main 2", "ID_CUSTOMER", "4000",
                form("accountId", "4109", "name", "Main", "ibmAccId", "ACC-4109", "customer", "4000")},
            {"businessowners", "frc_business_owners", "ID_OWNER", 4110, "name", "OWNER_NAME", "Boss 2", "EMPLOYEE", "emp",
                form("id", "4110", "name", "Boss", "employee", "emp")},
        };
        // Walks one dictionary through create, read back, edit, list, page and delete with one id;
        // the entity name goes into every assertion message so a failure shows which case broke.
        for (Object[] c : cases) {
            String name = (String) c[0], table = (String) c[1], idColumn = (String) c[2];
            int id = (Integer) c[3];
            @SuppressWarnings("unchecked")
            Map<String, String[]> values = (Map<String, String[]>) c[9];

            // true selects creation. The flush pushes the pending insert to the database so the
            // plain SQL read below sees it within the same transaction.
            Dictionary created = service.changeItem(name, values, true);
            em.flush();
            // Checks a column other than the one edited later. For workitems, the form's
            // dd/MM/yyyy open date must read back year first, which shows the service parses that
            // format.
            assertEquals(name, c[8], column(table, idColumn, (String) c[7], id));
            // A fresh lookup by id must build the same title as the entity returned from creation.
            assertEquals(name, created.title(), service.getItemById(name, id).title());

            // Reuses and mutates the creation map, so the edit resubmits every original field with
            // only one value replaced. For grouplinked, the group moves from 4000 to the second
            // seeded group, 4001.
            values.put((String) c[4], new String[] {(String) c[6]});
            Dictionary changed = service.changeItem(name, values, false);
            em.flush();
            assertEquals(name, c[6], column(table, idColumn, (String) c[5], id));

            List<String> titles = service.getAllItems(name).stream().map(Dictionary::title).collect(Collectors.toList());
            assertTrue(name, titles.contains(changed.title()));
            // ObjectWrapper works as an out parameter: getPagedItems returns the page and stores
            // the total row count in it.
            ObjectWrapper<Integer> total = new ObjectWrapper<>();
            // Page 1 of size 1000 with no sort column or direction fits every row, so both the
            // total and the page size must equal the full list size.
            List<Dictionary> page = service.getPagedItems(name, 1, 1000, null, null, total);
            assertEquals(name, titles.size(), (int) total.getValue());
            assertEquals(name, titles.size(), page.size());

            service.deleteItem(name, String.valueOf(id));
            em.flush();
            // Confirms in SQL that the row is gone, then that getItemById returns null rather than
            // throwing for an id that no longer exists.
            assertEquals(name, 0, (int) jdbc().queryForObject("select count(*) from " + table + " where " + idColumn + " = ?", Integer.class, id));
            assertNull(name, service.getItemById(name, id));
        }
        // pages count from 1: customers "Other" (reference row) and "Cust", second of one per page, descending
        ObjectWrapper<Integer> total = new ObjectWrapper<>();
        // Worked example: the loop deleted "Bank", leaving "Other" and "Cust". Sorted descending
        // with one row per page, page 1 holds "Other" and page 2 holds "Cust", while the total
        // still counts both.
        List<Dictionary> second = service.getPagedItems("customers", 2, 1, "customerName", "desc", total);
        assertEquals(2, (int) total.getValue());
        assertEquals(1, second.size());
        assertEquals("Cust", second.get(0).title());
        // a link whose group is left empty is kept and still has a title
        service.changeItem("grouplinked", form("id", "4111", "workitemgroup", "", "workitem", "4000"), true);
        // A link title joins the workitem name and the group name with " - " ("Build - Grp" in the
        // dictionary read test), so an empty group leaves "Wi - ".
        assertEquals("Wi - ", service.getItemById("grouplinked", 4111).title());
    }

    /**
     * Each expectation checks both the exact exception class and the full message, so changing the
     * wording or wrapping the exception breaks these checks.
     */
    @Test
    public void rejectsUnknownNamesTakenIdsDuplicateIbmIdsAndAbsentIds() throws Exception {
        referenceRows();
        // Entity names match exactly: "People" differs from "people" only in case and still fails,
        // and with a plain Exception.
        expectFailure(() -> service.getAllItems("People"), Exception.class, "Service People not initialized");
        // Creating with an id already seeded at 4000 is refused for customers, companies, accounts
        // and groups, and each message names the entity and the id.
        expectFailure(() -> service.changeItem("customers", form("id", "4000", "customername", "X"), true),
            DataModificationException.class, "Customer with ID = 4000 already exists!");
        expectFailure(() -> service.changeItem("companies", form("companyId", "4000", "name", "X", "description", "", "employeeType", ""), true),
            DataModificationException.class, "Company with ID = 4000 already exists!");
        expectFailure(() -> service.changeItem("accounts", form("accountId", "4000", "name", "X", "ibmAccId", "", "customer", ""), true),
            DataModificationException.class, "Account with ID = 4000 already exists!");
        expectFailure(() -> service.changeItem("workitemgroup", form("id", "4000", "groupname", "X"), true),
            DataModificationException.class, "Workitem Group with ID = 4000 already exists!");
        // An empty id means a new workitem. Its ibm id "wi-4000" still clashes with the seeded
        // "WI-4000", so the duplicate check ignores case.
        expectFailure(() -> service.changeItem("workitems", form("id", "", "ibmwiid", "wi-4000", "name", "X", "description", "",
            "closedate", "", "opendate", "", "areatype", "", "bltype", "", "mdstype", "", "account", ""), true),
            DataModificationException.class, "Found another workitem with Ibm Id = wi-4000");
        // Dates must arrive as dd/MM/yyyy; an update with the year-first form is rejected with
        // IllegalArgumentException.
        expectFailure(() -> service.changeItem("workitems", form("id", "4000", "ibmwiid", "WI-4000", "name", "Wi", "description", "",
            "closedate", "", "opendate", "2040-01-15", "areatype", "", "bltype", "", "mdstype", "", "account", ""), false),
            IllegalArgumentException.class, "Wrong date 2040-01-15, expected dd/MM/yyyy");
        // Deleting an id that does not exist fails instead of doing nothing.
        expectFailure(() -> service.deleteItem("department", "4999"), Exception.class, "department with id: 4999 not exist in DB");
    }

    /**
     * Like Runnable, but allowed to throw checked exceptions, so service calls that declare them
     * fit in a lambda.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * fail() throws AssertionError, which is an Error rather than an Exception. A call that
     * wrongly succeeds is therefore not swallowed by the catch below.
     */
    private static void expectFailure(Call call, Class<? extends Exception> type, String message) {
        try {
            call.run();
            fail("expected " + message);
        } catch (Exception e) {
            // Compares classes for equality, so a subclass of the expected type also fails.
            assertEquals(type, e.getClass());
            assertEquals(message, e.getMessage());
        }
    }

}
