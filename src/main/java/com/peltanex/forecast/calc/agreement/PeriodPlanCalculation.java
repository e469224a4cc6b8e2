package com.peltanex.forecast.calc.agreement;

import com.peltanex.forecast.calc.agreement.PeriodCalculationResult.PeriodCalculationItem;
import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;
import com.peltanex.forecast.dto.PeriodBounds;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.service.repository.PeriodRepository;
import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import static com.peltanex.forecast.util.ForecastConstants.FOUR_DIGITS_SCALE;
import static com.peltanex.forecast.util.ForecastConstants.HOURS_PER_DAY_NORM;
import static com.peltanex.forecast.util.ForecastConstants.TWO_DIGITS_SCALE;
import static com.peltanex.forecast.util.ForecastDateUtils.toDate;
import static com.peltanex.forecast.util.ForecastDateUtils.toLocalDate;
import static java.math.BigDecimal.ROUND_HALF_UP;
import static java.time.temporal.ChronoUnit.MONTHS;
import static java.time.temporal.TemporalAdjusters.firstDayOfMonth;
import static java.time.temporal.TemporalAdjusters.lastDayOfMonth;

/**
 * Partially implemented calculation rules for PERIODS from dictionary.
 */
@Service
public class PeriodPlanCalculation implements Calculation {

    @Autowired
    private PeriodRepository periodRepository;
    /**
     * There are two CalculationDetails beans, and Spring matches each one to the field of the same
     * name. Renaming these fields breaks injection.
     */
    @Autowired
    private CalculationDetails calendarCalculationDetails;
    @Autowired
    private CalculationDetails dictionaryCalculationDetails;

    /**
     * Package-private setters let code in the same package wire dependencies without Spring.
     */
    void setPeriodRepository(PeriodRepository periodRepository) {
        this.periodRepository = periodRepository;
    }

    void setCalendarCalculationDetails(CalculationDetails calendarCalculationDetails) {
        this.calendarCalculationDetails = calendarCalculationDetails;
    }

    void setDictionaryCalculationDetails(CalculationDetails dictionaryCalculationDetails) {
        this.dictionaryCalculationDetails = dictionaryCalculationDetails;
    }

    /**
     * Make calculation for period plan.
     * The processing algorithm is as follows:
     * - making months array
     * - creating and calculating hours for each month
     *
     * @param dateStart - plan start date
     * @param dateEnd   - plan end date
     * @param hours     - number of hours for all period
     * @param fte       - plan fte
     * @return calculation result object
     */
    @Override
    public PeriodCalculationResult calculate(Date dateStart, Date dateEnd, BigDecimal hours, BigDecimal fte) {
        PeriodCalculationResult result = new PeriodCalculationResult(dateStart, dateEnd);
        // Empty when either date is null or start is after end. The result then has zero items,
        // zero days and no hours.
        LocalDate[] periods = getMonthInCalculatedPeriod(dateStart, dateEnd);
        // The owner must be set before calculateDaysNumbers, which reads the plan bounds from it.
        PeriodCalculationItem[] periodItems = Stream.of(periods)
                .map(this::createPeriodCalculationItem)
                .peek(periodCalculationItem -> periodCalculationItem.setOwner(result))
                .map(this::calculateDaysNumbers)
                .filter(this::filterResultItems)
                .toArray(PeriodCalculationItem[]::new);
        // A dictionary period can end before the plan end, so one extra month may be appended.
        // This runs before counting so the totals include it.
        periodItems = checkPeriodsTail(periodItems);
        result.setMonthsNumber(periodItems.length);
        result.setAllDaysNumber(getAllDaysNumber(periodItems));

        // Shared state read and changed by each item in order, so this stream must stay
        // sequential.
        HoursHolder hoursHolder = new HoursHolder(hours);
        AtomicInteger index = new AtomicInteger(0);
        // This is -1 when there are no items, and the mapping below then does nothing.
        Integer lastIndex = periodItems.length - 1;
        periodItems = Stream.of(periodItems)
                .map(periodCalculationItem ->
                        calculateHoursAndFteValue(periodCalculationItem, hoursHolder, fte, index.getAndIncrement(), lastIndex))
                .toArray(PeriodCalculationItem[]::new);

        result.setItems(periodItems);
        return result;
    }

