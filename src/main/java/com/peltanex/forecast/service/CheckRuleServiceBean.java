/*
 * Fans each check operation out to five injected CheckService beans, which are collected in a
 * fixed order once injection is done. Building the result runs on a schedule whose delay and rate
 * come from properties. Reading the result goes to the shared CheckRuleData singleton instead of
 * the services.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastCheckRulesResult;
import com.peltanex.forecast.service.check.CheckService;
import com.peltanex.forecast.util.CheckRuleData;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("checkRuleService")
@Repository
@Transactional
public class CheckRuleServiceBean implements CheckRuleService {

  private List<CheckService> services;

  @Autowired
  private CheckService checkActivityDescriptionServiceBean;

  @Autowired
  private CheckService checkActionDateServiceBean;

  @Autowired
  private CheckService checkJiraSubtaskServiceBean;

  @Autowired
  private CheckService checkJiraCloseTaskServiceBean;

  @Autowired
  private CheckService checkJiraBudgetExceedingServiceBean;

  @PostConstruct
  public void init() {
    // Built in @PostConstruct because the injected fields are still null in the constructor; the
    // list order is the order in which each operation visits the checks.
    services = new ArrayList<>();

    services.add(checkActivityDescriptionServiceBean);
    services.add(checkActionDateServiceBean);
    services.add(checkJiraSubtaskServiceBean);
    services.add(checkJiraCloseTaskServiceBean);
    services.add(checkJiraBudgetExceedingServiceBean);
  }

  @Override
  public void refreshCheckRules() {
    services.forEach(i -> i.refreshCheckRules());

  }

  @Override
  public ForecastCheckRulesResult getCheckResult() {
    return CheckRuleData.getInstance().getCheckResult();
  }

  @Override
  @Scheduled(initialDelayString="${forecast.check.initialDelay}", fixedRateString="${forecast.check.fixedRate}")
  public void createCheckResult() {
    // An exception from one check is printed and rethrown unchecked, which stops the remaining
    // checks in the list for that run.
    services.forEach(i -> {
      try {
        i.createCheckResult();
      } catch (Exception e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }
    });

  }

  @Override
  public void clearCheckResult() {
    services.forEach(i -> i.clearCheckResult());
 
  }

}
