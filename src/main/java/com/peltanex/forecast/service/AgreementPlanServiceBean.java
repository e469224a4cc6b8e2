/*
 * Implements the agreement plan service on top of injected repositories, a DAO for plan rows, a
 * period service and calculation components. Plan rows are kept per person, agreement, value type
 * and month. calculate wipes and rebuilds them from a person's binding. saveAgreementPlan edits a
 * year of one value type and, for each month, also writes a value derived from it under the paired
 * type. The read methods build the month-start dates of a year and look up period bounds through
 * getPeriodInfo, which the save path also uses for its date-range check.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.calc.agreement.Calculation;
import com.peltanex.forecast.calc.agreement.CalculationDetails;
import com.peltanex.forecast.calc.agreement.PeriodCalculationResult;
import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;
import com.peltanex.forecast.dto.AgreementPlanValueTypeEnum;
import com.peltanex.forecast.dto.CalculationHoursFteInfo;
import com.peltanex.forecast.dto.PeriodBounds;
import com.peltanex.forecast.dto.agreement.AgreementDto;
import com.peltanex.forecast.dto.agreement.AgreementPersonDto;
import com.peltanex.forecast.dto.agreement.AgreementPersonDtoHelper;
import com.peltanex.forecast.dto.agreement.AgreementPlanDto;
import com.peltanex.forecast.dto.agreement.AgreementPlanGroup;
import com.peltanex.forecast.dto.agreement.AgreementPlanGroupHelper;
import com.peltanex.forecast.dto.agreement.AgreementPlanKey;
import com.peltanex.forecast.dto.agreement.AgreementPlanPeriodsInfo;
import com.peltanex.forecast.dto.params.AgreementPlanDAOParam;
import com.peltanex.forecast.dto.params.AgreementPlanParam;
import com.peltanex.forecast.dto.params.CalculationHoursFteParam;
import com.peltanex.forecast.entity.Agreement;
import com.peltanex.forecast.entity.AgreementPerson;
import com.peltanex.forecast.entity.AgreementPlan;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.exceptions.CalculationException;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.exceptions.StreamInnerException;
import com.peltanex.forecast.service.dao.AgreementPlanDAOService;
import com.peltanex.forecast.service.repository.AgreementPersonRepository;
import com.peltanex.forecast.service.repository.AgreementRepository;
import com.peltanex.forecast.service.repository.PersonRepository;
import com.peltanex.forecast.util.ForecastConstants;
import com.peltanex.forecast.util.ForecastDateUtils;
import com.peltanex.forecast.util.ForecastMessages;
import com.peltanex.forecast.util.ForecastObjectUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a transaction. By Spring's default only unchecked exceptions roll
 * one back, so the two methods that throw checked exceptions declare rollbackFor.
 */
@Service
@Repository
@Transactional
public class AgreementPlanServiceBean implements AgreementPlanService {

    /**
     * Turns a date range and amounts into per-period items (date, bounds, days, hours, FTE), and
     * also builds and recalculates single-month items for edits.
     */
    @Autowired
    private Calculation periodPlanCalculation;
    @Autowired
    private AgreementPlanDAOService agreementPlanDAO;
    @Autowired
    private PersonRepository personRepository;
    @Autowired
    private AgreementRepository agreementRepository;
    @Autowired
    private AgreementPersonRepository agreementPersonRepository;
    @Autowired
    private PeriodService periodService;
    /**
     * Two CalculationDetails beans are injected; when several beans share a type, Spring picks one
     * by the field name. getPeriodInfo uses the calendar one when no stored period exists and the
     * dictionary one when a stored Period exists.
     */
    @Autowired
    private CalculationDetails calendarCalculationDetails;
    @Autowired
    private CalculationDetails dictionaryCalculationDetails;

