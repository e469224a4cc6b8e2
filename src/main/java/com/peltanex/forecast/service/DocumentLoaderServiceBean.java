/*
 * Loads parsed upload rows into the database and records one load-history entry per upload. Each
 * of the three loaders follows the same order: record a FAILED history entry, persist the rows
 * tagged with that entry's id, then set it to SUCCESS with the row count. On failure the entry is
 * set to FAILED with the error text, and the exception is rethrown as LoadParseFileException. The
 * work-item loader first resolves every performer and work item through cached dictionary lookups
 * and stops if any are missing. After a successful load, it marks the earlier loads returned by
 * the history service as NON_ACTUAL.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.DocumentLoadStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.dto.IslocalEnum;
import com.peltanex.forecast.dto.WrapperJiraItem;
import com.peltanex.forecast.dto.WrapperPvxRfcItem;
import com.peltanex.forecast.dto.WrapperWorkItem;
import com.peltanex.forecast.entity.Account;
import com.peltanex.forecast.entity.Company;
import com.peltanex.forecast.entity.Customer;
import com.peltanex.forecast.entity.FactPlanType;
import com.peltanex.forecast.entity.ForecastClaimingSource;
import com.peltanex.forecast.entity.JiraData;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.PeriodType;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.PvxRfcStatus;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.exceptions.LoadParseFileException;
import com.peltanex.forecast.util.ForecastConstants;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a Spring transaction. The three loaders also roll back when
 * LoadParseFileException is thrown, because a checked exception would not trigger rollback by
 * default.
 */
@Service("docParser")
@Repository
@Transactional
public class DocumentLoaderServiceBean implements DocumentLoaderService {

	/**
	 * The entity manager shared by all methods. Rows persisted or merged here belong to the
	 * caller's current transaction.
	 */
	@PersistenceContext
	private EntityManager em;

	/**
	 * Stores load-history entries and changes their status, both in the catch blocks and after
	 * success.
	 */
	@Autowired
	private LoadHistoryService loadHistoryService;

	/**
	 * Provides the lookups for persons, companies, periods, work items and accounts.
	 */
	@Autowired
	private DictionaryService dictionaryService;

