/*
 * Carries one claimed-hours row (account, work item, performer, activity, period end and hours) as
 * a serializable bean. The rule-specific classes in this package extend it with their own fields.
 * Their constructors pass the twelve shared values through the all-arguments constructor here.
 * Their toString methods append this class's text after their own fields. The no-argument
 * constructor and the setters let a caller build an instance one field at a time instead.
 */
package com.peltanex.forecast.dto.clmsource;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.serial.JsonDateSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForecastClmSource4Rules implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer accountId;
    private String ibmAccId;
    private String accName;
    private Integer workitemId;
    private String ibmWiId;
    private String wiName;
    /**
     * Written to JSON through JsonDateSerializer rather than Jackson's default Date handling, so
     * that serializer decides the output format of periodEnd.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date periodEnd;
    private Integer personId;
    private String ibmPersId;
    private String performerName;
    private String activityDescription;
    /**
     * BigDecimal keeps fractional hours exact, for example 7.25 stays 7.25 instead of becoming a
     * binary fraction; it may be null, and toString then prints hours=null.
     */
    private BigDecimal hours;


    /**
     * Leaves every field null until setters fill it in.
     */
    public ForecastClmSource4Rules() {
    }

    /**
     * Stores each argument as given, with no null checks; a Date argument is kept by reference, so
     * later changes to that Date object by the caller show through getPeriodEnd.
     */
    public ForecastClmSource4Rules(Integer accountId, String ibmAccId, String accName, Integer workitemId, String ibmWiId, String wiName, Date periodEnd, Integer personId, String ibmPersId, String performerName, String activityDescription, BigDecimal hours) {
        this.accountId = accountId;
        this.ibmAccId = ibmAccId;
        this.accName = accName;
        this.workitemId = workitemId;
        this.ibmWiId = ibmWiId;
        this.wiName = wiName;
        this.periodEnd = periodEnd;
        this.personId = personId;
        this.ibmPersId = ibmPersId;
        this.performerName = performerName;
        this.activityDescription = activityDescription;
        this.hours = hours;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getIbmAccId() {
        return ibmAccId;
    }

    public void setIbmAccId(String ibmAccId) {
        this.ibmAccId = ibmAccId;
    }

    public String getAccName() {
        return accName;
    }

    public void setAccName(String accName) {
        this.accName = accName;
    }

    public Integer getWorkitemId() {
        return workitemId;
    }

    public void setWorkitemId(Integer workitemId) {
        this.workitemId = workitemId;
    }

    public String getIbmWiId() {
        return ibmWiId;
    }

    public void setIbmWiId(String ibmWiId) {
        this.ibmWiId = ibmWiId;
    }

    public String getWiName() {
        return wiName;
    }

    public void setWiName(String wiName) {
        this.wiName = wiName;
    }

    public Date getPeriodEnd() {
        return periodEnd;
    }

    public void setPeriodEnd(Date periodEnd) {
        this.periodEnd = periodEnd;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getIbmPersId() {
        return ibmPersId;
    }

    public void setIbmPersId(String ibmPersId) {
        this.ibmPersId = ibmPersId;
    }

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    @Override
    public String toString() {
        // A new SimpleDateFormat is built on every call because that class keeps mutable state
        // while formatting. The fixed year-month-day pattern drops the time of day from periodEnd.
        // A null periodEnd is printed as the word null inside the quotes, giving periodEnd='null'.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return "ForecastClmSource4Rules {" +
                "accountId=" + accountId +
                ", ibmAccId='" + ibmAccId + '\'' +
                ", accName='" + accName + '\'' +
                ", workitemId=" + workitemId +
                ", ibmWiId='" + ibmWiId + '\'' +
                ", wiName='" + wiName + '\'' +
                ", periodEnd='" + (periodEnd == null ? null : dateFormat.format(periodEnd)) + '\'' +
                ", personId=" + personId +
                ", ibmPersId='" + ibmPersId + '\'' +
                ", performerName='" + performerName + '\'' +
                ", activityDescription='" + activityDescription + '\'' +
                ", hours=" + hours +
                '}';
    }
}
