/*
 * Holds one process-wide CheckRuleData instance, built lazily through the nested holder class on
 * the first getInstance call. That instance carries a rules map keyed by Integer, which stays null
 * until setCheckRules is called, and a single ForecastCheckRulesResult created once in the
 * constructor and never replaced.
 */
package com.peltanex.forecast.util;

import com.peltanex.forecast.dto.clmsource.ForecastCheckRulesResult;
import com.peltanex.forecast.entity.CheckRuleItem;

import java.util.List;
import java.util.Map;

/*Class for saving common data for checking alerts*/
public class CheckRuleData {

    private Map<Integer, List<CheckRuleItem>> checkRules;
    private ForecastCheckRulesResult checkResult;

    public static CheckRuleData getInstance() {
        return CheckRuleDataHolder.instance;
    }

    private CheckRuleData() {
        this.checkResult = new ForecastCheckRulesResult();
    }

    public Map<Integer, List<CheckRuleItem>> getCheckRules() {
        return checkRules;
    }

    public void setCheckRules(Map<Integer, List<CheckRuleItem>> checkRules) {
        this.checkRules = checkRules;
    }

    public ForecastCheckRulesResult getCheckResult() {
        return checkResult;
    }

    /**
     * The JVM initialises this class only on first access, which gives one instance without
     * explicit locking.
     */
    public static class CheckRuleDataHolder {
        public static final CheckRuleData instance = new CheckRuleData();

        private CheckRuleDataHolder() {
        }
    }
}
