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
	 * The two forms differ only in how the period is given: by its weekending date or by a period id.
	 */
	public List<LoadHistory> getLoadHistoryForPeriod(DocumentLoadTypeEnum loadType,
			Date weekending,
			DocumentLoadStatusEnum loadStatus,
			Integer personId,
			Integer companyId);
	
	public List<LoadHistory> getLoadHistoryForPeriod(DocumentLoadTypeEnum loadType,
			Integer periodId,
			DocumentLoadStatusEnum loadStatus,
			Integer personId,
			Integer companyId);

	/**
	 * This form takes the weekending as a period id and filters by that period's end date. The next
	 * one takes the weekending date itself. Both filter by a performer name pattern, a company and a
	 * load date range.
	 */
	public List<LoadHistory> getLoadHistory(DocumentLoadTypeEnum loadType,
			Integer weekending,
			DocumentLoadStatusEnum loadStatus,
			String person,
			Integer companyId,
			Date dateFrom,
			Date dateTo);
	
	public List<LoadHistory> getLoadHistory(DocumentLoadTypeEnum loadType, Date weekending, DocumentLoadStatusEnum loadStatus,
			String person, Integer companyId, Date dateFrom, Date dateTo);

	public List<LoadHistory> removeNonActualLoadHistory(DocumentLoadTypeEnum loadType,
			Date weekending,
			Integer periodId,
			Integer periodTypeId,
			DocumentLoadStatusEnum loadStatus,
			Integer personId,
			Integer companyId);
	
	public LoadHistory saveLoadHistory(DocumentLoadTypeEnum loadType,
			Date loadDate,
			Date weekending,
			DocumentLoadStatusEnum loadStatus,
			Integer personId,
			Integer companyId,
			Integer rowsCount,
			String info,
			String performerUser, 
			String fileName,
			Integer periodTypeId);
	
	/**
	 * Each status update comes in a NonTransaction form and a plain form with the same parameters.
	 * The shorter overloads leave out info and rowCount.
	 */
	public void updateHistoryStatusNonTransaction(Integer loadId, DocumentLoadStatusEnum loadStatus);

	public void updateHistoryStatusNonTransaction(Integer loadId, DocumentLoadStatusEnum loadStatus, String info);
	
	public void updateHistoryStatusNonTransaction(Integer loadId, 
			DocumentLoadStatusEnum loadStatus, String info, Integer rowCount);
	
	public void updateHistoryStatus(Integer loadId, DocumentLoadStatusEnum loadStatus);

	public void updateHistoryStatus(Integer loadId, DocumentLoadStatusEnum loadStatus, String info);
	
	public void updateHistoryStatus(Integer loadId, 
			DocumentLoadStatusEnum loadStatus, String info, Integer rowCount);
	
	/**
	 * The status can be set for a date range or for a given collection of histories. Both forms
	 * declare DataModificationException.
	 */
	public void updateDataStatus(Date dateFrom, Date dateTo, DataStatusEnum dataStatus) throws DataModificationException;
	public void updateDataStatus(Collection<LoadHistory> loadHistoryList, DataStatusEnum dataStatus) throws DataModificationException;
}
