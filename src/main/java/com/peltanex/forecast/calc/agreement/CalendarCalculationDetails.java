/*
 * Calendar rules for a period: the period is the whole calendar month that contains the given
 * date, and its day count comes from the date utility whatever the period or type.
 */
package com.peltanex.forecast.calc.agreement;

import com.peltanex.forecast.dto.PeriodBounds;
import com.peltanex.forecast.entity.Period;

import java.time.LocalDate;

import org.springframework.stereotype.Component;

import static com.peltanex.forecast.util.ForecastDateUtils.getDaysBetween;
import static java.time.temporal.TemporalAdjusters.firstDayOfMonth;
import static java.time.temporal.TemporalAdjusters.lastDayOfMonth;

@Component
public class CalendarCalculationDetails implements CalculationDetails {

    @Override
    public PeriodBounds getPeriodBounds(Period period, LocalDate periodDate) {
        // The period argument is ignored, so a mid-February date in a leap year gives the 1st
        // through the 29th.
        return new PeriodBounds(periodDate.with(firstDayOfMonth()), periodDate.with(lastDayOfMonth()));
    }

    @Override
    public int getPeriodDays(Period period, PeriodCalculationResult.PeriodTypeEnum periodType,
                             LocalDate dateStart, LocalDate dateEnd) {
        // Ignores period and periodType, so shrunk and full months are counted the same way.
        return getDaysBetween(dateStart, dateEnd);
    }

}
