package com.peltanex.forecast.calc.agreement;

import com.peltanex.forecast.dto.PeriodBounds;
import com.peltanex.forecast.entity.Period;

import java.time.LocalDate;

/**
 * Chooses month bounds and day counts. The calendar variant ignores period. The dictionary variant
 * asserts period is non-null for bounds and for full-period day counts.
 */
public interface CalculationDetails {

    /**
     * Returns period bounds according to calculation method.
     *
     * @param period     it can be null but for dictionary is should be set
     * @param periodDate date for which defines (based on calculated plan) period defining method
     * @return period bounds
     */
    PeriodBounds getPeriodBounds(Period period, LocalDate periodDate);

    /**
     * Returns days number during one month period according to calendar or dictionary
     *
     * @param period      it can be null but for dictionary is should be set
     * @param periodType  period type for defining of period bounds
     * @param startPeriod date start of period
     * @param endPeriod   date end of period
     * @return number of days
     */
    int getPeriodDays(Period period, PeriodCalculationResult.PeriodTypeEnum periodType,
                      LocalDate startPeriod, LocalDate endPeriod);

}