    /**
     * Make list of months from agreement start date to end date.
     *
     * @param dateStart - agreement start date
     * @param dateEnd   - agreement end date
     * @return array of month from period
     */
    public LocalDate[] getMonthInCalculatedPeriod(Date dateStart, Date dateEnd) {
        List<LocalDate> result = new ArrayList<>();
        if (dateStart != null && dateEnd != null && dateStart.compareTo(dateEnd) <= 0) {
            LocalDate firstDayOfStart = toLocalDate(dateStart).with(firstDayOfMonth());
            LocalDate lastDayOfEnd = toLocalDate(dateEnd).with(lastDayOfMonth());
            // One less than the month count. A range covering three calendar months gives 2, and
            // the inclusive loop yields three first-of-month dates.
            Long monthsBetween = MONTHS.between(firstDayOfStart, lastDayOfEnd);
            for (int i = 0; i <= monthsBetween; i++) {
                result.add(firstDayOfStart.plusMonths(i));
            }
            return result.toArray(new LocalDate[0]);
        }
        return result.toArray(new LocalDate[0]);
    }

    private PeriodCalculationResult.PeriodCalculationItem createPeriodCalculationItem(LocalDate localDate) {
        // The first of the month is both the dictionary lookup key and the item's periodDate.
        LocalDate start = localDate.with(firstDayOfMonth());
        Date periodDate = toDate(start);
        return new PeriodCalculationItem(periodDate);
    }

    private PeriodCalculationItem calculateDaysNumbers(PeriodCalculationItem periodItem) {
        // Without an owner or plan bounds, the item keeps FULL_PERIOD, zero days and no calc type.
        if (periodItem.getOwner() == null || periodItem.getOwner().getDateStart() == null ||
                periodItem.getOwner().getDateEnd() == null) {
            return periodItem;
        }

        Date periodDate = periodItem.getPeriodDate();
        // Finds monthly dictionary periods containing the first of the month. If several match,
        // the earliest-starting one wins.
        List<Period> periods = periodRepository
                .findByPeriodStartLessThanEqualAndPeriodEndGreaterThanEqualAndPeriodType_PeriodTypeIdOrderByPeriodStartAsc(
                        periodDate, periodDate, ForecastConstants.MONTH_PERIOD_TYPE);
        Period period = periods.isEmpty() ? null : periods.get(0);
        // put calculation type to item
        periodItem.setCalcType(periods.isEmpty() ? AgreementPlanCalculationTypeEnum.CALENDAR
                : AgreementPlanCalculationTypeEnum.DICTIONARY);

        CalculationDetails calculationDetails = getCalculationDetails(periodItem);
        // get bounds for dictionary and not for dictionary
        PeriodBounds periodBounds = calculationDetails.getPeriodBounds(period,
                toLocalDate(periodItem.getPeriodDate()));
        LocalDate periodDateStart = periodBounds.getDateStart();
        LocalDate periodDateEnd = periodBounds.getDateEnd();

        LocalDate dateStart = periodDateStart;
        LocalDate dateEnd = periodDateEnd;

        PeriodCalculationResult owner = periodItem.getOwner();
        LocalDate globalDateStart = toLocalDate(owner.getDateStart());
        LocalDate globalDateEnd = toLocalDate(owner.getDateEnd());

        // check - if period is out of agreement lifecycle
        if (globalDateStart.isAfter(periodDateEnd) || globalDateEnd.isBefore(periodDateStart)) {
            periodItem.setPeriodType(PeriodCalculationResult.PeriodTypeEnum.OUT_OF_BOUNDS);
        }
        // check - if global date start (from agreement) is included in period
        if (globalDateStart.isAfter(periodDateStart) && (globalDateStart.isBefore(periodDateEnd)
                || globalDateStart.equals(periodDateEnd))) {
            dateStart = globalDateStart;
            periodItem.setPeriodType(PeriodCalculationResult.PeriodTypeEnum.SHRINK_BEGIN);
        }
        // check - if global date end (from agreement) is included in period
        if ((globalDateEnd.isAfter(periodDateStart) || globalDateEnd.equals(periodDateStart))
                && globalDateEnd.isBefore(periodDateEnd)) {
            dateEnd = globalDateEnd;
            PeriodCalculationResult.PeriodTypeEnum periodType = PeriodCalculationResult.PeriodTypeEnum.FULL_PERIOD
                    .equals(periodItem.getPeriodType())
                    ? PeriodCalculationResult.PeriodTypeEnum.SHRINK_END
                    : PeriodCalculationResult.PeriodTypeEnum.SHRINK_BOTH;
            periodItem.setPeriodType(periodType);
        }
        // The clipped bounds are stored here, and the tail check compares the plan end against
        // periodEnd.
        periodItem.setPeriodStart(toDate(dateStart));
        periodItem.setPeriodEnd(toDate(dateEnd));
        // Must run after the type is final, because the dictionary strategy picks its counting by
        // type.
        int daysNumber = calculationDetails.getPeriodDays(period, periodItem.getPeriodType(), dateStart, dateEnd);
        periodItem.setDaysNumber(daysNumber);
        return periodItem;
    }

