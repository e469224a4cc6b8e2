/*
 * Opens or closes a period and moves the data status of its load history and claiming rows along
 * with it. Activating sets the period ACTIVE and its data DRAFT; closing sets the period CLOSED
 * and its data FINAL. Both steps run in one transaction, so a failed status update also rolls back
 * the period change.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.PeriodActiveStatusEnum;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.repository.PeriodRepository;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("periodService")
@Repository
@Transactional
public class PeriodServiceBean implements PeriodService {

	@Autowired
	private PeriodRepository repository;
	@Autowired
	private LoadHistoryService loadHistoryService;
	@Autowired
	private ForecastClaimingService forecastClaimingService;
	
	
	@Override
	@Transactional(rollbackFor = DataModificationException.class)
	public void activatePeriod(Integer periodId) throws DataModificationException{
		Period period = repository.findOne(periodId);
		setPeriodActiveStatus(period, PeriodActiveStatusEnum.ACTIVE);
		updateDataStatus(period, DataStatusEnum.DRAFT);
	}

	@Override
	@Transactional(rollbackFor = DataModificationException.class)
	public void closePeriod(Integer periodId) throws DataModificationException{
		Period period = repository.findOne(periodId);
		setPeriodActiveStatus(period, PeriodActiveStatusEnum.CLOSED);
		updateDataStatus(period, DataStatusEnum.FINAL);
	}

	private void setPeriodActiveStatus(Period period, PeriodActiveStatusEnum activeStatus){
		period.setActiveStatus(activeStatus);
	}
	
	/**
	 * Both services get the same half-open range, from the period start to one day past the period
	 * end, so rows dated on the period's last day are included. Load history is updated first,
	 * then claiming.
	 */
	private void updateDataStatus(Period period, DataStatusEnum dataStatus) throws DataModificationException {
		loadHistoryService.updateDataStatus(period.getPeriodStart(), incDay(period.getPeriodEnd()), dataStatus);
		forecastClaimingService.updateDataStatus(period.getPeriodStart(), incDay(period.getPeriodEnd()), dataStatus);
	}
	
	/**
	 * Adds one calendar day in the default time zone and keeps the time of day.
	 */
	public Date incDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(Calendar.DATE, 1);
		return c.getTime();
	}
	
	@Override
	@Transactional(readOnly=true)
	public Period getPeriodByAnyInnerDate(Date periodDate, Integer periodType){
		List<Period> periods = repository
				.findByPeriodStartLessThanEqualAndPeriodEndGreaterThanEqualAndPeriodType_PeriodTypeIdOrderByPeriodStartAsc(periodDate, periodDate, periodType);
		// When several periods of this type contain the date, the one that starts earliest is
		// returned; no match gives null.
		return periods.isEmpty() ? null : periods.get(0) ;
	}
		
}
