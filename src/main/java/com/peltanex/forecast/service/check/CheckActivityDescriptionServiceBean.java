package com.peltanex.forecast.service.check;

import com.peltanex.forecast.dto.WorkitemCheckRuleHelper;
import com.peltanex.forecast.dto.clmsource.ForecastClmSource4Rules;
import com.peltanex.forecast.entity.CheckRuleItem;
import com.peltanex.forecast.service.repository.CheckRuleWorkitemRepository;
import com.peltanex.forecast.util.CheckRuleData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Weekly claims whose activity description does not fit the rule of their workitem. Unlike the
 * other checks, the query returns all fact claims of the window and the rule is applied here:
 * the description must match at least one of the regular expressions of the workitem's rule
 * items, e.g. USB-\d+ for a Jira key.
 */
@Service
@Transactional(readOnly = true)
public class CheckActivityDescriptionServiceBean extends AbstractCheckService {

    @Autowired
    private CheckRuleWorkitemRepository checkRuleWorkitemRepository;

    /**
     * Rebuilds the rule items per workitem id. Workitem rules beat account rules, which beat rules
     * for all.
     */
    @Override
    public void refreshCheckRules() {
        Map<Integer, List<CheckRuleItem>> checkRules = WorkitemCheckRuleHelper.createWorkitemCheckRules(
                checkRuleWorkitemRepository.findAllWorkitemRulesForAll(),
                checkRuleWorkitemRepository.findAllWorkitemRulesForAccounts(),
                checkRuleWorkitemRepository.findAllWorkitemRulesForWorkitems());
        // The map outlives this transaction and is read by the scheduler thread, so lazy item
        // lists are loaded now.
        checkRules.values().stream().filter(Objects::nonNull).forEach(List::size);
        CheckRuleData.getInstance().setCheckRules(checkRules);
    }

    /**
     * Loads the rules first if they were never loaded. A row is reported when its workitem has rule
     * items and its description (null read as "") matches, as a whole, none of their patterns.
     */
    @Override
    public void createCheckResult() throws Exception {
        if (CheckRuleData.getInstance().getCheckRules() == null) {
            refreshCheckRules();
        }
        Map<Integer, List<CheckRuleItem>> checkRules = CheckRuleData.getInstance().getCheckRules();
        // Each pattern is compiled once per run, as many rows share the same rule.
        Map<String, Pattern> patterns = new HashMap<>();

        List<ForecastClmSource4Rules> result = forecastClaimingSourceDAO.findForecastClmSource4Rules(createCheckParam()).stream()
                .filter(row -> isViolation(row, checkRules.get(row.getWorkitemId()), patterns))
                .collect(Collectors.toList());
        getCheckResult().setCheckActivityDescriptionResult(result);
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckActivityDescriptionResult(null);
    }

    /**
     * A workitem without rule items has no rule, so its rows are never reported. Items without a
     * pattern are skipped.
     */
    private static boolean isViolation(ForecastClmSource4Rules row, List<CheckRuleItem> items, Map<String, Pattern> patterns) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        String description = row.getActivityDescription() == null ? "" : row.getActivityDescription();
        return items.stream()
                .map(CheckRuleItem::getPattern)
                .filter(Objects::nonNull)
                .noneMatch(pattern -> patterns.computeIfAbsent(pattern, Pattern::compile).matcher(description).matches());
    }
}
