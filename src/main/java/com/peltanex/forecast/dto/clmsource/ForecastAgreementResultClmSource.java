/*
 * Extends ForecastResultClmSource with a second-level week ending, held both as display text and
 * as an id. ForecastAgreementResultClmSourceAssembler fills both from query columns 14 and 15,
 * using an empty string and zero when they are null.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;

public class ForecastAgreementResultClmSource extends ForecastResultClmSource implements Serializable {
    private static final long serialVersionUID = -7079641319355333808L;

    private String weekendingLevel2;

    private Integer weekendingLevel2Id;

    public String getWeekendingLevel2() {
        return weekendingLevel2;
    }

    public void setWeekendingLevel2(String weekendingLevel2) {
        this.weekendingLevel2 = weekendingLevel2;
    }

    public Integer getWeekendingLevel2Id() {
        return weekendingLevel2Id;
    }

    public void setWeekendingLevel2Id(Integer weekendingLevel2Id) {
        this.weekendingLevel2Id = weekendingLevel2Id;
    }

    /**
     * Prints its own two fields first, then appends the parent's toString output.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ForecastAgreementResultClmSource{");
        sb.append("weekendingLevel2='").append(weekendingLevel2).append('\'');
        sb.append(", weekendingLevel2Id=").append(weekendingLevel2Id);
        return sb.append("} ").append(super.toString()).toString();
    }
}