	/**
	 * Returns the number of fact rows stored. For the per-person and company document types, the
	 * first row identifies the uploader, and that identity is validated before any row is written.
	 */
	@Override
	@Transactional(rollbackFor = LoadParseFileException.class)
	public Integer saveData(List<WrapperWorkItem> workItems, String documentLoadType, String filePath,
			String performerUser, Integer periodId) throws LoadParseFileException {
		// Stays null until the first history save. A failure thrown before that save reaches the
		// catch blocks with a null id.
		Integer loadId = null;
		LoadHistory loadHistory = new LoadHistory();
		loadHistory.setLoadStatus(DocumentLoadStatusEnum.FAILED);
		// Runs outside the try block. An unknown type name throws IllegalArgumentException
		// directly, and no history entry is written.
		DocumentLoadTypeEnum loadType = DocumentLoadTypeEnum.valueOf(documentLoadType);
		loadHistory.setLoadType(loadType);
		loadHistory.setLoadDate(new Date());
		loadHistory.setRowsCount(0);
		loadHistory.setFileName(filePath);
		loadHistory.setPerformerUser(performerUser);
		// Default text for the entry saved before the rows are written. The success update
		// replaces it.
		loadHistory.setInfo("Could not commit JPA transaction.");
		try {
			// An empty or null list is still recorded as a FAILED history entry, so the upload
			// stays visible. The catch block then updates that entry with the message.
			if (workItems == null || workItems.size() == 0) {
				String errorMessage = String.format("Result of parsing file %1$s is empty", filePath);
				loadHistory.setInfo(errorMessage);
				loadId = saveLoadHistory(loadHistory);
				throw new LoadParseFileException(errorMessage);
			}
			// Only the head row supplies the weekending date and the identity checked below. The
			// other rows are not compared against it.
			WrapperWorkItem headWorkitem = workItems.get(0);
			loadHistory.setWeekending(headWorkitem.getWeekending());
			switch (loadType) {
			case NON_IBM_EMPLOYEE_DOC:
				// The lookup by name is replaced by the lookup by number whenever the head row
				// carries a number. A number that is not found gives null even if the name would
				// match.
				Person person = dictionaryService.getPersonByName(headWorkitem.getPerformerName());
				if (headWorkitem.getPersonNomber() != null) {
					person = dictionaryService.getPersonByIbmNumber(headWorkitem.getPersonNomber());
				}
				if (person == null) {
					String errorMessage = "Person with name=\"" + headWorkitem.getPerformerName() + "\", IbmId=\""
							+ headWorkitem.getPersonNomber() + "\" not found in DB";
					loadHistory.setInfo(errorMessage);
					loadId = saveLoadHistory(loadHistory);
					throw new LoadParseFileException(errorMessage);
				}
				// The person must have the active type. Any other type is recorded as a failure
				// and stops the load.
				if (person.getActiveType().getActiveTypeId() != ForecastConstants.ACTIVE_ACTIVE_TYPE.intValue()) {
					String errorMessage = "Person with name=\"" + headWorkitem.getPerformerName() + "\", IbmId=\""
							+ headWorkitem.getPersonNomber() + "\" ActiveType is "
							+ person.getActiveType().getName();
					loadHistory.setInfo(errorMessage);
					loadId = saveLoadHistory(loadHistory);
					throw new LoadParseFileException(errorMessage);
				}
				loadHistory.setPerson(person);
				break;
			case COMPANY_EMPLOYEE_DOC:
				Company company = dictionaryService.getCompanyByName(headWorkitem.getCompanyName());
				if (company == null) {
					String errorMessage = "Company with name=\"" + headWorkitem.getCompanyName() + "\" not found in DB";
					loadHistory.setInfo(errorMessage);
					loadId = saveLoadHistory(loadHistory);
					throw new LoadParseFileException(errorMessage);
				}
				loadHistory.setCompany(company);
				break;
			default:
				break;
			}
			Integer periodTypeId = null;
			// A given period overrides the head row's weekending with the period end. For example,
			// a period ending on the last day of a month replaces a Friday weekending.
			// periodTypeId stays null when the period or its type is missing.
			if (periodId != null) {
				Period period = dictionaryService.getPeriodById(periodId);
				PeriodType periodType = period == null ? null : period.getPeriodType();
				Date periodEnd = period == null ? null : period.getPeriodEnd();
				if (periodEnd != null) {
					loadHistory.setWeekending(periodEnd);
				}
				loadHistory.setPeriodType(periodType);
				periodTypeId = period==null||periodType == null ? null : periodType.getPeriodTypeId();
			}
			System.out.println("!!!periodTypeId = "+periodTypeId);
			// This save gives loadId, which is stamped on every persisted row. The entry is still
			// FAILED at this point.
			loadId = saveLoadHistory(loadHistory);

			Map<String, Person> personsHash = new HashMap<String, Person>();
			Map<String, Workitem> workItemHash = new HashMap<String, Workitem>();
			Map<String, Person> nonExistPerformers = new HashMap<String, Person>();
			Map<String, Workitem> nonExistWorkItems = new HashMap<String, Workitem>();
			// Fills the two caches with one entry per distinct person key and work-item key.
			// Anything that cannot be resolved is collected into the two nonExist maps.
			checkPersonAndWorkItemData(workItems, personsHash, workItemHash, documentLoadType, nonExistPerformers,
					nonExistWorkItems);
			// Every missing performer and work item is reported together in one exception, not
			// only the first one found.
			if (!nonExistPerformers.isEmpty() || !nonExistWorkItems.isEmpty()) {
					throw new LoadParseFileException(nonExistPerformers, nonExistWorkItems);
			}

			// Called before any row is written. After the new load is marked SUCCESS, each load
			// this call returns is marked NON_ACTUAL.
			List<LoadHistory> existedLoadHistory = loadHistoryService.removeNonActualLoadHistory(loadHistory.getLoadType(),
					loadHistory.getWeekending(), periodId,  periodTypeId,
					DocumentLoadStatusEnum.SUCCESS,
					loadHistory.getPerson() == null ? null : loadHistory.getPerson().getPersonId(),
					loadHistory.getCompany() == null ? null : loadHistory.getCompany().getCompanyId());

			// Every row in this load is tagged with the fact plan type.
			FactPlanType factPlan = dictionaryService.getPlanFactTypeById(ForecastConstants.PF_FACT_TYPE);
			int i = 0;
			for (WrapperWorkItem item : workItems) {
				Person person = null;
				Workitem workitem = null;
				String submitter = null;
				// Only this type records the submitter.
				if (documentLoadType.equals(DocumentLoadTypeEnum.IBM_EMPLOYEE_DOC.toString())) {
					// The key must be built the same way as in checkPersonAndWorkItemData, number
					// first and name as fallback. Otherwise the cache lookup misses.
					person = personsHash.get(item.getPersonNomber() == null ? item.getPerformerName() : item.getPersonNomber());
						
						// rows of people with active type 3 are skipped
						if(person == null || person.getActiveType() == null || person.getActiveType().getActiveTypeId() != ForecastConstants.IGNORED_ACTIVE_TYPE.intValue()){
						
							// Skipped rows are not counted. If every row belongs to an ignored
							// person, the count stays 0 and the load fails as empty.
							workitem = workItemHash.get(item.getWorkItemCode() == null ? item.getWorkItemTitle() : item.getWorkItemCode());
							submitter = item.getSubmiter();
						}else
							continue;
					
				} else {
					// The check above threw if any key resolved to null, so both lookups here
					// return non-null values.
					person = item.getPersonNomber() == null ? personsHash.get(item.getPerformerName())
							: personsHash.get(item.getPersonNomber());
					workitem = item.getWorkItemCode() == null ? workItemHash.get(item.getWorkItemTitle())
							: workItemHash.get(item.getWorkItemCode());
				}
				ForecastClaimingSource result = new ForecastClaimingSource();
				result.setHours(item.getHours());
				result.setActionDate(item.getDate());
				result.setActivity(item.getActivity());
				result.setActivityDescription(item.getActivityDescription());
				result.setOvertime(item.getOvertime());
				result.setLoadType(loadType);
				result.setFactPlanType(factPlan);
				result.setLoadId(loadId);
				result.setCreated(item.getCreated());
				result.setSubmitter(submitter);
				result.setPerson(person);
				result.setWorkitem(workitem);
				result.setLineNumber(item.getLineNumber());
				em.persist(result);
				i++;
			}
			// This can only happen for the employee type that skips rows. The other branch
			// persists every row of a list already known to be non-empty.
			if(i == 0){
				String errorMessage = String.format("Result of parsing file %1$s is empty", filePath);
				loadHistory.setInfo(errorMessage);
				throw new LoadParseFileException(errorMessage);	
			}
			String infoStr = String.format("Success! File %1$s was downloaded with %2$s workitems", filePath, i);
			// The new load becomes SUCCESS before the earlier loads are demoted. Both updates use
			// the non-transactional variant of the history service.
			loadHistoryService.updateHistoryStatusNonTransaction(loadId, DocumentLoadStatusEnum.SUCCESS, infoStr, i);
			for (LoadHistory existedLoadHistoryItem : existedLoadHistory) {
				loadHistoryService.updateHistoryStatusNonTransaction(existedLoadHistoryItem.getLoadId(),
						DocumentLoadStatusEnum.NON_ACTUAL);
			}
			return i;
		} catch (LoadParseFileException e) {
			// The history entry is marked FAILED with the exception text. Rethrowing then triggers
			// rollback of the rows persisted in this call.
			loadHistoryService.updateHistoryStatus(loadId, DocumentLoadStatusEnum.FAILED,
					e.toString() == null ? e.getMessage() : e.toString());
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage = e.toString() == null ? e.getMessage() : e.toString();
			loadHistoryService.updateHistoryStatus(loadId, DocumentLoadStatusEnum.FAILED, errorMessage);
			// Any other exception, including runtime errors from lookups, is wrapped so the caller
			// sees only LoadParseFileException and the rollback rule applies.
			throw new LoadParseFileException(errorMessage);
		}

	}
	
