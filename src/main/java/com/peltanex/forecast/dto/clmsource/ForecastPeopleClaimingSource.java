/*
 * Holds one row of claimed hours: who claimed them, in which department, and in which period of
 * which period type. Every field is set at once through the eleven-argument constructor, because
 * no no-argument constructor is declared. After that, each setter replaces one field without any
 * checks. Every field type here (Integer, String, BigDecimal, Date) is itself serializable, so
 * whole instances can be written out, and toString renders all eleven fields for logs.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastPeopleClaimingSource implements Serializable
{
    /**
     * With no explicit value the JVM derives the serial version from the class shape, so any
     * member change would stop earlier serialized rows from being read back.
     */
    private static final long serialVersionUID = 1L;

    private Integer personId;
    private String ibmPersonId;
    private String performerName;
    private Integer departmentId;
    private String departmentName;
    /**
     * BigDecimal keeps fractional hours exact, so totals built from many rows stay exact as long
     * as they are added with BigDecimal arithmetic rather than converted to double.
     */
    private BigDecimal hours;
    private Integer periodId;
    private String periodName;
    /**
     * java.util.Date is mutable and getPeriodEnd hands back this same reference, so a caller that
     * changes the returned Date changes this row too.
     */
    private Date periodEnd;

    private Integer periodTypeId;
    private String periodTypeName;

    /**
     * Arguments are stored in the order given with no null or range checks. personId,
     * departmentId, periodId and periodTypeId are all Integer, so swapping two of them still
     * compiles and goes unnoticed.
     */
    public ForecastPeopleClaimingSource(Integer personId, String ibmPersonId, String performerName,
                                        Integer departmentId, String departmentName, BigDecimal hours,
                                        Integer periodId, String periodName, Date periodEnd,
                                        Integer periodTypeId, String periodTypeName)
    {
        this.personId = personId;
        this.ibmPersonId = ibmPersonId;
        this.performerName = performerName;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.hours = hours;
        this.periodId = periodId;
        this.periodName = periodName;
        this.periodEnd = periodEnd;
        this.periodTypeId = periodTypeId;
        this.periodTypeName = periodTypeName;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getIbmPersonId() {
        return ibmPersonId;
    }

    public void setIbmPersonId(String ibmPersonId) {
        this.ibmPersonId = ibmPersonId;
    }

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public Integer getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Integer periodId) {
        this.periodId = periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Integer getPeriodTypeId() {
        return periodTypeId;
    }

    public void setPeriodTypeId(Integer periodTypeId) {
        this.periodTypeId = periodTypeId;
    }

    public String getPeriodTypeName() {
        return periodTypeName;
    }

    public void setPeriodTypeName(String periodTypeName) {
        this.periodTypeName = periodTypeName;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes and numbers are not. A null field prints as
        // null, so a row with no department shows departmentName='null'.
        return "ForecastPeopleClaimingSource{" +
                "personId=" + personId +
                ", ibmPersonId='" + ibmPersonId + '\'' +
                ", performerName='" + performerName + '\'' +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", hours=" + hours +
                ", periodId=" + periodId +
                ", periodName='" + periodName + '\'' +
                ", periodEnd=" + periodEnd +
                ", periodTypeId=" + periodTypeId +
                ", periodTypeName='" + periodTypeName + '\'' +
                '}';
    }
}
