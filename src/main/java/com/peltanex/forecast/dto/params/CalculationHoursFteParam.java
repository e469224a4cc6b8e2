/*
 * Bundles two BigDecimal amounts, a start and end date and an int type code into one argument
 * object. Hours and fte have setters, so the amounts can be replaced after construction, while the
 * dates and calcType keep their constructor values.
 */
package com.peltanex.forecast.dto.params;

import java.math.BigDecimal;
import java.util.Date;

public class CalculationHoursFteParam {
    private BigDecimal hours;
    private BigDecimal fte;
    private Date dateStart;
    private Date dateEnd;
    /**
     * Primitive int, so unlike the other fields it can never be null.
     */
    private int calcType;

    public CalculationHoursFteParam(BigDecimal hours, BigDecimal fte, Date dateStart, Date dateEnd, int calcType) {
        this.hours = hours;
        this.fte = fte;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.calcType = calcType;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public BigDecimal getFte() {
        return fte;
    }

    public void setFte(BigDecimal fte) {
        this.fte = fte;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public int getCalcType() {
        return calcType;
    }
}
