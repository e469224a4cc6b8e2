/*
 * One claimed-hours row tied to a specific work item. The inherited fields describe the person,
 * department, hours and period, and this class adds the work item's numeric id, its ibmWiId and
 * its name. Construction passes the eleven inherited values upward, then sets the three new ones,
 * and setters can change any of them later.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastPeopleWorkitemClaimingSource extends ForecastPeopleClaimingSource implements Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer workitemId;
    private String ibmWiId;
    private String workitemName;


    /**
     * The parameter order differs from the parent's: the three work item values come between
     * departmentName and hours. The super call puts the parent's arguments back in its own order,
     * so callers must follow this order, not the parent's.
     */
    public ForecastPeopleWorkitemClaimingSource(Integer personId, String ibmPersonId, String performerName,
                                                Integer departmentId, String departmentName, Integer workitemId,
                                                String ibmWiId, String workitemName, BigDecimal hours,
                                                Integer periodId, String periodName, Date periodEnd,
                                                Integer periodTypeId, String periodTypeName) {
        super(personId, ibmPersonId, performerName, departmentId, departmentName, hours, periodId, periodName, periodEnd, periodTypeId, periodTypeName);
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
        // Built from inherited getters rather than super.toString(), so the output carries this
        // class's name and places the work item fields right after the department.
        return "ForecastPeopleWorkitemClaimingSource{" +
                "personId=" + getPersonId() +
                ", performerName='" + getPerformerName() + '\'' +
                ", departmentId=" + getDepartmentId() +
                ", departmentName='" + getDepartmentName() + '\'' +
                ", workitemId=" + workitemId +
                ", ibmWiId='" + ibmWiId + '\'' +
                ", workitemName='" + workitemName + '\'' +
                ", hours=" + getHours() +
                ", periodId=" + getPeriodId() +
                ", periodName='" + getPeriodName() + '\'' +
                ", periodEnd=" + getPeriodEnd() +
                ", periodTypeId=" + getPeriodTypeId() +
                ", periodTypeName='" + getPeriodTypeName() + '\'' +
                '}';
    }

}
