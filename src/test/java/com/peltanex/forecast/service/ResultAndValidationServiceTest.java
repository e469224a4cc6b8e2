/*
 * Checks ResultService and ResultValidationService on the rows inserted before each test: the
 * full-time result per account and week, weekly and monthly claim grids for one person, and the
 * lack-of-time, worktime and account checks. Filters are passed as comma-wrapped id lists through
 * FullTimeResultParamBuilder. Results come back only for a user name holding the view_all_depart
 * role or owning the department. Report rows are turned into strings by the lines helper, so one
 * list comparison checks values, order and count at once.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.clmsource.ForecastResultClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResult;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultForReport;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultGroup;
import com.peltanex.forecast.dto.params.FullTimeResultParamBuilder;

/**
 * Results and validations on March 2041 (month 8001) with its weeks 18-24.03 (8011) and
 * 25-31.03 (8012): Anna (8001) claims 8 h on 19.03 and 4 h on 20.03 on workitem 8001 (account
 * ACC8001), 2 h of overtime on 26.03 on workitem 8002 (ACC8002), and has a plan row that none of
 * these results reads; Boris (8002) claims nothing.
 */
public class ResultAndValidationServiceTest extends ForecastTestBase {

    @Autowired
    private ResultService resultService;
    @Autowired
    private ResultValidationService resultValidationService;

    @Before
    public void rows() {
        row("frc_department", "id_department", 8001, "department_name", "Dev8001");
        row("frc_company", "id_company", 8001, "company_name", "Co8001");
        row("frc_customer", "id_customer", 8001, "customer_name", "Cust8001");
        row("frc_account", "id_account", 8001, "id_ibm_acc", "ACC8001", "id_customer", 8001);
        row("frc_account", "id_account", 8002, "id_ibm_acc", "ACC8002", "id_customer", 8001);
        row("frc_workitems", "id_workitem", 8001, "id_ibm_wi", "WI8001", "workitem_name", "Build", "id_account", 8001, "is_local", 1);
        row("frc_workitems", "id_workitem", 8002, "id_ibm_wi", "WI8002", "workitem_name", "Test", "id_account", 8002, "is_local", 1);
        for (int id = 8001; id <= 8002; id++) {
            row("frc_people", "id_pers", id, "id_ibm_pers", "P" + id, "performer_name", id == 8001 ? "Anna" : "Boris",
                    "id_department", 8001, "id_company", 8001, "id_active", 1, "is_local", 1);
        }
        row("frc_period", "id_line_period", 8001, "period_name", "03.2041", "period_start", date("01.03.2041"),
                "period_end", date("31.03.2041"), "id_period_type", 1);
        row("frc_period", "id_line_period", 8011, "period_name", "W12", "period_start", date("18.03.2041"),
                "period_end", date("24.03.2041"), "id_period_type", 2);
        row("frc_period", "id_line_period", 8012, "period_name", "W13", "period_start", date("25.03.2041"),
                "period_end", date("31.03.2041"), "id_period_type", 2);
        claim(8001, 8001, 2, "19.03.2041", "8", 0, "D1");
        claim(8002, 8001, 2, "20.03.2041", "4", 0, "D1");
        claim(8003, 8002, 2, "26.03.2041", "2", 1, "D2");
        claim(8004, 8001, 1, "19.03.2041", "100", 0, "D1");
        // u8001 sees every department through the view_all_depart role stored in users and
        // user_roles.
        row("users", "user_name", "u8001");
        row("user_roles", "user_name", "u8001", "role_name", "view_all_depart");
    }

    private void claim(int id, int workitem, int fp, String day, String hours, int overtime, String description) {
        // Every claim belongs to Anna, person 8001; hours are parsed into BigDecimal, and overtime
        // fills is_overtime.
        row("frc_forecast_claiming_source", "id_line", id, "id_pers", 8001, "id_workitem", workitem,
                "id_fact_plan_type", fp, "action_date", date(day), "hours", new BigDecimal(hours),
                "is_overtime", overtime, "activity_descr", description);
    }

    private FullTimeResultParamBuilder fullTime() {
        // Month 8001 is the main period (type 1), split into weeks (type 2), with active people
        // only and department 8001; id lists carry leading and trailing commas.
        return new FullTimeResultParamBuilder().setPeriodId(8001).setIsActive(1).setMainPeriodType(1).setPeriodType(2)
                .setDepartmentIds(",8001,");
    }

    private static String line(ForecastResultClmSource r) {
        // Joins the shown fields with spaces; hours print as returned, 12.00 for claimed rows and
        // 0 for the filler row of a person without claims.
        return r.getIbmAccountId() + " " + r.getIbmWiName() + " " + r.getPerformerName() + " "
                + r.getIsOvertime() + " " + r.getHours() + " " + r.getWeekending() + " " + r.getWeekendingId();
    }