	/**
	 * Upserts issue rows matched by project and key. It returns the number of rows inserted plus
	 * the number of stored rows overwritten. Unlike the other loaders, it does not demote earlier
	 * loads.
	 */
	@Override
	@Transactional(rollbackFor = LoadParseFileException.class)
	public Integer saveData(List<WrapperJiraItem> workItems, String documentLoadType, String filePath,
			String performerUser) throws LoadParseFileException {
		System.out.println("!!!Start saving data");
		System.out.println("count items = " + (workItems == null ? "null" : workItems.size()));
		Integer loadId = null;
		LoadHistory loadHistory = new LoadHistory();
		loadHistory.setLoadStatus(DocumentLoadStatusEnum.FAILED);
		DocumentLoadTypeEnum loadType = DocumentLoadTypeEnum.valueOf(documentLoadType);
		loadHistory.setLoadType(loadType);
		loadHistory.setLoadDate(new Date());
		
		loadHistory.setRowsCount(0);
		loadHistory.setFileName(filePath);
		loadHistory.setPerformerUser(performerUser);
		loadHistory.setInfo("Could not commit JPA transaction.");
		try {
			if (workItems == null || workItems.size() == 0) {
				String errorMessage = String.format("Result of parsing file %1$s is empty", filePath);
				loadHistory.setInfo(errorMessage);
				loadId = saveLoadHistory(loadHistory);
				throw new LoadParseFileException(errorMessage);
			}
			// The history entry is saved before the loop so that every inserted or merged row
			// carries this loadId.
			loadId = saveLoadHistory(loadHistory);

			int i = 0;
			for (WrapperJiraItem item : workItems) {
				System.out.println(" KEY  = "+item.getKey()+" i = " +(i+1) );
				// A failed query yields null, which is treated as "no stored row", so the item is
				// inserted as new.
				List<JiraData> existingItems = checkExistingKey(item);
				if(existingItems != null && existingItems.size() != 0) {
					// existing records are overwritten only by a same or newer update
					for(JiraData existingItem: existingItems){
						// An item with a null update never overwrites. An item with the same
						// timestamp does overwrite, and so does any dated item over a row stored
						// without one. Every matching stored row is updated and counted, and
						// project and key are kept unchanged.
						if (item.getUpdate() != null && (existingItem.getUpdate() == null
								|| !item.getUpdate().before(existingItem.getUpdate()))) {
							existingItem.setCreated(item.getCreatedDate());
							existingItem.setSummary(item.getSummary());
							existingItem.setIssueType(item.getIssueType());
							existingItem.setStatus(item.getStatus());
							existingItem.setResolution(item.getResolution());
							existingItem.setUpdate(item.getUpdate());
							existingItem.setAssignee(item.getAssignee());
							existingItem.setReporter(item.getReporter());
							existingItem.setResolvedDate(item.getResolvedDate());
							existingItem.setOriginalEstimate(item.getOriginalEstimate());
							existingItem.setRemainingEstimate(item.getRemainingEstimate());
							existingItem.setTimeSpent(item.getTimeSpent());
							existingItem.setWorkRatio(item.getWorkRatio());
							existingItem.setSubTasks(item.getSubTasks());
							existingItem.setIssueLinks(item.getIssueLinks());
							existingItem.setDescription(item.getDescription());
							existingItem.setPlanedClosureDate(item.getPlanedClosureDate());
							existingItem.setUatStartDate(item.getUatStartDate());
							existingItem.setItGroup(item.getItGroup());
							existingItem.setBusinessOwner(item.getBusinessOwner());
							existingItem.setResponsiblePerson(item.getResponsiblePerson());
							existingItem.setEstimationIbm(item.getEstimationIbm());
							existingItem.setRegulatorAudit(item.getRegulatorAudit());
							existingItem.setLoadType(loadType);
							// An overwritten row is moved to this load's id, so it no longer
							// points to the load that first stored it.
							existingItem.setLoadId(loadId);
							em.merge(existingItem);
							i++;
						}

					}
				}else{
					JiraData result = new JiraData();
					result.setProject(item.getProject());
					result.setKey(item.getKey());
				    result.setCreated(item.getCreatedDate());
					result.setSummary(item.getSummary());
					result.setIssueType(item.getIssueType());
					result.setStatus(item.getStatus());
					result.setResolution(item.getResolution());
					result.setUpdate(item.getUpdate());
					result.setAssignee(item.getAssignee());
					result.setReporter(item.getReporter());
					result.setResolvedDate(item.getResolvedDate());
					result.setOriginalEstimate(item.getOriginalEstimate());
					result.setRemainingEstimate(item.getRemainingEstimate());
					result.setTimeSpent(item.getTimeSpent());
					result.setWorkRatio(item.getWorkRatio());
					result.setSubTasks(item.getSubTasks());
					result.setIssueLinks(item.getIssueLinks());
					result.setDescription(item.getDescription());
					result.setPlanedClosureDate(item.getPlanedClosureDate());
					result.setUatStartDate(item.getUatStartDate());
					result.setItGroup(item.getItGroup());
					result.setBusinessOwner(item.getBusinessOwner());
					result.setResponsiblePerson(item.getResponsiblePerson());
					result.setEstimationIbm(item.getEstimationIbm());
					result.setRegulatorAudit(item.getRegulatorAudit());
					result.setLoadType(loadType);
					result.setLoadId(loadId);
					em.persist(result);
					i++;
				}
			}


			// The count is 0 only when every item matched stored rows and none of them was
			// overwritten. For example, a re-upload of an unchanged export with older timestamps
			// fails as empty.
			if(i == 0){
				String errorMessage = String.format("Result of parsing file %1$s is empty", filePath);
				loadHistory.setInfo(errorMessage);
				throw new LoadParseFileException(errorMessage);
			}
			String infoStr = String.format("Success! File %1$s was downloaded with %2$s workitems", filePath, i);
			loadHistoryService.updateHistoryStatusNonTransaction(loadId, DocumentLoadStatusEnum.SUCCESS, infoStr, i);

			return i;
		} catch (LoadParseFileException e) {
			loadHistoryService.updateHistoryStatus(loadId, DocumentLoadStatusEnum.FAILED,
					e.toString() == null ? e.getMessage() : e.toString());
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage = e.toString() == null ? e.getMessage() : e.toString();
			loadHistoryService.updateHistoryStatus(loadId, DocumentLoadStatusEnum.FAILED, errorMessage);
			throw new LoadParseFileException(errorMessage);
		}

	}

