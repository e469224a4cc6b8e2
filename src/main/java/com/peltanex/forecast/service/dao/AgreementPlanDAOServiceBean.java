/*
 * Implements AgreementPlanDAOService on a container-injected JPA EntityManager, mapping each
 * method to em.find/persist/merge/remove or to a named query whose parameters it binds by name.
 * The class-level @Transactional gives every public method a read-write transaction, which the
 * bulk deletes need for executeUpdate; only findAll is marked read-only. findAllForAgreementPlan
 * rewrites the department filter on the caller's param before binding it.
 */
package com.peltanex.forecast.service.dao;

import com.peltanex.forecast.dto.AgreementPlanValueTypeEnum;
import com.peltanex.forecast.dto.agreement.AgreementPlanDto;
import com.peltanex.forecast.dto.params.AgreementPlanDAOParam;
import com.peltanex.forecast.entity.AgreementPlan;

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
public class AgreementPlanDAOServiceBean implements AgreementPlanDAOService {
    @PersistenceContext
    private EntityManager em;

    @Override
    @Transactional(readOnly = true)
    public List<AgreementPlan> findAll() {
        return em.createNamedQuery("AgreementPlan.findAll", AgreementPlan.class).getResultList();
    }

    @Override
    public AgreementPlan find(Long id) {
        // A null id returns null without reaching em.find, which rejects a null key with
        // IllegalArgumentException.
        return id == null ? null : em.find(AgreementPlan.class, id);
    }

    @Override
    public AgreementPlan insert(AgreementPlan item) {
        // persist makes the passed instance itself managed, and that same object is returned.
        em.persist(item);
        return item;
    }

    @Override
    public AgreementPlan update(AgreementPlan item) {
        // merge returns a managed copy; later changes to the argument are not tracked, so callers
        // should keep the returned instance.
        return em.merge(item);
    }

    @Override
    public void remove(Long id) {
        // Unlike find, there is no null check here, so a null id goes to em.find; a missing row is
        // ignored, making removal of an unknown id a no-op.
        AgreementPlan foundItem = em.find(AgreementPlan.class, id);
        if (foundItem != null) {
            em.remove(foundItem);
        }
    }

    @Override
    public List<AgreementPlan> findByPersonAndAgreementAndValueType(Integer personId, Integer agreementId,
                                                                    AgreementPlanValueTypeEnum valueType) {
        return em.createNamedQuery("AgreementPlan.findByPersonIdAndAgreementIdAndValueType", AgreementPlan.class)
                .setParameter("personId", personId)
                .setParameter("agreementId", agreementId)
                .setParameter("valueType", valueType)
                .getResultList();
    }

    @Override
    public List<AgreementPlan> findByPersonAndAgreementAndValueTypeAndPeriodDate(Integer personId, Integer agreementId,
                                                                                 AgreementPlanValueTypeEnum valueType, Date periodDate) {
        return em.createNamedQuery("AgreementPlan.findByPersonIdAndAgreementIdAndValueTypeAndPeriodDate", AgreementPlan.class)
                .setParameter("personId", personId)
                .setParameter("agreementId", agreementId)
                .setParameter("valueType", valueType)
                .setParameter("periodDate", periodDate)
                .getResultList();
    }

    @Override
    public void removeByPersonIdAndAgreementId(Integer personId, Integer agreementId) {
        // The bulk delete runs directly in the database and skips the persistence context, so
        // AgreementPlan instances already loaded in this transaction stay in memory unchanged.
        em.createNamedQuery("AgreementPlan.deleteByPersonIdAndAgreementId")
                .setParameter("personId", personId)
                .setParameter("agreementId", agreementId)
                .executeUpdate();
    }

    @Override
    public void removeByAgreementId(Integer agreementId) {
        // Same bulk path as removeByPersonIdAndAgreementId, but only the agreement filter is
        // bound.
        em.createNamedQuery("AgreementPlan.deleteByAgreementId")
                .setParameter("agreementId", agreementId)
                .executeUpdate();
    }

    @Override
    public List<AgreementPlanDto> findAllForAgreementPlan(AgreementPlanDAOParam param) {
        // An absent or empty department list becomes [-1] with nullFlag null, and a real list is
        // kept with nullFlag -1: null gives (null, [-1]) and [3, 7] gives (-1, [3, 7]). The IN
        // parameter is therefore never empty, and the caller's param is modified in place.
        boolean isEmptyDepartments = (param.getDepartmentIds() == null || param.getDepartmentIds().isEmpty());
        Integer nullFlag = isEmptyDepartments ? null : -1;
        param.setDepartmentIds(isEmptyDepartments ? Collections.singletonList(-1) : param.getDepartmentIds());

        // This named query is registered under the ForecastClaimingSource prefix but maps its rows
        // to AgreementPlanDto.
        return  em.createNamedQuery("ForecastClaimingSource.findAllForAgreementPlan", AgreementPlanDto.class)
                .setParameter("nullFlag", nullFlag)
                .setParameter("departmentIDs", param.getDepartmentIds())
                .setParameter("personId", param.getPersonId())
                .setParameter("agreementId", param.getAgreementId())
                .setParameter("dateStart", param.getDateStart())
                .setParameter("dateEnd", param.getDateEnd())
                .setParameter("userName", param.getUserName())
                .getResultList();
    }

}
