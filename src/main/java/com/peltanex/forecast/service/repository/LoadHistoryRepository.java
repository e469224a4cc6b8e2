/*
 * CRUD repository for LoadHistory whose one query takes weekending from startDate inclusive up to
 * endDate exclusive.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.LoadHistory;

import java.util.Date;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface LoadHistoryRepository extends CrudRepository<LoadHistory, Integer> {
    List<LoadHistory> findByWeekendingGreaterThanEqualAndWeekendingLessThan(Date startDate, Date endDate);
}
