/*
 * Implements the shared lookups in read-only transactions. Periods and work item owners go through
 * Spring Data repositories, users through direct EntityManager lookups, and departments through a
 * named query.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.entity.Department;
import com.peltanex.forecast.entity.ForecastUser;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.entity.WorkitemOwner;
import com.peltanex.forecast.service.repository.PeriodRepository;
import com.peltanex.forecast.service.repository.WorkitemOwnerRepository;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("commonService")
@Repository
@Transactional
public class CommonOperationServiceBean implements CommonOperationService {

  @PersistenceContext
  private EntityManager em;

  @Autowired
  private WorkitemOwnerRepository workitemOwnerRepository;

  @Autowired
  private PeriodRepository periodRepository;

  @Override
  @Transactional(readOnly = true)
  public List<Period> getPeriodList(Integer periodFromId, Integer periodToId, Integer periodTypeId) {

    // A missing bound yields an empty list instead of a query.
    if (periodFromId == null || periodToId == null) {
      return new ArrayList<>();
    }

    Period periodFrom = periodRepository.findOne(periodFromId);
    Date dateFrom = periodFrom.getPeriodStart();

    Period periodTo = periodRepository.findOne(periodToId);
    Date dateTo = periodTo.getPeriodEnd();

    // The range runs from the first period's start to the last period's end and keeps periods of
    // the given type lying wholly inside it, ordered by start; e.g. for 1 to 31 March, 5 to 12
    // March is kept but 25 March to 2 April is not.
    return periodRepository.findByPeriodStartGreaterThanEqualAndPeriodEndLessThanEqualAndPeriodType_PeriodTypeIdOrderByPeriodStartAsc(
        dateFrom, dateTo, periodTypeId);

  }

  @Override
  @Transactional(readOnly = true)
  public List<Period> getSubordPeriodList(Integer periodId, Integer periodTypeId) {
    return periodRepository.findSubordinatePeriods(periodId, periodTypeId);

  }

  @Override
  @Transactional(readOnly = true)
  public ForecastUser findForecastUser(String userName) {
    // The login name is the primary key, and null is answered directly because EntityManager.find
    // rejects a null key.
    return userName == null ? null
        : em.find(ForecastUser.class, userName);
  }

  @Override
  @Transactional(readOnly = true)
  public List<Workitem> getWorkitemsByOwnerId(Integer ownerId) {

    List<WorkitemOwner> workitemOwners = workitemOwnerRepository.findByPersonId(ownerId);
    // Maps each of the person's ownership records to its work item.
    return workitemOwners.stream().map(WorkitemOwner::getWorkitem).collect(Collectors.toList());
  }

  @Override
  @Transactional(readOnly = true)
  public List<Department> getDepartmentsByOwnerId(Integer ownerId) {
    return em.createNamedQuery("DepartmentOwner.findDepartmentsByOwnerId", Department.class)
        .setParameter("personId", ownerId)
        .getResultList();
  }

  @Override
  @Transactional(readOnly = true)
  public String checkUserName(String userName) {
    if (userName == null) {
      return "unauthorized";
    }

    ForecastUser fcUser = this.findForecastUser(userName);
    // Falls back to the login name when there is no user record or no linked person.
    return (fcUser == null || fcUser.getPerson() == null) ? userName : fcUser.getPerson().getPerformerName();
  }

}
