/*
 * Contract for loading, saving and deleting AgreementPlan entities. It also covers bulk deletes by
 * person and agreement, and a DTO projection filtered by departments, person, agreement, date
 * range and user name. Callers depend only on this interface, while the JPA-backed bean supplies
 * the queries and transactions.
 */
package com.peltanex.forecast.service.dao;

import com.peltanex.forecast.dto.AgreementPlanValueTypeEnum;
import com.peltanex.forecast.dto.agreement.AgreementPlanDto;
import com.peltanex.forecast.dto.params.AgreementPlanDAOParam;
import com.peltanex.forecast.entity.AgreementPlan;

import java.util.Date;
import java.util.List;

public interface AgreementPlanDAOService {
    List<AgreementPlan> findAll();

    AgreementPlan find(Long id);

    AgreementPlan insert(AgreementPlan item);

    AgreementPlan update(AgreementPlan  item);

    void remove(Long id);

    /**
     * Lookups by person, agreement and value type return lists, so several plans can match one
     * combination.
     */
    List<AgreementPlan> findByPersonAndAgreementAndValueType(Integer personId, Integer agreementId,
                                                             AgreementPlanValueTypeEnum valueType);

    List<AgreementPlan> findByPersonAndAgreementAndValueTypeAndPeriodDate(Integer personId, Integer agreementId,
                                                                          AgreementPlanValueTypeEnum valueType, Date periodDate);

    void removeByPersonIdAndAgreementId(Integer personId, Integer agreementId);

    void removeByAgreementId(Integer agreementId);

    List<AgreementPlanDto> findAllForAgreementPlan(AgreementPlanDAOParam param);

}
