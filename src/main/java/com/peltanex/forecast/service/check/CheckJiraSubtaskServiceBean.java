package com.peltanex.forecast.service.check;

import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Claims booked to a Jira key of a sub-task. The query selects the violations itself.
 */
@Service
@Transactional(readOnly = true)
public class CheckJiraSubtaskServiceBean extends AbstractCheckService {

    @Autowired
    private ForecastClaimingSourceDAOService forecastClaimingSourceDAO;

    @Override
    public void createCheckResult() throws Exception {
        getCheckResult().setCheckJiraSubtaskResult(forecastClaimingSourceDAO.findForecastClmSourceJiraSubRule(createCheckParam()));
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckJiraSubtaskResult(null);
    }
}
