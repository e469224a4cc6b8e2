package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ForecastTimeValidClmSourceAssembler {
    private ForecastTimeValidClmSourceAssembler() {
    }

    /**
     * Maps a 17-column positional row. Null integers become 0 and null decimals become zero.
     * Column 14 has no default, so the week-ending date must be present to be formatted. Columns
     * 0, 4, 5 and 16 pass through unchanged, including nulls.
     */
    public static ForecastTimeValidClmSource createForecastTimeValidClmSource(Object[] forecastTimeValidClmSource) {
        return new ForecastTimeValidClmSource(
                (String) forecastTimeValidClmSource[0],
                forecastTimeValidClmSource[1] == null ? 0 : (Integer) forecastTimeValidClmSource[1],
                forecastTimeValidClmSource[2] == null ? 0 : (Integer) forecastTimeValidClmSource[2],
                forecastTimeValidClmSource[3] == null ? 0 : (Integer) forecastTimeValidClmSource[3],
                (String) forecastTimeValidClmSource[4],
                (String) forecastTimeValidClmSource[5],
                forecastTimeValidClmSource[6] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[6],
                forecastTimeValidClmSource[7] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[7],
                forecastTimeValidClmSource[8] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[8],
                forecastTimeValidClmSource[9] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[9],
                forecastTimeValidClmSource[10] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[10],
                forecastTimeValidClmSource[11] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[11],
                forecastTimeValidClmSource[12] == null ? new BigDecimal(0) : (BigDecimal) forecastTimeValidClmSource[12],
                forecastTimeValidClmSource[13] == null ? 0 : (Integer) forecastTimeValidClmSource[13],
                ForecastConstants.dateFormat().format((Date) forecastTimeValidClmSource[14]),
                forecastTimeValidClmSource[15] == null ? 0 : (Integer) forecastTimeValidClmSource[15],
                (Date) forecastTimeValidClmSource[16]);
    }

    /**
     * Keeps row order. The list must not be null.
     */
    public static List<ForecastTimeValidClmSource> createForecastTimeValidClmSourceList(List<Object[]> forecastTimeValidClmSource) {
        List<ForecastTimeValidClmSource> result = new ArrayList<>();
        for (Object[] object : forecastTimeValidClmSource) {
            result.add(createForecastTimeValidClmSource(object));
        }
        return result;
    }
}
