/*
 * Carries one agreement plan period: a date, a calculation type, a number of days and an optional
 * start and end date. It is a plain mutable bean with no equals or hashCode, so two instances are
 * equal only when they are the same object.
 */
package com.peltanex.forecast.dto.agreement;

import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;

import java.io.Serializable;
import java.util.Date;

public class AgreementPlanPeriodsInfo implements Serializable {

    private static final long serialVersionUID = 408585045845101495L;

    private Date date;

    private AgreementPlanCalculationTypeEnum calculationType;

    private Integer daysNumber;

    /**
     * Together with dateEnd, null unless given through the five-argument constructor or a setter.
     */
    private Date dateStart;

    private Date dateEnd;

    /**
     * Shorter form for callers with no explicit range; it delegates to the full constructor and
     * leaves dateStart and dateEnd null.
     */
    public AgreementPlanPeriodsInfo(Date date, AgreementPlanCalculationTypeEnum calculationType, Integer daysNumber) {
        this(date,calculationType,daysNumber,null,null);
    }

    public AgreementPlanPeriodsInfo(Date date, AgreementPlanCalculationTypeEnum calculationType, Integer daysNumber, Date dateStart, Date dateEnd) {
        this.date = date;
        this.calculationType = calculationType;
        this.daysNumber = daysNumber;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public AgreementPlanCalculationTypeEnum getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(AgreementPlanCalculationTypeEnum calculationType) {
        this.calculationType = calculationType;
    }

    public Integer getDaysNumber() {
        return daysNumber;
    }

    public void setDaysNumber(Integer daysNumber) {
        this.daysNumber = daysNumber;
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


    /**
     * Prints all five fields in declaration order, with unset ones shown as null.
     */
    @Override
    public String toString() {
        return "AgreementPlanPeriodsInfo{" +
                "date=" + date +
                ", calculationType=" + calculationType +
                ", daysNumber=" + daysNumber +
                ", dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                '}';
    }
}
