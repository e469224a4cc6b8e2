package com.peltanex.forecast.dto.params;

import java.util.Date;

/**
 * Filter for one person's claims in a date range. The dates come first in the constructor, unlike
 * PeopleWorkitemDAOParam, which starts with personId. The Dates are held by reference.
 */
public class ClmSourceForPeopleDAOParam {

    private final Date dateStart;
    private final Date dateEnd;
    private final Integer personId;
    private final String userName;

    public ClmSourceForPeopleDAOParam(Date dateStart, Date dateEnd, Integer personId, String userName) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.personId = personId;
        this.userName = userName;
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
}
