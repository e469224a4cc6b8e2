/*
 * Builds ForecastResultClmSource items from positional query rows, replacing nulls with a
 * placeholder text, zero or an empty string before calling the constructor.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

public class ForecastResultClmSourceAssembler {
    private static final String DATA_IS_ABSENT = "Data is absent";

    private ForecastResultClmSourceAssembler() {

    }

    public static ForecastResultClmSource createForecastResultClmSource(Object[] object) {
        // Column 2 becomes a display name carrying the id from column 1, e.g. "Setup" and "42"
        // give "Setup (42)". Columns 1, 7 and 13 pass through even when null. Column 11 becomes a
        // formatted date, or an empty string when null.
        return new ForecastResultClmSource((String) (object[0] == null ? DATA_IS_ABSENT : object[0]),
                (String) object[1], (object[2] == null ? DATA_IS_ABSENT : object[2] + " (" + object[1] + ")"),
                (String) (object[3] == null ? DATA_IS_ABSENT : object[3]),
                (Integer) (object[4] == null ? 0 : object[4]), (Integer) (object[5] == null ? 0 : object[5]),
                (Integer) (object[6] == null ? 0 : object[6]), (String) object[7],
                (String) (object[8] == null ? DATA_IS_ABSENT : object[8]), (Integer) (object[9] == null ? 0 : object[9]),
                (object[10] == null ? new BigDecimal(0) : (BigDecimal) object[10]),
                object[11] == null ? "" : ForecastConstants.dateFormat().format((Date) object[11]),
                (Integer) (object[12] == null ? 0 : object[12]), (Date) object[13]);
    }

    /**
     * Keeps row order; a null list throws NullPointerException.
     */
    public static List<ForecastResultClmSource> createForecastResultClmSourceList(List<Object[]> objects) {
        return objects.stream().map(ForecastResultClmSourceAssembler::createForecastResultClmSource)
                .collect(Collectors.toList());
    }
}
