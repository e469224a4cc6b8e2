/*
 * Holds one account's claiming totals: delimited strings of periods, hours and days, their sums, a
 * percentage and a period date. ForecastAccountClmSourceAssembler builds it from a query row,
 * writes the percentage as the account's share of all hours, and later fills the three array
 * fields from the delimited strings, aligned to a shared list of periods.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastAccountClmSource implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ibmAccountId;
    /**
     * periodStr, hoursStr and daysStr are parallel token lists: the n-th hours and days tokens
     * belong to the n-th period token, and fillArrayFields depends on that pairing.
     */
    private String periodStr;
    private String hoursStr;
    private String daysStr;
    private BigDecimal hoursSum;
    private BigDecimal daysSum;
    /**
     * Share of hoursSum in the total over all rows, as a percentage scaled by
     * ForecastConstants.TWO_DIGITS_SCALE; null when hoursSum is null or the total is zero.
     */
    private BigDecimal percent;
    private Date period;

    /**
     * The three arrays are not set by the constructor and stay null until fillArrayFields runs;
     * once filled they have one slot per shared period, with zero where the account has no value.
     */
    private Integer[] periodArray;
    private BigDecimal[] hoursArray;
    private BigDecimal[] daysArray;

    public ForecastAccountClmSource(String ibmAccountId, String periodStr, String hoursStr, String daysStr,
            BigDecimal hoursSum, BigDecimal daysSum, BigDecimal percent, Date period) {
        super();
        this.ibmAccountId = ibmAccountId;
        this.periodStr = periodStr;
        this.hoursStr = hoursStr;
        this.daysStr = daysStr;
        this.hoursSum = hoursSum;
        this.daysSum = daysSum;
        this.percent = percent;
        this.period = period;
    }

    public String getIbmAccountId() {
        return ibmAccountId;
    }

    public void setIbmAccountId(String ibmAccountId) {
        this.ibmAccountId = ibmAccountId;
    }

    public String getPeriodStr() {
        return periodStr;
    }

    public void setPeriodStr(String periodStr) {
        this.periodStr = periodStr;
    }

    public String getHoursStr() {
        return hoursStr;
    }

    public void setHoursStr(String hoursStr) {
        this.hoursStr = hoursStr;
    }

    public String getDaysStr() {
        return daysStr;
    }

    public void setDaysStr(String daysStr) {
        this.daysStr = daysStr;
    }

    public BigDecimal getHoursSum() {
        return hoursSum;
    }

    public void setHoursSum(BigDecimal hoursSum) {
        this.hoursSum = hoursSum;
    }

    public BigDecimal getDaysSum() {
        return daysSum;
    }

    public void setDaysSum(BigDecimal daysSum) {
        this.daysSum = daysSum;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    public Date getPeriod() {
        return period;
    }

    public void setPeriod(Date period) {
        this.period = period;
    }

    public Integer[] getPeriodArray() {
        return periodArray;
    }

    public void setPeriodArray(Integer[] periodArray) {
        this.periodArray = periodArray;
    }

    public BigDecimal[] getHoursArray() {
        return hoursArray;
    }

    public void setHoursArray(BigDecimal[] hoursArray) {
        this.hoursArray = hoursArray;
    }

    public BigDecimal[] getDaysArray() {
        return daysArray;
    }

    public void setDaysArray(BigDecimal[] daysArray) {
        this.daysArray = daysArray;
    }

}
