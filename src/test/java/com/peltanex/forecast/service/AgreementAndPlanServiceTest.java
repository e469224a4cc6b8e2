/*
 * Exercises the agreement and plan services against rows seeded per test. Helpers build seed rows
 * (base, agreement, binding, plan) and the DTOs the service receives (person, dto). Results are
 * read back through JDBC after flushing the entity manager, so service writes still held by JPA
 * are in the database first. Refusals are captured by failure as "ExceptionName: message" and
 * compared once the class prefix is stripped. In the expected plan rows, value type 1 carries
 * hours and 2 carries FTE. Calculation type 1 marks months taken from the frc_period dictionary
 * and 2 marks calendar months.
 */
package com.peltanex.forecast.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;
import com.peltanex.forecast.dto.CalculationHoursFteInfo;
import com.peltanex.forecast.dto.PagedResult;
import com.peltanex.forecast.dto.agreement.AgreementDto;
import com.peltanex.forecast.dto.agreement.AgreementPersonDto;
import com.peltanex.forecast.dto.agreement.AgreementPlanGroup;
import com.peltanex.forecast.dto.agreement.AgreementPlanPeriodsInfo;
import com.peltanex.forecast.dto.clmsource.ForecastAgreementResultClmSource;
import com.peltanex.forecast.dto.params.AgreementPlanParam;
import com.peltanex.forecast.dto.params.AgreementSearchParam;
import com.peltanex.forecast.dto.params.CalculationHoursFteParam;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Agreements, their people and their monthly plans. Each test uses its own ids.
 */
public class AgreementAndPlanServiceTest extends ForecastTestBase {

    @Autowired
    private AgreementService agreementService;
    @Autowired
    private AgreementPlanService planService;
    /**
     * Used only by rollbackOnly to look at the transaction the test runs in.
     */
    @Autowired
    private PlatformTransactionManager transactionManager;

    /** Agreement type, customer, department and active person, all with the given id. */
    private void base(int id) {
        row("frc_agreement_type", "ID", id, "NAME", "Type" + id);
        row("frc_customer", "ID_CUSTOMER", id, "CUSTOMER_NAME", "Cust" + id);
        row("frc_department", "ID_DEPARTMENT", id, "DEPARTMENT_NAME", "Dep" + id, "ID_IBM_DEPART", "D" + id);
        row("frc_people", "ID_PERS", id, "ID_IBM_PERS", "P" + id, "PERFORMER_NAME", "Ann" + id,
                "ID_DEPARTMENT", id, "ID_ACTIVE", 1);
    }

    /**
     * Seeds an agreement whose type and customer are the base rows of the given base id; the end
     * date lies after every test date, and the code C-<id> is what codes() uses to pick out this
     * class's agreements.
     */
    private void agreement(int id, int base, String name, String start, int hours) {
        row("frc_agreement", "ID", id, "NAME", name, "CODE", "C-" + id, "DATE_START", date(start),
                "DATE_END", date("31.12.2030"), "HOURS", hours, "DESCRIPTION", "about " + name,
                "ID_AGREEMENT_TYPE", base, "ID_CUSTOMER", base);
    }

    /**
     * Binds a person to an agreement for a date range with hours and FTE; FTE comes as a string so
     * BigDecimal keeps the exact decimal, as with "0.5".
     */
    private void binding(int id, int agreement, int person, int hours, String fte, String start, String end) {
        row("frc_agreement_person", "ID", id, "ID_AGREEMENT", agreement, "ID_PERS", person, "HOURS", hours,
                "FTE", new BigDecimal(fte), "DATE_START", date(start), "DATE_END", date(end));
    }

    /**
     * Calculation type is fixed at 2 and days at 20; savesTwelveMonthlyValues expects those 20
     * days to survive an update of the row.
     */
    private void plan(int id, int agreement, int person, int valueType, String month, String value) {
        row("frc_agreement_plan", "ID", id, "ID_AGREEMENT", agreement, "ID_PERS", person, "VALUE", new BigDecimal(value),
                "VALUE_TYPE", valueType, "PERIOD_DATE", date(month), "CALC_TYPE", 2, "DAYS", 20);
    }

