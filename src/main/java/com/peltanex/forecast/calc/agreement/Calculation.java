/*
 * Declares the plan calculation contract: split a date range into per-month items carrying hours
 * and FTE, build one month's item, and recompute one item's FTE from given hours or its hours from
 * a given FTE.
 */
package com.peltanex.forecast.calc.agreement;

import com.peltanex.forecast.calc.agreement.PeriodCalculationResult.PeriodCalculationItem;

import java.math.BigDecimal;
import java.util.Date;

public interface Calculation {

    PeriodCalculationResult calculate(Date dateStart, Date dateEnd, BigDecimal hours, BigDecimal fte);

    PeriodCalculationItem calculateOneMonthDetails(Date periodDate, Date agreementDateStart, Date agreementDateEnd);

    PeriodCalculationItem recalculateOneMonthFteValue(PeriodCalculationItem calculationItem, BigDecimal hours,
                                                      BigDecimal generalFte);

    PeriodCalculationItem recalculateOneMonthHoursValue(PeriodCalculationItem calculationItem,
                                                        BigDecimal fte);

}
