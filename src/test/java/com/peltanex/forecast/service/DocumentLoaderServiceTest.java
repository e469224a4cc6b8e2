/*
 * Drives DocumentLoaderService, LoadHistoryService and PeriodService against the database. Effects
 * are checked by reading frc_load_history, frc_forecast_claiming_source and related tables with
 * jdbc(). Most tests seed an earlier load with historyRow and claimRow, run a load through
 * saveData or savePvxRfcData, then fetch its history row by file name through load(), which
 * flushes JPA writes first. Rejected loads go through expectFailure, which checks that a failed
 * history row carrying the error is still there afterwards. In the assertions, STATUS is 1 for
 * success, 2 for failed and 3 for superseded. DATA_STATUS moves from 0 to 1 when loads are made
 * final or their period is closed.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.transaction.AfterTransaction;
import org.springframework.test.context.transaction.BeforeTransaction;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.dto.WrapperJiraItem;
import com.peltanex.forecast.dto.WrapperPvxRfcItem;
import com.peltanex.forecast.dto.WrapperWorkItem;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.exceptions.LoadParseFileException;

/**
 * Loads (work items, Jira, RFC status), load history and period closing. Load-history rows are
 * written with REQUIRES_NEW, so the people and the company they point to are committed before each
 * test, and every committed row (ids 6000-6999, files "i6-...") is deleted after it.
 */
public class DocumentLoaderServiceTest extends ForecastTestBase {

    /**
     * saveData receives load types as these strings. The assertions show NON_IBM stored as
     * LOAD_TYPE 1; elsewhere JIRA_USB_DOC is stored as 4.
     */
    private static final String NON_IBM = "NON_IBM_EMPLOYEE_DOC", COMPANY = "COMPANY_EMPLOYEE_DOC", IBM = "IBM_EMPLOYEE_DOC";

    @Autowired
    private DocumentLoaderService loader;
    @Autowired
    private LoadHistoryService history;
    @Autowired
    private PeriodService periodService;
    @Autowired
    private PlatformTransactionManager transactionManager;

    /**
     * Runs before the test transaction opens and commits through its own TransactionTemplate.
     * History rows written in separate transactions can then refer to company 6001 and people 6001
     * and 6002. Person 6001 has an ibm number and belongs to the company; 6002 has neither, which
     * the company-link failure needs.
     */
    @BeforeTransaction
    public void commitPeopleAndCompany() {
        new TransactionTemplate(transactionManager).execute(s -> {
            row("frc_company", "ID_COMPANY", 6001, "COMPANY_NAME", "I6 Company");
            row("frc_people", "ID_PERS", 6001, "PERFORMER_NAME", "I6 Ivan", "ID_IBM_PERS", "I6-P1", "ID_ACTIVE", 1, "ID_COMPANY", 6001);
            row("frc_people", "ID_PERS", 6002, "PERFORMER_NAME", "I6 Petro", "ID_ACTIVE", 1);
            return null;
        });
    }

    /**
     * Runs after the test transaction has rolled back and removes only committed rows. History
     * goes first because it refers to people and companies, then people, which refer to the
     * company, then the company. The "i6-%" pattern catches failed-load rows that carry no person
     * or company id.
     */
    @AfterTransaction
    public void deleteCommittedRows() {
        new TransactionTemplate(transactionManager).execute(s -> {
            jdbc().update("delete from frc_load_history where file_name like ? or id_pers between ? and ? or id_company between ? and ?",
                    "i6-%", 6000, 6999, 6000, 6999);
            jdbc().update("delete from frc_people where id_pers between ? and ?", 6000, 6999);
            jdbc().update("delete from frc_company where id_company between ? and ?", 6000, 6999);
            return null;
        });
    }

    /**
     * Every item shares one work date and one weekending, so a load for the same person and week
     * collides with a seeded history row. The company name is lower case while the seeded company
     * is "I6 Company", so company matching must ignore case.
     */
    private static WrapperWorkItem item(String performer, String number, String code, String title, String hours) {
        WrapperWorkItem item = new WrapperWorkItem();
        item.setPerformerName(performer);
        item.setPersonNomber(number);
        item.setWorkItemCode(code);
        item.setWorkItemTitle(title);
        item.setHours(new BigDecimal(hours));
        item.setDate(date("05.03.2030"));
        item.setWeekending(date("07.03.2030"));
        item.setCompanyName("i6 company");
        item.setSubmiter("boss");
        return item;
    }