    /**
     * Filter for calculated items before hours calculation
     *
     * @param periodCalculationItem calculation item for one month
     * @return true - if period should be included to calculation total hours
     */
    private boolean filterResultItems(PeriodCalculationResult.PeriodCalculationItem periodCalculationItem) {
        // This also keeps zero-day items out of the hours split, where their monthly figure would
        // be a divisor.
        return !PeriodCalculationResult.PeriodTypeEnum.OUT_OF_BOUNDS.equals(periodCalculationItem.getPeriodType())
                && periodCalculationItem.getDaysNumber() > 0;
    }

    /**
     * Implementation of calculation details selection according to calculation type from period item
     * After adding new types in AgreementPlanCalculationTypeEnum, implementation for new types should be added here
     *
     * @param periodItem item of calculated period
     * @return required by calculation type CalculationDetails
     * @throws IllegalArgumentException if don't know which type is defined inside of periodItem
     */
    private CalculationDetails getCalculationDetails(PeriodCalculationItem periodItem) {
        if (AgreementPlanCalculationTypeEnum.DICTIONARY.equals(periodItem.getCalcType())) {
            return dictionaryCalculationDetails;
        } else if (AgreementPlanCalculationTypeEnum.CALENDAR.equals(periodItem.getCalcType())) {
            return calendarCalculationDetails;
        }

        throw new IllegalArgumentException("Calculation type is undefined or has unknown type");
    }

    /**
     * Checks the tail of periods (detail items) relative to global plan range
     *
     * @param periodItems array of period items (details of calculations)
     * @return array of period items with or without appended period at the tail
     */
    private PeriodCalculationItem[] checkPeriodsTail(PeriodCalculationItem[] periodItems) {
        if (periodItems.length == 0) {
            return periodItems;
        }
        PeriodCalculationItem tailPeriodItem = periodItems[periodItems.length - 1];
        PeriodCalculationResult owner = tailPeriodItem.getOwner();
        if (owner == null) {
            return periodItems;
        }
        LocalDate globalDateEnd = toLocalDate(owner.getDateEnd());
        LocalDate tailPeriodDate = toLocalDate(tailPeriodItem.getPeriodDate());
        LocalDate tailPeriodDateEnd = toLocalDate(tailPeriodItem.getPeriodEnd());

        // At most one month is appended, and only when it counts days: a zero-day month would
        // take the remaining hours and divide by its zero monthly hours.
        LocalDate appendedPeriodDate = tailPeriodDate.plusMonths(1);
        // check - if global date end (from agreement) is after the end of the tail period
        if (globalDateEnd.isAfter(tailPeriodDateEnd)) {
            PeriodCalculationItem appendedPeriod = createPeriodCalculationItem(appendedPeriodDate);
            appendedPeriod.setOwner(owner);
            // The item is changed in place, so the return value is not needed.
            calculateDaysNumbers(appendedPeriod);
            if (appendedPeriod.getDaysNumber() == 0) {
                return periodItems;
            }
            List<PeriodCalculationItem> periodItemsList = new ArrayList<>(Arrays.asList(periodItems));
            periodItemsList.add(appendedPeriod);
            periodItems = periodItemsList.toArray(new PeriodCalculationItem[0]);
        }
        return periodItems;
    }

    private Integer getAllDaysNumber(PeriodCalculationResult.PeriodCalculationItem[] periodItems) {
        return Stream.of(periodItems)
                .map(PeriodCalculationResult.PeriodCalculationItem::getDaysNumber)
                .reduce(0, (prev, value) -> prev + value);
    }

    /**
     * Make calculation for period items. Defines HOURS and FTE for one period item.
     *
     * @param periodItem     calculated item for which will be made calculation (and changes)
     * @param hoursHolder    holder of remaining hours of period
     * @param fte            full time equivalent
     * @param itemIndex      current items index
     * @param itemsLastIndex index of the last item
     * @return calculated period with hours
     */
    private PeriodCalculationItem calculateHoursAndFteValue(PeriodCalculationItem periodItem, HoursHolder hoursHolder, BigDecimal fte,
                                                            Integer itemIndex, Integer itemsLastIndex) {
        // Zero or missing hours or FTE leaves hours and fte null. Once the hours are used up, every
        // later item is skipped the same way.
        if (hoursHolder.getHours() == null || fte == null || BigDecimal.ZERO.compareTo(hoursHolder.getHours()) == 0 ||
                BigDecimal.ZERO.compareTo(fte) == 0) {
            // skip item calculation because it's not possible to calculate
            return periodItem;
        }

        // FTE × norm × days, rounded to two places. For example, fte 0.5 with 20 days gives 10 ×
        // norm.
        BigDecimal monthlyHours = fte.multiply(HOURS_PER_DAY_NORM).multiply(new BigDecimal(periodItem.getDaysNumber())).setScale(TWO_DIGITS_SCALE, ROUND_HALF_UP);
        // Every item except the last takes its full monthly hours while they fit. Otherwise it
        // takes everything that remains.
        if (monthlyHours.compareTo(hoursHolder.getHours()) <= 0 && itemIndex < itemsLastIndex) {
            periodItem.setHours(monthlyHours);
            periodItem.setFte(fte.setScale(TWO_DIGITS_SCALE, ROUND_HALF_UP));
            hoursHolder.decreaseHours(monthlyHours);
        } else {
            periodItem.setHours(hoursHolder.getHours());
            // FTE is scaled by the share actually taken. For example, fte 1 with 100 remaining
            // against 160 monthly gives 0.63.
            periodItem.setFte(fte.multiply(hoursHolder.getHours()).divide(monthlyHours, TWO_DIGITS_SCALE, ROUND_HALF_UP));
            // reset hours because all hours are used
            hoursHolder.setHours(BigDecimal.ZERO);
        }
        return periodItem;
    }

