/*
 * Pivots flat per-day time rows into one row per weekendingId, work item, overtime flag and
 * activity description, each with seven day columns and a total. prepareForecastWeeklyResultGroup
 * groups the source rows twice by the same ForecastWeeklyResultKey. The first grouping keeps every
 * row of a key; the second keeps only the first row, which supplies the descriptive fields of the
 * new group. Each group's seven hour slots are then filled from its key's rows and summed. Both
 * maps are TreeMaps, so the output follows the key's compareTo order.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;
import com.peltanex.forecast.util.ForecastDateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ForecastWeeklyResultGroupHelper {

    /**
     * Fixes both the number of day offsets tried and the size of the slot array that setHours
     * reads.
     */
    private static final int DAYS_IN_WEEK_COUNT = 7;

    private ForecastWeeklyResultGroupHelper() {
    }

    public static List<ForecastWeeklyResultGroup> prepareForecastWeeklyResultGroup(List<ForecastWeeklyResultSource> source) {
        // groupingBy collects into a hash map using hashCode and equals. The TreeMap copy then
        // orders the entries by compareTo, and the later get calls also look up keys through
        // compareTo.
        Map<ForecastWeeklyResultKey, List<ForecastWeeklyResultSource>> forecastWeeklyResultSourceItems = new TreeMap<>(source.stream().
                collect(Collectors.groupingBy(ForecastWeeklyResultGroupHelper::getKeyFieldValue)));

        // Produces one group per distinct key. Every group's key is present in
        // forecastWeeklyResultSourceItems because both maps are built from the same source list.
        List<ForecastWeeklyResultGroup> result = createForecastWeeklyResultGroups(source);
        int periodsCount = DAYS_IN_WEEK_COUNT;

        result.forEach(forecastWeeklyResultGroup -> {
            ForecastWeeklyResultKey key = getKeyFieldValue(forecastWeeklyResultGroup);
            // Rows without a period can never match a day, so they are dropped. Sorting by period
            // is stable, so among rows with equal periods the one earlier in the source list is
            // found first.
            ForecastWeeklyResultSource[] forecastWeeklyResultSources = forecastWeeklyResultSourceItems
                    .get(key).stream().filter(forecastWeeklyResult -> forecastWeeklyResult.getPeriod() != null)
                    .sorted(Comparator.comparing(ForecastWeeklyResultSource::getPeriod))
                    .toArray(ForecastWeeklyResultSource[]::new);

            BigDecimal[] periodHoursResultArray = new BigDecimal[periodsCount];

            // Days with no matching row report zero at the scale given by
            // ForecastConstants.TWO_DIGITS_SCALE rather than null.
            Arrays.fill(periodHoursResultArray, BigDecimal.ZERO.setScale(ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_DOWN));

            // For each offset i from 0 to 6 days, this finds the first row whose period equals its
            // own actionDate plus i days. The offset is measured per row, not against a shared
            // week start.
            for (int i = 0; i < periodsCount; i++) {
                int resultIndex = -1;
                for (int periodIndex = 0; periodIndex < forecastWeeklyResultSources.length; periodIndex++) {
                    if (ForecastDateUtils.toLocalDate(forecastWeeklyResultSources[periodIndex].getPeriod()).
                            equals(ForecastDateUtils.toLocalDate(forecastWeeklyResultSources[periodIndex].getActionDate()).plusDays(i))) {
                        resultIndex = periodIndex;
                        break;
                    }
                }
                if (resultIndex >= 0) {
                    // Offsets fill the slots from the end: i = 0 goes to index 6 (hours7) and i =
                    // 6 to index 0 (hours1). For example, a row whose period is two days after its
                    // actionDate gives i = 2 and lands at index 4, which is hours5.
                    periodHoursResultArray[periodsCount - 1 - i] = forecastWeeklyResultSources[resultIndex].getHours();
                }
            }

            // setHours mutates and returns the same object, so the group already held in result is
            // updated and the reassignment has no further effect.
            forecastWeeklyResultGroup = setHours(forecastWeeklyResultGroup, periodHoursResultArray);
            // Adds all seven slots, zeros included, starting from an unscaled zero. BigDecimal.add
            // keeps the larger scale, so 0 + 8.00 gives 8.00.
            forecastWeeklyResultGroup.setHoursSum(
                    Stream.of(periodHoursResultArray).reduce(BigDecimal.ZERO, BigDecimal::add));
        });

        return result;
    }

    /**
     * Uses the same four fields as the group overload, so a group built from a row maps back to
     * that row's key.
     */
    private static ForecastWeeklyResultKey getKeyFieldValue(ForecastWeeklyResultSource source) {
        return new ForecastWeeklyResultKey(
                source.getWeekendingId(),
                source.getWorkitemId(), source.getIsOvertime(), source.getActivityDescription());
    }

    /**
     * Lets the loop find a group's source rows again, because the group carries the four key
     * fields copied from its first row.
     */
    private static ForecastWeeklyResultKey getKeyFieldValue(ForecastWeeklyResultGroup source) {
        return new ForecastWeeklyResultKey(
                source.getWeekendingId(),
                source.getWorkitemId(), source.getIsOvertime(), source.getActivityDescription());
    }

    private static List<ForecastWeeklyResultGroup> createForecastWeeklyResultGroups(List<ForecastWeeklyResultSource> source) {
        // The merge function keeps the first row seen for each key, and TreeMap::new orders the
        // resulting values by the key's compareTo.
        return source.stream()
                .collect(Collectors.toMap(ForecastWeeklyResultGroupHelper::getKeyFieldValue, result -> result, (result, result2) -> result, TreeMap::new))
                .values()
                .stream()
                .map(ForecastWeeklyResultGroupHelper::createForecastWeeklyResultGroup)
                .collect(Collectors.toList());
    }

    /**
     * Copies descriptive fields only; hours1 to hours7 and hoursSum stay null here until
     * prepareForecastWeeklyResultGroup fills them.
     */
    private static ForecastWeeklyResultGroup createForecastWeeklyResultGroup(ForecastWeeklyResultSource source) {
        ForecastWeeklyResultGroup result = new ForecastWeeklyResultGroup();
        result.setPersonId(source.getPersonId());
        result.setWorkitemId(source.getWorkitemId());
        result.setIbmWiId(source.getIbmWiId());
        result.setWorkitemName(source.getWorkitemName());
        result.setAccountId(source.getAccountId());
        result.setIbmAccountId(source.getIbmAccountId());
        result.setActivityDescription(source.getActivityDescription());
        result.setIsOvertime(source.getIsOvertime());
        result.setWeekendingId(source.getWeekendingId());
        result.setWeekending(source.getWeekending());
        result.setPeriod(source.getPeriod());
        result.setCustomerId(source.getCustomerId());
        result.setCustomerName(source.getCustomerName());
        return result;
    }

    /**
     * Expects at least seven entries: index 0 is written to hours1 and so on up to index 6, which
     * is written to hours7.
     */
    private static ForecastWeeklyResultGroup setHours(ForecastWeeklyResultGroup forecastWeeklyResultGroup, BigDecimal[] periodHoursResultArray) {
        forecastWeeklyResultGroup.setHours1(periodHoursResultArray[0]);
        forecastWeeklyResultGroup.setHours2(periodHoursResultArray[1]);
        forecastWeeklyResultGroup.setHours3(periodHoursResultArray[2]);
        forecastWeeklyResultGroup.setHours4(periodHoursResultArray[3]);
        forecastWeeklyResultGroup.setHours5(periodHoursResultArray[4]);
        forecastWeeklyResultGroup.setHours6(periodHoursResultArray[5]);
        forecastWeeklyResultGroup.setHours7(periodHoursResultArray[6]);
        return forecastWeeklyResultGroup;
    }

    /**
     * Identifies a group by weekendingId (stored as periodId), workitemId, isOvertime and
     * activityDescription. It implements raw Comparable, so compareTo casts its argument.
     */
    public static class ForecastWeeklyResultKey implements Serializable, Comparable {

        private static final long serialVersionUID = 2618165547415303248L;

        private Integer periodId;

        private Integer workitemId;

        private Integer isOvertime;

        private String activityDescription;

        /**
         * The constructor is private, so keys are built only through the two getKeyFieldValue
         * overloads.
         */
        private ForecastWeeklyResultKey(Integer periodId, Integer workitemId, Integer isOvertime, String activityDescription) {
            this.periodId = periodId;
            this.workitemId = workitemId;
            this.isOvertime = isOvertime;
            this.activityDescription = activityDescription;
        }

        public Integer getWorkitemId() {
            return workitemId;
        }

        public void setWorkitemId(Integer workitemId) {
            this.workitemId = workitemId;
        }

        public Integer getIsOvertime() {
            return isOvertime;
        }

        public void setIsOvertime(Integer isOvertime) {
            this.isOvertime = isOvertime;
        }

        public Integer getPeriodId() {
            return periodId;
        }

        public void setPeriodId(Integer periodId) {
            this.periodId = periodId;
        }

        public String getActivityDescription() {
            return activityDescription;
        }

        public void setActivityDescription(String activityDescription) {
            this.activityDescription = activityDescription;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass()) return false;
            ForecastWeeklyResultKey that = (ForecastWeeklyResultKey) object;
            return Objects.equals(workitemId, that.workitemId) && Objects.equals(isOvertime, that.isOvertime)
                    && Objects.equals(periodId, that.periodId) && Objects.equals(activityDescription, that.activityDescription);
        }

        /**
         * activityDescription is left out of the hash, so keys that differ only there share a
         * bucket. equals still tells them apart, so hash-map grouping keeps them separate.
         */
        @Override
        public int hashCode() {
            return Objects.hash(workitemId, isOvertime, periodId);
        }

        @Override
        public String toString() {
            return "ForecastWeeklyResultKey{" +
                    "periodId=" + periodId +
                    ", workitemId=" + workitemId +
                    ", isOvertime=" + isOvertime +
                    ", activityDescription='" + activityDescription + '\'' +
                    '}';
        }

        @Override
        public int compareTo(Object object) {
            if (object == null) {
                return 1;
            }

            ForecastWeeklyResultKey compared = (ForecastWeeklyResultKey) object;
            // Compares periodId, then workitemId, then activityDescription, then isOvertime. A
            // zero result means all four fields match, which agrees with equals. A null argument
            // sorts this key after it.
            int result = periodId.compareTo(compared.periodId);

            if (result == 0) {
                result = workitemId.compareTo(compared.workitemId);
                if (result == 0) {
                    result = activityDescription.compareTo(compared.activityDescription);
                    if (result == 0) {
                        result = isOvertime.compareTo(compared.isOvertime);
                    }
                }
            }

            return result;
        }
    }
}
