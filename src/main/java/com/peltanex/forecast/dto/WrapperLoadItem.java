/*
 * Common view of loaded rows: each exposes its week-ending date.
 */
package com.peltanex.forecast.dto;

import java.util.Date;

public interface WrapperLoadItem {
    Date getWeekending();
}