	/**
	 * Replaces the stored change-request rows of one period with the open items from the upload.
	 * It returns how many items were stored.
	 */
	@Override
	@Transactional(rollbackFor = LoadParseFileException.class)
	public Integer savePvxRfcData(List<WrapperPvxRfcItem> workItems, String documentLoadType, String filePath,
			String performerUser, Integer periodId) throws LoadParseFileException {
		System.out.println("!!!Start saving data");
		System.out.println("count items = " + (workItems == null ? "null" : workItems.size()));
		Integer loadId = null;
		LoadHistory loadHistory = new LoadHistory();
		loadHistory.setLoadStatus(DocumentLoadStatusEnum.FAILED);
		DocumentLoadTypeEnum loadType = DocumentLoadTypeEnum.valueOf(documentLoadType);
		loadHistory.setLoadType(loadType);
		loadHistory.setLoadDate(new Date());
		loadHistory.setRowsCount(0);
		loadHistory.setFileName(filePath);
		loadHistory.setPerformerUser(performerUser);
		loadHistory.setInfo("Could not commit JPA transaction.");
		try {
			if (workItems == null || workItems.size() == 0) {
				String errorMessage = String.format("Result of parsing file %1$s is empty", filePath);
				loadHistory.setInfo(errorMessage);
				loadId = saveLoadHistory(loadHistory);
				throw new LoadParseFileException(errorMessage);
			}

			// Unlike the work-item loader, the period here only sets the weekending and period
			// type on the history entry. No earlier loads are demoted.
			if (periodId != null) {
				Period period = dictionaryService.getPeriodById(periodId);
				PeriodType periodType = period == null ? null : period.getPeriodType();
				Date periodEnd = period == null ? null : period.getPeriodEnd();
				if (periodEnd != null) {
					loadHistory.setWeekending(periodEnd);
				}
				loadHistory.setPeriodType(periodType);
			}
			loadId = saveLoadHistory(loadHistory);

			// The existing rows are fetched before any new row is persisted, so this list holds
			// only the earlier rows of the period and never the new ones. A failed query returns
			// null, which leaves the old rows in place.
			List<PvxRfcStatus> listForDel = getExistingByPeriod(periodId);

			int i = 0;
			for (WrapperPvxRfcItem item : workItems) {
				// items that already have a closed month are not stored
				if(item.getClosedMonth() != null && item.getClosedMonth().trim().length() != 0)
					continue;
				PvxRfcStatus result = new PvxRfcStatus();
				// New rows take the requested period id, which is the same id used to find the
				// rows to replace.
				result.setPeriodId(periodId);
				result.setArea(item.getArea());
				result.setSide(item.getSide());
				result.setPriority(item.getPriority());
				result.setKey(item.getRfc());
				result.setCreated(item.getCreateDate());
				result.setUatDate(item.getUatDate());
				result.setTaskName(item.getTaskName());
				result.setCompleteDuration(item.getCompleteDuration());
				result.setCompletionEfort(item.getCompletionEffort());
				result.setStatus(item.getStatusRfc());
				result.setReporter(item.getReporterName());
				result.setComments(item.getComments());
				result.setEstimation(item.getEstimation());
				result.setMonthPlaned(item.getMonthPlaned());
				result.setPredecessors(item.getPredecessors());
				result.setClosedMonth(item.getClosedMonth());
				result.setAddWithinMonth(item.getAddWithinMonth());
				result.setLoadId(loadId);

				em.persist(result);
				i++;
			}


			// records of the period are replaced only when new ones were stored
			if(i > 0 && listForDel != null){
				for(PvxRfcStatus record: listForDel){
					this.em.remove(record);
				}
			}


			// The count is 0 only when every item had a closed month. In that case nothing was
			// removed, and the load fails as empty.
			if(i == 0){
				String errorMessage = String.format("Result of parsing file %1$s is empty", filePath);
				loadHistory.setInfo(errorMessage);
				throw new LoadParseFileException(errorMessage);
			}
			String infoStr = String.format("Success! File %1$s was downloaded with %2$s workitems", filePath, i);
			loadHistoryService.updateHistoryStatusNonTransaction(loadId, DocumentLoadStatusEnum.SUCCESS, infoStr, i);

			return i;
		} catch (LoadParseFileException e) {
			loadHistoryService.updateHistoryStatus(loadId, DocumentLoadStatusEnum.FAILED,
					e.toString() == null ? e.getMessage() : e.toString());
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage = e.toString() == null ? e.getMessage() : e.toString();
			loadHistoryService.updateHistoryStatus(loadId, DocumentLoadStatusEnum.FAILED, errorMessage);
			throw new LoadParseFileException(errorMessage);
		}

	}