    @Test
    public void fullTimeResult() {
        List<ForecastResultClmSource> result = resultService.getFullTimeResult(fullTime().createFullTimeResultParam());
        // Boris' row has no week of its own (shown: the week ending with the month) and sorts last, nulls being high on DB2
        assertEquals(Arrays.asList("ACC8001 Build (WI8001) Anna 0 12.00 24/03/2041 8011",
                "ACC8002 Test (WI8002) Anna 1 2.00 31/03/2041 8012",
                "Data is absent Data is absent Boris 0 0 31/03/2041 8012"), lines(result, ResultAndValidationServiceTest::line));
    }

    private List<String> fullTime(FullTimeResultParamBuilder builder) {
        // Runs the full-time result with the given builder and prints performer, account and hours
        // for each row.
        return lines(resultService.getFullTimeResult(builder.createFullTimeResultParam()),
                r -> r.getPerformerName() + " " + r.getIbmAccountId() + " " + r.getHours());
    }

    @Test
    public void fullTimeResultListFilters() {
        // Overtime type 1 for Anna keeps only her 2 h overtime row on ACC8002.
        assertEquals(Arrays.asList("Anna ACC8002 2.00"), fullTime(fullTime().setOverTimeTypes(",1,").setPersonId(8001)));
        // Accounts match on id_account, so 8001 keeps ACC8001 and 7 matches nothing.
        assertEquals(Arrays.asList("Anna ACC8001 12.00"), fullTime(fullTime().setAccounts(",7,8001,")));
        // Show-time value 0 keeps only the person without hours.
        assertEquals(Arrays.asList("Boris Data is absent 0"), fullTime(fullTime().setShowTimeSelect(",0,")));
        // Both workitems have is_local 1, so with localities 0 and 2 no claim matches and each
        // person shows as a filler row with 0 hours.
        assertEquals(Arrays.asList("Anna Data is absent 0", "Boris Data is absent 0"),
                fullTime(fullTime().setWiLocalities(",0,2,")));
        // Both people belong to company 8001, so companies 1 and 2 give no row at all.
        assertEquals(Arrays.asList(), fullTime(fullTime().setCompanyIds(",1,2,")));
    }

    @Test
    public void resultsShowOnlyWhatTheUserMaySee() {
        // u8002 is tied to person 8002, who owns department 8001.
        row("frc_users", "user_name", "u8002", "id_pers", 8002);
        row("frc_dep_owner", "id_pers", 8002, "id_department", 8001);
        // An unknown user name sees no row.
        assertEquals(0, resultService.getFullTimeResult(fullTime().setUserName("nobody").createFullTimeResultParam()).size());
        assertEquals(3, resultService.getFullTimeResult(fullTime().setUserName("u8001").createFullTimeResultParam()).size());
        assertEquals(3, resultService.getFullTimeResult(fullTime().setUserName("u8002").createFullTimeResultParam()).size());
        assertEquals(0, resultService.getClaimingResultForPerson(8001, 8001, "nobody").size());
        // A null user name sees nothing either.
        assertEquals(0, resultService.getClaimingResultForPerson(8001, 8001, null).size());
        // Two groups for Anna: D1 in week 8011 and D2 in week 8012.
        assertEquals(2, resultService.getClaimingResultForPerson(8001, 8001, "u8002").size());
    }

    private static String slots(ForecastWeeklyResultGroup g) {
        // hours1 to hours7 are the days counted from the week's start, so in week 8011, which
        // starts on 18.03.2041, hours2 is 19.03.
        return g.getWeekendingId() + " " + g.getIbmWiId() + " " + g.getIsOvertime() + " " + g.getActivityDescription() + " "
                + Arrays.asList(g.getHours1(), g.getHours2(), g.getHours3(), g.getHours4(), g.getHours5(),
                g.getHours6(), g.getHours7()) + " " + g.getHoursSum();
    }

    @Test
    public void weeklyResultForPerson() {
        // Adds 1 h of overtime on 20.03 and 2 h on 21.03 under another description; each makes a
        // group of its own.
        claim(8005, 8001, 2, "20.03.2041", "1", 1, "D1");
        claim(8006, 8001, 2, "21.03.2041", "2", 0, "D0");
        List<ForecastWeeklyResultGroup> result = resultService.getClaimingResultForPerson(8001, 8001, "u8001");
        // D1's 8 h and 4 h sit in slots 2 and 3 with sum 12.00, and the overtime of 26.03 is slot
        // 2 of week 8012, which starts on 25.03.
        assertEquals(Arrays.asList("8011 WI8001 0 D0 [0.00, 0.00, 0.00, 2.00, 0.00, 0.00, 0.00] 2.00",
                "8011 WI8001 0 D1 [0.00, 8.00, 4.00, 0.00, 0.00, 0.00, 0.00] 12.00",
                "8011 WI8001 1 D1 [0.00, 0.00, 1.00, 0.00, 0.00, 0.00, 0.00] 1.00",
                "8012 WI8002 1 D2 [0.00, 2.00, 0.00, 0.00, 0.00, 0.00, 0.00] 2.00"),
                lines(result, ResultAndValidationServiceTest::slots));
    }

