/*
 * Holds one aggregated line of people-claiming data: person and department identity, hours per
 * period and their total. ForecastPeopleClaimingAssembler creates instances with the identity
 * constructor. It then fills the periods, hoursArray and hoursSum fields through their setters.
 * Because hoursArray[i] belongs to periods[i], the two arrays only make sense when set together.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;

public class ForecastPeopleClaimingGroup implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer personId;
    private String ibmPersonId;
    private String performerName;
    private Integer departmentId;
    private String departmentName;

    /**
     * Sum of only the hours matched to the requested periods, so hours in periods outside that
     * list are not counted.
     */
    private BigDecimal hoursSum;
    /**
     * Same length as periods; the assembler fills unmatched positions with a zero of scale two
     * rather than null.
     */
    private BigDecimal[] hoursArray;
    /**
     * Period ids that label the columns of hoursArray, in the order the caller listed them.
     */
    private Integer[] periods;


    /**
     * Leaves all fields null, including both arrays, until setters run.
     */
    public ForecastPeopleClaimingGroup() {
    }

    public ForecastPeopleClaimingGroup(Integer personId, String ibmPersonId, String performerName, Integer departmentId, String departmentName) {
        this.personId = personId;
        this.ibmPersonId = ibmPersonId;
        this.performerName = performerName;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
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

    public BigDecimal getHoursSum() {
        return hoursSum;
    }

    public void setHoursSum(BigDecimal hoursSum) {
        this.hoursSum = hoursSum;
    }

    public BigDecimal[] getHoursArray() {
        return hoursArray;
    }

    /**
     * Keeps the caller's array by reference, with no copy, so later writes to that array are
     * visible here.
     */
    public void setHoursArray(BigDecimal[] hoursArray) {
        this.hoursArray = hoursArray;
    }

    public Integer[] getPeriods() {
        return periods;
    }

    public void setPeriods(Integer[] periods) {
        this.periods = periods;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the contents of both arrays, or null when unset, rather than
        // array identity hashes.
        return "ForecastPeopleClaimingGroup{" +
                "personId=" + personId +
                ", ibmPersonId='" + ibmPersonId + '\'' +
                ", performerName='" + performerName + '\'' +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", hoursSum=" + hoursSum +
                ", hoursArray=" + Arrays.toString(hoursArray) +
                ", periods=" + Arrays.toString(periods) +
                '}';
    }
}
