package com.peltanex.forecast.service.check;

import com.peltanex.forecast.dto.clmsource.ForecastClmSourceJiraExcessHoursRulesAssembler;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Weekly claims on USB Jira issues whose total claimed hours exceed the original estimate. The
 * native query selects the violations itself and returns plain rows, which the assembler maps.
 */
@Service
@Transactional(readOnly = true)
public class CheckJiraBudgetExceedingServiceBean extends AbstractCheckService {

    @Override
    public void createCheckResult() throws Exception {
        getCheckResult().setCheckJiraBudgetExceedingResult(ForecastClmSourceJiraExcessHoursRulesAssembler
                .createForecastClmSourceJiraExcessHoursRulesList(forecastClaimingSourceDAO.findForecastClmSourceJiraExcessHoursRule(createCheckParam())));
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckJiraBudgetExceedingResult(null);
    }
}
