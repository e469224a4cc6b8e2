/*
 * Carries the outcome of one hours/FTE calculation: the hours and fte amounts, a day count, the
 * calculation type fixed at construction, and a text log of the calculation that grows over time.
 * Callers build the log piece by piece through addStringToCalculationResult. toString prints all
 * five fields.
 */
package com.peltanex.forecast.dto;

import java.math.BigDecimal;

public class CalculationHoursFteInfo {
    private BigDecimal hours;
    private BigDecimal fte;
    private int calcType;
    private int daysNumber;
    private String calculationResult;

    /**
     * calcType is set only here and has no setter. hours and fte start null and daysNumber starts
     * at 0 until their setters are called.
     */
    public CalculationHoursFteInfo(int calcType) {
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

    public int getCalcType() {
        return calcType;
    }

    public int getDaysNumber() {
        return daysNumber;
    }

    public void setDaysNumber(int daysNumber) {
        this.daysNumber = daysNumber;
    }

    public String getCalculationResult() {
        return calculationResult;
    }

    public void setCalculationResult(String calculationResult) {
        this.calculationResult = calculationResult;
    }

    /**
     * A null log counts as empty, so appending "a" and then "b" to a fresh object gives "ab"
     * rather than "nullab".
     */
    public void addStringToCalculationResult(String calculationString) {
        StringBuilder resultCalcStr = new StringBuilder(calculationResult == null ? "" : calculationResult);
        resultCalcStr.append(calculationString);
        this.calculationResult = resultCalcStr.toString();
    }

    @Override
    public String toString() {
        return "CalculationHoursFteInfo{" +
                "hours=" + hours +
                ", fte=" + fte +
                ", calcType=" + calcType +
                ", daysNumber=" + daysNumber +
                ", calculationResult='" + calculationResult + '\'' +
                '}';
    }
}