    /**
     * Flushes pending JPA writes so the SQL read sees them, then expects exactly one history row
     * for the file name. Each load in this class therefore uses its own file name.
     */
    private Map<String, Object> load(String fileName) {
        em.flush();
        return jdbc().queryForMap("select * from frc_load_history where file_name = ?", fileName);
    }

    /**
     * Ordering by hours fixes the claim order; in the NON_IBM test the 3-hour claim comes before
     * the 5-hour one.
     */
    private List<Map<String, Object>> claims(Object loadId) {
        return jdbc().queryForList("select * from frc_forecast_claiming_source where id_load = ? order by hours", loadId);
    }

    /**
     * Seeds an earlier load with DATA_STATUS 0 and a fixed load date. Later loads can supersede
     * it, and the history search can filter on that load date.
     */
    private void historyRow(int id, int type, String weekending, int status, Integer personId, Integer periodType) {
        row("frc_load_history", "ID_LOAD", id, "LOAD_TYPE", type, "WEEKENDING", date(weekending), "STATUS", status,
                "ID_PERS", personId, "ID_PERIOD_TYPE", periodType, "DATA_STATUS", 0, "LOAD_DATE", date("08.03.2030"));
    }

    /**
     * Each seeded claim has one hour and DATA_STATUS 0. A null loadId leaves the claim outside any
     * load, as the period-closing test does.
     */
    private void claimRow(int id, Integer loadId, String actionDate) {
        row("frc_forecast_claiming_source", "ID_LINE", id, "ID_LOAD", loadId, "ACTION_DATE", date(actionDate), "HOURS", 1, "DATA_STATUS", 0);
    }

    /**
     * Load 6001 belongs to person 6001 and has the weekending the new items use. Saving two items
     * for that person must mark 6001 superseded (status 3) and remove its claims, while the new
     * load stores both of its own.
     */
    @Test
    public void loadsNonIbmDocAndSupersedesEarlierLoad() throws Exception {
        row("frc_workitems", "ID_WORKITEM", 6001, "ID_IBM_WI", "I6-W1", "WORKITEM_NAME", "I6 Work One");
        row("frc_workitems", "ID_WORKITEM", 6002, "ID_IBM_WI", "I6-W2", "WORKITEM_NAME", "I6 Work Two");
        historyRow(6001, 1, "07.03.2030", 1, 6001, null);
        claimRow(6001, 6001, "05.03.2030");

        // The first item names its workitem by code and the second only by title, so "I6 Work Two"
        // must be resolved by name to workitem 6002.
        assertEquals(Integer.valueOf(2), loader.saveData(Arrays.asList(item("I6 Ivan", "I6-P1", "I6-W1", null, "3"),
                item("I6 Ivan", "I6-P1", null, "I6 Work Two", "5")), NON_IBM, "i6-non-ibm", "user", null));

        Map<String, Object> load = load("i6-non-ibm");
        assertEquals(Arrays.asList(1, 1, 2, 6001), Arrays.asList(load.get("LOAD_TYPE"), load.get("STATUS"), load.get("ROW_COUNT"), load.get("ID_PERS")));
        List<Map<String, Object>> claims = claims(load.get("ID_LOAD"));
        assertEquals(Arrays.asList(6001, 6002), claims.stream().map(c -> c.get("ID_WORKITEM")).collect(Collectors.toList()));
        assertEquals(6001, claims.get(1).get("ID_PERS"));
        // The loaded claim carries plan/fact type 2, which DictionaryServiceTest reads as "Fact".
        assertEquals(2, claims.get(1).get("ID_FACT_PLAN_TYPE"));
        // Superseding deletes the old load's claims rather than only flagging them.
        assertTrue(claims(6001).isEmpty());
        assertEquals(3, jdbc().queryForObject("select status from frc_load_history where id_load = ?", Integer.class, 6001).intValue());
    }

