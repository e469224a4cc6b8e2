package com.peltanex.forecast.dto;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * Immutable first and last day of a period. Both days belong to the period.
 */
public class PeriodBounds implements Serializable {

    private static final long serialVersionUID = 1L;

    private final LocalDate dateStart;
    private final LocalDate dateEnd;

    public PeriodBounds(LocalDate dateStart, LocalDate dateEnd) {
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public LocalDate getDateStart() {
        return dateStart;
    }

    public LocalDate getDateEnd() {
        return dateEnd;
    }
}
