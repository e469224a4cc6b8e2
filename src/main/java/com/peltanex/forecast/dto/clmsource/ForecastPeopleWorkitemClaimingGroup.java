/*
 * Adds one work item's identifiers to the per-person claiming group inherited from
 * ForecastPeopleClaimingGroup. The constructor passes the person and department values up to that
 * superclass. This subclass only reads back the inherited hour total, hours array and periods, and
 * it does so in toString. The no-argument constructor leaves the three work item fields null.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.util.Arrays;

public class ForecastPeopleWorkitemClaimingGroup extends ForecastPeopleClaimingGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer workitemId;
    private String ibmWiId;
    private String workitemName;

    public ForecastPeopleWorkitemClaimingGroup() {
    }

    /**
     * Person and department values go to the superclass constructor first, as Java requires, and
     * the work item values are set here afterwards. No hours or periods are supplied at this
     * point.
     */
    public ForecastPeopleWorkitemClaimingGroup(Integer personId, String ibmPersonId, String performerName,
                                               Integer departmentId, String departmentName, Integer workitemId,
                                               String ibmWiId, String workitemName)
    {
        super(personId, ibmPersonId, performerName, departmentId, departmentName);
        this.workitemId = workitemId;
        this.ibmWiId = ibmWiId;
        this.workitemName = workitemName;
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

    public String getWorkitemName() {
        return workitemName;
    }

    public void setWorkitemName(String workitemName) {
        this.workitemName = workitemName;
    }

    @Override
    public String toString() {
        // Every Arrays.toString overload returns the text null for a null array instead of
        // throwing, so this can be printed before any hours or periods are filled in.
        return "ForecastPeopleWorkitemClaimingGroup{" +
                "personId=" + getPersonId() +
                ", ibmPersonId='" + getIbmPersonId() + '\'' +
                ", performerName='" + getPerformerName() + '\'' +
                ", departmentId=" + getDepartmentId() +
                ", departmentName='" + getDepartmentName() + '\'' +
                ", workitemId=" + workitemId +
                ", ibmWiId='" + ibmWiId + '\'' +
                ", workitemName='" + workitemName + '\'' +
                ", hoursSum=" + getHoursSum() +
                ", hoursArray=" + Arrays.toString(getHoursArray()) +
                ", periods=" + Arrays.toString(getPeriods()) +
                '}';
    }
}
