package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadStatusEnum;
import com.peltanex.forecast.dto.DocumentLoadTypeEnum;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.exceptions.DataModificationException;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Looks up, records and updates document load history and the data status tied to it.
 */
public interface LoadHistoryService {
	/**
	 * The two forms differ only in how the period is given: by a date or by a period id.
	 */
	public List<LoadHistory> getLoadHistoryForPeriod(DocumentLoadTypeEnum loadType,
			Date periodDate,
			DocumentLoadStatusEnum status,
			Integer companyId,
			Integer personId);
	
	public List<LoadHistory> getLoadHistoryForPeriod(DocumentLoadTypeEnum loadType,
			Integer periodId,
			DocumentLoadStatusEnum status,
			Integer companyId,
			Integer personId);

	/**
	 * This form filters by period id and company. The next one filters by period date and person.
	 * Both also take a document GUID and an action date range.
	 */
	public List<LoadHistory> getLoadHistory(DocumentLoadTypeEnum loadType,
			Integer periodId,
			DocumentLoadStatusEnum status,
			String documentGuid,
			Integer companyId,
			Date actionDateFrom,
			Date actionDateTo);
	
	public List<LoadHistory> getLoadHistory(DocumentLoadTypeEnum loadType, Date periodDate, DocumentLoadStatusEnum status,
			String documentGuid, Integer personId, Date actionDateFrom, Date actionDateTo);

	public List<LoadHistory> removeNonActualLoadHistory(DocumentLoadTypeEnum loadType,
			Date periodDate,
			Integer periodId,
			Integer personId,
			DocumentLoadStatusEnum status,
			Integer companyId,
			Integer fpId);
	
	public LoadHistory saveLoadHistory(DocumentLoadTypeEnum loadType,
			Date dateFrom,
			Date dateTo,
			DocumentLoadStatusEnum status,
			Integer workerId,
			Integer companyId,
			Integer persId,
			String documentName,
			String documentGuid, 
			String comment,
			Integer fpId);
	
	/**
	 * Each status update comes in a NonTransaction form and a plain form with the same parameters.
	 * The shorter overloads leave out comment and workerId.
	 */
	public void updateHistoryStatusNonTransaction(Integer historyId, DocumentLoadStatusEnum status);

	public void updateHistoryStatusNonTransaction(Integer historyId, DocumentLoadStatusEnum status, String comment);
	
	public void updateHistoryStatusNonTransaction(Integer historyId, 
			DocumentLoadStatusEnum status, String comment, Integer workerId);
	
	public void updateHistoryStatus(Integer historyId, DocumentLoadStatusEnum status);

	public void updateHistoryStatus(Integer historyId, DocumentLoadStatusEnum status, String comment);
	
	public void updateHistoryStatus(Integer historyId, 
			DocumentLoadStatusEnum status, String comment, Integer workerId);
	
	/**
	 * The status can be set for a date range or for a given collection of histories. Both forms
	 * declare DataModificationException.
	 */
	public void updateDataStatus(Date dateFrom, Date dateTo, DataStatusEnum dataStatus) throws DataModificationException;
	public void updateDataStatus(Collection<LoadHistory> loadHistories, DataStatusEnum dataStatus) throws DataModificationException;
}
