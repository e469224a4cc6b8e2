/*
 * Maps positional query rows to ForecastTimeValidClmSource items, turning null ids, hour values
 * and the flag into zero before calling the constructor.
 */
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
     * Columns 0, 4, 5 and 16 pass through even when null. Column 14 is formatted as a date without
     * a null check, so it must be set. Each column must hold the cast type, or a
     * ClassCastException is thrown.
     */
    public static ForecastTimeValidClmSource createForecastTimeValidClmSource(Object[] row) {
        return new ForecastTimeValidClmSource(
                (String) row[0],
                row[1] == null ? 0 : (Integer) row[1],
                row[2] == null ? 0 : (Integer) row[2],
                row[3] == null ? 0 : (Integer) row[3],
                (String) row[4],
                (String) row[5],
                row[6] == null ? new BigDecimal(0) : (BigDecimal) row[6],
                row[7] == null ? new BigDecimal(0) : (BigDecimal) row[7],
                row[8] == null ? new BigDecimal(0) : (BigDecimal) row[8],
                row[9] == null ? new BigDecimal(0) : (BigDecimal) row[9],
                row[10] == null ? new BigDecimal(0) : (BigDecimal) row[10],
                row[11] == null ? new BigDecimal(0) : (BigDecimal) row[11],
                row[12] == null ? new BigDecimal(0) : (BigDecimal) row[12],
                row[13] == null ? 0 : (Integer) row[13],
                ForecastConstants.dateFormat().format((Date) row[14]),
                row[15] == null ? 0 : (Integer) row[15],
                (Date) row[16]);
    }

    /**
     * Returns a new mutable list in row order; a null list throws NullPointerException in the
     * loop.
     */
    public static List<ForecastTimeValidClmSource> createForecastTimeValidClmSourceList(List<Object[]> rows) {
        List<ForecastTimeValidClmSource> result = new ArrayList<>();
        for (Object[] object : rows) {
            result.add(createForecastTimeValidClmSource(object));
        }
        return result;
    }
}
