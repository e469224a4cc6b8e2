/*
 * Holds department ids, start and end period ids as Integers, a person id and a user name; every
 * field is final and has only a getter.
 */
package com.peltanex.forecast.dto.params;

import java.util.List;

public class PeopleDepartmentParam {
    /**
     * Final fixes only the reference; the caller's list is kept as given, so its contents can
     * still change.
     */
    private final List<Integer> departmentIds;
    private final Integer periodStartId;
    private final Integer periodEndId;
    private final Integer personId;
    private final String userName;

    public PeopleDepartmentParam(List<Integer> departmentIds, Integer periodStartId, Integer periodEndId, Integer personId, String userName) {
        this.departmentIds = departmentIds;
        this.periodStartId = periodStartId;
        this.periodEndId = periodEndId;
        this.personId = personId;
        this.userName = userName;
    }

    public List<Integer> getDepartmentIds() {
        return departmentIds;
    }

    public Integer getPeriodStartId() {
        return periodStartId;
    }

    public Integer getPeriodEndId() {
        return periodEndId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public String getUserName() {
        return userName;
    }
}
