package com.peltanex.forecast.dto.params;

import java.util.Date;

/**
 * Date window for the check rule queries. Both ends are included, and the queries compare DATE
 * columns, so day-precision dates are expected. The Dates are held by reference.
 */
public class ClmSource4RulesDAOParam {

    private final Date dateFrom;
    private final Date dateTo;

    public ClmSource4RulesDAOParam(Date dateFrom, Date dateTo) {
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }
}