    /**
     * The id is the person id, not a binding id.
     */
    private AgreementPersonDto person(int id, String hours, String fte, String start, String end) {
        AgreementPersonDto dto = new AgreementPersonDto();
        dto.setPersonId(id);
        dto.setHours(new BigDecimal(hours));
        dto.setFte(new BigDecimal(fte));
        dto.setDateStart(date(start));
        dto.setDateEnd(date(end));
        return dto;
    }

    /**
     * A null id makes a new agreement and a non-null one edits an existing one;
     * refusesAgreementsWithMistakes shows a null type or customer being refused.
     */
    private AgreementDto dto(Integer id, Integer type, Integer customer, AgreementPersonDto... people) {
        AgreementDto dto = new AgreementDto();
        dto.setId(id);
        dto.setAgreementTypeId(type);
        dto.setCustomerId(customer);
        dto.setCode("NEW");
        dto.setName("New one");
        dto.setPeople(Arrays.asList(people));
        return dto;
    }

    /** Plan rows of an agreement as "type,month,days,value,calcType", ordered by person, type and month. */
    private List<String> planRows(int agreementId) {
        // Flushes so rows written by the service through JPA are in the database before JDBC reads
        // them in the same transaction.
        em.flush();
        // Trailing zeros are stripped, so a stored 152.00 reads 152 and 0.3600 reads 0.36 whatever
        // the column scale.
        return jdbc().query("select VALUE_TYPE, PERIOD_DATE, DAYS, VALUE, CALC_TYPE from frc_agreement_plan"
                + " where ID_AGREEMENT = ? order by ID_PERS, VALUE_TYPE, PERIOD_DATE", (rs, i) -> rs.getInt(1) + ","
                + rs.getDate(2) + "," + rs.getInt(3) + "," + rs.getBigDecimal(4).stripTrailingZeros().toPlainString()
                + "," + rs.getInt(5), agreementId);
    }

    private int count(String sql, Object... args) {
        // Same flush as in planRows, so counts see the service's pending writes.
        em.flush();
        return jdbc().queryForObject(sql, Integer.class, args);
    }

    /**
     * Lets failure take calls that throw checked exceptions, which Runnable cannot.
     */
    private interface Call {
        void run() throws Exception;
    }

