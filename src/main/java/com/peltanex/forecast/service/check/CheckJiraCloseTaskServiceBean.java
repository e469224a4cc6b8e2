package com.peltanex.forecast.service.check;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Claims booked to a Jira issue after it was resolved or closed, or while it is frozen. The query
 * selects the violations itself.
 */
@Service
@Transactional(readOnly = true)
public class CheckJiraCloseTaskServiceBean extends AbstractCheckService {

    @Override
    public void createCheckResult() throws Exception {
        getCheckResult().setCheckJiraCloseTaskResult(forecastClaimingSourceDAO.findForecastClmSourceJiraClosedRule(createCheckParam()));
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckJiraCloseTaskResult(null);
    }
}