	/**
	 * Returns null instead of throwing when the named query fails. The caller treats null as
	 * "nothing to delete".
	 */
	private List<PvxRfcStatus> getExistingByPeriod(Integer periodId) {
		List<PvxRfcStatus> result = null;
		try{
			result = (List<PvxRfcStatus>) this.em.createNamedQuery("PvxRfcStatus.findByPeriod").setParameter("periodId", periodId).getResultList();
		}catch(Exception ex){
			result =  null;
		}
		return result;
	}

	/**
	 * Returns every stored row with the item's key and project, or null if the query fails. More
	 * than one row can match, and each one is considered for overwrite.
	 */
	private List<JiraData> checkExistingKey(WrapperJiraItem item) {
		List<JiraData> result = null;
		try{
			result = (List<JiraData>) this.em.createNamedQuery("JiraData.findByKeyForUpate").setParameter("key",item.getKey()).setParameter("project", item.getProject()).getResultList();
		}catch(Exception ex){
			result =  null;
		}
		return result;
	}

	/**
	 * Resolves each distinct person key and work-item key once, caching the result by key. Null
	 * results are cached too, so a repeated missing key is reported only once. It throws
	 * immediately only in the case where people with the name exist but none belongs to the row's
	 * company.
	 */
	private void checkPersonAndWorkItemData(List<WrapperWorkItem> workItems, Map<String, Person> personHash,
			Map<String, Workitem> workitemCache, String documentLoadType, Map<String, Person> nonExistPerformers,
			Map<String, Workitem> nonExistWorkItems) throws LoadParseFileException {
		for (WrapperWorkItem item : workItems) {
			// The number is preferred and the name is used as fallback. The same rule builds the
			// cache keys that saveData reads.
			String personNo = item.getPersonNomber() == null ? item.getPerformerName() : item.getPersonNomber();
			String workItemCode = item.getWorkItemCode() == null ? item.getWorkItemTitle() : item.getWorkItemCode();
			Person person = null;
			Workitem workitem = null;
			if (!personHash.containsKey(personNo)) {
				// For company documents the person is matched by name among actual people, and
				// then by company name ignoring case. For example, "Acme" matches "ACME".
				if (documentLoadType.equals(DocumentLoadTypeEnum.COMPANY_EMPLOYEE_DOC.toString())) {
					List<Person> peopleList = getPeopleListByNameIsactual(personNo);
					for (Person personDb : peopleList) {
						if (item.getCompanyName() != null && personDb != null && personDb.getCompany() != null
								&& personDb.getCompany().getName() != null && personDb.getCompany().getName()
										.toUpperCase().equals(item.getCompanyName().toUpperCase())) {
							person = personDb;
							break;
						}
					}
					// An empty name match falls through to null, so it is reported as a missing
					// performer and not thrown here.
					if (peopleList.size() > 0 && person == null) {
						throw new LoadParseFileException("Performer with name: " + personNo
								+ " not link with company: " + "\"" + item.getCompanyName() + "\"");
					}
				} else {
					person = getPerson(personNo);
				}
				personHash.put(personNo, person);
				if (person == null) {
					Person nonExistPerformer = new Person();
					nonExistPerformer.setIbmPersId(item.getPersonNomber());
					nonExistPerformer.setPerformerName(item.getPerformerName());
					nonExistPerformers.put(personNo, nonExistPerformer);
				}
			}

			if (!workitemCache.containsKey(workItemCode)) {
				workitem = getWorkitem(workItemCode);
				// For the employee document type checked here, unknown work items are created and
				// persisted inside the current transaction, so they are never reported missing.
				if (workitem == null && documentLoadType.equals(DocumentLoadTypeEnum.IBM_EMPLOYEE_DOC.toString())) {
					workitem = createNonExistedWorkitem(item);
				}
				workitemCache.put(workItemCode, workitem);
				if (workitem == null) {
					// Placeholder objects exist only to carry the code and title into the
					// exception report. They are never persisted.
					Workitem nonExistWorkItem = new Workitem();
					nonExistWorkItem.setIbmWiId(item.getWorkItemCode());
					nonExistWorkItem.setName(item.getWorkItemTitle());
					nonExistWorkItem.setDescription(item.getWorkItemTitle());
					nonExistWorkItems.put(workItemCode, nonExistWorkItem);
				}
			}
		}
	}

