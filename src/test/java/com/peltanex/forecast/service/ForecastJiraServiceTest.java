/*
 * Checks the report builders of ForecastJiraService against rows inserted through the inherited
 * row helper. Each test fills periods, people, workitems with their groups, Jira rows and time
 * claims, calls one report method for a period or a date range, and compares the returned report
 * rows field by field. A claim whose description holds a Jira key is counted on that Jira row,
 * while other claims land on separate rows. In the PVX and RFC tests, day figures in the asserts
 * equal claimed hours divided by 8.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.reportsource.ReportEnhancementMetricsSource;
import com.peltanex.forecast.dto.reportsource.ReportJiraSource;
import com.peltanex.forecast.dto.reportsource.ReportRFCStatusSource;
import com.peltanex.forecast.dto.reportsource.ReportRequestsAlertSource;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraColumns;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraEfforts;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraGroupSource;
import com.peltanex.forecast.dto.reportsource.ReportUsbJiraSource;

public class ForecastJiraServiceTest extends ForecastTestBase {

    /**
     * Resolution value that lets a Jira row count in the alert and metrics reports; MET-3,
     * resolved in range with a different resolution, is left out of the metrics result.
     */
    private static final String FIXED = "\u0412\u044b\u043f\u043e\u043b\u043d\u0435\u043d\u043e (Fixed)";

    @Autowired
    private ForecastJiraService service;

    /**
     * Inserts a frc_period row from day.month.year strings; mds is stored as given, and the USB
     * test passes null for its yearly period.
     */
    private void period(int id, int type, String start, String end, Object mds) {
        row("frc_period", "id_line_period", id, "id_period_type", type, "period_start", date(start), "period_end", date(end),
                "period_mds", mds);
    }

    private void person(int id, Integer company) {
        // The performer name is P plus the id; a null company leaves id_company empty, as the PVX,
        // alert and metrics tests do.
        row("frc_people", "id_pers", id, "performer_name", "P" + id, "id_company", company);
    }

    /** A workitem, linked to a group when group is not null (the group row must exist). */
    private void workitem(int id, String name, Integer group) {
        // Every workitem made here is stored with is_local 0.
        row("frc_workitems", "id_workitem", id, "workitem_name", name, "is_local", 0);
        if (group != null) {
            // The link id is 9000 plus the workitem id modulo 1000, e.g. 58 gives 9058 and 9105
            // gives 9105, so two workitems whose ids agree modulo 1000 would get the same link id.
            row("frc_grouplinked_item", "id_grouplinked", 9000 + id % 1000, "id_group", group, "id_workitem", id);
        }
    }

    private void claim(int id, double hours, String day, Integer person, Integer workitem, int fp, String descr) {
        // fp fills id_fact_plan_type: the tests use 2 for counted hours, and the metrics test
        // shows a type 1 claim kept out of actual effort; descr carries either a Jira key or free
        // text.
        row("frc_forecast_claiming_source", "id_line", id, "hours", hours, "action_date", date(day), "id_pers", person,
                "id_workitem", workitem, "id_fact_plan_type", fp, "activity_descr", descr);
    }

    private void jira(int id, String key, int loadType, Object... more) {
        // Puts id_line, key_jira and load_type first and appends more unchanged, so more must hold
        // column names and values in turn; the USB, alert and metrics rows use load type 4 and the
        // PVX rows 5, and ALR-6 shows a load type 5 row left out of the alerts.
        Object[] values = new Object[6 + more.length];
        System.arraycopy(new Object[] { "id_line", id, "key_jira", key, "load_type", loadType }, 0, values, 0, 6);
        System.arraycopy(more, 0, values, 6, more.length);
        row("frc_jira_data", values);
    }

    private static void assertNum(double expected, BigDecimal actual) {
        // Compares through doubleValue within 1e-9, so a scale difference such as 2.5 against 2.50
        // does not fail; a null actual ends in NullPointerException rather than an assertion
        // message.
        assertEquals(expected, actual.doubleValue(), 1e-9);
    }

    private static List<Double> sums(List<? extends ReportUsbJiraEfforts> efforts) {
        // Turns each effort sum into a double so whole lists compare without regard to BigDecimal
        // scale; a null sum would throw.
        return efforts.stream().map(e -> e.getSum().doubleValue()).collect(Collectors.toList());
    }

    @Test
    public void pravexReportJoinsMainNotRelatedAndAddBlocks() {
        // March 2020 is the report month: claims dated before it fill the prev columns, claims
        // inside it the cur columns.
        period(9001, 1, "01.03.2020", "31.03.2020", 22);
        // Groups 1 to 4 each hold one workitem, and the group of a claim's workitem picks the
        // column its hours go to.
        for (int g = 1; g <= 4; g++) {
            row("frc_workitem_group", "id_group", g, "group_name", "PVX " + g);
        }
        person(9001, null);
        workitem(9001, "PVX enh", 1);
        workitem(9002, "PVX est", 2);
        workitem(9003, "PVX flex", 3);
        workitem(9004, "PVX add", 4);
        jira(9001, "RFC-9001", 5, "summary", "Pvx change", "estimation_ibm", 4, "status_jira", "Closed", "resolved_date",
                date("20.03.2020"), "issue_type", "Change", "update_date", date("21.03.2020"));
        // February claim on the group 3 workitem: prevFlexCube 1 is 8 h / 8.
        claim(9001, 8, "10.02.2020", 9001, 9003, 2, "RFC-9001");
        // March hours on groups 1 and 2 give curEnhancements 16 / 8 = 2 and curEstimation 20 / 8 =
        // 2.5.
        claim(9002, 16, "05.03.2020", 9001, 9001, 2, "RFC-9001");
        claim(9003, 20, "06.03.2020", 9001, 9002, 2, "RFC-9001");
        // This description is no Jira key, so the 12 h form a second row named after workitem PVX
        // flex, with Meeting as description and curFlexCube 12 / 8 = 1.5.
        claim(9004, 12, "10.03.2020", 9001, 9003, 2, "Meeting");
        // Hours on the group 4 workitem form the PVX add row whatever their description: 24 h in
        // February give prevEstimation 3 and 4 h in March give curEstimation 0.5.
        claim(9005, 24, "15.02.2020", 9001, 9004, 2, "Anything");
        claim(9006, 4, "10.03.2020", 9001, 9004, 2, "Anything");

        List<ReportJiraSource> result = service.getItemForPeriod(1, 9001);

        // The Jira row comes first, then the row of the flex workitem, then the add row.
        assertEquals(Arrays.asList("RFC-9001", "PVX flex", "PVX add"),
                result.stream().map(ReportJiraSource::getRequests).collect(Collectors.toList()));
        ReportJiraSource main = result.get(0);
        assertEquals("Pvx change", main.getDescription());
        assertNum(1, main.getPrevFlexCube());
        assertNum(2, main.getCurEnhancements());
        assertNum(2.5, main.getCurEstimation());
        // Actual 3 matches (8 + 16) / 8, the flex and enhancement hours, without the 20 estimation
        // hours.
        assertNum(3, main.getActual());
        // SLA -0.25 matches (3 - 4) / 4 against estimation_ibm 4.
        assertNum(-0.25, main.getSla());
        // The closing date is resolved_date 20.03, not update_date 21.03.
        assertEquals(date("20.03.2020"), main.getClosingDate());
        assertEquals(Arrays.asList("Closed", "Change"), Arrays.asList(main.getStatus(), main.getIssueType()));
        assertEquals("Meeting", result.get(1).getDescription());
        assertNum(1.5, result.get(1).getCurFlexCube());
        // A row without a Jira key carries an empty issue type rather than null.
        assertEquals("", result.get(1).getIssueType());
        assertNum(3, result.get(2).getPrevEstimation());
        assertNum(0.5, result.get(2).getCurEstimation());
    }

    /**
     * Fixed ids: baseline period 195, groups 5 (main) and 7 (OT), workitem 58 (planned line of the
     * projects block). One column per company with the vendor-report flag; rows grouped by
     * business owner; column totals from the main items only.
     */
    @Test
    public void usbReportGroupsByOwnerWithVendorColumns() {
        // Yearly period 195 covers 2020, so the 7 h claim of 15.12.2019 falls outside it and is
        // missing from prevTimeSpent below.
        period(195, 4, "01.01.2020", "31.12.2020", null);
        // March is the report month; January and February are the earlier months inside the yearly
        // period.
        period(9101, 1, "01.03.2020", "31.03.2020", 22);
        period(9102, 1, "01.01.2020", "31.01.2020", 21);
        period(9103, 1, "01.02.2020", "29.02.2020", 20);
        // Only Vendor A has vendor_report 1 and gets a column of its own; hours of Other B's
        // person go to the IBM column.
        row("frc_company", "id_company", 9101, "company_name", "Vendor A", "vendor_report", 1);
        row("frc_company", "id_company", 9102, "company_name", "Other B", "vendor_report", 0);
        person(9101, 9101);
        person(9102, 9102);
        row("frc_workitem_group", "id_group", 5, "group_name", "USB main");
        row("frc_workitem_group", "id_group", 7, "group_name", "USB OT");
        row("frc_workitem_group", "id_group", 9105, "group_name", "USB: Projects Alpha");
        workitem(9101, "USB enh", 5);
        // Has no group; together with the misc claim it makes up the Not related JIRA block.
        workitem(9102, "RFC Management effort", null);
        workitem(9107, "USB OT work", 7);
        workitem(9105, "Alpha dev", 9105);
        workitem(58, "Alpha PM", 9105);
        // Owner Bob owns no Jira row; his block gets the call claim whose description holds JDOE,
        // the upper-case form of his employee value jdoe.
        row("frc_business_owners", "id_owner", 9101, "owner_name", "Owner Bob", "employee", "jdoe");
        // original_estimate 36000 gives estimation 10, i.e. 36000 / 3600, and regulator_audit
        // integration test shows as Integration.
        jira(9101, "USB-1", 4, "business_owner", "Owner Ann", "summary", "Feature", "issue_type", "Story", "regulator_audit",
                "integration test", "original_estimate", 36000, "status_jira", "Done", "created", date("01.02.2020"), "resolved_date",
                date("25.03.2020"), "description", "Full", "reporter", "Rep");
        claim(9100, 7, "15.12.2019", 9101, 9101, 2, "USB-1");
        // prevTimeSpent 10 comes from this February claim alone; actual 20 is 10 + 6 + 4, the
        // USB-1 claims on the main workitem from February on.
        claim(9101, 10, "10.02.2020", 9101, 9101, 2, "USB-1");
        claim(9102, 6, "10.03.2020", 9101, 9101, 2, "USB-1");
        // Person 9102 belongs to Other B, so these 4 h fill the IBM effort while the 6 h of person
        // 9101 fill Vendor A, giving efforts [4.0, 6.0].
        claim(9103, 4, "11.03.2020", 9102, 9101, 2, "USB-1");
        claim(9104, 3, "12.03.2020", 9101, 9101, 2, "call JDOE");
        claim(9105, 2, "12.03.2020", 9102, 9101, 2, "misc");
        // An 8 h claim on USB-1 through the OT group's workitem appears in the USB OT block with
        // USB-1's summary as description; that block's Vendor A total is asserted as 4.0.
        claim(9106, 8, "13.03.2020", 9101, 9107, 2, "USB-1");
        // 5 h by the IBM person on the projects workitem Alpha dev.
        claim(9107, 5, "14.03.2020", 9102, 9105, 2, "dev");

        Map<String, Object> result = service.getItemUsbForPeriod(1, 9101);

        @SuppressWarnings("unchecked")
        List<ReportUsbJiraColumns> cols = (List<ReportUsbJiraColumns>) result.get("cols");
        // The IBM column comes before the vendor column.
        assertEquals(Arrays.asList("IBM", "Vendor A"), cols.stream().map(ReportUsbJiraColumns::getName).collect(Collectors.toList()));
        // Column sums equal the block totals below: 7.65 = 4 + 3.65 and 13 = 6 + 3 + 4, with the
        // projects total 357 left out.
        assertEquals(Arrays.asList(7.65, 13.0), sums(cols));

        @SuppressWarnings("unchecked")
        List<ReportUsbJiraGroupSource> items = (List<ReportUsbJiraGroupSource>) result.get("items");
        // Owner blocks come first in name order, then the OT block, then the block of claims tied
        // to no Jira row.
        assertEquals(Arrays.asList("Owner Ann", "Owner Bob", "USB OT", "Not related JIRA"),
                items.stream().map(ReportUsbJiraGroupSource::getName).collect(Collectors.toList()));
        ReportUsbJiraSource usb1 = items.get(0).getGroupItems().get(0);
        assertEquals(1, items.get(0).getGroupItems().size());
        assertEquals(Arrays.asList(4.0, 6.0), sums(usb1.getEfforts()));
        assertNum(10, usb1.getPrevTimeSpent());
        assertNum(20, usb1.getActual());
        assertNum(10, usb1.getEstimation());
        assertEquals(Arrays.asList("Feature", "Story", "Integration", "Done", date("25.03.2020"), date("01.02.2020"), "Full", "Rep"),
                Arrays.asList(usb1.getDescription(), usb1.getType(), usb1.getRegulatorAudit(), usb1.getStatus(), usb1.getClosingDate(),
                        usb1.getCreateDate(), usb1.getDescrFull(), usb1.getRequester()));
        assertEquals("Call related to Enhancement", items.get(1).getGroupItems().get(0).getType());
        assertEquals(Arrays.asList(0.0, 3.0), sums(items.get(1).getTotalEfforts()));
        assertEquals(Arrays.asList(0.0, 4.0), sums(items.get(2).getTotalEfforts()));
        assertEquals(Arrays.asList("Feature", "USB OT work"),
                Arrays.asList(items.get(2).getGroupItems().get(0).getDescription(), items.get(2).getGroupItems().get(0).getWorkitem()));
        assertEquals(Arrays.asList("RFC Management effort", "misc"),
                items.get(3).getGroupItems().stream().map(ReportUsbJiraSource::getRequests).collect(Collectors.toList()));
        assertEquals(Arrays.asList(3.65, 0.0), sums(items.get(3).getTotalEfforts()));

        @SuppressWarnings("unchecked")
        List<ReportUsbJiraGroupSource> projects = (List<ReportUsbJiraGroupSource>) result.get("itemsPr");
        assertEquals(1, projects.size());
        assertEquals("USB: Projects Alpha", projects.get(0).getName());
        List<ReportUsbJiraSource> lines = projects.get(0).getGroupItems();
        // Alpha PM, workitem 58, is listed before Alpha dev.
        assertEquals(Arrays.asList("Alpha PM", "Alpha dev"), lines.stream().map(ReportUsbJiraSource::getWorkitem).collect(Collectors.toList()));
        assertNum(656, lines.get(0).getPrevTimeSpent());
        assertEquals(Arrays.asList(357.0, 0.0), sums(projects.get(0).getTotalEfforts()));
    }

    @Test
    public void requestsAlertListsUnestimatedRequestsResolvedOrClaimedInRange() {
        person(9201, null);
        // Included: fixed resolution, resolved in March, a Story and no original_estimate, so it
        // reports Yes as without estimation.
        jira(9201, "ALR-1", 4, "resolution", FIXED, "resolved_date", date("15.03.2020"), "issue_type", "Story", "summary", "One", "status_jira", "Done",
                "created", date("01.02.2020"), "it_group", "IT", "responsible_person", "Resp");
        // Has no resolution and an update in January, yet enters through its March claim, with
        // update_date shown as closing date.
        jira(9202, "ALR-2", 4, "update_date", date("01.01.2020"), "issue_type", "Story");
        // Left out because original_estimate is set.
        jira(9203, "ALR-3", 4, "resolution", FIXED, "resolved_date", date("15.03.2020"), "issue_type", "Story", "original_estimate", 3600);
        // Left out because its issue type is Sub-task.
        jira(9204, "ALR-4", 4, "resolution", FIXED, "resolved_date", date("15.03.2020"), "issue_type", "Sub-task");
        // Left out: it has no resolved_date, and its update_date in April is past the range.
        jira(9205, "ALR-5", 4, "resolution", FIXED, "update_date", date("20.04.2020"), "issue_type", "Story");
        // Left out by load type 5, though otherwise like ALR-1.
        jira(9206, "ALR-6", 5, "resolution", FIXED, "resolved_date", date("15.03.2020"), "issue_type", "Story");
        claim(9201, 3, "10.03.2020", 9201, null, 2, "ALR-2");

        // Copied and sorted by key, so the check does not depend on the returned order and the
        // returned list is not changed.
        List<ReportRequestsAlertSource> result = new ArrayList<>(service.getItemRequestsAlerts(date("01.03.2020"), date("31.03.2020")));
        result.sort((a, b) -> a.getRequests().compareTo(b.getRequests()));

        assertEquals(Arrays.asList("ALR-1", "ALR-2"), result.stream().map(ReportRequestsAlertSource::getRequests).collect(Collectors.toList()));
        ReportRequestsAlertSource first = result.get(0);
        assertEquals(Arrays.asList("One", "Done", date("01.02.2020"), date("15.03.2020"), "IT", "Resp", "Yes"), Arrays.asList(first.getDescription(),
                first.getStatus(), first.getCreateDate(), first.getClosingDate(), first.getDepartment(), first.getResponsPerson(), first.getWithoutEstimation()));
        assertEquals(date("01.01.2020"), result.get(1).getClosingDate());
    }

    @Test
    public void enhancementMetricsSumFactHoursOfFixedRequestsInRange() {
        person(9301, null);
        // original_estimate 27000 gives planned effort 7.5 = 27000 / 3600; resolved_date 10.03
        // serves as both planned and actual closing date.
        jira(9301, "MET-1", 4, "resolution", FIXED, "resolved_date", date("10.03.2020"), "original_estimate", 27000, "created",
                date("01.02.2020"), "summary", "Metric", "status_jira", "Done", "it_group", "IT", "responsible_person", "Resp");
        // Without resolved_date, update_date 20.03 becomes the closing date; with no estimate and
        // no claim, both efforts stay null.
        jira(9302, "MET-2", 4, "resolution", FIXED, "update_date", date("20.03.2020"), "created", date("15.02.2020"));
        // Resolved in range but with a different resolution, so left out.
        jira(9303, "MET-3", 4, "resolution", "Won't fix", "resolved_date", date("10.03.2020"), "created", date("01.01.2020"));
        // Actual effort 8 is 5 + 3: the February claim counts although it precedes the range, and
        // the 4 h claim of fact-plan type 1 does not.
        claim(9301, 5, "01.02.2020", 9301, null, 2, "MET-1");
        claim(9302, 3, "05.03.2020", 9301, null, 2, "MET-1");
        claim(9303, 4, "05.03.2020", 9301, null, 1, "MET-1");

        List<ReportEnhancementMetricsSource> result = service.getItemEnhancementMetrics(date("01.03.2020"), date("31.03.2020"));

        assertEquals(Arrays.asList("MET-1", "MET-2"), result.stream().map(ReportEnhancementMetricsSource::getRequests).collect(Collectors.toList()));
        ReportEnhancementMetricsSource first = result.get(0);
        assertEquals(Arrays.asList("Metric", "Done", date("01.02.2020"), date("10.03.2020"), date("10.03.2020"), "IT", "Resp"),
                Arrays.asList(first.getDescription(), first.getStatus(), first.getCreateDate(), first.getPlannedClosingDate(),
                        first.getClosingDate(), first.getDepartment(), first.getResponsPerson()));
        assertNum(7.5, first.getPlannedEffort());
        assertNum(8, first.getActualEffort());
        assertEquals(date("20.03.2020"), result.get(1).getClosingDate());
        assertNull(result.get(1).getPlannedEffort());
        assertNull(result.get(1).getActualEffort());
    }

    @Test
    public void pvxRfcStatusReportsPeriodRowsWithJiraAndClaims() {
        // The report reads only the frc_pvx_rfc_status rows of period 9401.
        period(9401, 1, "01.03.2020", "31.03.2020", 22);
        person(9401, null);
        // Its Jira row overrides the stored uat_date and status, while the other fields come from
        // this row.
        row("frc_pvx_rfc_status", "id_line", 9401, "id_period", 9401, "id_load", 9401, "area", "Core", "side", "Bank", "priority", "High",
                "key_jira", "RFC-9401", "created", date("01.02.2020"), "uat_date", date("01.04.2020"), "task_name", "Task",
                "complete_duration", 10, "completion_effort", 50, "status", "Open", "reporter", "Rep", "comments", "Note",
                "estimation", 5, "month_planed", 2, "predecessors", "None", "closed_month", "Apr", "add_within_month", "No");
        // Has no Jira row or claim, so its own uat_date and status are shown, its remaining
        // estimate is null and its month fact is 0.
        row("frc_pvx_rfc_status", "id_line", 9402, "id_period", 9401, "id_load", 9401, "key_jira", "RFC-9402", "created",
                date("05.02.2020"), "uat_date", date("02.04.2020"), "status", "New", "estimation", 3);
        // Belongs to period 9402 and is left out.
        row("frc_pvx_rfc_status", "id_line", 9403, "id_period", 9402, "id_load", 9402, "key_jira", "RFC-9403", "created", date("01.01.2020"));
        // uat_start_date 15.04 and status In UAT replace the row's 01.04 and Open.
        jira(9401, "RFC-9401", 5, "uat_start_date", date("15.04.2020"), "status_jira", "In UAT");
        // monthFact 2 is the March 16 h / 8; remainingEstimate 2 is estimation 5 less all 24 h /
        // 8, the February hours included.
        claim(9401, 8, "10.02.2020", 9401, null, 2, "RFC-9401");
        claim(9402, 16, "10.03.2020", 9401, null, 2, "RFC-9401");

        List<ReportRFCStatusSource> result = service.getItemPvxRfcStatus(1, 9401);

        assertEquals(Arrays.asList("RFC-9401", "RFC-9402"), result.stream().map(ReportRFCStatusSource::getRfc).collect(Collectors.toList()));
        ReportRFCStatusSource first = result.get(0);
        assertEquals(Arrays.asList("Core", "Bank", "High", date("01.02.2020"), date("15.04.2020"), "Task", "In UAT", "Rep", "Note", "None", "Apr", "No"),
                Arrays.asList(first.getArea(), first.getSide(), first.getPriority(), first.getCreateDate(), first.getUatDate(),
                        first.getDescription(), first.getStatus(), first.getReporter(), first.getComments(), first.getPredecessors(),
                        first.getClosedMonth(), first.getAddWithinMonth()));
        assertNum(10, first.getCompleteDuration());
        assertNum(50, first.getCompletionEffort());
        assertNum(5, first.getEstimation());
        assertNum(2, first.getRemainingEstimate());
        assertNum(2, first.getMonthPlaned());
        assertNum(2, first.getMonthFact());
        ReportRFCStatusSource second = result.get(1);
        assertEquals(Arrays.asList(date("02.04.2020"), "New"), Arrays.asList(second.getUatDate(), second.getStatus()));
        assertNull(second.getRemainingEstimate());
        assertNum(0, second.getMonthFact());
    }
}
