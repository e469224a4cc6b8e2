/*
 * Builds ForecastAccountClmSource beans from query rows and enriches them in two steps.
 * createForecastAccountClmSourceList first sums hoursSum over all rows, then overwrites each row's
 * percent column with that row's share before building the bean. fillArrayFieldsList afterwards
 * splits each bean's delimited period, hours and days strings and spreads the values across a
 * shared list of periods, filling zero where a bean has no entry.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

public class ForecastAccountClmSourceAssembler {

    private ForecastAccountClmSourceAssembler() {

    }

    /**
     * Columns 0 to 7 are read by position with no null defaults, so a null column stays null in
     * the bean.
     */
    public static ForecastAccountClmSource createForecastAccountClmSource(Object[] row) {
        return new ForecastAccountClmSource(
                (String) row[0],// ibmAccountId
                (String) row[1],// periodStr
                (String) row[2],// hoursStr
                (String) row[3],// daysStr
                (BigDecimal) row[4],// hoursSum
                (BigDecimal) row[5],// daysSum
                (BigDecimal) row[6],// percent
                (Date) row[7] // period
        );
    }

    public static List<ForecastAccountClmSource> createForecastAccountClmSourceList(
            List<Object[]> rows) {
        List<ForecastAccountClmSource> result = new ArrayList<>();
        // The total must be known before any ratio is computed, so it is summed in a first pass
        // over every row.
        BigDecimal hoursAllSum = getHoursAllSum(rows);
        for (Object[] object : rows) {
            BigDecimal hoursSum = (BigDecimal) object[4];
            // Writes the ratio back into the caller's row array, replacing whatever column 6 held.
            // Example: rows with 45 and 15 hours give a total of 60, so their percents become
            // 75.00 and 25.00.
            object[6] = getRatioToReport(hoursAllSum, hoursSum);
            result.add(createForecastAccountClmSource(object));
        }

        return result;
    }

    public static BigDecimal getHoursAllSum(List<Object[]> rows) {
        // hoursSum
        BigDecimal result = new BigDecimal(0);
        for (Object[] object : rows) {
            // Null hours are skipped rather than counted; if every row's hours are null the total
            // stays zero and every ratio comes back null.
            if (object[4] != null) {
                result = result.add((BigDecimal) object[4]);
            }
        }
        return result;
    }

    /**
     * For example, 30 hours out of 120 gives 3000 / 120 = 25.00, rounded half-up.
     * Returns null for null hoursSum, and for a zero total, which has no ratio.
     */
    public static BigDecimal getRatioToReport(BigDecimal hoursAllSum, BigDecimal hoursSum) {
        return hoursSum == null || hoursAllSum.signum() == 0 ? null : hoursSum.multiply(new BigDecimal(100)).divide(hoursAllSum, ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * fill fields arrays from string fields
     */
    public static void fillArrayFields(String periodsStr, ForecastAccountClmSource forecastAccountClmSource) {
        // A null or token-less periodsStr returns early and leaves the three arrays unset.
        if (periodsStr == null) {
            return;
        }
        StringTokenizer allPeriodsToken = new StringTokenizer(periodsStr, ForecastConstants.TOKEN_DELIM);
        int allPeriodTokenCount = allPeriodsToken.countTokens();
        if (allPeriodTokenCount == 0) {
            return;
        }

        // The arrays start empty, so a null string yields no own values and every lookup below
        // misses and gives zero.
        Integer[] periodArray = new Integer[0];
        if (forecastAccountClmSource.getPeriodStr() != null) {
            StringTokenizer periodToken = new StringTokenizer(forecastAccountClmSource.getPeriodStr(), ForecastConstants.TOKEN_DELIM);
            int periodTokenCount = periodToken.countTokens();

            periodArray = new Integer[periodTokenCount];

            int i = 0;
            while (periodToken.hasMoreTokens()) {
                periodArray[i] = new Integer(periodToken.nextToken());
                i++;

            }
        }

        BigDecimal hoursArray[] = new BigDecimal[0];
        if (forecastAccountClmSource.getHoursStr() != null) {
            StringTokenizer hoursToken = new StringTokenizer(forecastAccountClmSource.getHoursStr(), ForecastConstants.TOKEN_DELIM);
            int hoursTokenCount = hoursToken.countTokens();
            hoursArray = new BigDecimal[hoursTokenCount];
            int i = 0;
            while (hoursToken.hasMoreTokens()) {
                try {
                    // Commas are turned into dots so "7,5" parses as 7.5; a token that still fails
                    // to parse is reported and its slot stays null, which the merge below treats
                    // as zero.
                    hoursArray[i] = new BigDecimal(hoursToken.nextToken().replace(",", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;

            }
        }

        BigDecimal daysArray[] = new BigDecimal[0];
        if (forecastAccountClmSource.getDaysStr() != null) {
            StringTokenizer daysToken = new StringTokenizer(forecastAccountClmSource.getDaysStr(), ForecastConstants.TOKEN_DELIM);

            int daysTokenCount = daysToken.countTokens();
            daysArray = new BigDecimal[daysTokenCount];
            int i = 0;
            while (daysToken.hasMoreTokens()) {
                try {
                    daysArray[i] = new BigDecimal(daysToken.nextToken().replace(",", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;

            }
        }

        Integer[] periodsResultArray = new Integer[allPeriodTokenCount];
        int i = 0;
        while (allPeriodsToken.hasMoreTokens()) {
            periodsResultArray[i] = new Integer(allPeriodsToken.nextToken());
            i++;
        }

        BigDecimal[] hoursResultArray = new BigDecimal[allPeriodTokenCount];
        BigDecimal[] daysResultArray = new BigDecimal[allPeriodTokenCount];
        int searchIndex = -1;
        for (i = 0; i < periodsResultArray.length; i++) {
            // A null comparator means natural Integer order, so the account's own periods must be
            // ascending for a match to be found; the found index picks the hours and days tokens
            // at the same position. Example: shared periods 1, 2, 3 with own periods 1, 3 and
            // hours 4, 5 give hours 4, 0, 5.
            searchIndex = Arrays.binarySearch(periodArray, periodsResultArray[i], null);
            BigDecimal hoursValue = searchIndex >= 0 ? hoursArray[searchIndex] : BigDecimal.ZERO;
            hoursValue = hoursValue == null ? BigDecimal.ZERO : hoursValue;
            hoursResultArray[i] = hoursValue;

            BigDecimal daysValue = searchIndex >= 0 ? daysArray[searchIndex] : BigDecimal.ZERO;
            daysValue = daysValue == null ? BigDecimal.ZERO : daysValue;
            daysResultArray[i] = daysValue;
        }

        forecastAccountClmSource.setPeriodArray(periodsResultArray);
        forecastAccountClmSource.setHoursArray(hoursResultArray);
        forecastAccountClmSource.setDaysArray(daysResultArray);
    }

    /**
     * Applies the same shared period list to each bean in turn, changing the beans in place.
     */
    public static void fillArrayFieldsList(String periodsStr,
            List<ForecastAccountClmSource> forecastAccountClmSourceList) {

        for (ForecastAccountClmSource forecastAccountClmSource : forecastAccountClmSourceList) {
            fillArrayFields(periodsStr, forecastAccountClmSource);
        }
    }
}