    /**
     * A company document finds its person by name alone, with no number given. It records the
     * company on the history row and leaves the person empty, while the claim still names the
     * performer.
     */
    @Test
    public void loadsCompanyDocForPersonOfThatCompany() throws Exception {
        row("frc_workitems", "ID_WORKITEM", 6001, "ID_IBM_WI", "I6-W1", "WORKITEM_NAME", "I6 Work One");

        assertEquals(Integer.valueOf(1), loader.saveData(Collections.singletonList(item("I6 Ivan", null, "I6-W1", null, "4")),
                COMPANY, "i6-company", "user", null));

        Map<String, Object> load = load("i6-company");
        assertEquals(Arrays.asList(1, 6001, null), Arrays.asList(load.get("STATUS"), load.get("ID_COMPANY"), load.get("ID_PERS")));
        assertEquals(6001, claims(load.get("ID_LOAD")).get(0).get("ID_PERS"));
    }

    /**
     * Period 6001 is a month of period type 1. Person 6004 has active type 3, and rows for such
     * people are skipped, so three items give ROW_COUNT 2. Load 6002 is an earlier
     * IBM_EMPLOYEE_DOC load of period type 2 whose weekending falls inside the month, so this load
     * supersedes it.
     */
    @Test
    public void loadsIbmDocCreatingWorkitemsAndSupersedingLoadsOfThePeriod() throws Exception {
        row("frc_period", "ID_LINE_PERIOD", 6001, "PERIOD_START", date("01.03.2030"), "PERIOD_END", date("31.03.2030"), "ID_PERIOD_TYPE", 1);
        row("frc_people", "ID_PERS", 6003, "PERFORMER_NAME", "I6 Olena", "ID_IBM_PERS", "I6-P3", "ID_ACTIVE", 1);
        row("frc_people", "ID_PERS", 6004, "PERFORMER_NAME", "I6 Ignored", "ID_IBM_PERS", "I6-P4", "ID_ACTIVE", 3);
        historyRow(6002, 3, "07.03.2030", 1, null, 2);
        claimRow(6002, 6002, "05.03.2030");
        WrapperWorkItem first = item("I6 Olena", "I6-P3", "I6-WNEW", "I6 New Work", "2");
        first.setAccount("I6-ACC");
        WrapperWorkItem second = item("I6 Olena", null, "I6-WNEW", "I6 New Work", "6");
        second.setAccount("I6-ACC");

        assertEquals(Integer.valueOf(2), loader.saveData(Arrays.asList(first, second, item("I6 Ignored", "I6-P4", "I6-WNEW", null, "1")),
                IBM, "i6-ibm", "user", 6001));

        Map<String, Object> load = load("i6-ibm");
        // The history row takes its weekending from the period end and its period type from the
        // period, not from the items.
        assertEquals(Arrays.asList(1, 2, 1, java.sql.Date.valueOf("2030-03-31")),
                Arrays.asList(load.get("STATUS"), load.get("ROW_COUNT"), load.get("ID_PERIOD_TYPE"), load.get("WEEKENDING")));
        List<Map<String, Object>> claims = claims(load.get("ID_LOAD"));
        // the row without a person number keeps the person found by name
        assertEquals(Arrays.asList(6003, 6003), claims.stream().map(c -> c.get("ID_PERS")).collect(Collectors.toList()));
        // The item's submitter is stored in SUBMTR.
        assertEquals("boss", claims.get(0).get("SUBMTR"));
        // Workitem I6-WNEW did not exist, so the load creates it with the item's title and an
        // account I6-ACC. The account's customer id is pinned at 99.
        assertEquals(Arrays.asList("I6 New Work", "I6-ACC", 99), Arrays.asList(jdbc().queryForObject(
                "select w.workitem_name, a.id_ibm_acc, a.id_customer from frc_workitems w join frc_account a on a.id_account = w.id_account where w.id_workitem = ?",
                (rs, i) -> new Object[] {rs.getString(1), rs.getString(2), rs.getInt(3)}, claims.get(0).get("ID_WORKITEM"))));
        // The earlier weekly load inside the month loses its claims and becomes status 3.
        assertTrue(claims(6002).isEmpty());
        assertEquals(3, jdbc().queryForObject("select status from frc_load_history where id_load = ?", Integer.class, 6002).intValue());
    }

