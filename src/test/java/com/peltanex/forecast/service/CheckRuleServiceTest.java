/*
 * Tests how CheckRuleService turns rule patterns and claimed hours into the five lists of a
 * ForecastCheckRulesResult. Before each test, rows sets up two accounts, a person, a week period
 * around the check window and seven workitems. It also adds three rules (global, for account
 * 10001, and for workitem 10011) and group 5 holding workitem 10017. Each test then adds claims
 * and Jira rows, calls runChecks and compares the "workitem:description" strings that mine picks
 * out by workitem id. Seed rows go through commit with ids from 10000 to 11999, so
 * deleteCommittedRows can remove them.
 */
package com.peltanex.forecast.service;

import static com.peltanex.forecast.util.ForecastDateUtils.toDate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.transaction.AfterTransaction;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.clmsource.ForecastCheckRulesResult;
import com.peltanex.forecast.dto.clmsource.ForecastClmSource4Rules;
import com.peltanex.forecast.dto.clmsource.ForecastClmSourceJiraExcessHoursRules;
import com.peltanex.forecast.entity.CheckRuleItem;
import com.peltanex.forecast.util.CheckRuleData;

/**
 * The rule checks. The scheduled run (forecast.check.*) may run meanwhile, in its own transaction, and writes the
 * same shared result. So the rows are committed (and deleted after each test), and a scheduled run finds the same
 * rows as the test; only a run that read before the commit can still drop them from a list, so runChecks repeats
 * the run (at most three times) while a list misses this test's rows.
 */
public class CheckRuleServiceTest extends ForecastTestBase {

    /**
     * Read once when the class loads; if today is the 15th of a month, FROM is the 1st of the
     * month before.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /** First day of the check window: the first day of the previous month. */
    private static final LocalDate FROM = TODAY.minusMonths(1).withDayOfMonth(1);

    @Autowired
    private CheckRuleService checkRuleService;

    @Autowired
    private PlatformTransactionManager transactionManager;

    /**
     * JUnit makes a new instance for each test, so numbering restarts at 10100, above the fixed
     * ids and inside the deleted range; rule items, claims and Jira lines share it.
     */
    private int nextId = 10100;

    @Before
    public void rows() {
        commit("frc_account", "id_account", 10001, "id_ibm_acc", "ACC-A", "account_name", "Account A");
        commit("frc_account", "id_account", 10002, "id_ibm_acc", "ACC-B", "account_name", "Account B");
        commit("frc_people", "id_pers", 10021, "id_ibm_pers", "P10021", "performer_name", "Ann Check");
        // A single week-type period wide enough to cover every claim date, whose end the activity
        // rows report.
        commit("frc_period", "id_line_period", 10031, "period_name", "wk", "period_start", toDate(FROM.minusDays(60)),
                "period_end", toDate(TODAY.plusDays(60)), "id_period_type", 2);
        // 10011 and 10012 belong to account 10001 (ACC-A) and the rest to 10002; only 10014 and
        // 10015 get an open or close date.
        for (int wi = 10011; wi <= 10017; wi++) {
            commit("frc_workitems", "id_workitem", wi, "id_ibm_wi", "WI" + wi, "workitem_name", "Workitem " + wi,
                    "id_account", wi <= 10012 ? 10001 : 10002, "is_local", 1,
                    "open_date", wi == 10014 ? toDate(FROM.plusDays(1)) : null,
                    "close_date", wi == 10015 ? toDate(FROM) : null);
        }
        // Rule 10041 has neither account nor workitem, 10042 only account 10001, and 10043 only
        // workitem 10011, with two patterns.
        rule(10041, null, null, "(G|USB)-\\d+");
        rule(10042, 10001, null, "A-\\d+");
        rule(10043, null, 10011, "W-\\d+", "misc");
        // Group 5 is named USB and links only workitem 10017; its id lies outside the deleted
        // range, so it is removed by id.
        commit("frc_workitem_group", "id_group", 5, "group_name", "USB");
        commit("frc_grouplinked_item", "id_grouplinked", 10071, "id_group", 5, "id_workitem", 10017);
    }

    /** Inserts one row in a transaction of its own, which commits. */
    private void commit(String table, Object... columnsAndValues) {
        TransactionTemplate transaction = new TransactionTemplate(transactionManager);
        // REQUIRES_NEW suspends the test's transaction, so the row commits at once and a run in
        // another transaction can see it.
        transaction.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
        transaction.execute(status -> {
            row(table, columnsAndValues);
            return null;
        });
    }

