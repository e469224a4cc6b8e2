/*
 * Maps positional Object array rows into ForecastWorktimeClmSource objects; the list method runs
 * each row through the single-row method and keeps the input order. Null counts and amounts become
 * 0 or BigDecimal.ZERO, and the Date at index 6 is turned into text with the shared
 * ForecastConstants date format.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForecastWorktimeClmSourceAssembler {
    private ForecastWorktimeClmSourceAssembler() {
    }

    /**
     * Indexes 0 to 2 and 7 must hold an Integer or null, and index 5 a BigDecimal or null; a value
     * of the wrong type throws ClassCastException, and fewer than nine elements throws
     * ArrayIndexOutOfBoundsException.
     */
    public static ForecastWorktimeClmSource createForecastWorktimeClmSource(Object[] forecastWorktimeClmSource) {
        return new ForecastWorktimeClmSource(
                forecastWorktimeClmSource[0] == null ? 0 : (Integer) forecastWorktimeClmSource[0],
                forecastWorktimeClmSource[1] == null ? 0 : (Integer) forecastWorktimeClmSource[1],
                forecastWorktimeClmSource[2] == null ? 0 : (Integer) forecastWorktimeClmSource[2],
                (String) forecastWorktimeClmSource[3],
                (String) forecastWorktimeClmSource[4],
                forecastWorktimeClmSource[5] == null ? BigDecimal.ZERO : (BigDecimal) forecastWorktimeClmSource[5],
                ForecastConstants.dateFormat().format((Date) forecastWorktimeClmSource[6]),
                forecastWorktimeClmSource[7] == null ? 0 : (Integer) forecastWorktimeClmSource[7],
                (Date) forecastWorktimeClmSource[8]
        );
    }

    /**
     * An empty input list yields an empty result list.
     */
    public static List<ForecastWorktimeClmSource> createForecastWorktimeClmSourceList(List<Object[]> forecastWorktimeClmSource) {
        List<ForecastWorktimeClmSource> result = new ArrayList<>();
        for (Object[] object : forecastWorktimeClmSource) {
            result.add(createForecastWorktimeClmSource(object));
        }

        return result;
    }
}
