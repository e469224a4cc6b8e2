package com.peltanex.forecast.service.check;

import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Claims whose action date lies outside the workitem's open and close dates. The query selects
 * the violations itself.
 */
@Service
@Transactional(readOnly = true)
public class CheckActionDateServiceBean extends AbstractCheckService {

    @Autowired
    private ForecastClaimingSourceDAOService forecastClaimingSourceDAO;

    @Override
    public void createCheckResult() throws Exception {
        getCheckResult().setCheckActionDateResult(forecastClaimingSourceDAO.findForecastClmSourceDateRule(createCheckParam()));
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckActionDateResult(null);
    }
}
