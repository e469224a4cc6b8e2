package com.peltanex.forecast.service.check;

import com.peltanex.forecast.dto.clmsource.ForecastCheckRulesResult;
import com.peltanex.forecast.dto.params.ClmSource4RulesDAOParam;
import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;
import com.peltanex.forecast.util.CheckRuleData;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;

import static com.peltanex.forecast.util.ForecastDateUtils.toDate;

/**
 * Common part of the checks: the date window their queries run over, the shared result, and a
 * refresh that does nothing for the checks whose query selects the violations by itself.
 */
public abstract class AbstractCheckService implements CheckService {

    @Autowired
    protected ForecastClaimingSourceDAOService forecastClaimingSourceDAO;

    @Override
    public void refreshCheckRules() {
        // Nothing to load: the rule is fully expressed in the check's query.
    }

    /**
     * The window every check uses: from the first day of the previous month to today, both ends
     * included, as local midnights. On 15 March it runs from 1 February to 15 March.
     */
    protected ClmSource4RulesDAOParam createCheckParam() {
        LocalDate today = LocalDate.now();
        LocalDate dateFrom = today.minusMonths(1).withDayOfMonth(1);
        return new ClmSource4RulesDAOParam(toDate(dateFrom), toDate(today));
    }

    /**
     * The result object shared by all checks and read by CheckRuleService.
     */
    protected ForecastCheckRulesResult getCheckResult() {
        return CheckRuleData.getInstance().getCheckResult();
    }
}