    /**
     * createNonExistedPeople inserts the given people and keeps the supplied id. 6901 lies in the
     * range that the after-transaction cleanup deletes.
     */
    @Test
    public void createsMissingPeople() throws Exception {
        Person person = new Person();
        person.setPersonId(6901);
        person.setPerformerName("I6 Created");

        assertEquals(Integer.valueOf(6901), loader.createNonExistedPeople(Collections.singletonList(person)).get(0).getPersonId());
        assertEquals("I6 Created", jdbc().queryForObject("select performer_name from frc_people where id_pers = ?", String.class, 6901));
    }

    /**
     * Every rejected load must still leave a failed history row whose INFO holds the error. Each
     * case uses its own file name so load() finds exactly one row.
     */
    @Test
    public void rejectsBadLoadsWithOneFailedHistoryRowEach() {
        // Person 6004 (active type 3) and a stored frc_jira_data row updated after the incoming
        // one feed the empty-result cases further down.
        row("frc_people", "ID_PERS", 6004, "PERFORMER_NAME", "I6 Ignored", "ID_IBM_PERS", "I6-P4", "ID_ACTIVE", 3);
        row("frc_jira_data", "ID_LINE", 6001, "PROJECT", "I6P", "KEY_JIRA", "I6-1", "UPDATE_DATE", date("10.02.2030"));
        expectFailure("i6-empty", "Result of parsing file i6-empty is empty", f -> loader.saveData(Collections.emptyList(), NON_IBM, f, "user", null));
        expectFailure("i6-no-person", "Person with name=\"I6 Nobody\", IbmId=\"null\" not found in DB", f -> loader.saveData(
                Collections.singletonList(item("I6 Nobody", null, "I6-W1", null, "1")), NON_IBM, f, "user", null));
        WrapperWorkItem otherCompany = item("I6 Ivan", null, "I6-W1", null, "1");
        otherCompany.setCompanyName("I6 Nowhere");
        expectFailure("i6-no-company", "Company with name=\"I6 Nowhere\" not found in DB", f -> loader.saveData(
                Collections.singletonList(otherCompany), COMPANY, f, "user", null));
        // I6 Petro exists but belongs to no company, so a company document cannot use him.
        expectFailure("i6-not-linked", "Performer with name: I6 Petro not link with company: \"i6 company\"", f -> loader.saveData(
                Collections.singletonList(item("I6 Petro", null, "I6-W1", null, "1")), COMPANY, f, "user", null));
        // When people or workitems are unknown, the exception has no message and collects the
        // names instead. I6 Ivan resolves by his number, so only "I6 Ghost" is missing. Code
        // I6-NOWI is the single missing workitem, listed once though both rows use it.
        LoadParseFileException unknown = expectFailure("i6-unknown", null, f -> loader.saveData(Arrays.asList(
                item("I6 Ivan", "I6-P1", "I6-NOWI", null, "1"), item("I6 Ghost", null, "I6-NOWI", null, "1")), NON_IBM, f, "user", null));
        assertEquals(Collections.singleton("I6 Ghost"), unknown.getNonExistPerformers().keySet());
        assertEquals(Collections.singleton("I6-NOWI"), unknown.getNonExistWorkItems().keySet());
        // nothing left to store: only ignored people, only stale Jira updates, only closed RFCs
        expectFailure("i6-ignored", "Result of parsing file i6-ignored is empty", f -> loader.saveData(
                Collections.singletonList(item("I6 Ignored", "I6-P4", "I6-W1", null, "1")), IBM, f, "user", null));
        // The stored I6-1 row was updated after the incoming one, so the merge drops the incoming
        // row and nothing is left to save.
        expectFailure("i6-stale", "Result of parsing file i6-stale is empty", f -> loader.saveData(
                Collections.singletonList(jira("I6-1", "older", "05.02.2030")), "JIRA_USB_DOC", f, "user"));
        // Setting a closed month marks the RFC closed, and closed RFCs are not stored.
        WrapperPvxRfcItem closed = new WrapperPvxRfcItem();
        closed.setClosedMonth("04.2030");
        expectFailure("i6-closed", "Result of parsing file i6-closed is empty", f -> loader.savePvxRfcData(
                Collections.singletonList(closed), "PVX_RFC_STATUS", f, "user", null));
    }

    /**
     * Receives the file name so expectFailure can pass the same name to the load and to the
     * history lookup.
     */
    private interface Load {
        Integer run(String fileName) throws LoadParseFileException;
    }

