/*
 * Checks period and owner lookups in CommonOperationService and PeriodService against rows written
 * through the inherited row helper. periods() builds three months of 2040 and three weeks, the
 * first of which starts in 2039. The tests query ranges, the weeks under a month and the period
 * holding a date, then the user, workitems and departments tied to one person.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.entity.Period;

public class PeriodAndOwnerLookupTest extends ForecastTestBase {

    @Autowired
    private CommonOperationService commonService;

    @Autowired
    private PeriodService periodService;

    private void period(int id, int type, String start, String end) {
        // Month periods use type 1 and week periods type 2; each is named p plus its id.
        row("frc_period", "ID_LINE_PERIOD", id, "PERIOD_NAME", "p" + id, "ID_PERIOD_TYPE", type,
            "PERIOD_START", date(start), "PERIOD_END", date(end));
    }

    private static List<Integer> ids(List<Period> periods) {
        return periods.stream().map(Period::getPeriodId).collect(Collectors.toList());
    }

    private void periods() {
        period(4010, 1, "01.01.2040", "31.01.2040");
        period(4011, 1, "01.02.2040", "29.02.2040");
        period(4012, 1, "01.03.2040", "31.03.2040");
        period(4020, 2, "30.12.2039", "05.01.2040");
        period(4021, 2, "06.01.2040", "12.01.2040");
        period(4022, 2, "13.01.2040", "19.01.2040");
    }

    @Test
    public void findsPeriodsInRangeInsideAPeriodAndAroundADate() {
        periods();
        assertEquals(Arrays.asList(4010, 4011), ids(commonService.getPeriodList(4010, 4011, 1)));
        // Week 4020 starts on 30.12.2039, before month 4010, and is not returned; only the two
        // weeks lying inside January are.
        assertEquals(Arrays.asList(4021, 4022), ids(commonService.getSubordPeriodList(4010, 2)));
        // The end date counts as inside: 29.02.2040 is the last day of leap-year February, period
        // 4011.
        assertEquals(Integer.valueOf(4011), periodService.getPeriodByAnyInnerDate(date("29.02.2040"), 1).getPeriodId());
        // A date inside a week that straddles the year end finds that week.
        assertEquals(Integer.valueOf(4020), periodService.getPeriodByAnyInnerDate(date("01.01.2040"), 2).getPeriodId());
    }

    @Test
    public void givesNothingForAnOpenRangeOrADateOutsideAllPeriods() {
        periods();
        // A null range start gives an empty list rather than an open range.
        assertTrue(commonService.getPeriodList(null, 4011, 1).isEmpty());
        // No April period exists, so the lookup gives null.
        assertNull(periodService.getPeriodByAnyInnerDate(date("01.04.2040"), 1));
    }

    @Test
    public void findsUserOwnedWorkitemsAndDepartments() {
        row("frc_department", "ID_DEPARTMENT", 4000, "DEPARTMENT_NAME", "Dep");
        row("frc_department", "ID_DEPARTMENT", 4001, "DEPARTMENT_NAME", "Other");
        row("frc_people", "ID_PERS", 4000, "PERFORMER_NAME", "Ann Lee", "ID_DEPARTMENT", 4001);
        row("frc_users", "USER_NAME", "ann4000", "ID_PERS", 4000);
        row("frc_workitems", "ID_WORKITEM", 4000, "ID_IBM_WI", "WI-4000", "WORKITEM_NAME", "Build", "IS_LOCAL", 0);
        row("frc_workitems", "ID_WORKITEM", 4001, "ID_IBM_WI", "WI-4001", "WORKITEM_NAME", "Run", "IS_LOCAL", 0);
        // The rows for person 4001 show that only the given owner's workitems and departments come
        // back.
        row("frc_wi_owner", "ID_WI_OWNER", 4000, "ID_PERS", 4000, "ID_WORKITEM", 4000);
        row("frc_wi_owner", "ID_WI_OWNER", 4001, "ID_PERS", 4001, "ID_WORKITEM", 4001);
        row("frc_dep_owner", "ID_DEP_OWNER", 4000, "ID_PERS", 4000, "ID_DEPARTMENT", 4000);
        row("frc_dep_owner", "ID_DEP_OWNER", 4001, "ID_PERS", 4001, "ID_DEPARTMENT", 4001);

        // The login is resolved through frc_users to the person row and its performer name.
        assertEquals("Ann Lee", commonService.findForecastUser("ann4000").getPerson().getPerformerName());
        assertEquals("Ann Lee", commonService.checkUserName("ann4000"));
        assertEquals(Arrays.asList("Build"), commonService.getWorkitemsByOwnerId(4000).stream().map(w -> w.getName()).collect(Collectors.toList()));
        assertEquals(Arrays.asList("Dep"), commonService.getDepartmentsByOwnerId(4000).stream().map(d -> d.getName()).collect(Collectors.toList()));
    }

    @Test
    public void namesAnAbsentUserByLoginAndNoUserAsUnauthorized() {
        assertNull(commonService.findForecastUser(null));
        // An unknown login is echoed back, and a null one gives unauthorized.
        assertEquals("nobody4000", commonService.checkUserName("nobody4000"));
        assertEquals("unauthorized", commonService.checkUserName(null));
    }

}
