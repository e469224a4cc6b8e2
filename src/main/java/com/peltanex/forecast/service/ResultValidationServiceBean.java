/*
 * Runs three validation queries over claiming sources for a period, each filtered by department,
 * company and activity flag. Each one runs a named native-style query with positional parameters,
 * then hands the raw Object[] rows to a matching assembler that builds DTOs. All three are
 * read-only and share one injected EntityManager.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastAccountClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastAccountClmSourceAssembler;
import com.peltanex.forecast.dto.clmsource.ForecastTimeValidClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastTimeValidClmSourceAssembler;
import com.peltanex.forecast.dto.clmsource.ForecastWorktimeClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastWorktimeClmSourceAssembler;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("resultValidationService")
@Repository
@Transactional
public class ResultValidationServiceBean implements ResultValidationService {

    /**
     * The container injects a transaction-bound EntityManager, used only to create the named
     * queries below.
     */
    @PersistenceContext
    private EntityManager em;

    @Override
    @Transactional(readOnly = true)
    public List<ForecastTimeValidClmSource> getEmptyTimeValidationResult(Integer periodId, Integer departmentId,
                                                                         Integer companyId, Integer isActive,
                                                                         BigDecimal minTimeValue) {
        // Positions must match the named query's placeholders exactly: periodId fills slots 1 to
        // 4, departmentId 5 and 6, companyId 7 and 8, isActive 9 and minTimeValue 10. Reordering a
        // call or dropping a repeated binding leaves a slot unset or shifts values into the wrong
        // slots.
        List<Object[]> forecastTimeValidClmSourceList = em.createNamedQuery("ForecastClaimingSource.findAllLackTime")
                .setParameter(1, periodId)
                .setParameter(2, periodId)
                .setParameter(3, periodId)
                .setParameter(4, periodId)
                .setParameter(5, departmentId)
                .setParameter(6, departmentId)
                .setParameter(7, companyId)
                .setParameter(8, companyId)
                .setParameter(9, isActive)
                .setParameter(10, minTimeValue)
                .getResultList();
        return ForecastTimeValidClmSourceAssembler.createForecastTimeValidClmSourceList(forecastTimeValidClmSourceList);
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastWorktimeClmSource> getWorktimeValidationResult(Integer periodId, Integer overtime,
                                                                       Integer departmentId, Integer companyId,
                                                                       Integer isActive) {
        // Here periodId is bound once, and overtime is bound twice at 2 and 3, so department,
        // company and isActive start one slot earlier than in the lack-time query.
        List<Object[]> forecastWorktimeSourceList = em.createNamedQuery("ForecastClaimingSource.findAllWorktime")
                .setParameter(1, periodId)
                .setParameter(2, overtime)
                .setParameter(3, overtime)
                .setParameter(4, departmentId)
                .setParameter(5, departmentId)
                .setParameter(6, companyId)
                .setParameter(7, companyId)
                .setParameter(8, isActive)
                .getResultList();
        return ForecastWorktimeClmSourceAssembler.createForecastWorktimeClmSourceList(forecastWorktimeSourceList);
    }

    @Override
    @Transactional(readOnly = true)
    public List<ForecastAccountClmSource> getAccountValidationResult(Integer periodId, Integer overtime,
                                                                     Integer departmentId, Integer companyId,
                                                                     Integer isActive) {
        // The binding layout is the same as in the worktime query, but it runs the account-level
        // named query and uses that query's own assembler.
        List<Object[]> forecastAccountClmSourceList = em
                .createNamedQuery("ForecastClaimingSource.findAllByAccount")
                .setParameter(1, periodId)
                .setParameter(2, overtime)
                .setParameter(3, overtime)
                .setParameter(4, departmentId)
                .setParameter(5, departmentId)
                .setParameter(6, companyId)
                .setParameter(7, companyId)
                .setParameter(8, isActive)
                .getResultList();
        return ForecastAccountClmSourceAssembler.createForecastAccountClmSourceList(forecastAccountClmSourceList);
    }
}