    /**
     * Helper holder which keeps the remaining hours.
     */
    class HoursHolder {

        /**
         * Kept mutable so the stream lambda in calculate can draw it down, since captured locals
         * must be effectively final.
         */
        private BigDecimal hours;

        private HoursHolder(BigDecimal hours) {
            this.hours = hours;
        }

        public BigDecimal getHours() {
            return hours;
        }

        public void setHours(BigDecimal hours) {
            this.hours = hours;
        }

        void decreaseHours(BigDecimal hours) {
            this.hours = this.hours.subtract(hours);
        }
    }

    public BigDecimal getHoursPerDay(BigDecimal hours, Integer allDaysNumber) {
        // Zero days gives zero instead of a division error. For example, 100 hours over 30 days
        // gives 3.3333.
        if (allDaysNumber == 0) {
            return BigDecimal.ZERO;
        }
        return (hours.divide(new BigDecimal(allDaysNumber), FOUR_DIGITS_SCALE, ROUND_HALF_UP));
    }

    public Long monthNumberInPeriod(Date dateStart, Date dateEnd) {
        // Null dates give 0. A range within a single month gives 1.
        if (dateStart == null || dateEnd == null) {
            return 0L;
        }
        LocalDate firstDayOfStart = toLocalDate(dateStart).with(firstDayOfMonth());
        LocalDate lastDayOfEnd = toLocalDate(dateEnd).with(lastDayOfMonth());
        return MONTHS.between(firstDayOfStart, lastDayOfEnd) + 1;
    }

    @Override
    public PeriodCalculationItem calculateOneMonthDetails(Date periodDate, Date agreementDateStart,
                                                          Date agreementDateEnd) {
        // A throwaway result carries only the agreement bounds for clipping. No filtering or tail
        // check is applied, so the item may come back OUT_OF_BOUNDS.
        PeriodCalculationResult periodCalculationResult = new PeriodCalculationResult(agreementDateStart,
                agreementDateEnd);
        PeriodCalculationItem periodCalculationItem = createPeriodCalculationItem(toLocalDate(periodDate));
        periodCalculationItem.setOwner(periodCalculationResult);
        return calculateDaysNumbers(periodCalculationItem);
    }

    @Override
    public PeriodCalculationItem recalculateOneMonthFteValue(PeriodCalculationItem periodItem, BigDecimal hours,
                                                             BigDecimal generalFte) {
        // For example, generalFte 1 with 80 hours against 160 monthly gives 0.50. Zero days or
        // zero generalFte makes the divisor zero, and divide then throws ArithmeticException.
        BigDecimal monthlyHours = generalFte.multiply(HOURS_PER_DAY_NORM)
                .multiply(new BigDecimal(periodItem.getDaysNumber())).setScale(TWO_DIGITS_SCALE, ROUND_HALF_UP);
        periodItem.setHours(hours);
        periodItem.setFte(generalFte.multiply(hours).divide(monthlyHours, TWO_DIGITS_SCALE, ROUND_HALF_UP));
        return periodItem;
    }

    @Override
    public PeriodCalculationItem recalculateOneMonthHoursValue(PeriodCalculationItem periodItem, BigDecimal fte) {
        // Hours follow from fte and the item's days with no cap from any remaining total.
        BigDecimal monthlyHours = fte.multiply(HOURS_PER_DAY_NORM)
                .multiply(new BigDecimal(periodItem.getDaysNumber())).setScale(TWO_DIGITS_SCALE, ROUND_HALF_UP);
        periodItem.setFte(fte.setScale(TWO_DIGITS_SCALE, ROUND_HALF_UP));
        periodItem.setHours(monthlyHours);
        return periodItem;
    }

}
