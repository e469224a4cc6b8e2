/*
 * Holds the outcome of splitting a plan date range into periods: the range, a month count, a total
 * day count and one item per period. Each item carries its bounds, the type of overlap with the
 * range, whether calendar or dictionary rules produced it, and its share of hours and FTE. Items
 * point back to their owning result, which lets per-item logic read the overall range. The result
 * is filled through setters after construction rather than computed here.
 */
package com.peltanex.forecast.calc.agreement;

import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class PeriodCalculationResult implements Serializable {
    private static final long serialVersionUID = 1453465148999036988L;

    private Date dateStart;
    private Date dateEnd;
    /**
     * PeriodPlanCalculation sets it to items.length after out-of-bounds and zero-day months are
     * dropped and a tail month may be appended, so it need not match the calendar months spanned.
     */
    private int monthsNumber;
    /**
     * Sum of every item's daysNumber, as set by the calculation.
     */
    private int allDaysNumber;
    /**
     * The array is stored and returned as is, without copying.
     */
    private PeriodCalculationItem[] items;

    /**
     * Counts stay 0 and items stay null until the setters run.
     */
    public PeriodCalculationResult(Date dateStart, Date dateEnd) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public int getMonthsNumber() {
        return monthsNumber;
    }

    public void setMonthsNumber(int monthsNumber) {
        this.monthsNumber = monthsNumber;
    }

    public int getAllDaysNumber() {
        return allDaysNumber;
    }

    public void setAllDaysNumber(int allDaysNumber) {
        this.allDaysNumber = allDaysNumber;
    }

    public PeriodCalculationItem[] getItems() {
        return items;
    }

    public void setItems(PeriodCalculationItem[] items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "PeriodCalculationResult{" +
                "dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                ", monthsNumber=" + monthsNumber +
                ", allDaysNumber=" + allDaysNumber +
                ", items=" + Arrays.toString(items) +
                '}';
    }

    public enum PeriodTypeEnum {

        /**
         * Every item starts as FULL_PERIOD; the calculation switches it only when the range start
         * or end cuts into the period.
         */
        FULL_PERIOD(1, "Full period"),
        /**
         * Range start inside the period gives SHRINK_BEGIN, range end inside gives SHRINK_END, and
         * both give SHRINK_BOTH.
         */
        SHRINK_BEGIN(2, "Perion included start date"),
        SHRINK_END(3, "Perion included end date"),
        SHRINK_BOTH(4, "Perion included begin date and end date"),
        /**
         * Items of this type are dropped before hours are shared out.
         */
        OUT_OF_BOUNDS(5, "Perion is out of start date - end date range");

        Integer id;
        String title;

        PeriodTypeEnum(Integer id, String title) {
            this.id = id;
            this.title = title;
        }

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * One period's share of the plan; hours and fte stay null when the calculation skips the item
     * for missing or zero hours or FTE.
     */
    public static class PeriodCalculationItem implements Serializable {
        private static final long serialVersionUID = 4126506429745881212L;

        private String periodName;
        /**
         * Days in the clipped period, except that a full dictionary period uses the stored day
         * figure.
         */
        private int daysNumber;
        private Date periodStart;
        private Date periodEnd;
        /**
         * First day of the month the item stands for, while periodStart and periodEnd hold the
         * bounds clipped to the range.
         */
        private Date periodDate;
        private PeriodTypeEnum periodType;
        private AgreementPlanCalculationTypeEnum calcType;
        /**
         * Back-reference read for the overall range; toString prints only its presence, since
         * printing the result would print its items and loop forever.
         */
        private PeriodCalculationResult owner;
        private BigDecimal hours;
        private BigDecimal fte;

        public PeriodCalculationItem(String periodName, Date dateStart, Date dateEnd) {
            this.periodName = periodName;
            this.periodStart = dateStart;
            this.periodEnd = dateEnd;
            periodType = PeriodTypeEnum.FULL_PERIOD;
        }

        /**
         * Leaves bounds, days, calcType, hours and fte unset until the calculation fills them.
         */
        public PeriodCalculationItem(Date periodDate) {
            this.periodDate = periodDate;
            periodType = PeriodTypeEnum.FULL_PERIOD;
        }

        public PeriodCalculationResult getOwner() {
            return owner;
        }

        public void setOwner(PeriodCalculationResult owner) {
            this.owner = owner;
        }

        public String getPeriodName() {
            return periodName;
        }

        public void setPeriodName(String periodName) {
            this.periodName = periodName;
        }

        public int getDaysNumber() {
            return daysNumber;
        }

        public void setDaysNumber(int daysNumber) {
            this.daysNumber = daysNumber;
        }

        public Date getPeriodStart() {
            return periodStart;
        }

        public void setPeriodStart(Date periodStart) {
            this.periodStart = periodStart;
        }

        public Date getPeriodEnd() {
            return periodEnd;
        }

        public void setPeriodEnd(Date periodEnd) {
            this.periodEnd = periodEnd;
        }

        public Date getPeriodDate() {
            return periodDate;
        }

        public void setPeriodDate(Date periodDate) {
            this.periodDate = periodDate;
        }

        public PeriodTypeEnum getPeriodType() {
            return periodType;
        }

        public void setPeriodType(PeriodTypeEnum periodType) {
            this.periodType = periodType;
        }

        public AgreementPlanCalculationTypeEnum getCalcType() {
            return calcType;
        }

        public void setCalcType(AgreementPlanCalculationTypeEnum calcType) {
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

        @Override
        public String toString() {
            return "PeriodCalculationItem{" +
                    "periodName='" + periodName + '\'' +
                    ", daysNumber=" + daysNumber +
                    ", periodStart=" + periodStart +
                    ", periodEnd=" + periodEnd +
                    ", periodDate=" + periodDate +
                    ", periodType=" + periodType +
                    ", calcType=" + calcType +
                    ", owner=" + (owner == null ? "UNDEFINED owner" : "Owner is present") +
                    ", hours=" + hours +
                    ", fte=" + fte +
                    '}';
        }
    }
}