    /**
     * Runs the load expecting LoadParseFileException; fail() throws an AssertionError, which this
     * catch does not handle. Afterwards the history row must have status 2 and INFO equal to the
     * message, or to e.toString() when the message is null. The exception is returned so the
     * caller can inspect the names it collected.
     */
    private LoadParseFileException expectFailure(String fileName, String message, Load load) {
        try {
            load.run(fileName);
            fail(fileName);
            return null;
        } catch (LoadParseFileException e) {
            assertEquals(message, e.getMessage());
            Map<String, Object> history = load(fileName);
            assertEquals(2, history.get("STATUS"));
            assertEquals(message == null ? e.toString() : message, history.get("INFO"));
            return e;
        }
    }

    /**
     * Incoming rows merge by key with stored ones. Stored I6-1 has an older update and is
     * replaced; I6-2 is new; stored I6-3 has a later update and is kept; undated I6-4 takes the
     * incoming row. Three rows change, hence the count of 3.
     */
    @Test
    public void loadsJiraExportMergingOnlyNewerUpdates() throws Exception {
        row("frc_jira_data", "ID_LINE", 6001, "PROJECT", "I6P", "KEY_JIRA", "I6-1", "SUMMARY", "old", "UPDATE_DATE", date("01.02.2030"));
        row("frc_jira_data", "ID_LINE", 6002, "PROJECT", "I6P", "KEY_JIRA", "I6-3", "SUMMARY", "kept", "UPDATE_DATE", date("10.02.2030"));
        row("frc_jira_data", "ID_LINE", 6003, "PROJECT", "I6P", "KEY_JIRA", "I6-4", "SUMMARY", "undated");

        assertEquals(Integer.valueOf(3), loader.saveData(Arrays.asList(jira("I6-1", "newer", "05.02.2030"),
                jira("I6-2", "new", "05.02.2030"), jira("I6-3", "older", "05.02.2030"), jira("I6-4", "dated", "05.02.2030")),
                "JIRA_USB_DOC", "i6-jira", "user"));

        Object loadId = load("i6-jira").get("ID_LOAD");
        assertEquals(Arrays.asList("newer", "new", "kept", "dated"), jdbc().queryForList(
                "select summary from frc_jira_data where project = ? order by key_jira", String.class, "I6P"));
        // Rows written by this load carry LOAD_TYPE 4 and its load id.
        assertEquals(Arrays.asList(loadId, loadId), jdbc().queryForList(
                "select id_load from frc_jira_data where load_type = ? and key_jira in (?, ?)", Object.class, 4, "I6-1", "I6-2"));
    }

    /**
     * Every item uses project I6P, which the assertions filter on.
     */
    private static WrapperJiraItem jira(String key, String summary, String update) {
        WrapperJiraItem item = new WrapperJiraItem();
        item.setProject("I6P");
        item.setKey(key);
        item.setSummary(summary);
        item.setUpdate(date(update));
        return item;
    }

    /**
     * Period 6010 already holds a status row from load 6000. The new load replaces that period's
     * rows and stores only the open RFC, so the count is 1, I6-OLD is gone and WEEKENDING is the
     * period end.
     */
    @Test
    public void loadsRfcStatusReplacingRowsOfThePeriod() throws Exception {
        row("frc_period", "ID_LINE_PERIOD", 6010, "PERIOD_START", date("01.04.2030"), "PERIOD_END", date("30.04.2030"), "ID_PERIOD_TYPE", 1);
        row("frc_pvx_rfc_status", "ID_LINE", 6001, "ID_PERIOD", 6010, "KEY_JIRA", "I6-OLD", "ID_LOAD", 6000);
        WrapperPvxRfcItem open = new WrapperPvxRfcItem();
        open.setRfc("I6-RFC-1");
        WrapperPvxRfcItem closed = new WrapperPvxRfcItem();
        closed.setRfc("I6-RFC-2");
        closed.setClosedMonth("04.2030");

        assertEquals(Integer.valueOf(1), loader.savePvxRfcData(Arrays.asList(open, closed), "PVX_RFC_STATUS", "i6-rfc", "user", 6010));

        Map<String, Object> load = load("i6-rfc");
        assertEquals(Arrays.asList(1, 1, java.sql.Date.valueOf("2030-04-30")), Arrays.asList(load.get("STATUS"), load.get("ROW_COUNT"), load.get("WEEKENDING")));
        assertEquals(Collections.singletonList("I6-RFC-1"), jdbc().queryForList("select key_jira from frc_pvx_rfc_status where id_period = ?", String.class, 6010));
        // an RFC status load is not a Pravex Jira load
        assertTrue(history.getLoadHistory(DocumentLoadTypeEnum.JIRA_PRAVEX_DOC, (java.util.Date) null, null, null, null, null, null).stream()
                .noneMatch(h -> "i6-rfc".equals(h.getFileName())));
        // Clears the persistence context so the query reloads the row from the database, and the
        // stored load type must map back to PVX_RFC_STATUS.
        em.clear();
        assertEquals(DocumentLoadTypeEnum.PVX_RFC_STATUS, em.createQuery("select o from LoadHistory o where o.fileName = :f", LoadHistory.class)
                .setParameter("f", "i6-rfc").getSingleResult().getLoadType());
    }

