package com.peltanex.forecast.dto.params;

import java.util.Date;
import java.util.List;

/**
 * Filter for the annual agreement plan query. Only departmentIds can be replaced after
 * construction; the DAO swaps a null or empty list for a placeholder. The list and Dates are held
 * by reference, so changes the caller makes show through.
 */
public class AgreementPlanDAOParam {

    private List<Integer> departmentIds;
    private final Date dateStart;
    private final Date dateEnd;
    private final Integer personId;
    private final Integer agreementId;
    private final String userName;

    public AgreementPlanDAOParam(List<Integer> departmentIds, Date dateStart, Date dateEnd, Integer personId,
                                 Integer agreementId, String userName) {
        this.departmentIds = departmentIds;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.personId = personId;
        this.agreementId = agreementId;
        this.userName = userName;
    }

    public List<Integer> getDepartmentIds() {
        return departmentIds;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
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

    /**
     * Replaces the list reference. It does not copy the list or merge it with the old one.
     */
    public void setDepartmentIds(List<Integer> departmentIds) {
        this.departmentIds = departmentIds;
    }
}
