/*
 * Merges three lists of WorkitemCheckRule into one map from work item id to that work item's check
 * rule items.
 */
package com.peltanex.forecast.dto;

import com.peltanex.forecast.entity.CheckRuleItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorkitemCheckRuleHelper {

    private WorkitemCheckRuleHelper() {}

    /**
     * Lists are applied in argument order with put, so the later list wins for a shared work item
     * id. A rule in sourceForWorkitems replaces one from sourceForAccounts, which in turn replaces
     * one from sourceForAll. Within one list, the last entry for an id wins. A null list is
     * skipped, so three nulls give an empty map.
     */
    public static Map<Integer, List<CheckRuleItem>> createWorkitemCheckRules(List<WorkitemCheckRule> sourceForAll,
                                                                             List<WorkitemCheckRule> sourceForAccounts,
                                                                             List<WorkitemCheckRule> sourceForWorkitems) {
        Map<Integer, List<CheckRuleItem>> result = new HashMap<>();

        if (sourceForAll != null) {
            sourceForAll.forEach(o -> {
                result.put(o.getWorkitem().getWorkitemId(), o.getCheckRule().getItems());
            });
        }

        if (sourceForAccounts != null) {
            sourceForAccounts.forEach(o -> {
                result.put(o.getWorkitem().getWorkitemId(), o.getCheckRule().getItems());
            });
        }

        if (sourceForWorkitems != null) {
            sourceForWorkitems.forEach(o -> {
                result.put(o.getWorkitem().getWorkitemId(), o.getCheckRule().getItems());
            });
        }

        return result;
    }
}
