/*
 * Repository for Period rows of a given period type, matched by containment in or around a date
 * range and always sorted by periodStart.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Period;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface PeriodRepository extends PagingAndSortingRepository<Period, Integer> {
	
	List<Period> findByPeriodType_PeriodTypeIdOrderByPeriodStartDesc(Integer periodTypeId);

	/**
	 * Returns periods of the subordinate type lying fully inside period periodId, e.g. the weeks
	 * (type 2) within a month, in start order.
	 */
	@Query(value = "select p2 from Period p1, Period p2 "
			+ "where p1.periodId = :periodId "
			+ "and p2.periodStart >= p1.periodStart "
			+ "and p2.periodEnd <= p1.periodEnd "
			+ "and p2.periodType.periodTypeId = :periodTypeId order by p2.periodStart")
	List<Period> findSubordinatePeriods(@Param("periodId") Integer periodId, @Param("periodTypeId") Integer subordinatePeriodTypeId);
	
	/**
	 * Periods fully inside the range: starting on or after periodStart and ending on or before
	 * periodEnd.
	 */
	List<Period> findByPeriodStartGreaterThanEqualAndPeriodEndLessThanEqualAndPeriodType_PeriodTypeIdOrderByPeriodStartAsc(Date periodStart, Date periodEnd, Integer periodTypeId);
	
	/**
	 * Periods that cover the whole range: starting on or before periodStart and ending on or after
	 * periodEnd.
	 */
	List<Period> findByPeriodStartLessThanEqualAndPeriodEndGreaterThanEqualAndPeriodType_PeriodTypeIdOrderByPeriodStartAsc(Date periodStart, Date periodEnd, Integer periodTypeId);
}
