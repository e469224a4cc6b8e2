/*
 * Extends the shared claim row with an estimate, a responsible person and a percent. All three are
 * carried exactly as the caller passes them, with no derivation in this class.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastClmSourceJiraExcessHoursRules extends ForecastClmSource4Rules implements Serializable {
    private static final long serialVersionUID = 1L;
    private BigDecimal estimate;
    private String responsPerson;
    /**
     * Stored as given; nothing here computes it from hours and estimate or keeps it consistent
     * with them when either setter runs.
     */
    private BigDecimal percent;

    /**
     * Passes the twelve shared values to the superclass and stores the three extra values by
     * reference.
     */
    public ForecastClmSourceJiraExcessHoursRules(Integer accountId, String ibmAccId, String accName, Integer workitemId, String ibmWiId, String wiName, Date periodEnd, Integer personId, String ibmPersId, String performerName, String activityDescription, BigDecimal hours, BigDecimal estimate, String responsPerson, BigDecimal percent) {
        super(accountId, ibmAccId, accName, workitemId, ibmWiId, wiName, periodEnd, personId, ibmPersId, performerName, activityDescription, hours);
        this.estimate = estimate;
        this.responsPerson = responsPerson;
        this.percent = percent;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public BigDecimal getEstimate() {
        return estimate;
    }

    public void setEstimate(BigDecimal estimate) {
        this.estimate = estimate;
    }

    public String getResponsPerson() {
        return responsPerson;
    }

    public void setResponsPerson(String responsPerson) {
        this.responsPerson = responsPerson;
    }

    public BigDecimal getPercent() {
        return percent;
    }

    public void setPercent(BigDecimal percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // BigDecimal values print with their own scale, so an estimate of 12.50 shows as 12.50 and
        // a null one as null, followed by the superclass text.
        return "ForecastClmSourceJiraSubRules{" +
                "estimate=" + estimate +
                ", responsPerson=" + responsPerson +
                ", percent=" + percent +
                "} " + super.toString();
    }
}
