/*
 * Dictionary rules for a period: the bounds come from a stored Period's start and end. A full
 * period's day count is the Period's stored figure, while a partial one is counted between the
 * given dates.
 */
package com.peltanex.forecast.calc.agreement;

import com.peltanex.forecast.dto.PeriodBounds;
import com.peltanex.forecast.entity.Period;

import java.time.LocalDate;

import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

import static com.peltanex.forecast.util.ForecastDateUtils.getDaysBetween;
import static com.peltanex.forecast.util.ForecastDateUtils.toLocalDate;

@Component
public class DictionaryCalculationDetails implements CalculationDetails {

    private static final String EMPTY_PERIOD_MESSAGE = "Period from dictionary for calculation is null";

    @Override
    public PeriodBounds getPeriodBounds(Period period, LocalDate periodDate) {
        // Spring's Assert throws IllegalArgumentException when no dictionary period was found,
        // unlike the calendar variant, which ignores period.
        Assert.notNull(period, EMPTY_PERIOD_MESSAGE);
        return new PeriodBounds(toLocalDate(period.getPeriodStart()), toLocalDate(period.getPeriodEnd()));
    }

    @Override
    public int getPeriodDays(Period period, PeriodCalculationResult.PeriodTypeEnum periodType,
                             LocalDate dateStart, LocalDate dateEnd) {
        int days;
        // Only FULL_PERIOD uses the stored figure, truncated to int by intValue; the other types
        // count the given dates, and there period may be null.
        if (PeriodCalculationResult.PeriodTypeEnum.FULL_PERIOD.equals(periodType)) {
            Assert.notNull(period, EMPTY_PERIOD_MESSAGE);
            days = period.getPeriodMds().intValue();
        } else {
            days = getDaysBetween(dateStart, dateEnd);
        }
        return days;
    }

}