    @AfterTransaction
    public void deleteCommittedRows() {
        // Runs after the test transaction has ended, so these deletes reach the committed rows;
        // tables holding ids of others are listed before those tables.
        deleteBetween(10000, 11999, "frc_rule_workitem id", "frc_rule_item id", "frc_rule id",
                "frc_grouplinked_item id_grouplinked", "frc_forecast_claiming_source id_line", "frc_jira_data id_line",
                "frc_workitems id_workitem", "frc_period id_line_period", "frc_people id_pers", "frc_account id_account");
        jdbc().update("delete from frc_workitem_group where id_group = ?", 5);
        // Clears the shared rule cache and check result so the next test doesn't start with this
        // test's rules and rows.
        CheckRuleData.getInstance().setCheckRules(null);
        checkRuleService.clearCheckResult();
    }

    private void rule(int id, Integer account, Integer workitem, String... patterns) {
        commit("frc_rule", "id", id);
        for (String pattern : patterns) {
            commit("frc_rule_item", "id", nextId++, "id_rule", id, "pattern", pattern);
        }
        // The rule-workitem link reuses the rule id as its own id; a null account and workitem
        // make the rule global.
        commit("frc_rule_workitem", "id", id, "id_account", account, "id_workitem", workitem, "id_rule", id);
    }

    private void claim(int workitem, LocalDate day, double hours, String description) {
        // Every claim is by person 10021 with fact/plan type 2.
        commit("frc_forecast_claiming_source", "id_line", nextId++, "hours", BigDecimal.valueOf(hours), "action_date",
                toDate(day), "id_pers", 10021, "id_workitem", workitem, "id_fact_plan_type", 2, "activity_descr",
                description);
    }

    private void jira(String key, String issueType, String status, LocalDate resolved, Integer estimateSeconds) {
        // The estimate is in seconds; 36000 shows up as 10 hours in the budget results.
        commit("frc_jira_data", "id_line", nextId++, "key_jira", key, "issue_type", issueType, "status_jira", status,
                "resolved_date", toDate(resolved), "original_estimate", estimateSeconds, "responsible_person", "Rob");
    }

    /** "workitem:description" of this test's rows in a list. */
    private static Set<String> mine(List<? extends ForecastClmSource4Rules> list) {
        // Rows outside 10000–11999 come from other data and are ignored; a null description turns
        // into "null" through string concatenation.
        return list.stream().filter(r -> r.getWorkitemId() >= 10000 && r.getWorkitemId() < 12000)
                .map(r -> r.getWorkitemId() + ":" + r.getActivityDescription()).collect(Collectors.toSet());
    }

    private static Set<String> set(String... keys) {
        return new HashSet<>(Arrays.asList(keys));
    }

    /** Refreshes the rules and runs the checks until each given list holds rows of this test. */
    @SafeVarargs
    private final ForecastCheckRulesResult runChecks(
            Function<ForecastCheckRulesResult, List<? extends ForecastClmSource4Rules>>... lists) {
        // done holds when each requested list has at least one row of this test; on the third run
        // the result is returned either way.
        Predicate<ForecastCheckRulesResult> done = r -> Arrays.stream(lists).noneMatch(l -> mine(l.apply(r)).isEmpty());
        for (int run = 1; ; run++) {
            // Rules are reloaded on every run, so each run uses the rule rows now in the database.
            checkRuleService.refreshCheckRules();
            checkRuleService.createCheckResult();
            ForecastCheckRulesResult result = checkRuleService.getCheckResult();
            if (run == 3 || done.test(result)) {
                return result;
            }
        }
    }

    @Test
    public void refreshCheckRules() {
        checkRuleService.refreshCheckRules();
        // Rules are keyed by workitem id: 10011 gets only its workitem rule, 10012 its account
        // rule and 10013 the global one, with none merged.
        Function<Integer, Set<String>> patterns = wi -> CheckRuleData.getInstance().getCheckRules().get(wi).stream()
                .map(CheckRuleItem::getPattern).collect(Collectors.toSet());
        assertEquals(set("W-\\d+", "misc"), patterns.apply(10011));
        assertEquals(set("A-\\d+"), patterns.apply(10012));
        assertEquals(set("(G|USB)-\\d+"), patterns.apply(10013));
    }

