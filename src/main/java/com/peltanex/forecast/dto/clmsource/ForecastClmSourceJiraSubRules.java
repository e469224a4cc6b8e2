/*
 * Adds only an action date to the shared claim row. The date has a getter and setter, JSON output
 * through JsonDateSerializer, and a toString line ahead of the superclass fields.
 */
package com.peltanex.forecast.dto.clmsource;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.serial.JsonDateSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ForecastClmSourceJiraSubRules extends ForecastClmSource4Rules implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Same serializer as the superclass periodEnd, so both dates appear in one JSON format.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date actionDate;

    public ForecastClmSourceJiraSubRules(Integer accountId, String ibmAccId, String accName, Integer workitemId, String ibmWiId, String wiName, Date periodEnd, Integer personId, String ibmPersId, String performerName, String activityDescription, BigDecimal hours, Date actionDate) {
        super(accountId, ibmAccId, accName, workitemId, ibmWiId, wiName, periodEnd, personId, ibmPersId, performerName, activityDescription, hours);
        this.actionDate = actionDate;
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

    @Override
    public String toString() {
        // A fresh formatter per call with the fixed year-month-day pattern; a null actionDate
        // prints as null.
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return "ForecastClmSourceJiraSubRules{" +
                "actionDate=" + (actionDate == null ? null : dateFormat.format(actionDate)) +
                "} " + super.toString();
    }
}
