/*
 * Turns positional query rows into ForecastPmClaimingSource items, then expands their delimited
 * period and hours strings into per-period arrays. createForecastPmClaimingSourceList is the first
 * step: it casts each row, fills null hour sums with zero, derives the rest sum and drops rows
 * that are neither bound nor carry hours. fillArrayFieldsList is the second step: using one shared
 * periods string and one period-days string, it mutates every item in place. It aligns plan, fact
 * and other-resource hours to the period list and derives rest and general-rest values.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.exceptions.ObjectMappingException;
import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.util.StringUtils;

public class ForecastPmClaimingSourceAssembler {
    private ForecastPmClaimingSourceAssembler() {
    }

    /**
     * Reads fixed column positions, so the query's select order must match these indices, and a
     * wrong type throws ClassCastException. Null values in columns 6 to 8 become zero. Column 14
     * is unboxed without a check, so it must be non-null, and the item counts as bound only when
     * it equals 1.
     */
    private static ForecastPmClaimingSource createForecastPmClaimingSource(Object[] row) {
        ForecastPmClaimingSource forecastPm = new ForecastPmClaimingSource(
                (String) row[0],
                (String) row[1],
                (String) row[2],
                (String) row[3],
                (String) row[4],
                (String) row[5],
                row[6] == null ? new BigDecimal(0) : (BigDecimal) row[6],
                row[7] == null ? new BigDecimal(0) : (BigDecimal) row[7],
                row[8] == null ? new BigDecimal(0) : (BigDecimal) row[8],
                (Integer) row[9],
                (String) row[10],
                (String) row[11],
                (Integer) row[12],
                (String) row[13],
                ((Integer) row[14]).intValue() == 1
        );
        // Rest is plan minus fact, for example 40 − 25 = 15; a negative value means more fact than
        // plan.
        forecastPm.setHoursRestSum(forecastPm.getHoursPlanSum().subtract(forecastPm.getHoursFactSum()));
        return forecastPm;
    }

    /**
     * A null input gives an immutable empty list. Every element must be an Object[] row, and the
     * output keeps input order, minus the filtered rows.
     */
    public static List<ForecastPmClaimingSource> createForecastPmClaimingSourceList(List<Object> rows) {
        if (rows == null) {
            return Collections.emptyList();
        }
        return rows.stream()
                .map(o -> createForecastPmClaimingSource((Object[]) o))
                .filter(ForecastPmClaimingSourceAssembler::isBindedOrHasHours)
                .collect(Collectors.toList());
    }

    /**
     * compareTo is used rather than equals so that 0.00 and 0 both count as zero; an unbound row
     * with plan 0.00 and fact 0 is dropped.
     */
    private static boolean isBindedOrHasHours(ForecastPmClaimingSource claimingSource) {
        return claimingSource.getBinded()
                || claimingSource.getHoursPlanSum().compareTo(BigDecimal.ZERO) != 0
                || claimingSource.getHoursFactSum().compareTo(BigDecimal.ZERO) != 0;
    }

    /**
     * Mutates and returns the given item. Each periods string is tokenized into period numbers,
     * and each hours string pairs position by position with its period string, so the hours string
     * needs at least as many tokens. The period lists must be sorted ascending for the binary
     * searches below. Throws ObjectMappingException when the period-days count differs from the
     * period count.
     */
    private static ForecastPmClaimingSource fillArrayFields(String periodsStr, String periodDaysStr, ForecastPmClaimingSource forecastPmClaimingSource) throws ObjectMappingException {
        // Null periods, or a string made only of delimiters, leave the item unchanged, with no
        // arrays set.
        if (periodsStr == null) return forecastPmClaimingSource;
        StringTokenizer periodToken = new StringTokenizer(periodsStr, ForecastConstants.TOKEN_DELIM);
        int periodTokenCount = periodToken.countTokens();
        if (periodTokenCount == 0) return forecastPmClaimingSource;

        //Plan arrays
        Integer[] periodPlanArray = new Integer[0];
        // A null source string leaves an empty array, so every lookup in it misses and the
        // period's value becomes zero.
        if (forecastPmClaimingSource.getPeriodPlanStr() != null) {
            StringTokenizer periodPlanToken = new StringTokenizer(forecastPmClaimingSource.getPeriodPlanStr(), ForecastConstants.TOKEN_DELIM);
            int periodPlanTokenCount = periodPlanToken.countTokens();
            periodPlanArray = new Integer[periodPlanTokenCount];
            int i = 0;
            while (periodPlanToken.hasMoreTokens()) {
                // A non-numeric period token throws NumberFormatException, which is not caught
                // here.
                periodPlanArray[i] = new Integer(periodPlanToken.nextToken());
                i++;
            }
        }

        BigDecimal[] hoursPlanArray = new BigDecimal[0];
        if (forecastPmClaimingSource.getHoursPlanStr() != null) {
            StringTokenizer hoursPlanToken = new StringTokenizer(forecastPmClaimingSource.getHoursPlanStr(), ForecastConstants.TOKEN_DELIM);
            int hoursPlanTokenCount = hoursPlanToken.countTokens();
            hoursPlanArray = new BigDecimal[hoursPlanTokenCount];
            int i = 0;
            while (hoursPlanToken.hasMoreTokens()) {
                try {
                    // Commas become dots, so "7,5" parses as 7.5. A token that still fails is
                    // printed and its slot stays null, which the loop below treats as zero.
                    hoursPlanArray[i] = new BigDecimal(hoursPlanToken.nextToken().replace(",", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
        }

        //Fact arrays
        Integer[] periodFactArray = new Integer[0];
        if (forecastPmClaimingSource.getPeriodFactStr() != null) {
            StringTokenizer periodFactToken = new StringTokenizer(forecastPmClaimingSource.getPeriodFactStr(), ForecastConstants.TOKEN_DELIM);
            int periodFactTokenCount = periodFactToken.countTokens();
            periodFactArray = new Integer[periodFactTokenCount];
            int i = 0;
            while (periodFactToken.hasMoreTokens()) {
                periodFactArray[i] = new Integer(periodFactToken.nextToken());
                i++;
            }
        }

        BigDecimal[] hoursFactArray = new BigDecimal[0];
        if (forecastPmClaimingSource.getHoursFactStr() != null) {
            StringTokenizer hoursFactToken = new StringTokenizer(forecastPmClaimingSource.getHoursFactStr(), ForecastConstants.TOKEN_DELIM);
            int hoursFactTokenCount = hoursFactToken.countTokens();
            hoursFactArray = new BigDecimal[hoursFactTokenCount];
            int i = 0;
            while (hoursFactToken.hasMoreTokens()) {
                try {
                    hoursFactArray[i] = new BigDecimal(hoursFactToken.nextToken().replace(",", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
        }

        //Plan recourses arrays
        Integer[] periodPlanOthersArray = new Integer[0];
        if (forecastPmClaimingSource.getPeriodPlanOthersStr() != null) {
            StringTokenizer periodPlanOthersToken = new StringTokenizer(forecastPmClaimingSource.getPeriodPlanOthersStr(), ForecastConstants.TOKEN_DELIM);
            int periodPlanOthersTokenCount = periodPlanOthersToken.countTokens();
            periodPlanOthersArray = new Integer[periodPlanOthersTokenCount];
            int i = 0;
            while (periodPlanOthersToken.hasMoreTokens()) {
                periodPlanOthersArray[i] = new Integer(periodPlanOthersToken.nextToken());
                i++;
            }
        }

        BigDecimal[] hoursPlanOthersArray = new BigDecimal[0];
        if (forecastPmClaimingSource.getHoursPlanOthersStr() != null) {
            StringTokenizer hoursPlanOthersToken = new StringTokenizer(forecastPmClaimingSource.getHoursPlanOthersStr(), ForecastConstants.TOKEN_DELIM);
            int hoursPlanOthersTokenCount = hoursPlanOthersToken.countTokens();
            hoursPlanOthersArray = new BigDecimal[hoursPlanOthersTokenCount];
            int i = 0;
            while (hoursPlanOthersToken.hasMoreTokens()) {
                try {
                    hoursPlanOthersArray[i] = new BigDecimal(hoursPlanOthersToken.nextToken().replace(",", "."));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                i++;
            }
        }

        //Time by dep calendar
        Integer[] periodsResultArray = new Integer[periodTokenCount];
        int i = 0;
        // countTokens does not advance the tokenizer, so periodToken still yields every period
        // here.
        while (periodToken.hasMoreTokens()) {
            periodsResultArray[i] = new Integer(periodToken.nextToken());
            i++;
        }

        BigDecimal[] periodDaysArray;
        BigDecimal periodHoursSum = BigDecimal.ZERO;
        // Without period days, every day count is zero and the total hours sum stays zero.
        if (StringUtils.isEmpty(periodDaysStr)) {
            periodDaysArray = new BigDecimal[periodTokenCount];
            Arrays.fill(periodDaysArray, BigDecimal.ZERO);
        } else {
            // split reads the delimiter as a regular expression and keeps empty tokens between
            // adjacent delimiters, whereas StringTokenizer skips them, so the two counts can
            // differ for the same layout.
            String[] periodDaysStrArray = periodDaysStr.split(ForecastConstants.TOKEN_DELIM);
            if (periodDaysStrArray.length != periodTokenCount) {
                throw new ObjectMappingException("Period days array length doesn''t match periods count");
            }
            // Unparseable day entries become zero instead of failing the whole item.
            periodDaysArray = Stream.of(periodDaysStrArray).map(string -> {
                try {
                    return new BigDecimal(string);
                } catch (Exception e) {
                    return BigDecimal.ZERO;
                }
            }).toArray(BigDecimal[]::new);
            // Total capacity is the sum of day counts times the daily norm; with days 5 and 4 and
            // a norm of 8, this gives 72.
            periodHoursSum = Stream.of(periodDaysStrArray).map(string -> {
                try {
                    return new BigDecimal(string);
                } catch (Exception e) {
                    return BigDecimal.ZERO;
                }
            }).reduce(BigDecimal.ZERO, (result, value) -> result.add(value)).multiply(ForecastConstants.HOURS_PER_DAY_NORM);
        }

        forecastPmClaimingSource.setPeriodTotalHoursSum(periodHoursSum);
        // General rest is capacity minus other resources' plan minus this item's plan, for example
        // 72 − 30 − 20 = 22.
        forecastPmClaimingSource.setHoursGeneralRestSum(forecastPmClaimingSource.getPeriodTotalHoursSum().
                subtract(forecastPmClaimingSource.getHoursPlanOthersSum())
                .subtract(forecastPmClaimingSource.getHoursPlanSum()));

        //Create result arrays with hours for period and fill them from the parsed arrays
        BigDecimal[] planResultArray = new BigDecimal[periodTokenCount];
        BigDecimal[] factResultArray = new BigDecimal[periodTokenCount];
        BigDecimal[] restResultArray = new BigDecimal[periodTokenCount];
        BigDecimal[] planOthersResultArray = new BigDecimal[periodTokenCount];
        BigDecimal[] generalRestResultArray = new BigDecimal[periodTokenCount];

        // Output arrays follow the period order, and every slot is assigned in each pass, so none
        // stays null.
        for (int i1 = 0; i1 < periodsResultArray.length; i1++) {
            // With a null comparator, binarySearch uses natural Integer order. A period missing
            // from the list gives a negative index and zero hours.
            int searchIndex = Arrays.binarySearch(periodPlanArray, periodsResultArray[i1], null);
            BigDecimal hoursPlanValue = searchIndex >= 0 ? hoursPlanArray[searchIndex] : BigDecimal.ZERO;
            hoursPlanValue = hoursPlanValue == null ? BigDecimal.ZERO : hoursPlanValue;
            planResultArray[i1] = hoursPlanValue;

            searchIndex = Arrays.binarySearch(periodFactArray, periodsResultArray[i1], null);
            BigDecimal hoursFactValue = searchIndex >= 0 ? hoursFactArray[searchIndex] : BigDecimal.ZERO;
            hoursFactValue = hoursFactValue == null ? BigDecimal.ZERO : hoursFactValue;
            factResultArray[i1] = hoursFactValue;

            // Per-period rest mirrors the item-level sum, e.g. plan 8 and fact 6 give 2.
            restResultArray[i1] = hoursPlanValue.subtract(hoursFactValue);

            searchIndex = Arrays.binarySearch(periodPlanOthersArray, periodsResultArray[i1], null);
            BigDecimal hoursPlanOthersValue = searchIndex >= 0 ? hoursPlanOthersArray[searchIndex] : BigDecimal.ZERO;
            hoursPlanOthersValue = hoursPlanOthersValue == null ? BigDecimal.ZERO : hoursPlanOthersValue;
            planOthersResultArray[i1] = hoursPlanOthersValue;

            // A period's general rest is its day count times the norm, minus the other resources'
            // hours found for it, minus this period's plan. For example, 5 days at a norm of 8
            // with 10 other hours and 12 plan hours give 18. When the period is absent from the
            // others list, only the plan is subtracted; a null parsed entry yields zero.
            searchIndex = Arrays.binarySearch(periodPlanOthersArray, periodsResultArray[i1], null);
            BigDecimal hoursGeneralRestValue = searchIndex >= 0 ? hoursPlanOthersArray[searchIndex] : BigDecimal.ZERO;
            hoursGeneralRestValue = hoursGeneralRestValue == null ? BigDecimal.ZERO :
                    periodDaysArray[i1].multiply(ForecastConstants.HOURS_PER_DAY_NORM).subtract(hoursGeneralRestValue).subtract(planResultArray[i1]);
            generalRestResultArray[i1] = hoursGeneralRestValue;
        }

        // The item's array fields are replaced together, so they share one length and one period
        // order.
        forecastPmClaimingSource.setHoursFactArray(factResultArray);
        forecastPmClaimingSource.setHoursPlanArray(planResultArray);
        forecastPmClaimingSource.setHoursRestArray(restResultArray);
        forecastPmClaimingSource.setPeriodArray(periodsResultArray);
        forecastPmClaimingSource.setPeriodDaysArray(periodDaysArray);
        forecastPmClaimingSource.setHoursPlanOthersArray(planOthersResultArray);
        forecastPmClaimingSource.setHoursGeneralRestArray(generalRestResultArray);

        return forecastPmClaimingSource;
    }

    /**
     * Applies the same periods and period days to each item and returns a new list of those same,
     * now mutated, items; a null list gives an immutable empty list.
     */
    public static List<ForecastPmClaimingSource> fillArrayFieldsList(String periodsStr, String periodDaysStr, List<ForecastPmClaimingSource> forecastPmClaimingSourceList) {
        if (forecastPmClaimingSourceList == null) {
            return Collections.emptyList();
        }
        return forecastPmClaimingSourceList.stream().map(forecastPmClaimingSource -> {
            try {
                return fillArrayFields(periodsStr, periodDaysStr, forecastPmClaimingSource);
            } catch (ObjectMappingException e) {
                // The checked mapping error is rethrown unchecked because the stream lambda cannot
                // throw it. Processing stops at the first failing item, and earlier items have
                // already been mutated by then.
                throw new RuntimeException(e.getMessage(), e);
            }
        }).collect(Collectors.toList());
    }
}
