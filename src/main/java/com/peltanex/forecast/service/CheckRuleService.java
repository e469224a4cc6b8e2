/*
 * Declares operations to refresh check rules and to build, read and clear check results.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastCheckRulesResult;

public interface CheckRuleService {
  void refreshCheckRules();

  ForecastCheckRulesResult getCheckResult();

  void createCheckResult();
  
  void clearCheckResult();
}