    //-- calculate agreement plan
    @Transactional(rollbackFor = CalculationException.class)
    @Override
    public void calculate(AgreementDto agreementDto, List<Integer> editedPersonIds, List<Integer> deletedPersonIds) throws CalculationException {
        // Rows of edited people are deleted before they are rebuilt; otherwise
        // checkAndCreateAgreementPlan would find the old rows and skip the insert. Any exception
        // is wrapped in CalculationException, so the rollbackFor above also undoes the deletes.
        List<AgreementPersonDto> agreementsPeople = agreementDto.getPeople();
        try {
            //update agreement plan records for edited people
            editedPersonIds.forEach(personId -> removeAgreementPlan(personId, agreementDto.getId()));
            editedPersonIds.stream()
                    .map(personId -> getAgreementPersonById(agreementsPeople, personId))
                    .forEach(agreementPersonDto -> insertAgreementPlan(agreementPersonDto, agreementDto.getId()));

            //delete agreement plan records for deleted people
            deletedPersonIds.forEach(personId -> removeAgreementPlan(personId, agreementDto.getId()));
        } catch (Exception e) {
            //rollback transaction
            throw new CalculationException(e);
        }
    }

    /**
     * Linear search by person id that returns the first match, or null when the person is not in
     * the list.
     */
    private AgreementPersonDto getAgreementPersonById(List<AgreementPersonDto> people, Integer personId) {
        return people
                .stream()
                .filter(agreementPersonDto -> personId.equals(agreementPersonDto.getPersonId()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Runs the period calculation once over the binding's date range and builds both the HOURS
     * rows and the FTE rows from the same per-period items.
     */
    private void insertAgreementPlan(AgreementPersonDto agreementPersonDto, Integer agreementId) {
        Date dateStart = agreementPersonDto.getDateStart();
        Date dateEnd = agreementPersonDto.getDateEnd();
        BigDecimal hours = agreementPersonDto.getHours();
        BigDecimal fte = agreementPersonDto.getFte();
        PeriodCalculationResult calculationResult = periodPlanCalculation.calculate(dateStart, dateEnd, hours, fte);

        Integer personId = agreementPersonDto.getPersonId();
        Person person = personRepository.findOne(personId);
        Agreement agreement = agreementRepository.findOne(agreementId);
        checkAndCreateAgreementPlan(calculationResult, person, agreement, AgreementPlanValueTypeEnum.HOURS, hours);
        checkAndCreateAgreementPlan(calculationResult, person, agreement, AgreementPlanValueTypeEnum.FTE, fte);
    }

    private void checkAndCreateAgreementPlan(PeriodCalculationResult calculationResult, Person person, Agreement agreement,
                                             AgreementPlanValueTypeEnum valueType, BigDecimal value) {
        // A null or zero value (checked with compareTo, so 0.00 also counts as zero) means nothing
        // is planned for this type, so no rows are created.
        if (value == null || BigDecimal.ZERO.compareTo(value) == 0) {
            return;
        }
        // Any existing row of this type blocks creation entirely, so a second call does not
        // duplicate the rows.
        List<AgreementPlan> existedAgreementPlan = agreementPlanDAO.findByPersonAndAgreementAndValueType(person.getPersonId(), agreement.getId(), valueType);
        if (!existedAgreementPlan.isEmpty()) {
            return;
        }
        // Inserts one plan row for each period item of the calculation result.
        Stream.of(calculationResult.getItems())
                .forEach(periodCalculationItem -> createAgreementPlan(person, agreement, periodCalculationItem, valueType));
    }

    private void createAgreementPlan(Person person, Agreement agreement,
                                     PeriodCalculationResult.PeriodCalculationItem periodCalculationItem, AgreementPlanValueTypeEnum valueType) {
        // Copies the period's date, day count, calculation type and bounds into a new row; only
        // the stored value depends on valueType.
        AgreementPlan agreementPlan = new AgreementPlan();
        agreementPlan.setPerson(person);
        agreementPlan.setAgreement(agreement);
        agreementPlan.setDate(periodCalculationItem.getPeriodDate());
        agreementPlan.setDays(periodCalculationItem.getDaysNumber());
        agreementPlan.setValueType(valueType);
        BigDecimal value = createAgreementPlanValue(periodCalculationItem, valueType);
        agreementPlan.setValue(value);
        agreementPlan.setCalculationType(periodCalculationItem.getCalcType());
        agreementPlan.setDateStart(periodCalculationItem.getPeriodStart());
        agreementPlan.setDateEnd(periodCalculationItem.getPeriodEnd());

        agreementPlanDAO.insert(agreementPlan);
    }

    /**
     * Takes the item's hours or its FTE according to the type; any other type gives null.
     */
    private BigDecimal createAgreementPlanValue(PeriodCalculationResult.PeriodCalculationItem periodCalculationItem, AgreementPlanValueTypeEnum valueType) {
        if (AgreementPlanValueTypeEnum.HOURS.equals(valueType)) {
            return periodCalculationItem.getHours();
        } else if (AgreementPlanValueTypeEnum.FTE.equals(valueType)) {
            return periodCalculationItem.getFte();
        }
        return null;
    }

    //-- remove agreement plan
    @Override
    public void removeAgreementPlan(Integer personId, Integer agreementId) {
        // Delegates to the DAO. calculate uses this both to clear edited people before rebuilding
        // them and to drop deleted people.
        agreementPlanDAO.removeByPersonIdAndAgreementId(personId, agreementId);
    }

    @Override
    public void removeAgreementPlan(Integer agreementId) {
        agreementPlanDAO.removeByAgreementId(agreementId);
    }

    //-- get annual agreement plan data
    @Override
    public List<AgreementPlanGroup> getAnnualAgreementPlanGroup(AgreementPlanParam param) {
        // A missing date is rejected before the year is derived. Any date of a year widens to that
        // year's first and last day, which bound both the DAO query and the month list.
        if (param.getPeriodDate() == null) {
            throw new IllegalArgumentException("Period for getting agreement plan data is null");
        }

        LocalDate periodDate = ForecastDateUtils.toLocalDate(param.getPeriodDate());
        LocalDate periodFirstDay = periodDate.with(TemporalAdjusters.firstDayOfYear());
        LocalDate periodLastDay = periodDate.with(TemporalAdjusters.lastDayOfYear());
        AgreementPlanDAOParam daoParam = new AgreementPlanDAOParam(param.getDepartmentIds(), ForecastDateUtils.toDate(periodFirstDay),
                ForecastDateUtils.toDate(periodLastDay), param.getPersonId(), param.getAgreementId(), param.getUserName()
        );

        //first day of each month of the year
        Date[] monthsArray = getDatesForPeriodRange(periodFirstDay, periodLastDay).toArray(new Date[0]);

        //retrieve data from DB
        List<AgreementPlanDto> daoResult = agreementPlanDAO.findAllForAgreementPlan(daoParam);
        // Each distinct person/agreement pair gets one binding lookup, so repeated rows do not
        // repeat the query. Pairs with no binding are dropped by the null filter, and if two
        // bindings yield the same key the first is kept.
        Set<AgreementPlanKey> keys = daoResult.stream()
                .map(agreementPlanDto -> new AgreementPlanKey(agreementPlanDto.getPersonId(), agreementPlanDto.getAgreementId()))
                .collect(Collectors.toSet());
        //agreement people info
        Map<AgreementPlanKey, AgreementPersonDto> agreementPeopleInfo =
                keys.stream()
                        .map(this::getAgreementPersonDto)
                        .filter(Objects::nonNull)
                        .collect(
                                Collectors.toMap(
                                        agreementPersonDto -> new AgreementPlanKey(
                                                agreementPersonDto.getPersonId(), agreementPersonDto.getAgreementId()
                                        ),
                                        agreementPersonDto -> agreementPersonDto,
                                        (agreementPersonDto, agreementPersonDto2) -> agreementPersonDto
                                )
                        );

        //prepare result
        return AgreementPlanGroupHelper.prepareAgreementPlanGroups(monthsArray, daoResult, agreementPeopleInfo);
    }

    /**
     * Uses the first binding row when several exist for the pair, and returns null when none
     * exist.
     */
    private AgreementPersonDto getAgreementPersonDto(AgreementPlanKey agreementPlanKey) {
        AgreementPersonDto result = null;
        List<AgreementPerson> daoResult = agreementPersonRepository.findByPersonIdAgrId(agreementPlanKey.getPersonId(), agreementPlanKey.getAgreementId());
        if (!daoResult.isEmpty()) {
            result = AgreementPersonDtoHelper.createAgreementPersonDto(daoResult.get(0));
        }
        return result;
    }

    /**
     * Collects dates a month apart from periodFirstDay while they are before periodLastDay. For a
     * whole year, every month from January to December starts before the last day, giving twelve
     * dates. The results are month starts only if periodFirstDay is the first of a month.
     */
    private List<Date> getDatesForPeriodRange(LocalDate periodFirstDay, LocalDate periodLastDay) {
        List<Date> result = new ArrayList<>();
        LocalDate nextMonth = periodFirstDay;
        while (nextMonth.isBefore(periodLastDay)) {
            result.add(ForecastDateUtils.toDate(nextMonth));
            nextMonth =  nextMonth.plusMonths(1);
        }
        return result;
    }

    //-- get information about periods for date period
    @Override
    public List<AgreementPlanPeriodsInfo> getPeriodsInfo(Date periodDate) {
        // Returns one entry per month start of periodDate's year, in calendar order.
        List<AgreementPlanPeriodsInfo> result = new ArrayList<>();
        List<Date> periods = getPeriodsInYear(periodDate);
        periods.forEach(date -> {
            result.add(getPeriodInfo(date));
        });
        return result;
    }

    @Override
    public AgreementPlanPeriodsInfo getPeriodInfo(Date date) {
        // A stored monthly period that contains the date takes precedence; without one, the
        // calendar month of the date is used. The day count, the bounds and the calculation type
        // all follow the same choice, so they stay consistent with each other.
        Period period = periodService.getPeriodByAnyInnerDate(date, ForecastConstants.MONTH_PERIOD_TYPE);
        int periodDaysNumber = period == null ?
                calendarCalculationDetails.getPeriodDays(null, null,
                ForecastDateUtils.toLocalDate(date).with(TemporalAdjusters.firstDayOfMonth()),
                ForecastDateUtils.toLocalDate(date).with(TemporalAdjusters.lastDayOfMonth())) :
                dictionaryCalculationDetails.getPeriodDays(period, PeriodCalculationResult.PeriodTypeEnum.FULL_PERIOD, null, null);
        PeriodBounds periodBounds = period == null ? calendarCalculationDetails.getPeriodBounds(null, ForecastDateUtils.toLocalDate(date)) :
                dictionaryCalculationDetails.getPeriodBounds(period, ForecastDateUtils.toLocalDate(date));
        AgreementPlanCalculationTypeEnum calculationType = period == null ? AgreementPlanCalculationTypeEnum.CALENDAR :
                AgreementPlanCalculationTypeEnum.DICTIONARY;

        // The date is kept as given rather than moved to the period start.
        return new AgreementPlanPeriodsInfo(date, calculationType, periodDaysNumber, ForecastDateUtils.toDate(periodBounds.getDateStart()),
                ForecastDateUtils.toDate(periodBounds.getDateEnd()));
    }

    @Override
    public List<Date> getPeriodsInYear(Date periodDate) {
        // Any date of a year gives the same twelve month-start dates.
        LocalDate periodLocalDate = ForecastDateUtils.toLocalDate(periodDate);
        LocalDate periodFirstDay = periodLocalDate.with(TemporalAdjusters.firstDayOfYear());
        LocalDate periodLastDay = periodLocalDate.with(TemporalAdjusters.lastDayOfYear());
        return getDatesForPeriodRange(periodFirstDay, periodLastDay);
    }

    //-- calculate hours and fte for period
    @Override
    public CalculationHoursFteInfo calculateHoursFteValues(CalculationHoursFteParam param) throws CalculationException {
        // Validation runs first, so bad input gets a specific message instead of a wrapped
        // calculation error.
        validateCalculationParams(param);
        PeriodCalculationResult calculationResult;
        try {
            calculationResult = periodPlanCalculation.calculate(param.getDateStart(), param.getDateEnd(), param.getHours(), param.getFte());
        } catch (Exception e) {
            throw new CalculationException(e);
        }
        CalculationHoursFteInfo result = new CalculationHoursFteInfo(param.getCalcType());
        int daysNumber = calculationResult.getAllDaysNumber();
        // A range without working days is rejected here, which also keeps the division by
        // daysNumber below from dividing by zero.
        if (daysNumber == 0) {
            throw new CalculationException("No working days during selected date range");
        }
        result.setDaysNumber(daysNumber);
        // Starts the explanation text with the range and its workday count; the formula line for
        // the chosen type is appended below.
        result.setCalculationResult(String.format(DATE_RANGE_TEMPLATE, ForecastConstants.dateFormat().format(param.getDateStart()),
                ForecastConstants.dateFormat().format(param.getDateEnd()), daysNumber));

        int calcType = param.getCalcType();
        // Type 1 derives FTE from hours. Hours divided by days gives hours per day, rounded
        // half-up to TWO_DIGITS_SCALE places, and that is then divided by HOURS_PER_DAY_NORM. For
        // example, 100 hours over 3 days gives 33.333…, which is rounded before the norm division.
        if (calcType == 1) {
            BigDecimal hours = param.getHours();
            BigDecimal hoursPerDay = hours.divide(new BigDecimal(daysNumber), ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_HALF_UP);
            BigDecimal fte = hoursPerDay.divide(ForecastConstants.HOURS_PER_DAY_NORM, ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_HALF_UP);
            result.setHours(hours);
            result.setFte(fte);
            result.addStringToCalculationResult(String.format(HOURS_TO_FTE_CALCULATION_RESUL_TEMPLATE, hours, daysNumber, hoursPerDay,
                    ForecastConstants.HOURS_PER_DAY_NORM, fte));
        } else if (calcType == 2) {
            // Type 2 derives hours from FTE as fte × norm × days, rounded only once at the end, so
            // hoursPerDay is unrounded in the text. Any other non-zero type leaves hours and FTE
            // unset and returns only the day count and the range text.
            BigDecimal fte = param.getFte();
            BigDecimal hoursPerDay = fte.multiply(ForecastConstants.HOURS_PER_DAY_NORM);
            BigDecimal hours = hoursPerDay.multiply(new BigDecimal(daysNumber)).setScale(ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_HALF_UP);
            result.setHours(hours);
            result.setFte(fte);
            result.addStringToCalculationResult(String.format(FTE_TO_HOURS_CALCULATION_RESUL_TEMPLATE, fte, ForecastConstants.HOURS_PER_DAY_NORM,
                    hoursPerDay, daysNumber, hours));
        }
        return result;
    }

    /**
     * Both dates must be present with the start not after the end; equal dates are allowed.
     * calcType must not be 0. Type 1 requires strictly positive hours and type 2 strictly positive
     * FTE; the other amount is not checked.
     */
    private void validateCalculationParams(CalculationHoursFteParam param) throws CalculationException {
        Date dateStart = param.getDateStart();
        Date dateEnd = param.getDateEnd();
        int calcType = param.getCalcType();
        if (dateStart == null || dateEnd == null || dateStart.compareTo(dateEnd) > 0) {
            throw new CalculationException(ForecastMessages.DATE_RANGE_ERROR_MESSAGE);
        }
        if (calcType == 0) {
            throw new CalculationException(ForecastMessages.CALCULATION_TYPE_ERROR_MESSAGE);
        }
        if (calcType == 1 && (param.getHours() == null || BigDecimal.ZERO.compareTo(param.getHours()) >= 0)) {
            throw new CalculationException(ForecastMessages.CALCULATION_HOURS_ERROR_MESSAGE);
        }
        if (calcType == 2 && (param.getFte() == null || BigDecimal.ZERO.compareTo(param.getFte()) >= 0)) {
            throw new CalculationException(ForecastMessages.CALCULATION_FTE_ERROR_MESSAGE);
        }
    }

    //-- save agreement plan values
    @Transactional(rollbackFor = DataModificationException.class)
    @Override
    public void saveAgreementPlan(Integer personId, Integer agreementId, BigDecimal[] valuesArray, Date periodDate, Integer valueType) throws DataModificationException {
        // Pairs the month starts of periodDate's year, in order, with valuesArray, so
        // valuesArray[0] belongs to January. The array needs at least one entry per month or the
        // indexing fails. The AtomicInteger is a counter the lambda may change, and the stream is
        // sequential, so the order holds.
        List<Date> periods = getPeriodsInYear(periodDate);
        AtomicInteger index = new AtomicInteger(0);
        Map<Date, BigDecimal> hoursFteValues =
                periods.stream()
                        .collect(Collectors.toMap(date -> date, date -> valuesArray[index.getAndIncrement()], (value, value2) -> value));

        try {
            //entities to save
            AgreementPlanValueTypeEnum baseAgreementValueType = AgreementPlanValueTypeEnum.valueOf(valueType);
            AgreementPlanValueTypeEnum bindedAgreementValueType = AgreementPlanValueTypeEnum.valueOf(getBindedValueTypeId(valueType));
            Person person = personRepository.findOne(personId);
            Agreement agreement = agreementRepository.findOne(agreementId);
            List<AgreementPerson> agreementPersonList = agreementPersonRepository.findByPersonIdAgrId(personId, agreementId);
            // Editing requires a binding between the person and the agreement. The first binding
            // row supplies the date range and FTE used below.
            if (agreementPersonList.isEmpty()) {
                throw new DataModificationException(String.format(
                        "Person %1$s not bound to agreement ID = %2$s. \nPlease, check person to agreement binding details",
                        ForecastObjectUtils.ifNull(person, person == null ? null : person.getPerformerName(), personId),
                        ForecastObjectUtils.ifNull(agreement, agreement == null ? null : agreement.getCode(), agreementId)));
            }
            AgreementPerson agreementPerson = agreementPersonList.get(0);
            hoursFteValues.keySet().forEach(date -> {
                BigDecimal value = hoursFteValues.get(date);
                // Only non-zero values are range-checked, so a month outside the binding can still
                // be set to zero.
                if (BigDecimal.ZERO.compareTo(value) != 0) {
                    checkIfEditableValueInDateRange(date, agreementPerson.getDateStart(), agreementPerson.getDateEnd());
                }
                saveAgreementPlanValue(person, agreement, agreementPerson, date, value, baseAgreementValueType);
                saveBoundAgreementPlanValue(person, agreement, agreementPerson, date, value, bindedAgreementValueType);
            });
        } catch (Exception e) {
            // StreamInnerException is unchecked so it can leave the forEach lambda. Every failure
            // here is rewrapped as DataModificationException, which rollbackFor turns into a
            // rollback of the months already written.
            e.printStackTrace();
            throw new DataModificationException(e);
        }
    }

    /**
     * The HOURS id maps to the FTE id; any other id maps to the HOURS id.
     */
    private int getBindedValueTypeId(Integer valueTypeId) {
        return valueTypeId == AgreementPlanValueTypeEnum.HOURS.getId().intValue() ? AgreementPlanValueTypeEnum.FTE.getId() : AgreementPlanValueTypeEnum.HOURS.getId(); // id of the paired value type
    }

    /**
     * The allowed range runs from the start of the period containing the binding start to the end
     * of the period containing the binding end. A binding that starts mid-month therefore still
     * allows edits to that whole month.
     */
    private void checkIfEditableValueInDateRange(Date date, Date dateStart, Date dateEnd) {
        AgreementPlanPeriodsInfo periodStartInfo = getPeriodInfo(dateStart);
        AgreementPlanPeriodsInfo periodEndInfo = getPeriodInfo(dateEnd);
        if (!ForecastDateUtils.isInRange(date, periodStartInfo.getDateStart(), periodEndInfo.getDateEnd())) {
            // Formats the month as its short name and year for the message.
            DateFormat shortMonthNameFormatter = new SimpleDateFormat("MMM yyyy");
            throw new StreamInnerException(String.format(
                    "Not possible to change value for period %1$s because it is outside of agreement person date range (%2$s - %3$s). \nPlease, check date range for person-to-agreement binding",
                    shortMonthNameFormatter.format(date), ForecastConstants.dateFormat().format(dateStart), ForecastConstants.dateFormat().format(dateEnd)));
        }
    }

    private void saveAgreementPlanValue(Person person, Agreement agreement, AgreementPerson agreementPerson, Date date,
                                        BigDecimal value, AgreementPlanValueTypeEnum agreementValueType) {
        Integer personId = person.getPersonId();
        Integer agreementId = agreement.getId();
        // Looks for the row of this person, agreement, type and month; if there are several, only
        // the first is updated.
        List<AgreementPlan> agrPlans = agreementPlanDAO.findByPersonAndAgreementAndValueTypeAndPeriodDate(personId,
                agreementId, agreementValueType, date);
        // An existing row is updated even to zero, so a cleared month keeps a zero row.
        if (!agrPlans.isEmpty()) {
            AgreementPlan agreementPlan = agrPlans.get(0);
            agreementPlan.setValue(value);
            agreementPlanDAO.update(agreementPlan);
        } else {
            // With no existing row, zero creates nothing. Otherwise a one-month item limited to
            // the binding's range supplies the days, bounds and calculation type, and the value is
            // set on the field matching the type before the insert.
            if (BigDecimal.ZERO.compareTo(value) != 0) {
                PeriodCalculationResult.PeriodCalculationItem periodCalculationItem = periodPlanCalculation.calculateOneMonthDetails(
                        date, agreementPerson.getDateStart(), agreementPerson.getDateEnd()
                );
                if (AgreementPlanValueTypeEnum.HOURS.equals(agreementValueType)) {
                    periodCalculationItem.setHours(value);
                } else {
                    periodCalculationItem.setFte(value);
                }
                createAgreementPlan(person, agreement, periodCalculationItem, agreementValueType);
            }
        }
    }

    private void saveBoundAgreementPlanValue(Person person, Agreement agreement, AgreementPerson agreementPerson, Date date,
                                             BigDecimal value, AgreementPlanValueTypeEnum agreementValueType) {
        // Builds the month's item within the binding's range, then recalculates it from the edited
        // value. recalculateOneMonthHoursValue is used for an hours result, and
        // recalculateOneMonthFteValue, which also takes the binding's FTE, for an FTE result.
        PeriodCalculationResult.PeriodCalculationItem periodCalculationItem = periodPlanCalculation.calculateOneMonthDetails(
                date, agreementPerson.getDateStart(), agreementPerson.getDateEnd()
        );
        BigDecimal bindedValue;
        if (AgreementPlanValueTypeEnum.HOURS.equals(agreementValueType)) {
            periodCalculationItem = periodPlanCalculation.recalculateOneMonthHoursValue(periodCalculationItem, value);
            bindedValue = periodCalculationItem.getHours();
        } else {
            periodCalculationItem = periodPlanCalculation.recalculateOneMonthFteValue(periodCalculationItem, value, agreementPerson.getFte());
            bindedValue = periodCalculationItem.getFte();
        }

        // Stored with the same update-or-insert rules, so a zero derived value creates no new row.
        saveAgreementPlanValue(person, agreement, agreementPerson, date, bindedValue, agreementValueType);
    }

    /**
     * %1$s and %2$s are the formatted start and end dates, and %3$s is the workday count.
     */
    private static final String DATE_RANGE_TEMPLATE = "Calculation details: interval(%1$s - %2$s) -> %3$s workdays.\n";
    /**
     * %3$s appears twice because hours per day is the result of the first step and the input of
     * the second.
     */
    private static final String HOURS_TO_FTE_CALCULATION_RESUL_TEMPLATE = "%1$shr/%2$sdays = %3$s(hours in 1 day). %3$s/%4$shr = %5$sFTE";
    private static final String FTE_TO_HOURS_CALCULATION_RESUL_TEMPLATE = "%1$sFTE*%2$shr =  %3$s(hours in 1 day). %3$s*%4$sdays = %5$shr";
}
