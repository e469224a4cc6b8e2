/*
 * Holds department ids, a start and end date, a person id and a user name for one call. The dates
 * and person id are final, while the department list and user name can be swapped later through
 * setters.
 */
package com.peltanex.forecast.dto.params;

import java.util.Date;
import java.util.List;

public class PeopleDepartmentDAOParam {

    private List<Integer> departmentIds;
    private final Date dateStart;
    private final Date dateEnd;
    private final Integer personId;
    private String userName;

    public PeopleDepartmentDAOParam(List<Integer> departmentIds, Date dateStart, Date dateEnd, Integer personId, String userName) {
        this.departmentIds = departmentIds;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.personId = personId;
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

    public String getUserName() {
        return userName;
    }

    /**
     * Replaces the list reference itself; the previous list is neither copied nor changed.
     */
    public void setDepartmentIds(List<Integer> departmentIds) {
        this.departmentIds = departmentIds;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