    /**
     * Seeds a week (period type 2) and a month (type 1) that start on the same day, plus four
     * loads. 6011 is a successful NON_IBM load for Hanna. 6012 is a failed type 2 load tied to
     * company 6001. 6013 and 6014 are IBM_EMPLOYEE_DOC loads for the week and for the month end.
     */
    @Test
    public void findsLoadHistoryByFiltersAndPeriods() {
        row("frc_period", "ID_LINE_PERIOD", 6011, "PERIOD_START", date("01.03.2031"), "PERIOD_END", date("07.03.2031"), "ID_PERIOD_TYPE", 2);
        row("frc_period", "ID_LINE_PERIOD", 6012, "PERIOD_START", date("01.03.2031"), "PERIOD_END", date("31.03.2031"), "ID_PERIOD_TYPE", 1);
        row("frc_people", "ID_PERS", 6011, "PERFORMER_NAME", "I6 Hanna", "ID_COMPANY", 6001);
        historyRow(6011, 1, "07.03.2031", 1, 6011, null);
        historyRow(6012, 2, "07.03.2031", 2, null, null);
        jdbc().update("update frc_load_history set id_company = ? where id_load = ?", 6001, 6012);
        historyRow(6013, 3, "07.03.2031", 1, null, 2);
        historyRow(6014, 3, "31.03.2031", 1, null, 1);

        // Filters by type, weekending and status, by a lower-case part of the performer name
        // ("hanna" finds "I6 Hanna"), and by a load-date range that brackets the seeded load date.
        assertEquals(Collections.singletonList(6011), ids(history.getLoadHistory(DocumentLoadTypeEnum.NON_IBM_EMPLOYEE_DOC, date("07.03.2031"),
                DocumentLoadStatusEnum.SUCCESS, "hanna", null, date("08.03.2030"), date("09.03.2030"))));
        // This overload takes period 6011 in place of a weekending and matches company 6001, which
        // only load 6012 carries.
        assertEquals(Collections.singletonList(6012), ids(history.getLoadHistory(null, 6011, null, null, 6001, null, null)));
        assertEquals(Collections.singletonList(6011), ids(history.getLoadHistoryForPeriod(DocumentLoadTypeEnum.NON_IBM_EMPLOYEE_DOC,
                date("07.03.2031"), DocumentLoadStatusEnum.SUCCESS, 6011, null)));
        // the week's own loads, then the loads of the enclosing month of another period type
        assertEquals(Arrays.asList(6013, 6014), ids(history.getLoadHistoryForPeriod(DocumentLoadTypeEnum.IBM_EMPLOYEE_DOC, 6011,
                DocumentLoadStatusEnum.SUCCESS, null, null)));
    }

    /**
     * Keeps the result order, so the assertions check ordering too.
     */
    private static List<Integer> ids(List<LoadHistory> loads) {
        return loads.stream().map(LoadHistory::getLoadId).collect(Collectors.toList());
    }

