package com.peltanex.forecast.service.check;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Claims whose action date lies outside the workitem's open and close dates. The query selects
 * the violations itself.
 */
@Service
@Transactional(readOnly = true)
public class CheckActionDateServiceBean extends AbstractCheckService {

    @Override
    public void createCheckResult() throws Exception {
        getCheckResult().setCheckActionDateResult(forecastClaimingSourceDAO.findForecastClmSourceDateRule(createCheckParam()));
    }

    @Override
    public void clearCheckResult() {
        getCheckResult().setCheckActionDateResult(null);
    }
}
