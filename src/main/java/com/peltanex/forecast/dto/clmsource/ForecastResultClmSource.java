/*
 * Carries one worktime row for an account and work item, adding to the inherited worktime fields
 * the work item's id and name, an activity description and an integer overtime flag.
 * ForecastResultClmSourceAssembler builds it from query rows through the full constructor. With
 * the no-argument constructor, every field declared here stays null until its setter runs.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastResultClmSource extends ForecastWorktimeClmSource implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String ibmAccountId;
    private String ibmWiId;
    private BigDecimal hoursNonOvertime;
    private Integer isOvertime;
    private String ibmWiName;
    private String activityDescription;

    public ForecastResultClmSource() {
    }

    /**
     * Passes hours to the parent and also stores the same value as hoursNonOvertime, so both start
     * equal whatever isOvertime holds. The parameter order differs from the parent's: account and
     * work-item fields come first.
     */
    public ForecastResultClmSource(String ibmAccountId,
                                   String ibmWiId, String ibmWiName, String activityDescription,
                                   Integer departmentId, Integer companyId,
                                   Integer personId, String ibmPersonId,
                                   String performerName, Integer isOvertime,
                                   BigDecimal hours, String weekending,
                                   Integer weekendingId, Date period) {
        super(departmentId, companyId, personId, ibmPersonId, performerName, hours, weekending, weekendingId, period);
        setIbmAccountId(ibmAccountId);
        setIbmWiId(ibmWiId);
        setHoursNonOvertime(hours);
        setIsOvertime(isOvertime);
        setIbmWiName(ibmWiName);
        setActivityDescription(activityDescription);

    }

    public String getIbmWiId() {
        return ibmWiId;
    }

    public void setIbmWiId(String ibmWiId) {
        this.ibmWiId = ibmWiId;
    }

    public BigDecimal getHoursNonOvertime() {
        return hoursNonOvertime;
    }

    public void setHoursNonOvertime(BigDecimal hoursNonOvertime) {
        this.hoursNonOvertime = hoursNonOvertime;
    }

    public Integer getIsOvertime() {
        return isOvertime;
    }

    public void setIsOvertime(Integer isOvertime) {
        this.isOvertime = isOvertime;
    }

    public String getIbmAccountId() {
        return ibmAccountId;
    }

    public void setIbmAccountId(String ibmAccountId) {
        this.ibmAccountId = ibmAccountId;
    }

    public String getIbmWiName() {
        return ibmWiName;
    }

    public void setIbmWiName(String ibmWiName) {
        this.ibmWiName = ibmWiName;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    /**
     * Lists this class's fields, then appends the parent's toString, so the output shows both
     * levels.
     */
    @Override
    public String toString() {
        return "ForecastResultClmSource{" +
                "ibmAccountId='" + ibmAccountId + '\'' +
                ", ibmWiId='" + ibmWiId + '\'' +
                ", hoursNonOvertime=" + hoursNonOvertime +
                ", isOvertime=" + isOvertime +
                ", ibmWiName='" + ibmWiName + '\'' +
                ", activityDescription='" + activityDescription + '\'' +
                "} " + super.toString();
    }
}
