/*
 * Turns flat claiming rows (one per key and period) into one group per key, and each group gets an
 * hours array aligned to a shared list of periods. The key is the work item id for work-item rows
 * and the person id for the rest. fillArrayFields first joins each key's period ids and hours into
 * delimited strings. It then builds the groups through distinctList and newGroupObject, and parses
 * the strings back to fill each group's periods, hours array and total. The output is ordered by
 * ascending key because TreeMaps are used at both stages.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.util.StringUtils;

public class ForecastPeopleClaimingAssembler {

    /**
     * Static helpers only; instances cannot be created.
     */
    private ForecastPeopleClaimingAssembler() {
    }

    /**
     * periodsStr lists the period ids, separated by ForecastConstants.TOKEN_DELIM, that form the
     * columns of every group's hours array; a null or empty periodsStr gives zero columns and a
     * zero sum for each group.
     */
    public static List<ForecastPeopleClaimingGroup> fillArrayFields(String periodsStr,
                                                                    List<? extends ForecastPeopleClaimingSource> source) {
        // Rows are bucketed by getKeyFieldValue, so all rows for one work item (or one person) end
        // up in the same list, in source order.
        Map<Integer, List<ForecastPeopleClaimingSource>> personItems =
        source
                .stream()
                .collect(Collectors.groupingBy(ForecastPeopleClaimingAssembler::getKeyFieldValue));
        personItems = new TreeMap<>(personItems);

        // Both maps are keyed like personItems and filled in the same loop, so for any key the nth
        // id in periodIds and the nth value in periodHours come from the same row.
        Map<Integer, String> periodIds = new TreeMap<>();
        Map<Integer, String> periodHours = new TreeMap<>();
        personItems.forEach((key, groupRows) -> {
            String periodIdsStr = groupRows
                    .stream()
                    .filter(item -> item.getPeriodId() != null)
                    .map(item -> item.getPeriodId().toString())
                    .collect(Collectors.joining(ForecastConstants.TOKEN_DELIM));
            periodIds.put(key, periodIdsStr);
            // Applies the same null-period filter as the id string so the two strings stay
            // index-aligned; a null hours value becomes "0" so it still holds a place in the
            // sequence.
            String periodHoursStr = groupRows
                    .stream()
                    .filter(item -> item.getPeriodId() != null)
                    .map(item ->
                            item.getHours() == null ? "0" : item.getHours().toString()
                    )
                    .collect(Collectors.joining(ForecastConstants.TOKEN_DELIM));
            periodHours.put(key, periodHoursStr);
        });

        // One group per distinct key, holding only identity fields; the period data is attached
        // below.
        List<ForecastPeopleClaimingGroup> result = distinctList(source);
        // Empty tokens are dropped, so a leading, trailing or doubled delimiter adds no column;
        // any other non-numeric token makes Integer parsing throw.
        Integer[] periodsResultArray = Stream.of((periodsStr == null ? "" : periodsStr).split(ForecastConstants.TOKEN_DELIM))
                .filter(s -> !StringUtils.isEmpty(s))
                .map(Integer::new)
                .toArray(Integer[]::new);
        int periodsCount = periodsResultArray.length;
        result.forEach(claimingGroupSource ->
        {
            Integer key = getKeyFieldValue(claimingGroupSource);
            String periodIdsStr = periodIds.get(key);
            Integer[] periodsArray = Stream.of(periodIdsStr.split(ForecastConstants.TOKEN_DELIM))
                    .filter(s -> !StringUtils.isEmpty(s))
                    .map(Integer::new)
                    .toArray(Integer[]::new);
            String periodHoursStr = periodHours.get(key);
            BigDecimal[] periodHoursArray = Stream.of(periodHoursStr.split(ForecastConstants.TOKEN_DELIM))
                    .filter(s -> !StringUtils.isEmpty(s))
                    .map(BigDecimal::new)
                    .toArray(BigDecimal[]::new);

            // Every column starts at zero with scale TWO_DIGITS_SCALE, so a period with no row for
            // this key still shows a zero rather than null.
            BigDecimal[] periodHoursResultArray = new BigDecimal[periodsCount];
            Arrays.fill(periodHoursResultArray, BigDecimal.ZERO.setScale(ForecastConstants.TWO_DIGITS_SCALE, BigDecimal.ROUND_DOWN));
            BigDecimal periodHoursSum = BigDecimal.ZERO;
            // For each requested period the first row with a matching id supplies the hours.
            // Example: requested periods [3, 5, 7], rows for periods 5 and 9 with hours 8 and 4.
            // The result is [0.00, 8, 0.00] with sum 8, and period 9 is ignored. A row whose hours
            // were null contributes 0.
            for (int i = 0; i < periodsCount; i++) {
                for (int periodIndex = 0; periodIndex < periodsArray.length; periodIndex++) {
                    if (periodsArray[periodIndex].equals(periodsResultArray[i])) {
                        periodHoursResultArray[i] = periodHoursArray[periodIndex];
                        periodHoursSum = periodHoursSum.add(periodHoursArray[periodIndex]);
                        break;
                    }
                }
            }

            claimingGroupSource.setHoursArray(periodHoursResultArray);
            // Every group receives the same periods array instance, so changing it through one
            // group changes it for all of them.
            claimingGroupSource.setPeriods(periodsResultArray);
            claimingGroupSource.setHoursSum(periodHoursSum);
        });

        return result;
    }

    /**
     * Keeps the first row seen for each key; on duplicates the merge function discards later rows,
     * so their identity fields such as department are not used. TreeMap orders the groups by
     * ascending key, matching personItems.
     */
    private static List<ForecastPeopleClaimingGroup> distinctList(List<? extends ForecastPeopleClaimingSource> source) {
        return source.stream().collect(Collectors.toMap(ForecastPeopleClaimingAssembler::getKeyFieldValue,
                claimingSource -> claimingSource,
                (claimingSource1, claimingSource2) -> claimingSource1,
                TreeMap::new))
                .values()
                .stream().map(ForecastPeopleClaimingAssembler::newGroupObject).collect(Collectors.toList());

    }

    /**
     * Work-item rows are keyed by work item id, so one person can appear in several groups; other
     * rows are keyed by person id.
     */
    private static Integer getKeyFieldValue(ForecastPeopleClaimingSource claimingSource) {
        if (claimingSource instanceof ForecastPeopleWorkitemClaimingSource) {
            ForecastPeopleWorkitemClaimingSource workitemClaimingSource = (ForecastPeopleWorkitemClaimingSource) claimingSource;
            return workitemClaimingSource.getWorkitemId();
        }
        return claimingSource.getPersonId();
    }

    /**
     * Mirrors the source-row key rule for groups, so a group built by newGroupObject finds the
     * same key its rows were stored under.
     */
    private static Integer getKeyFieldValue(ForecastPeopleClaimingGroup claimingGroup) {
        if (claimingGroup instanceof ForecastPeopleWorkitemClaimingGroup) {
            ForecastPeopleWorkitemClaimingGroup workitemClaimingGroup = (ForecastPeopleWorkitemClaimingGroup) claimingGroup;
            return workitemClaimingGroup.getWorkitemId();
        }
        return claimingGroup.getPersonId();
    }


    /**
     * Chooses the group class from the row class: a work-item row yields a work-item group that
     * also carries work item id, identifier and name; any other row yields a plain group with the
     * person and department fields.
     */
    private static ForecastPeopleClaimingGroup newGroupObject(ForecastPeopleClaimingSource claimingSource) {
        if (claimingSource instanceof ForecastPeopleWorkitemClaimingSource) {
            ForecastPeopleWorkitemClaimingSource workitemClaimingSource = (ForecastPeopleWorkitemClaimingSource) claimingSource;
            return new ForecastPeopleWorkitemClaimingGroup(
                    workitemClaimingSource.getPersonId(), workitemClaimingSource.getIbmPersonId(), workitemClaimingSource.getPerformerName(),
                    workitemClaimingSource.getDepartmentId(), workitemClaimingSource.getDepartmentName(),
                    workitemClaimingSource.getWorkitemId(), workitemClaimingSource.getIbmWiId(), workitemClaimingSource.getWorkitemName()
            );
        }
        return new ForecastPeopleClaimingGroup(
                claimingSource.getPersonId(), claimingSource.getIbmPersonId(), claimingSource.getPerformerName(),
                claimingSource.getDepartmentId(), claimingSource.getDepartmentName()
        );
    }


}
