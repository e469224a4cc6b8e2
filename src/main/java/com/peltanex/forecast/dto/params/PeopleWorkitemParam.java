/*
 * Holds a person id, start and end period ids, a workitem id and a user name, all final and set
 * once by the constructor.
 */
package com.peltanex.forecast.dto.params;

public class PeopleWorkitemParam {
    private final Integer personId;
    /**
     * The period bounds are Integer ids here, not Dates; nothing in this class checks that the
     * start comes before the end or that either is non-null.
     */
    private final Integer periodStartId;
    private final Integer periodEndId;
    private final Integer workitemId;
    private final String userName;

    public PeopleWorkitemParam(Integer personId, Integer periodStartId, Integer periodEndId, Integer workitemId, String userName) {
        this.personId = personId;
        this.periodStartId = periodStartId;
        this.periodEndId = periodEndId;
        this.workitemId = workitemId;
        this.userName = userName;
    }

    public Integer getPersonId() {
        return personId;
    }

    public Integer getPeriodStartId() {
        return periodStartId;
    }

    public Integer getPeriodEndId() {
        return periodEndId;
    }

    public Integer getWorkitemId() {
        return workitemId;
    }

    public String getUserName() {
        return userName;
    }
}
