/*
 * Contract for reading and changing ForecastClaimingSource records and for the report and rule
 * queries built on them. Besides find, insert, update and remove, it offers lookups by company,
 * period, workitem, person and load history. It also returns projections into typed DTOs for
 * people, departments, rules, agreements and weekly results, and raw rows for queries with no DTO.
 * Raw List, List<Object> and List<Object[]> results carry the column layout of their named query,
 * so callers must know that layout.
 */
package com.peltanex.forecast.service.dao;

import com.peltanex.forecast.dto.clmsource.ForecastClmSource4Rules;
import com.peltanex.forecast.dto.clmsource.ForecastClmSourceDateRule;
import com.peltanex.forecast.dto.clmsource.ForecastClmSourceJiraClosedRules;
import com.peltanex.forecast.dto.clmsource.ForecastClmSourceJiraSubRules;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleClaimingSource;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleWorkitemClaimingSource;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultSource;
import com.peltanex.forecast.dto.params.ClmSource4RulesDAOParam;
import com.peltanex.forecast.dto.params.ClmSourceForAgreementParam;
import com.peltanex.forecast.dto.params.ClmSourceForPeopleDAOParam;
import com.peltanex.forecast.dto.params.FullTimeResultParam;
import com.peltanex.forecast.dto.params.PeopleDepartmentDAOParam;
import com.peltanex.forecast.dto.params.PeopleWorkitemDAOParam;
import com.peltanex.forecast.dto.reportsource.ConsolidateAgreementClaimingSource;
import com.peltanex.forecast.entity.ForecastClaimingSource;

import java.util.Date;
import java.util.List;

public interface ForecastClaimingSourceDAOService {
    List<ForecastClaimingSource> findAll();

    List<ForecastClaimingSource> findByCompanyId(Integer companyId);

    List<ForecastClaimingSource> findByAllParams(Date periodStart, Date periodEnd,
                                                 Integer workitemId, Integer personId,
                                                 Integer fpId);

    /**
     * Period bounds are Strings here, unlike the Date bounds of findByAllParams, and are passed to
     * the query unchanged.
     */
    List findForPm(String periodStart, String periodEnd,
                   Integer workitemId, Integer personId);
    List findByPeriodTypeAndPeriodId(Integer type, Integer id);

    /**
     * Returns the number of rows the bulk delete removed.
     */
    int deleteByLoadHistoryId(Integer loadHistoryId);

    ForecastClaimingSource find(Integer id);

    ForecastClaimingSource insert(ForecastClaimingSource item);

    ForecastClaimingSource update(ForecastClaimingSource item);

    /**
     * withFact must be non-null because the implementation unboxes it.
     */
    List<Object> findItemsReportByPeriodId(Integer type, Integer idPeriod, Boolean withFact);

    void remove(Integer id);

    /**
     * The implementation may rewrite the param's department list before the query runs.
     */
    List<ForecastPeopleClaimingSource> findForPeopleDepartment(PeopleDepartmentDAOParam param);

    List<ForecastPeopleWorkitemClaimingSource> findForPeopleWorkitem(PeopleWorkitemDAOParam param);

    List<ForecastClmSource4Rules> findForecastClmSource4Rules(ClmSource4RulesDAOParam param);

    List<ForecastClmSourceDateRule> findForecastClmSourceDateRule(ClmSource4RulesDAOParam param);

    List<ForecastClmSourceJiraSubRules> findForecastClmSourceJiraSubRule(ClmSource4RulesDAOParam param);

    List<ForecastClmSourceJiraClosedRules> findForecastClmSourceJiraClosedRule(ClmSource4RulesDAOParam param);

    List<Object> findForecastClmSourceJiraExcessHoursRule(ClmSource4RulesDAOParam param);

    List<ConsolidateAgreementClaimingSource> findForConsolidateAgreement();

    List<Object[]> getFullTimeResult(FullTimeResultParam param);

    List<Object[]> findClmSourceForAgreements(ClmSourceForAgreementParam param);

    List<ForecastWeeklyResultSource> findClmSourceForPerson(ClmSourceForPeopleDAOParam param);

}