    /**
     * Returns the simple class name and message of the thrown exception; if nothing is thrown,
     * fail throws, and the return after it only satisfies Java's rule that the method return a
     * value.
     */
    private static String failure(Call call) {
        try {
            call.run();
        } catch (Exception e) {
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        fail("no exception");
        return null;
    }

    /** Whether the test's transaction has been marked to roll back. */
    private boolean rollbackOnly() {
        // A default definition joins the test's running transaction, so the status reports that
        // transaction's rollback-only flag, and committing this joined status does not end the
        // test's transaction.
        TransactionStatus status = transactionManager.getTransaction(new DefaultTransactionDefinition());
        boolean result = status.isRollbackOnly();
        transactionManager.commit(status);
        return result;
    }

    private static List<String> codes(List<AgreementDto> agreements) {
        // Only codes starting with C-50, which this class's agreements carry, are kept, so other
        // rows in the database don't change the lists; the service's order is preserved.
        return agreements.stream().map(AgreementDto::getCode).filter(c -> c.startsWith("C-50"))
                .collect(Collectors.toList());
    }

    @Test
    public void browsesAgreementsAndTheirPeople() {
        base(5001);
        base(5002);
        agreement(5001, 5001, "Alpha", "01.01.2024", 1000);
        agreement(5002, 5002, "Beta", "01.06.2024", 200);
        binding(5001, 5001, 5001, 500, "0.5", "01.01.2024", "30.06.2024");
        binding(5002, 5001, 5002, 300, "1", "01.02.2024", "31.03.2024");

        assertEquals(Arrays.asList("C-5001", "C-5002"), codes(agreementService.getAllAgreement()));
        AgreementDto alpha = agreementService.getAgreementById(5001);
        // The people count of 2 comes from the two bindings, although their date ranges differ.
        assertEquals("Alpha|Cust5001|Type5001|2", alpha.getName() + "|" + alpha.getCustomerName() + "|"
                + alpha.getAgreementType() + "|" + alpha.getPeopleNumber());
        // Sorted here because the order of people from the service is not asserted.
        List<String> people = agreementService.getAgreementPersonByAgreementId(5001).stream()
                .map(p -> p.getPersonName() + "/" + p.getDepartmentName() + "/" + p.getFte().stripTrailingZeros())
                .sorted().collect(Collectors.toList());
        assertEquals(Arrays.asList("Ann5001/Dep5001/0.5", "Ann5002/Dep5002/1"), people);
    }

    // null param gives all, each field filters by substring, ordering by a DTO property
    @Test
    public void searchesPagedAgreements() {
        base(5011);
        base(5012);
        agreement(5011, 5011, "Alpha", "01.01.2024", 1000);
        agreement(5012, 5012, "Beta", "01.06.2024", 200);

        // Sorting by customerName descending puts Cust5012 before Cust5011; with room for 100
        // rows, the reported size equals the number of values.
        PagedResult<AgreementDto> all = agreementService.getPagedAgreement(1, 100, "customerName", "desc", null);
        assertEquals(Arrays.asList("C-5012", "C-5011"), codes(all.getValue()));
        assertEquals(all.getValue().size(), (int) all.getSize());
        assertEquals(Arrays.asList("C-5011", "C-5012"),
                codes(agreementService.getPagedAgreement(1, 100, "code", "asc", null).getValue()));

        // Name, hours and type already leave out 5012 (Beta, 200 hours, Type5012), while code, end
        // date and description match both agreements.
        AgreementSearchParam param = new AgreementSearchParam();
        param.setName("lph"); // all fields match 5011 only, ignoring case
        param.setCode("c-50");
        param.setDateStart("/01/2024");
        param.setDateEnd("12/2030");
        param.setHours("1000");
        param.setDescription("ABOUT");
        param.setAgreementType("type5011");
        param.setCustomerName("ust5011");
        // A null sort direction is accepted; only the count and the single code are asserted.
        PagedResult<AgreementDto> found = agreementService.getPagedAgreement(1, 10, "name", null, param);
        assertEquals("1|C-5011", found.getSize() + "|" + found.getValue().get(0).getCode());

    }

    @Test
    public void savesAgreementWithEditedAndDeletedPeople() throws Exception {
        base(5101);
        base(5102);
        agreement(5101, 5101, "Alpha", "01.01.2024", 1000);
        binding(5101, 5101, 5102, 100, "1", "01.01.2024", "31.01.2024");
        plan(5101, 5101, 5102, 1, "01.01.2024", "100");

        // The DTO moves the agreement to type and customer 5102, edits person 5101 and deletes
        // person 5102, so the old binding of 5102 and its plan row are expected to go and 5101
        // gets the only binding.
        AgreementDto saved = agreementService.saveAgreement(
                dto(5101, 5102, 5102, person(5101, "160", "1", "01.03.2024", "31.03.2024")),
                Collections.singletonList(5101), Collections.singletonList(5102));

        assertEquals("NEW|Cust5102|1", saved.getCode() + "|" + saved.getCustomerName() + "|" + saved.getPeopleNumber());
        em.flush();
        // Raw BigDecimals keep the column scales, two places for hours and four for FTE.
        assertEquals(Collections.singletonList("5101,160.00,1.0000"), jdbc().query(
                "select ID_PERS, HOURS, FTE from frc_agreement_person where ID_AGREEMENT = 5101",
                (rs, i) -> rs.getInt(1) + "," + rs.getBigDecimal(2) + "," + rs.getBigDecimal(3)));
        assertEquals(0, count("select count(*) from frc_agreement_plan where ID_AGREEMENT = 5101"));
    }

    // checked mistakes, each a DataModificationException that rolls the save back
    @Test
    public void refusesAgreementsWithMistakes() {
        base(5151);
        AgreementPersonDto ann = person(5151, "10", "1", "01.03.2024", "31.03.2024");
        // Before the first refusal the test transaction is not marked; after the refusals it must
        // be rollback-only, which is how a refused save is undone.
        assertFalse(rollbackOnly());
        assertEquals("Internal error! AgreementTypeId not set!", refusal(dto(null, null, 5151, ann)));
        assertEquals("Internal error! CustomerId not set!", refusal(dto(null, 5151, null, ann)));
        // An id that doesn't exist is refused as not found rather than inserted.
        assertEquals("Agreement id=5199 not found!", refusal(dto(5199, 5151, 5151, ann)));
        // Here the DTO has no people while the edit list still names person 5151.
        assertEquals("Internal error! ListPeople not contain idPerson for edit!", refusal(dto(null, 5151, 5151)));
        assertTrue(rollbackOnly());
    }

    /**
     * Only the DataModificationException prefix is stripped, so any other exception type keeps its
     * name and fails the comparison.
     */
    private String refusal(AgreementDto dto) {
        return failure(() -> agreementService.saveAgreement(dto, Collections.singletonList(5151),
                Collections.emptyList())).replace("DataModificationException: ", "");
    }

    // February from the period dictionary, March and April by calendar, April takes the rest
    @Test
    public void calculatesAndSavesAgreementPlan() throws Exception {
        base(5201);
        // February 2021 comes from this dictionary row with 19 days, instead of the 20 weekdays of
        // the calendar month.
        row("frc_period", "ID_LINE_PERIOD", 5201, "PERIOD_NAME", "Feb 2021", "PERIOD_START", date("01.02.2021"),
                "PERIOD_END", date("28.02.2021"), "PERIOD_MDS", 19, "ID_PERIOD_TYPE", 1);
        AgreementDto dto = dto(null, 5201, 5201, person(5201, "400", "1", "01.02.2021", "30.04.2021"));

        AgreementDto saved = agreementService.calculateAndSaveAgreement(dto, Collections.singletonList(5201),
                Collections.emptyList());

        // The passed DTO ends with the same id as the returned one.
        assertEquals(saved.getId(), dto.getId());
        // At FTE 1 a day counts 8 hours: February 19×8=152 and March 23×8=184, together 336, so
        // April gets only 400−336=64 hours, and its FTE is 64/(22×8)=0.3636, stored as 0.36.
        assertEquals(Arrays.asList(
                "1,2021-02-01,19,152,1", "1,2021-03-01,23,184,2", "1,2021-04-01,22,64,2",
                "2,2021-02-01,19,1,1", "2,2021-03-01,23,1,2", "2,2021-04-01,22,0.36,2"), planRows(saved.getId()));
    }

    // the plan ends on a Saturday that opens the next dictionary month; that month counts no
    // days, so March takes all the hours
    @Test
    public void leavesZeroDayTailMonthOutOfPlan() throws Exception {
        base(5202);
        // This dictionary month spans late February to 26 March with 20 days; the next one starts
        // on Saturday 27 March, the last day of the binding.
        row("frc_period", "ID_LINE_PERIOD", 5202, "PERIOD_NAME", "Mar 2021", "PERIOD_START", date("26.02.2021"),
                "PERIOD_END", date("26.03.2021"), "PERIOD_MDS", 20, "ID_PERIOD_TYPE", 1);
        row("frc_period", "ID_LINE_PERIOD", 5203, "PERIOD_NAME", "Apr 2021", "PERIOD_START", date("27.03.2021"),
                "PERIOD_END", date("26.04.2021"), "PERIOD_MDS", 21, "ID_PERIOD_TYPE", 1);
        AgreementDto dto = dto(null, 5202, 5202, person(5202, "400", "1", "01.03.2021", "27.03.2021"));

        AgreementDto saved = agreementService.calculateAndSaveAgreement(dto, Collections.singletonList(5202),
                Collections.emptyList());

        // March takes all 400 hours at 20 days, so FTE is 400/(20×8)=2.5, and no row is written
        // for the next month.
        assertEquals(Arrays.asList("1,2021-03-01,20,400,1", "2,2021-03-01,20,2.5,1"), planRows(saved.getId()));
    }

    @Test
    public void deletesAgreementAndDropsPlanRows() throws Exception {
        base(5301);
        base(5302);
        agreement(5301, 5301, "Alpha", "01.01.2024", 1000);
        agreement(5302, 5302, "Beta", "01.01.2024", 1000);
        binding(5301, 5301, 5301, 100, "1", "01.01.2024", "31.01.2024");
        binding(5302, 5301, 5302, 100, "1", "01.01.2024", "31.01.2024");
        binding(5303, 5302, 5301, 100, "1", "01.01.2024", "31.01.2024");
        plan(5301, 5301, 5301, 1, "01.01.2024", "100");
        plan(5302, 5301, 5302, 1, "01.01.2024", "100");
        plan(5303, 5302, 5301, 1, "01.01.2024", "100");
        plan(5304, 5302, 5302, 1, "01.01.2024", "100");

        // Person first, agreement second: only plan 5302 (agreement 5301, person 5302) is removed.
        planService.removeAgreementPlan(5302, 5301);
        assertEquals(Arrays.asList(5301, 5303, 5304), jdbc().queryForList(
                "select ID from frc_agreement_plan where ID between 5301 and 5304 order by ID", Integer.class));
        // With the agreement alone, plans 5303 and 5304 of agreement 5302 go whatever the person,
        // leaving only 5301; removing by person 5302 would have left two rows.
        planService.removeAgreementPlan(5302);
        assertEquals(1, count("select count(*) from frc_agreement_plan where ID between 5301 and 5304"));

        // Deleting agreement 5301 also removes its bindings and plan rows, while agreement 5302's
        // binding of person 5301 stays.
        agreementService.deleteAgreement(5301);
        assertEquals("0,0,0,1", count("select count(*) from frc_agreement where ID = 5301") + ","
                + count("select count(*) from frc_agreement_person where ID_AGREEMENT = 5301") + ","
                + count("select count(*) from frc_agreement_plan where ID_AGREEMENT = 5301") + ","
                + count("select count(*) from frc_agreement_person where ID_AGREEMENT = 5302"));
    }

    // fact hours (not plan) on the agreement customer's workitems, by week with the month as level 2
    @Test
    public void sumsClaimedHoursPerAgreement() {
        base(5401);
        agreement(5401, 5401, "Alpha", "01.01.2021", 1000);
        binding(5401, 5401, 5401, 100, "1", "01.01.2021", "31.01.2021");
        // Claims reach the agreement through workitem, then account, then customer 5401, the
        // customer of agreement 5401.
        row("frc_account", "ID_ACCOUNT", 5401, "ID_IBM_ACC", "ACC5401", "ID_CUSTOMER", 5401);
        row("frc_workitems", "ID_WORKITEM", 5401, "ID_IBM_WI", "WI5401", "WORKITEM_NAME", "Build", "ID_ACCOUNT", 5401);
        // A week period and a month period, both covering the claims, supply the weekending and
        // level-2 values.
        row("frc_period", "ID_LINE_PERIOD", 5401, "PERIOD_START", date("04.01.2021"), "PERIOD_END", date("10.01.2021"),
                "ID_PERIOD_TYPE", 2);
        row("frc_period", "ID_LINE_PERIOD", 5402, "PERIOD_START", date("01.01.2021"), "PERIOD_END", date("31.01.2021"),
                "ID_PERIOD_TYPE", 1);
        // Three claims of 3, 4 and 5 hours on consecutive days; the third has fact/plan type 1 and
        // is left out, so 3+4=7.00 hours remain in one row.
        for (int i = 0; i < 3; i++) {
            row("frc_forecast_claiming_source", "ID_LINE", 5401 + i, "HOURS", 3 + i, "ACTION_DATE", date((5 + i) + ".01.2021"),
                    "ID_PERS", 5401, "ID_WORKITEM", 5401, "ID_FACT_PLAN_TYPE", i == 2 ? 1 : 2, "ACTIVITY_DESCR", "dev",
                    "IS_OVERTIME", 0);
        }

        List<ForecastAgreementResultClmSource> result = agreementService.getResultForAgreements(5401, null, null, 2, 1);

        assertEquals(1, result.size());
        ForecastAgreementResultClmSource r = result.get(0);
        assertEquals("ACC5401|Build (WI5401)|dev|Ann5401|7.00|10/01/2021|5401|31/01/2021|5402",
                r.getIbmAccountId() + "|" + r.getIbmWiName() + "|" + r.getActivityDescription() + "|"
                        + r.getPerformerName() + "|" + r.getHours() + "|" + r.getWeekending() + "|"
                        + r.getWeekendingId() + "|" + r.getWeekendingLevel2() + "|" + r.getWeekendingLevel2Id());
    }

    // the grid, seen by a view_all_depart user, by the department owner, and by nobody else
    @Test
    public void buildsAnnualPlanGridForVisibleUsers() {
        base(5501);
        agreement(5501, 5501, "Alpha", "01.01.2022", 1000);
        binding(5501, 5501, 5501, 1000, "0.5", "01.01.2022", "31.12.2022");
        plan(5501, 5501, 5501, 1, "01.03.2022", "80");
        plan(5502, 5501, 5501, 2, "01.03.2022", "0.5");
        plan(5503, 5501, 5501, 1, "01.04.2022", "88");
        // This April lies in 2021, outside the 2022 grid, so it must not reach the sums.
        plan(5504, 5501, 5501, 1, "01.04.2021", "50");
        row("users", "USER_NAME", "boss5501");
        row("user_roles", "USER_NAME", "boss5501", "ROLE_NAME", "view_all_depart");
        row("frc_users", "USER_NAME", "owner5501", "ID_PERS", 5501);
        row("frc_dep_owner", "ID_PERS", 5501, "ID_DEPARTMENT", 5501);

        // boss5501 holds the view_all_depart role.
        List<AgreementPlanGroup> groups = planService.getAnnualAgreementPlanGroup(
                new AgreementPlanParam(null, date("15.06.2022"), 5501, null, "boss5501"));

        assertEquals(1, groups.size());
        AgreementPlanGroup g = groups.get(0);
        // The group id joins agreement and person ids, and periods holds twelve months.
        assertEquals("5501_5501|C-5501|Type5501|Cust5501|12", g.getId() + "|" + g.getAgreementCode() + "|"
                + g.getAgreementTypeName() + "|" + g.getCustomerName() + "|" + g.getPeriods().length);
        // Only the first five months are compared: 80 and 88 hours and 0.5 FTE in March and April;
        // the sum 168=80+88 leaves out the 2021 row; then the binding's 1000 hours and 0.5 FTE.
        assertEquals("0,0,80,88,0|0,0,0.5,0,0|168|1000|0.5", plain(g.getHours()) + "|" + plain(g.getFtes()) + "|"
                + plain(g.getHoursSum(), g.getAgreementPersonHours(), g.getAgreementPersonFtes()).replace(',', '|'));
        // March's plan rows carry calculation type 2, read back as CALENDAR.
        assertEquals(AgreementPlanCalculationTypeEnum.CALENDAR, g.getCalculationTypes()[2]);

        // owner5501 is the login of person 5501, who owns department 5501.
        assertEquals(1, planService.getAnnualAgreementPlanGroup(new AgreementPlanParam(
                Collections.singletonList(5501), date("15.06.2022"), null, 5501, "owner5501")).size());
        // A user with neither the role nor a department gets no groups.
        assertEquals(0, planService.getAnnualAgreementPlanGroup(
                new AgreementPlanParam(null, date("15.06.2022"), 5501, null, "nobody5501")).size());
    }

    // a month of the dictionary, a calendar month, and the twelve months of the year
    @Test
    public void describesMonths() {
        // A dictionary month from 30 January to 26 February 2023 with 20 days; the months around
        // it fall back to the calendar.
        row("frc_period", "ID_LINE_PERIOD", 5601, "PERIOD_START", date("30.01.2023"), "PERIOD_END", date("26.02.2023"),
                "PERIOD_MDS", 20, "ID_PERIOD_TYPE", 1);

        List<Date> months = planService.getPeriodsInYear(date("15.03.2023"));
        assertEquals(12, months.size());
        assertEquals(date("01.12.2023"), months.get(11));
        List<String> infos = planService.getPeriodsInfo(date("15.03.2023")).stream().limit(3).map(this::info)
                .collect(Collectors.toList());
        // January stays a calendar month of 22 weekdays although the dictionary month starts on 30
        // January; February is replaced by the dictionary row; March has 23 weekdays.
        assertEquals(Arrays.asList("CALENDAR,22,01.01-31.01", "DICTIONARY,20,30.01-26.02", "CALENDAR,23,01.03-31.03"),
                infos);
        // A date inside the dictionary range resolves to that row.
        assertEquals("DICTIONARY,20,30.01-26.02", info(planService.getPeriodInfo(date("10.02.2023"))));
    }

    private static String plain(BigDecimal... values) {
        // Strips trailing zeros and joins at most the first five values with commas; the three
        // sums are all kept.
        return Arrays.stream(values).limit(5).map(v -> v.stripTrailingZeros().toPlainString())
                .collect(Collectors.joining(","));
    }

    private String info(AgreementPlanPeriodsInfo info) {
        // %<tm reuses the previous argument, so each date prints as day.month.
        return String.format("%s,%s,%td.%<tm-%td.%<tm", info.getCalculationType(), info.getDaysNumber(),
                info.getDateStart(), info.getDateEnd());
    }

    @Test
    public void convertsHoursAndFte() throws Exception {
        // March 2023 has 23 weekdays, so 160 hours give FTE 160/(23×8)=0.8696, shown as 0.87.
        CalculationHoursFteInfo toFte = planService.calculateHoursFteValues(new CalculationHoursFteParam(
                new BigDecimal("160"), null, date("01.03.2023"), date("31.03.2023"), 1));
        assertEquals("23|0.87", toFte.getDaysNumber() + "|" + toFte.getFte());
        // The other way, 0.5×23×8=92.00 hours.
        CalculationHoursFteInfo toHours = planService.calculateHoursFteValues(new CalculationHoursFteParam(
                null, new BigDecimal("0.5"), date("01.03.2023"), date("31.03.2023"), 2));
        assertEquals("23|92.00", toHours.getDaysNumber() + "|" + toHours.getHours());
    }

    // checked mistakes
    @Test
    public void refusesBadConversions() {
        BigDecimal one = BigDecimal.ONE;
        Date start = date("01.03.2023");
        assertEquals("Date range error", convert(one, one, null, start, 1));
        assertEquals("Date range error", convert(one, one, start, date("28.02.2023"), 1));
        // Type 0 is neither 1 (hours to FTE) nor 2 (FTE to hours).
        assertEquals("Calculation type is undefined or has unknown type", convert(one, one, start, start, 0));
        assertEquals("Hours is undefined or 0. Please, set hours value > 0", convert(BigDecimal.ZERO, one, start, start, 1));
        assertEquals("FTE is undefined or 0. Please, set FTE value > 0", convert(one, null, start, start, 2));
        // 4 and 5 March 2023 are a Saturday and a Sunday.
        assertEquals("No working days during selected date range",
                convert(one, one, date("04.03.2023"), date("05.03.2023"), 2));
    }

    private String convert(BigDecimal hours, BigDecimal fte, Date start, Date end, int calcType) {
        // Strips the CalculationException prefix in the same way as refusal.
        return failure(() -> planService.calculateHoursFteValues(
                new CalculationHoursFteParam(hours, fte, start, end, calcType))).replace("CalculationException: ", "");
    }

    // hours edited (March updated, April inserted) with FTE derived; then FTE edited, hours derived, zeros kept
    @Test
    public void savesTwelveMonthlyValues() throws Exception {
        base(5701);
        agreement(5701, 5701, "Alpha", "01.01.2023", 1000);
        binding(5701, 5701, 5701, 500, "1", "01.03.2023", "31.05.2023");
        // This March hours row is updated in place, while April gets a new row.
        plan(5701, 5701, 5701, 1, "01.03.2023", "100");
        BigDecimal[] values = new BigDecimal[12];
        Arrays.fill(values, BigDecimal.ZERO);
        values[2] = new BigDecimal("80");
        values[3] = new BigDecimal("88");

        // Type 1 edits hours and derives FTE per month as hours/(weekdays×8): March 80/184=0.43,
        // April 88/160=0.55; the hours rows keep 20 days while the FTE rows get the weekday
        // counts.
        planService.saveAgreementPlan(5701, 5701, values, date("01.01.2023"), 1);
        assertEquals(Arrays.asList("1,2023-03-01,20,80,2", "1,2023-04-01,20,88,2", "2,2023-03-01,23,0.43,2",
                "2,2023-04-01,20,0.55,2"), planRows(5701));

        Arrays.fill(values, BigDecimal.ZERO);
        values[2] = new BigDecimal("0.5");
        // Type 2 edits FTE: March 0.5×23×8=92 hours; April's 0 FTE gives 0 hours, and its zero
        // rows are kept rather than deleted.
        planService.saveAgreementPlan(5701, 5701, values, date("01.01.2023"), 2);
        assertEquals(Arrays.asList("1,2023-03-01,20,92,2", "1,2023-04-01,20,0,2", "2,2023-03-01,23,0.5,2",
                "2,2023-04-01,20,0,2"), planRows(5701));
    }

    // a month outside the binding, and a person with no binding
    @Test
    public void refusesPlanValuesOutsideBinding() {
        base(5751);
        base(5752);
        agreement(5751, 5751, "Alpha", "01.01.2023", 1000);
        binding(5751, 5751, 5751, 500, "1", "01.03.2023", "31.05.2023");
        BigDecimal[] values = new BigDecimal[12];
        Arrays.fill(values, BigDecimal.ZERO);
        // Index 5 is June, after the binding ends in May.
        values[5] = BigDecimal.TEN;

        assertTrue(failure(() -> planService.saveAgreementPlan(5751, 5751, values, date("01.01.2023"), 1)).contains(
                "Not possible to change value for period Jun 2023 because it is outside of agreement person date range"));
        // Person 5752 has no binding to agreement 5751.
        assertTrue(failure(() -> planService.saveAgreementPlan(5752, 5751, values, date("01.01.2023"), 1))
                .contains("Person Ann5752 not bound to agreement ID = C-5751"));
        // Neither refused save left a plan row.
        assertEquals(0, count("select count(*) from frc_agreement_plan where ID_AGREEMENT = 5751"));
    }
}
