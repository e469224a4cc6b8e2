package com.peltanex.forecast.service.check;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Claims booked to a Jira key of a sub-task. The query selects the violations itself.
 */
@Service
@Transactional(readOnly = true)
public class CheckJiraSubtaskServiceBean extends AbstractCheckService {

    @Override
    public void createCheckResult() throws Exception {
        getCheckResult().setCheckJiraSubtaskResult(forecastClaimingSourceDAO.findForecastClmSourceJiraSubRule(createCheckParam()));
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckJiraSubtaskResult(null);
    }
}
