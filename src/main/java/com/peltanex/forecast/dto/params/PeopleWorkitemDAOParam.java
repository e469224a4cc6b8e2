/*
 * Holds a person id, a date range, a workitem id and a user name; every field except userName is
 * final, and userName alone can be replaced through its setter.
 */
package com.peltanex.forecast.dto.params;

import java.util.Date;

public class PeopleWorkitemDAOParam {

    private final Integer personId;
    private final Date dateStart;
    private final Date dateEnd;
    private final Integer workitemId;
    /**
     * Unlike the other fields, this one is not final, so setUserName can overwrite the value given
     * to the constructor.
     */
    private String userName;

    public PeopleWorkitemDAOParam(Integer personId, Date dateStart, Date dateEnd, Integer workitemId, String userName) {
        this.personId = personId;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.workitemId = workitemId;
        this.userName = userName;
    }

    public Integer getPersonId() {
        return personId;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public Integer getWorkitemId() {
        return workitemId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