    @Test
    public void createCheckResult() {
        // "x" doesn't match the global pattern, so it is an activity mistake.
        claim(10013, FROM, 2, "x");
        // 10014 opens after FROM, so a claim on FROM is an action-date mistake.
        claim(10014, FROM, 3, "G-1");
        jira("USB-1", "Sub-task", "Open", null, null);
        claim(10016, FROM, 1, "USB-1");
        jira("USB-2", "Task", "Closed", FROM, null);
        claim(10016, FROM.plusDays(1), 1.5, "USB-2");
        jira("USB-7", "Task", "Open", null, 36000);
        // 36000 seconds is a 10-hour estimate, against 8+4=12 hours claimed inside the window.
        claim(10017, FROM, 8, "USB-7");
        claim(10017, TODAY, 4, "USB-7");

        ForecastCheckRulesResult result = runChecks(ForecastCheckRulesResult::getCheckActivityDescriptionResult,
                ForecastCheckRulesResult::getCheckActionDateResult, ForecastCheckRulesResult::getCheckJiraSubtaskResult,
                ForecastCheckRulesResult::getCheckJiraCloseTaskResult,
                ForecastCheckRulesResult::getCheckJiraBudgetExceedingResult);

        assertEquals(set("10013:x"), mine(result.getCheckActivityDescriptionResult()));
        assertEquals(set("10014:G-1"), mine(result.getCheckActionDateResult()));
        assertEquals(set("10016:USB-1"), mine(result.getCheckJiraSubtaskResult()));
        assertEquals(set("10016:USB-2"), mine(result.getCheckJiraCloseTaskResult()));
        ForecastClmSource4Rules activity = result.getCheckActivityDescriptionResult().stream()
                .filter(r -> r.getWorkitemId() == 10013).findFirst().get();
        assertEquals("ACC-B Ann Check WI10013", activity.getIbmAccId() + " " + activity.getPerformerName() + " "
                + activity.getIbmWiId());
        // The activity row's period end is the end of the seeded week period, 60 days after today.
        assertEquals(toDate(TODAY.plusDays(60)), activity.getPeriodEnd());
        // compareTo ignores scale, unlike equals.
        assertEquals(0, new BigDecimal("2").compareTo(activity.getHours()));
        ForecastClmSourceJiraExcessHoursRules excess = result.getCheckJiraBudgetExceedingResult().stream()
                .filter(r -> r.getWorkitemId() == 10017).findFirst().get();
        assertEquals(set("10017:USB-7"), mine(result.getCheckJiraBudgetExceedingResult()));
        assertEquals(0, new BigDecimal("12").compareTo(excess.getHours()));
        assertEquals(new BigDecimal("10.0"), excess.getEstimate());
        // Percent is the excess over the estimate: (12−10)/10×100=20.0.
        assertEquals(new BigDecimal("20.0"), excess.getPercent());
        assertEquals("Rob", excess.getResponsPerson());
    }

    @Test
    public void clearCheckResult() {
        claim(10013, FROM, 2, "x");
        runChecks(ForecastCheckRulesResult::getCheckActivityDescriptionResult);
        ForecastCheckRulesResult result;
        int run = 0;
        do { // a scheduled run may refill the lists meanwhile
            checkRuleService.clearCheckResult();
            result = checkRuleService.getCheckResult();
        } while (++run < 3 && (result.getCheckActivityDescriptionResult() != null || result.getCheckActionDateResult() != null
                || result.getCheckJiraSubtaskResult() != null || result.getCheckJiraCloseTaskResult() != null
                || result.getCheckJiraBudgetExceedingResult() != null));
        assertNull(result.getCheckActivityDescriptionResult());
        assertNull(result.getCheckActionDateResult());
        assertNull(result.getCheckJiraSubtaskResult());
        assertNull(result.getCheckJiraCloseTaskResult());
        assertNull(result.getCheckJiraBudgetExceedingResult());
    }

    /** The narrowest rule wins: workitem over account over global; the whole description must match; null reads "". */
    @Test
    public void activityDescriptionRules() {
        // W-1 and misc match workitem 10011's own rule, so only A-1 fails there, though it would
        // pass the account rule.
        claim(10011, FROM, 1, "W-1");
        claim(10011, FROM, 1, "misc");
        claim(10011, FROM, 1, "A-1");
        // On 10012 the account rule replaces the global one, so G-2 fails.
        claim(10012, FROM, 1, "A-2");
        claim(10012, FROM, 1, "G-2");
        claim(10013, FROM, 1, "G-3");
        // xG-3 contains a match, but the whole description must match.
        claim(10013, FROM, 1, "xG-3");
        claim(10013, FROM, 1, null);
        ForecastCheckRulesResult result = runChecks(ForecastCheckRulesResult::getCheckActivityDescriptionResult);
        assertEquals(set("10011:A-1", "10012:G-2", "10013:xG-3", "10013:null"),
                mine(result.getCheckActivityDescriptionResult()));
    }