    @Test
    public void recordsAndUpdatesLoadHistory() throws Exception {
        // Person and company are both 6001, with row count 3 and period type 2.
        // updateHistoryStatus then sets status 3 and replaces the info text.
        LoadHistory saved = history.saveLoadHistory(DocumentLoadTypeEnum.NON_IBM_EMPLOYEE_DOC, date("08.03.2030"), date("07.03.2030"),
                DocumentLoadStatusEnum.SUCCESS, 6001, 6001, 3, "info", "user", "i6-saved", 2);
        history.updateHistoryStatus(saved.getLoadId(), DocumentLoadStatusEnum.NON_ACTUAL, "replaced");
        Map<String, Object> load = load("i6-saved");
        assertEquals(Arrays.asList(1, 3, 6001, 6001, 3, "replaced", 2, 0), Arrays.asList(load.get("LOAD_TYPE"), load.get("STATUS"),
                load.get("ID_PERS"), load.get("ID_COMPANY"), load.get("ROW_COUNT"), load.get("INFO"), load.get("ID_PERIOD_TYPE"), load.get("DATA_STATUS")));

        // Records a failed load from a type name and error text: LOAD_TYPE 4 for JIRA_USB_DOC,
        // status 2 and row count 0.
        Integer failedId = loader.saveLoadHistory("JIRA_USB_DOC", "broken file", "user", "i6-failed");
        load = load("i6-failed");
        assertEquals(Arrays.asList(failedId, 4, 2, 0, "broken file"), Arrays.asList(load.get("ID_LOAD"), load.get("LOAD_TYPE"),
                load.get("STATUS"), load.get("ROW_COUNT"), load.get("INFO")));

        LoadHistory copy = new LoadHistory();
        copy.setLoadType(DocumentLoadTypeEnum.COMPANY_EMPLOYEE_DOC);
        copy.setLoadStatus(DocumentLoadStatusEnum.SUCCESS);
        copy.setCompany(em.find(com.peltanex.forecast.entity.Company.class, 6001));
        copy.setFileName("i6-copy");
        Integer copyId = loader.saveLoadHistory(copy);
        // Sets status, info and row count 7 in one call.
        history.updateHistoryStatusNonTransaction(copyId, DocumentLoadStatusEnum.FAILED, "later", 7);
        load = load("i6-copy");
        assertEquals(Arrays.asList(copyId, 2, 6001, 7, "later"), Arrays.asList(load.get("ID_LOAD"), load.get("STATUS"),
                load.get("ID_COMPANY"), load.get("ROW_COUNT"), load.get("INFO")));

        // Only the listed loads become FINAL (1); the failed load stays at 0.
        history.updateDataStatus(Arrays.asList(saved, em.find(LoadHistory.class, copyId)), DataStatusEnum.FINAL);
        assertEquals(Arrays.asList(1, 1, 0), Arrays.asList(load("i6-saved").get("DATA_STATUS"), load("i6-copy").get("DATA_STATUS"),
                load("i6-failed").get("DATA_STATUS")));
    }

    /**
     * Period 6020 is a month. Load 6021 and claim 6021 fall on its last day, while 6022 falls one
     * day later.
     */
    @Test
    public void closesAndReopensPeriodWithItsLoadsAndClaims() throws Exception {
        row("frc_period", "ID_LINE_PERIOD", 6020, "PERIOD_START", date("01.05.2030"), "PERIOD_END", date("31.05.2030"), "ID_PERIOD_TYPE", 1, "ACTIVE_STATUS", 0);
        historyRow(6021, 1, "31.05.2030", 1, null, null);
        historyRow(6022, 1, "01.06.2030", 1, null, null);
        claimRow(6021, null, "01.05.2030");
        claimRow(6022, null, "01.06.2030");

        // Closing sets the period's active status to 1 and marks only the loads and claims dated
        // within the period with data status 1. Reopening sets all five values back to 0.
        periodService.closePeriod(6020);
        assertEquals(Arrays.asList(1, 1, 0, 1, 0), statuses());
        periodService.activatePeriod(6020);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0), statuses());
    }

    /**
     * Returns the period status, then the two loads by id, then the two claims by id. It flushes
     * first so JPA changes are visible to the SQL reads.
     */
    private List<Integer> statuses() {
        em.flush();
        List<Integer> statuses = jdbc().queryForList("select active_status from frc_period where id_line_period = ?", Integer.class, 6020);
        statuses.addAll(jdbc().queryForList("select data_status from frc_load_history where id_load in (?, ?) order by id_load", Integer.class, 6021, 6022));
        statuses.addAll(jdbc().queryForList("select data_status from frc_forecast_claiming_source where id_line in (?, ?) order by id_line", Integer.class, 6021, 6022));
        return statuses;
    }
}
