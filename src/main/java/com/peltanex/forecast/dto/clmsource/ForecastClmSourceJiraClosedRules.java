/*
 * Extends the shared claim row with an action date, a responsible person, a resolved date and a
 * status string. The class only stores these values and renders them. It does no checking or
 * conversion, and every extra field has a plain getter and setter.
 */
package com.peltanex.forecast.dto.clmsource;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.serial.JsonDateSerializer;
import com.peltanex.forecast.util.ForecastConstants;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForecastClmSourceJiraClosedRules extends ForecastClmSource4Rules implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Serialized through JsonDateSerializer, like periodEnd in the superclass, so both dates share
     * one JSON format.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date actionDate;
    /**
     * Free-text name of the responsible person, kept as supplied; it is a different value from
     * performerName in the superclass.
     */
    private String responsPerson;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date resolvedDate;
    /**
     * Status is an unrestricted string; no set of allowed values is enforced here.
     */
    private String status;

    public ForecastClmSourceJiraClosedRules(Integer accountId, String ibmAccId, String accName, Integer workitemId, String ibmWiId, String wiName, Date periodEnd, Integer personId, String ibmPersId, String performerName, String activityDescription, BigDecimal hours, Date actionDate, String responsPerson, Date resolvedDate, String status) {
        super(accountId, ibmAccId, accName, workitemId, ibmWiId, wiName, periodEnd, personId, ibmPersId, performerName, activityDescription, hours);
        this.actionDate = actionDate;
        this.responsPerson = responsPerson;
        this.resolvedDate = resolvedDate;
        this.status = status;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public String getResponsPerson() {
        return responsPerson;
    }

    public void setResponsPerson(String responsPerson) {
        this.responsPerson = responsPerson;
    }

    public Date getResolvedDate() {
        return resolvedDate;
    }

    public void setResolvedDate(Date resolvedDate) {
        this.resolvedDate = resolvedDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Both dates use the fixed year-month-day pattern here, not
        // ForecastConstants.DATE_FORMAT_STRING. A null resolvedDate prints the absent-date
        // placeholder, while a null actionDate prints null. The superclass text is appended after
        // the closing brace.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return "ForecastClmSourceJiraSubRules{" +
                "actionDate=" + (actionDate == null ? null : dateFormat.format(actionDate)) +
                ", responsPerson=" + responsPerson +
                ", resolvedDate= '" + (resolvedDate == null ? ForecastConstants.ABSENT_DATE_FORMAT_STRING : dateFormat.format(resolvedDate)) +
                "', status=" + status +
                "} " + super.toString();
    }
}
