/*
 * Holds the department ids, period date, person id, agreement id and user name passed as one
 * argument; all are set once in the constructor and read through getters only.
 */
package com.peltanex.forecast.dto.params;

import java.util.Date;
import java.util.List;

public class AgreementPlanParam {
    /**
     * The caller's list is stored and returned by reference, so changes made to it elsewhere show
     * through this object.
     */
    private List<Integer> departmentIds;
    private Date periodDate;
    private Integer personId;
    private Integer agreementId;
    private String userName;

    public AgreementPlanParam(List<Integer> departmentIds, Date periodDate, Integer personId, Integer agreementId, String userName) {
        this.departmentIds = departmentIds;
        this.periodDate = periodDate;
        this.personId = personId;
        this.agreementId = agreementId;
        this.userName = userName;
    }

    public List<Integer> getDepartmentIds() {
        return departmentIds;
    }

    public Date getPeriodDate() {
        return periodDate;
    }

    public Integer getPersonId() {
        return personId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // Only userName is wrapped in single quotes, and nulls print as null, so a missing name
        // reads userName='null'.
        return "AgreementPlanParam{" +
                "departmentIds=" + departmentIds +
                ", periodDate=" + periodDate +
                ", personId=" + personId +
                ", agreementId=" + agreementId +
                ", userName='" + userName + '\'' +
                "}";
    }
}
