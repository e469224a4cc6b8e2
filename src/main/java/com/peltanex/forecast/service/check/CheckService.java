package com.peltanex.forecast.service.check;

/**
 * One rule check over the claiming data. Each check writes its own list into the shared
 * CheckRuleData result.
 */
public interface CheckService {
    /**
     * Reloads whatever the check reads besides the claims; checks without such data do nothing.
     */
    void refreshCheckRules();

    void createCheckResult() throws Exception;

    /**
     * Sets the check's list in the shared result back to null.
     */
    void clearCheckResult();
}