	/**
	 * The key is first tried as a number. When that fails it is tried as a trimmed name, and the
	 * first actual person returned is taken. A null key reaches trim when the number lookup
	 * returns null, and the resulting NullPointerException is wrapped by saveData's general catch.
	 */
	private Person getPerson(String personNo) {
		Person person = dictionaryService.getPersonByIbmNumber(personNo);
		if (person == null) {
			List<Person> peopleList = getPeopleListByNameIsactual(personNo.trim());
			if (peopleList.size() > 0) {
				person = peopleList.get(0);
			}
		}
		return person;
	}

	private List<Person> getPeopleListByNameIsactual(String personName) {
		return dictionaryService.getPeopleListByNameIsactual(personName);
	}

	/**
	 * The code is tried as a number first, then as a trimmed name. A null code fails at trim in
	 * the same way as getPerson.
	 */
	private Workitem getWorkitem(String workItemCode) {
		Workitem workitem = dictionaryService.getWorkitemByIbmNumber(workItemCode);
		if (workitem == null) {
			workitem = dictionaryService.getWorkitemByName(workItemCode.trim());
		}
		return workitem;
	}

		/**
		 * Builds a work item from the row's code and title, linking it to the account with the
		 * row's account number. A missing account is created under the customer with id
		 * ID_CUSTOMER_OTHER. A null account number leaves the work item without an account.
		 */
		@Override
	@Transactional
	public Workitem createNonExistedWorkitem(WrapperWorkItem wrapperWorkItem) {
		Workitem workitem = new Workitem();
		workitem.setIbmWiId(wrapperWorkItem.getWorkItemCode());
		workitem.setName(wrapperWorkItem.getWorkItemTitle());
		workitem.setDescription(wrapperWorkItem.getWorkItemTitle());
		Account account = dictionaryService.getAccountByIbmNumber(wrapperWorkItem.getAccount());
		if (account == null && wrapperWorkItem.getAccount() != null) {
			account = new Account();
			account.setIbmAccId(wrapperWorkItem.getAccount());
			account.setName(wrapperWorkItem.getAccount());
			Customer customer = em.find(Customer.class, ForecastConstants.ID_CUSTOMER_OTHER);
			account.setCustomer(customer);
			em.persist(account);
		}
		workitem.setAccount(account);
		workitem.setLocal(IslocalEnum.UNLOCAL.getId());
		em.persist(workitem);
		return workitem;
	}