    /** The window runs from the first day of the previous month to today, both included. */
    @Test
    public void checkWindow() {
        claim(10013, FROM.minusDays(1), 1, "before");
        claim(10013, FROM, 1, "first");
        claim(10013, TODAY, 1, "today");
        claim(10013, TODAY.plusDays(1), 1, "tomorrow");
        ForecastCheckRulesResult result = runChecks(ForecastCheckRulesResult::getCheckActivityDescriptionResult);
        assertEquals(set("10013:first", "10013:today"), mine(result.getCheckActivityDescriptionResult()));
    }

    /** Workitem 10014 opens the day after FROM, 10015 closed on FROM. */
    @Test
    public void actionDateRule() {
        // A claim before the open date or after the close date is flagged, while a claim on the
        // close day itself is not.
        claim(10014, FROM, 1, "G-1");
        claim(10014, FROM.plusDays(1), 1, "G-2");
        claim(10015, FROM, 1, "G-3");
        claim(10015, FROM.plusDays(1), 1, "G-4");
        ForecastCheckRulesResult result = runChecks(ForecastCheckRulesResult::getCheckActionDateResult);
        assertEquals(set("10014:G-1", "10015:G-4"), mine(result.getCheckActionDateResult()));
    }

    /** Sub-tasks only; Resolved or Closed before the claim, or FROZEN. */
    @Test
    public void jiraSubtaskAndClosedRules() {
        jira("USB-1", "Sub-task", "Open", null, null);
        jira("USB-2", "Task", "Closed", FROM, null);
        jira("USB-3", "Task", "FROZEN", null, null);
        // USB-4 was resolved today, after the claim on FROM, so it isn't flagged.
        jira("USB-4", "Task", "Resolved", TODAY, null);
        // USB-5 is still Open although it has a resolved date, and isn't flagged.
        jira("USB-5", "Task", "Open", FROM.minusDays(5), null);
        claim(10016, FROM, 1, "USB-1");
        claim(10016, FROM.plusDays(1), 1, "USB-2");
        claim(10016, FROM, 1, "USB-3");
        claim(10016, FROM, 1, "USB-4");
        claim(10016, FROM, 1, "USB-5");
        ForecastCheckRulesResult result = runChecks(ForecastCheckRulesResult::getCheckJiraSubtaskResult,
                ForecastCheckRulesResult::getCheckJiraCloseTaskResult);
        assertEquals(set("10016:USB-1"), mine(result.getCheckJiraSubtaskResult()));
        assertEquals(set("10016:USB-2", "10016:USB-3"), mine(result.getCheckJiraCloseTaskResult()));
    }

    /** Only workitems of group 5, and only hours above the estimate. */
    @Test
    public void jiraBudgetRule() {
        jira("USB-7", "Task", "Open", null, 36000);
        jira("USB-8", "Task", "Open", null, 36000);
        jira("USB-9", "Task", "Open", null, 36000);
        // Against a 10-hour estimate, 11 hours is over and 10 is not; the 20 hours on 10016 fall
        // outside group 5.
        claim(10017, FROM, 11, "USB-7");
        claim(10017, FROM, 10, "USB-8");
        claim(10016, FROM, 20, "USB-9");
        ForecastCheckRulesResult result = runChecks(ForecastCheckRulesResult::getCheckJiraBudgetExceedingResult);
        assertEquals(set("10017:USB-7"), mine(result.getCheckJiraBudgetExceedingResult()));
    }

    @Test
    public void failingCheckReachesCaller() {
        // Uses row, not commit, so the unparseable pattern stays in the test's transaction and
        // goes with its rollback; it joins rule 10043 of workitem 10011.
        row("frc_rule_item", "id", 10099, "id_rule", 10043, "pattern", "(");
        // A claim on 10011 gives that rule a description to check.
        claim(10011, FROM, 1, "A-1");
        try {
            // The empty list never satisfies done, but the first run is expected to throw.
            runChecks(r -> Collections.emptyList());
            fail("no exception");
        } catch (RuntimeException e) {
            // The pattern error arrives wrapped as the cause of a runtime exception.
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof PatternSyntaxException);
        }
    }
}
