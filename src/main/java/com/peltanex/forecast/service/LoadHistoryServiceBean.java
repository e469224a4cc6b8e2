/*
 * Records and queries load history entries and keeps them in step with claiming data and data
 * status. Reads go through named JPA queries on the injected EntityManager. The range-based status
 * update goes through the Spring Data repository. saveLoadHistory writes a new entry in its own
 * transaction, and the updateHistoryStatus methods later change it by its id.
 * removeNonActualLoadHistory finds earlier entries for the same parameters and deletes the
 * claiming rows each one owns through ForecastClaimingService. Person, company, period and period
 * type lookups go through DictionaryService.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.entity.Company;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.PeriodType;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.repository.LoadHistoryRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("loadHistoryService")
@Repository
@Transactional
public class LoadHistoryServiceBean implements LoadHistoryService {

	@PersistenceContext
	private EntityManager em;

	@Autowired
	private DictionaryService dictionaryService;
	@Autowired
	private ForecastClaimingService forecastClaimingService;

	@Autowired
	private LoadHistoryRepository repository;

	@Override
	@Transactional(readOnly=true)
	public List<LoadHistory> getLoadHistoryForPeriod(DocumentLoadTypeEnum loadType, Date weekending
			, DocumentLoadStatusEnum loadStatus, Integer personId, Integer companyId) {
		// Passes every filter straight through, nulls included; how a null filter is treated is
		// decided by the named query.
		return em.createNamedQuery("LoadHistory.findByParams", LoadHistory.class)
				.setParameter("loadType", loadType)
				.setParameter("weekending", weekending)
				.setParameter("loadStatus", loadStatus)
				.setParameter("personId", personId)
				.setParameter("companyId", companyId)
				.getResultList();
	}

	@Override
	@Transactional(readOnly=true)
	public List<LoadHistory> getLoadHistoryForPeriod(DocumentLoadTypeEnum loadType, Integer periodId
			, DocumentLoadStatusEnum loadStatus, Integer personId, Integer companyId) {
		// A null periodId skips the dictionary lookup and leaves periodTypeId null, but both
		// queries below still run with those null values.
		Period period = periodId == null ? null : dictionaryService.getPeriodById(periodId);
		Integer periodTypeId = period == null ? null : period.getPeriodType().getPeriodTypeId();
		// Results are concatenated, sub-period matches first and then parent-period matches, with
		// no duplicate removal. The new ArrayList keeps the first query's result list from being
		// changed by addAll.
		List<LoadHistory> loadHistoryList = new ArrayList<LoadHistory>(getLoadHistoryForSubordinatePeriod(loadType, periodId, loadStatus, personId, companyId));
		loadHistoryList.addAll(getLoadHistoryForParentPeriod(loadType, periodId, periodTypeId, loadStatus, personId, companyId));
		return loadHistoryList;
	}

	
	private List<LoadHistory> getLoadHistoryForSubordinatePeriod(DocumentLoadTypeEnum loadType, Integer periodId
			, DocumentLoadStatusEnum loadStatus, Integer personId, Integer companyId) {
		return em.createNamedQuery("LoadHistory.findByParamsWithSubPeriods", LoadHistory.class)
				.setParameter("loadType", loadType)
				.setParameter("periodId", periodId)
				.setParameter("loadStatus", loadStatus)
				.setParameter("personId", personId)
				.setParameter("companyId", companyId)
				.getResultList();
	}

	/**
	 * Unlike the sub-period query, this one also needs the period's type id, which the caller
	 * takes from the looked-up period.
	 */
	private List<LoadHistory> getLoadHistoryForParentPeriod(DocumentLoadTypeEnum loadType, Integer periodId, Integer periodTypeId
			, DocumentLoadStatusEnum loadStatus, Integer personId, Integer companyId) {
		return em.createNamedQuery("LoadHistory.findByParamsWithParentPeriods", LoadHistory.class)
				.setParameter("loadType", loadType)
				.setParameter("periodId", periodId)
				.setParameter("periodTypeId", periodTypeId)
				.setParameter("loadStatus", loadStatus)
				.setParameter("personId", personId)
				.setParameter("companyId", companyId)
				.getResultList();
	}
	
	@Override
	@Transactional(readOnly=true)
	public List<LoadHistory> getLoadHistory(DocumentLoadTypeEnum loadType, Integer weekending
			, DocumentLoadStatusEnum loadStatus, String person, Integer companyId, Date dateFrom, Date dateTo){
		// Resolves the period id to that period's end date, which is then matched as the
		// weekending value. A null id, or a null period from the dictionary, gives a null
		// weekending.
		Period weekPeriod = weekending == null ? null : dictionaryService.getPeriodById(weekending);
		return getLoadHistory(loadType, weekPeriod == null ? null : weekPeriod.getPeriodEnd(), loadStatus, person, companyId, dateFrom, dateTo); 
	}

	@Override
	@Transactional(readOnly=true)
	public List<LoadHistory> getLoadHistory(DocumentLoadTypeEnum loadType, Date weekending
			, DocumentLoadStatusEnum loadStatus, String person, Integer companyId, Date dateFrom, Date dateTo){
		return em.createNamedQuery("LoadHistory.getLoadHistory", LoadHistory.class)
				.setParameter("weekending", weekending)
				.setParameter("dateFrom", dateFrom)
				.setParameter("dateTo", dateTo)
				.setParameter("loadType", loadType)
				.setParameter("loadStatus", loadStatus)
				.setParameter("person", person == null ? null : "%"+person+"%")
				.setParameter("companyId", companyId)
				.getResultList();
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public List<LoadHistory> removeNonActualLoadHistory(
			DocumentLoadTypeEnum loadType, Date weekending, Integer periodId, Integer periodTypeId
			, DocumentLoadStatusEnum loadStatus, Integer personId, Integer companyId) {
		
		// The load type compared here is looked up by period id, covering sub and parent periods;
		// every other type is looked up by weekending date.
		List<LoadHistory> existedLoadHistory = 
			loadType.equals(DocumentLoadTypeEnum.IBM_EMPLOYEE_DOC) ? getLoadHistoryForPeriod(loadType, periodId, loadStatus, personId, companyId)
				:getLoadHistoryForPeriod(loadType, weekending, loadStatus, personId, companyId);
		//clean claming data
		for (LoadHistory existedLoadHistoryItem : existedLoadHistory)
			cleanOldData(existedLoadHistoryItem.getLoadId());
		
		// Only the claiming rows tied to each history are deleted here; the returned history
		// entries are not removed by this method.
		return existedLoadHistory;
	}

	/**
	 * Delegates the deletion keyed by the load id to ForecastClaimingService and returns the count
	 * it reports.
	 */
	private int cleanOldData(Integer loadHistoryId) {
		return forecastClaimingService.deleteByLoadHistory(loadHistoryId);
	}

	/**
	 * REQUIRES_NEW suspends any caller transaction and commits this row on return, so the entry
	 * survives a later rollback of the caller's work. The returned entity is detached once that
	 * transaction ends.
	 */
	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public LoadHistory saveLoadHistory(DocumentLoadTypeEnum loadType, Date loadDate, Date weekending
			, DocumentLoadStatusEnum loadStatus, Integer personId, Integer companyId, Integer rowsCount, String info
			, String performerUser, String fileName, Integer periodTypeId) {
		LoadHistory loadHistory = new LoadHistory();
		loadHistory.setLoadType(loadType);
		loadHistory.setLoadDate(loadDate);
		loadHistory.setWeekending(weekending);
		loadHistory.setLoadStatus(loadStatus);
		loadHistory.setRowsCount(rowsCount);
		loadHistory.setInfo(info);
		loadHistory.setPerformerUser(performerUser);
		loadHistory.setFileName(fileName);
		// Person, company and period type are attached only when their id is given, and each is
		// looked up through DictionaryService.
		if (personId != null) {
			Person person = dictionaryService.getPersonById(personId);
			loadHistory.setPerson(person);
		}
		if (companyId != null) {
			Company company = dictionaryService.getCompanyById(companyId);
			loadHistory.setCompany(company);
		}
		if (periodTypeId != null) {
			PeriodType periodType = dictionaryService.getPeriodTypeById(periodTypeId);
			loadHistory.setPeriodType(periodType);
		}
		em.persist(loadHistory);
		return loadHistory;
	}
	
	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateHistoryStatusNonTransaction(Integer loadId, DocumentLoadStatusEnum loadStatus){
		// The entity from em.find is managed, so the changed fields are written when the
		// transaction commits, with no explicit save.
		LoadHistory loadHistory = em.find(LoadHistory.class, loadId);
		loadHistory.setLoadStatus(loadStatus);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateHistoryStatusNonTransaction(Integer loadId, DocumentLoadStatusEnum loadStatus, String info){
		LoadHistory loadHistory = em.find(LoadHistory.class, loadId);
		loadHistory.setLoadStatus(loadStatus);
		loadHistory.setInfo(info);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateHistoryStatusNonTransaction(Integer loadId, DocumentLoadStatusEnum loadStatus, String info, Integer rowCount){
		LoadHistory loadHistory = em.find(LoadHistory.class, loadId);
		loadHistory.setLoadStatus(loadStatus);
		loadHistory.setInfo(info);
		loadHistory.setRowsCount(rowCount);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void updateHistoryStatus(Integer loadId, DocumentLoadStatusEnum loadStatus) {
		// The call goes through this and not the Spring proxy, so the REQUIRED setting on the
		// overload is not applied. The update runs in the new transaction opened here and commits
		// when this method returns, apart from the caller's transaction.
		updateHistoryStatusNonTransaction(loadId, loadStatus);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void updateHistoryStatus(Integer loadId, DocumentLoadStatusEnum loadStatus, String info) {
		updateHistoryStatusNonTransaction(loadId, loadStatus, info);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRES_NEW)
	public void updateHistoryStatus(Integer loadId, DocumentLoadStatusEnum loadStatus, String info, Integer rowCount) {
		updateHistoryStatusNonTransaction(loadId, loadStatus, info, rowCount);
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateDataStatus(Date dateFrom, Date dateTo, DataStatusEnum dataStatus) throws DataModificationException {
		try {
			// Derived query: weekending >= dateFrom and < dateTo, a half-open range. The returned
			// entities are managed, so setting the status is enough for it to be written at
			// commit.
			List<LoadHistory> loadHistoryList = repository.findByWeekendingGreaterThanEqualAndWeekendingLessThan(dateFrom, dateTo);
			for (LoadHistory loadHistory: loadHistoryList) {
				loadHistory.setDataStatus(dataStatus);
			}
		}
		catch(Exception e) {
			// Any failure, including one from the query, reaches the caller only as a
			// DataModificationException; the original exception is not passed on.
			throw new DataModificationException();
		}
	}

	@Override
	@Transactional(propagation=Propagation.REQUIRED)
	public void updateDataStatus(Collection<LoadHistory> loadHistoryList, DataStatusEnum dataStatus) throws DataModificationException{
		try {
			// The histories handed in come from an earlier call and are not managed, so they are saved.
			for (LoadHistory loadHistory: loadHistoryList) {
				loadHistory.setDataStatus(dataStatus);
			}
			// Saving an Iterable saves each element, merging the changed status of entities that
			// already exist.
			repository.save(loadHistoryList);
		}
		catch(Exception e) {
			throw new DataModificationException();
		}
	}

}
