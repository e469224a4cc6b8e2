/*
 * Implements ForecastClaimingSourceDAOService with a container-injected JPA EntityManager and
 * named queries, some bound by name and others by position. Entity CRUD goes through
 * find/persist/merge/remove, deleteByLoadHistoryId uses a bulk executeUpdate, and the rest run
 * read-only transactions returning entities, typed DTO projections or raw rows. Some methods
 * normalise input first: findByAllParams shifts the end date by one day, and the people queries
 * replace a null user name or an empty department list. Positional parameters must match their
 * query's placeholders in count and order.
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
import com.peltanex.forecast.util.ForecastConstants;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Repository
@Transactional
public class ForecastClaimingSourceDAOServiceBean implements ForecastClaimingSourceDAOService {
    @PersistenceContext
    private EntityManager em;

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClaimingSource> findAll() {
        // Loads every row into memory as managed entities, with no paging.
        return em.createNamedQuery("ForecastClaimingSource.findAll",
                ForecastClaimingSource.class).getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClaimingSource> findByCompanyId(Integer companyId) {
        return em.createNamedQuery("ForecastClaimingSource.findByCompanyId",
                ForecastClaimingSource.class)
                .setParameter("companyId", companyId)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List findForPm(String periodStart, String periodEnd,
                          Integer workitemId, Integer personId) {
        // Fifteen positional parameters in three identical groups of five: periodStart, periodEnd,
        // workitemId, personId, personId. The query therefore needs fifteen placeholders that
        // consume the same five values three times, so adding or reordering a filter means
        // changing all three groups here and in the query.
        return em.createNamedQuery("ForecastClaimingSource.findAllForPm")
                .setParameter(1, periodStart)
                .setParameter(2, periodEnd)
                .setParameter(3, workitemId)
                .setParameter(4, personId)
                .setParameter(5, personId)
                .setParameter(6, periodStart)
                .setParameter(7, periodEnd)
                .setParameter(8, workitemId)
                .setParameter(9, personId)
                .setParameter(10, personId)
                .setParameter(11, periodStart)
                .setParameter(12, periodEnd)
                .setParameter(13, workitemId)
                .setParameter(14, personId)
                .setParameter(15, personId)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClaimingSource> findByAllParams(Date periodStart, Date periodEnd,
                                                        Integer workitemId, Integer personId,
                                                        Integer fpId) {
        // periodEnd must be non-null, since Calendar.setTime dereferences it. The bound moves
        // forward one calendar day in the default time zone and keeps its time of day: midnight of
        // day D becomes midnight of day D+1, so a midnight end date lets the query's bound take in
        // the whole end day.
        Calendar periodEndPlusOneDay = Calendar.getInstance();
        periodEndPlusOneDay.setTime(periodEnd);
        periodEndPlusOneDay.add(Calendar.DATE, 1);

        return em.createNamedQuery("ForecastClaimingSource.findByAllParams",
                ForecastClaimingSource.class)
                .setParameter("personId", personId)
                .setParameter("workitemId", workitemId)
                .setParameter("fpId", fpId)
                .setParameter("periodStart", periodStart)
                .setParameter("periodEnd", periodEndPlusOneDay.getTime())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List findByPeriodTypeAndPeriodId(Integer type, Integer id) {
        // Untyped query, so the raw List holds whatever row shape findForConsolidate produces.
        return em.createNamedQuery("ForecastClaimingSource.findForConsolidate")
                .setParameter(1, type)
                .setParameter(2, id)
                .getResultList();
    }

    @Override
    public int deleteByLoadHistoryId(Integer loadHistoryId) {
        // Bulk delete of the rows from one load. It returns the affected row count, needs the
        // read-write class-level transaction, and leaves already-loaded entities in the
        // persistence context untouched.
        return em.createNamedQuery("ForecastClaimingSource.deleteByLoadId")
                .setParameter("loadId", loadHistoryId)
                .executeUpdate();
    }

    @Override
    @Transactional(readOnly = true)
    public ForecastClaimingSource find(Integer id) {
        // No null guard: a null id reaches em.find, which the JPA contract answers with
        // IllegalArgumentException; an unknown id returns null.
        return em.find(ForecastClaimingSource.class, id);
    }

    @Override
    public ForecastClaimingSource insert(ForecastClaimingSource item) {
        // The passed instance becomes managed and is itself returned.
        em.persist(item);
        return item;
    }

    @Override
    public ForecastClaimingSource update(ForecastClaimingSource item) {
        // Returns the managed copy from merge; the argument stays detached.
        return em.merge(item);
    }

    @Override
    public void remove(Integer id) {
        // Nothing happens when no row has this id.
        ForecastClaimingSource found = em.find(ForecastClaimingSource.class, id);
        if (found != null) {
            em.remove(found);
        }
    }

    @Override
    @Transactional(readOnly = true)
    public List<Object> findItemsReportByPeriodId(Integer type, Integer idPeriod, Boolean withFact) {
        // Position 2 always gets PF_PLAN_TYPE, and position 3 gets PF_FACT_TYPE only when withFact
        // is true, so withFact false binds PF_PLAN_TYPE twice. withFact is unboxed here, so null
        // throws NullPointerException.
        return em.createNamedQuery("ForecastClaimingSource.findForecastPlanByPeriod")
                .setParameter(1, idPeriod)
                .setParameter(2, ForecastConstants.PF_PLAN_TYPE)
                .setParameter(3, withFact ? ForecastConstants.PF_FACT_TYPE : ForecastConstants.PF_PLAN_TYPE)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastPeopleClaimingSource> findForPeopleDepartment(PeopleDepartmentDAOParam peopleDepartmentDAOParam) {
        // A null or empty department list becomes [-1] with nullFlag null, and a non-empty list is
        // kept with nullFlag -1; for example [4] gives (-1, [4]). The IN parameter is never an
        // empty list, and the caller's param object is changed in place.
        boolean isEmptyDepartments = (peopleDepartmentDAOParam.getDepartmentIds() == null
                || peopleDepartmentDAOParam.getDepartmentIds().isEmpty());
        Integer nullFlag = isEmptyDepartments ? null : -1;
        peopleDepartmentDAOParam.setDepartmentIds(isEmptyDepartments
                ? Collections.singletonList(-1) : peopleDepartmentDAOParam.getDepartmentIds());
        // A null user name is bound as an empty string, so this parameter is never null.
        String userName = peopleDepartmentDAOParam.getUserName() == null ? "" : peopleDepartmentDAOParam.getUserName();

        return em.createNamedQuery("ForecastClaimingSource.findAllForPeopleDepartment", ForecastPeopleClaimingSource.class)
                .setParameter("nullFlag", nullFlag)
                .setParameter("departmentIDs", peopleDepartmentDAOParam.getDepartmentIds())
                .setParameter("personId", peopleDepartmentDAOParam.getPersonId())
                .setParameter("dateStart", peopleDepartmentDAOParam.getDateStart())
                .setParameter("dateEnd", peopleDepartmentDAOParam.getDateEnd())
                .setParameter("userName", userName)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastPeopleWorkitemClaimingSource> findForPeopleWorkitem(PeopleWorkitemDAOParam peopleWorkitemDAOParam) {
        // Same null-to-empty user name substitution as findForPeopleDepartment; this query has no
        // department filter.
        String userName = peopleWorkitemDAOParam.getUserName() == null ? "" : peopleWorkitemDAOParam.getUserName();

        return em.createNamedQuery("ForecastClaimingSource.findAllForPeopleWorkitem", ForecastPeopleWorkitemClaimingSource.class)
                .setParameter("personId", peopleWorkitemDAOParam.getPersonId())
                .setParameter("workitemId", peopleWorkitemDAOParam.getWorkitemId())
                .setParameter("dateStart", peopleWorkitemDAOParam.getDateStart())
                .setParameter("dateEnd", peopleWorkitemDAOParam.getDateEnd())
                .setParameter("userName", userName)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClmSource4Rules> findForecastClmSource4Rules(ClmSource4RulesDAOParam clmSource4RulesDAOParam) {
        // This and the next three rule queries bind only dateFrom and dateTo by name and map rows
        // to their own DTO class.
        return em.createNamedQuery("ForecastClaimingSource.findForecastClmSource4Rules",
                ForecastClmSource4Rules.class)
                .setParameter("dateFrom", clmSource4RulesDAOParam.getDateFrom())
                .setParameter("dateTo", clmSource4RulesDAOParam.getDateTo())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClmSourceDateRule> findForecastClmSourceDateRule(ClmSource4RulesDAOParam clmSource4RulesDAOParam) {
        return em.createNamedQuery("ForecastClaimingSource.findForecastClmSourceDateRule",
                ForecastClmSourceDateRule.class)
                .setParameter("dateFrom", clmSource4RulesDAOParam.getDateFrom())
                .setParameter("dateTo", clmSource4RulesDAOParam.getDateTo())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClmSourceJiraSubRules> findForecastClmSourceJiraSubRule(ClmSource4RulesDAOParam clmSource4RulesDAOParam) {
        return em.createNamedQuery("ForecastClaimingSource.findForecastClmSourceJiraSubRules",
                ForecastClmSourceJiraSubRules.class)
                .setParameter("dateFrom", clmSource4RulesDAOParam.getDateFrom())
                .setParameter("dateTo", clmSource4RulesDAOParam.getDateTo())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastClmSourceJiraClosedRules> findForecastClmSourceJiraClosedRule(ClmSource4RulesDAOParam clmSource4RulesDAOParam) {
        return em.createNamedQuery("ForecastClaimingSource.findForecastClmSourceJiraClosedRules",
                ForecastClmSourceJiraClosedRules.class)
                .setParameter("dateFrom", clmSource4RulesDAOParam.getDateFrom())
                .setParameter("dateTo", clmSource4RulesDAOParam.getDateTo())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Object> findForecastClmSourceJiraExcessHoursRule(ClmSource4RulesDAOParam clmSource4RulesDAOParam) {
        // Unlike the other rule queries, this one is untyped, binds dateFrom and dateTo to
        // positions 1 and 2, and returns raw rows.
        return em.createNamedQuery("ForecastClaimingSource.findForecastClmSourceJiraExcessHoursRules")
                .setParameter(1, clmSource4RulesDAOParam.getDateFrom())
                .setParameter(2, clmSource4RulesDAOParam.getDateTo())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<ConsolidateAgreementClaimingSource> findForConsolidateAgreement() {
        // Takes no parameters, so each call returns the full consolidated result.
        return em.createNamedQuery("ForecastClaimingSource.findForConsolidateAgreement", ConsolidateAgreementClaimingSource.class)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Object[]> getFullTimeResult(FullTimeResultParam fullTimeResultParam) {
        // Twelve positional parameters are taken straight from the param in this fixed order, with
        // no null or empty-list substitution. Each returned Object[] is one row in the query's
        // column order.
        return em.createNamedQuery("ForecastClaimingSource.findAllByWi", Object[].class)
                .setParameter(1, fullTimeResultParam.getPeriodId())
                .setParameter(2, fullTimeResultParam.getDepartmentIds())
                .setParameter(3, fullTimeResultParam.getCompanyIds())
                .setParameter(4, fullTimeResultParam.getIsActive())
                .setParameter(5, fullTimeResultParam.getOverTimeTypes())
                .setParameter(6, fullTimeResultParam.getShowTimeSelect())
                .setParameter(7, fullTimeResultParam.getPersonId())
                .setParameter(8, fullTimeResultParam.getWiLocalities())
                .setParameter(9, fullTimeResultParam.getAccounts())
                .setParameter(10, fullTimeResultParam.getMainPeriodType())
                .setParameter(11, fullTimeResultParam.getPeriodType())
                .setParameter(12, fullTimeResultParam.getUserName())
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Object[]> findClmSourceForAgreements(ClmSourceForAgreementParam param) {
        // Binds agreement, agreement type, customer and two period-type filters by name, and
        // returns raw rows.
        return em.createNamedQuery("ForecastClaimingSource.findAllForAgreements", Object[].class)
                .setParameter("agreementId", param.getAgreementId())
                .setParameter("agreementTypeId", param.getAgreementTypeId())
                .setParameter("customerId", param.getCustomerId())
                .setParameter("periodTypeId", param.getPeriodTypeId())
                .setParameter("periodLevel2TypeId", param.getPeriodLevel2TypeId())
                .getResultList();
    }
@Override
    @Transactional(readOnly = true)
    public List<ForecastWeeklyResultSource> findClmSourceForPerson(ClmSourceForPeopleDAOParam param) {
        // userName is bound as given, without the null-to-empty substitution used by the people
        // queries.
        return em.createNamedQuery("ForecastClaimingSource.findAllForPerson", ForecastWeeklyResultSource.class)
                .setParameter("personId", param.getPersonId())
                .setParameter("dateStart", param.getDateStart())
                .setParameter("dateEnd", param.getDateEnd())
                .setParameter("userName", param.getUserName())
                .getResultList();
    }


}