    @Test
    public void weeklyResultFullInfo() {
        ForecastWeeklyResult result = resultService.getClaimingResultForPersonFullInfo(8001, 8001, "u8001");
        // Person info is the name with the person's id_ibm_pers in parentheses; periods info lists
        // the month's weeks, and groups are keyed by week id and copied into a TreeMap for a fixed
        // key order.
        assertEquals("Anna(P8001) [8011 W12, 8012 W13] {8011=[D1], 8012=[D2]}", result.getPersonInfo().getValue() + " "
                + lines(Arrays.asList(result.getPeriodsInfo()), p -> p.getId() + " " + p.getValue()) + " "
                + new TreeMap<>(result.getResultGroup().entrySet().stream().collect(Collectors.toMap(e -> e.getKey(),
                e -> lines(e.getValue(), ForecastWeeklyResultGroup::getActivityDescription)))));
    }

    @Test
    public void weeklyResultReport() {
        ForecastWeeklyResultForReport result = resultService.getClaimingResultForPersonReport(8001, 8001, "u8001");
        // This variant carries the month itself as period info and a flat list of groups instead
        // of a map by week.
        assertEquals("Anna(P8001) 8001 03.2041 [D1, D2]", result.getPersonInfo().getValue() + " "
                + result.getPeriodInfo().getId() + " " + result.getPeriodInfo().getValue() + " "
                + lines(result.getResultGroup(), ForecastWeeklyResultGroup::getActivityDescription));
    }

    private List<String> lackOfTime(BigDecimal minTimeValue) {
        // Validates month 8001 of type 1 with the given minimum; the list holds hours, overtime
        // and non-overtime hours, their sums, and the least and greatest non-overtime hours.
        return lines(resultValidationService.getEmptyTimeValidationResult(8001, 8001, 8001, 1, minTimeValue),
                r -> r.getIbmAccountId() + " " + r.getPerformerName() + " " + Arrays.asList(r.getHours(),
                        r.getHoursOvertime(), r.getHoursNonOvertime(), r.getSumHours(), r.getSumHoursNonOvertime(),
                        r.getMinHoursNonOvertime(), r.getMaxHoursNonOvertime()) + " " + r.getIsEmptyTime() + " "
                        + r.getWeekending() + " " + r.getWeekendingId());
    }

    @Test
    public void lackOfTimeValidation() {
        // Anna's least 0 and greatest 12.00 non-overtime hours span both her accounts; Boris has
        // no claim, so isEmptyTime is 1 for him and 0 for Anna.
        assertEquals(Arrays.asList("ACC8001 Anna [12.00, 0, 12.00, 12.00, 12.00, 0, 12.00] 0 24/03/2041 8011",
                "ACC8002 Anna [2.00, 2.00, 0, 2.00, 0, 0, 12.00] 0 31/03/2041 8012",
                "Data is absent Boris [0, 0, 0, 0, 0, 0, 0] 1 31/03/2041 8012"), lackOfTime(null));
    }

    @Test
    public void lackOfTimeBindsMinTimeValueToNoPlaceholder() {
        // findAllLackTime has ?1..?9 only: the tenth binding is ignored, so no sum is filtered out
        assertEquals(lackOfTime(null), lackOfTime(new BigDecimal("100")));
    }

    @Test
    public void worktimeValidation() {
        // Unlike the full-time result, a person without claims gets one row for each week of the
        // month.
        assertEquals(Arrays.asList("Anna 24/03/2041 8011 12.00", "Anna 31/03/2041 8012 2.00", "Boris 24/03/2041 8011 0",
                "Boris 31/03/2041 8012 0"), lines(resultValidationService.getWorktimeValidationResult(8001, null, 8001, 8001, 1),
                r -> r.getPerformerName() + " " + r.getWeekending() + " " + r.getWeekendingId() + " " + r.getHours()));
    }

    @Test
    public void accountValidation() {
        // Days are hours / 8, and the percent is each account's share of the 14 h total: 12 / 14 =
        // 85.71 and 2 / 14 = 14.29.
        assertEquals(Arrays.asList("ACC8001 8011 12.00 1.50 12.00 1.50 85.71", "ACC8002 8012 2.00 0.25 2.00 0.25 14.29"),
                lines(resultValidationService.getAccountValidationResult(8001, null, 8001, 8001, 1),
                        r -> r.getIbmAccountId() + " " + r.getPeriodStr() + " " + r.getHoursStr() + " " + r.getDaysStr()
                                + " " + r.getHoursSum() + " " + r.getDaysSum() + " " + r.getPercent()));
        // nothing claimed in the month: no share of it
        jdbc().update("update frc_forecast_claiming_source set hours = 0 where id_line in (8001, 8002, 8003)");
        // Each account keeps its row, with a 0.00 sum.
        assertEquals(Arrays.asList("ACC8001 0.00 null", "ACC8002 0.00 null"),
                lines(resultValidationService.getAccountValidationResult(8001, null, 8001, 8001, 1),
                        r -> r.getIbmAccountId() + " " + r.getHoursSum() + " " + r.getPercent()));
    }

    private static <T> List<String> lines(List<T> items, Function<T, String> line) {
        // Maps each item to one string, keeping the order the service returned.
        return items.stream().map(line).collect(Collectors.toList());
    }
}
