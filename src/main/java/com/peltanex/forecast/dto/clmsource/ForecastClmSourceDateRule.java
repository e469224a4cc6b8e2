/*
 * Extends the shared claim row with open, close and action dates. It also holds a text range built
 * from the first two. The range is worked out once, in the constructor, from the open and close
 * dates. After that only setDateRange changes it, because the class has no setters for those two
 * dates.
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

public class ForecastClmSourceDateRule extends ForecastClmSource4Rules implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Uses the pattern from ForecastConstants.DATE_FORMAT_STRING, not the fixed pattern in the
     * superclass toString. Field initializers run after the super call and before the constructor
     * body, so this formatter already exists when the constructor builds dateRange.
     */
    private DateFormat dateFormat = new SimpleDateFormat(ForecastConstants.DATE_FORMAT_STRING);

    @JsonSerialize(using = JsonDateSerializer.class)
    private Date openDate;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date closeDate;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date actionDate;

    /**
     * Text of the form "open - close", where each side is either a formatted date or the
     * absent-date placeholder.
     */
    private String dateRange;

    public ForecastClmSourceDateRule(Integer accountId, String ibmAccId, String accName, Integer workitemId, String ibmWiId, String wiName, Date periodEnd, Integer personId, String ibmPersId, String performerName, String activityDescription, BigDecimal hours, Date openDate, Date closeDate, Date actionDate) {
        super(accountId, ibmAccId, accName, workitemId, ibmWiId, wiName, periodEnd, personId, ibmPersId, performerName, activityDescription, hours);
        this.openDate = openDate;
        this.closeDate = closeDate;
        this.actionDate = actionDate;
        // Each missing end is replaced by ForecastConstants.ABSENT_DATE_FORMAT_STRING, so a row
        // with an open date but no close date still yields "<formatted open> - <placeholder>"
        // rather than throwing on format(null).
        this.dateRange = (openDate == null ? ForecastConstants.ABSENT_DATE_FORMAT_STRING : dateFormat.format(openDate)) + " - " + (closeDate == null ? ForecastConstants.ABSENT_DATE_FORMAT_STRING : dateFormat.format(closeDate));
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Date getOpenDate() {
        return openDate;
    }

    public Date getCloseDate() {
        return closeDate;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public String toString() {
        // Open and close dates print the absent-date placeholder when null, as in dateRange, but a
        // null actionDate prints the word null. The superclass fields follow after the closing
        // brace.
        return "ForecastClmSourceDateRule{" +
                "openDate= '" + (openDate == null ? ForecastConstants.ABSENT_DATE_FORMAT_STRING : dateFormat.format(openDate)) +
                "', closeDate= '" + (closeDate == null ? ForecastConstants.ABSENT_DATE_FORMAT_STRING : dateFormat.format(closeDate)) +
                "', actionDate= '" + (actionDate == null ? null : dateFormat.format(actionDate)) + '\'' +
                ", dateRange='" + dateRange + '\'' +
                "} " + super.toString();
    }

}