	/**
	 * Creates each person through the dictionary service and keeps the input order. An empty list
	 * returns an empty list.
	 */
	@Override
	@Transactional
	public List<Person> createNonExistedPeople(List<Person> people) throws Exception {
		return people.stream().map(person -> dictionaryService.createPerson(person)).collect(Collectors.toList());
	}

	/**
	 * Passes the entity's fields to the history service, reducing person, company and period type
	 * to their ids. It returns null when the service returns no entry.
	 */
	@Override
	@Transactional
	public Integer saveLoadHistory(LoadHistory loadHistory) {
		LoadHistory savedResult = loadHistoryService.saveLoadHistory(loadHistory.getLoadType(),
				loadHistory.getLoadDate(), loadHistory.getWeekending(), loadHistory.getLoadStatus(),
				loadHistory.getPerson() == null ? null : loadHistory.getPerson().getPersonId(),
				loadHistory.getCompany() == null ? null : loadHistory.getCompany().getCompanyId(),
				loadHistory.getRowsCount(), loadHistory.getInfo(), loadHistory.getPerformerUser(),
				loadHistory.getFileName(),loadHistory.getPeriodType() == null ? null : loadHistory.getPeriodType().getPeriodTypeId());
		return savedResult == null ? null : savedResult.getLoadId();
	}

	/**
	 * Records a FAILED entry with zero rows and the given info. An unknown type name makes valueOf
	 * throw IllegalArgumentException before anything is saved.
	 */
	@Override
	@Transactional
	public Integer saveLoadHistory(String loadType, String info, String performerUser, String fileName) {
		LoadHistory loadHistory = new LoadHistory();
		loadHistory.setLoadType(DocumentLoadTypeEnum.valueOf(loadType));
		loadHistory.setLoadDate(new Date());
		loadHistory.setLoadStatus(DocumentLoadStatusEnum.FAILED);
		loadHistory.setRowsCount(0);
		loadHistory.setInfo(info);
		loadHistory.setPerformerUser(performerUser);
		loadHistory.setFileName(fileName);
		return saveLoadHistory(loadHistory);
	}
}
