/*
 * CRUD repository for ForecastClaimingSource whose one query selects actionDate in a half-open
 * range, so adjacent ranges never return the same row.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.ForecastClaimingSource;

import java.util.Date;
import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ForecastClaimingSourceRepository extends CrudRepository<ForecastClaimingSource, Integer> {
    List<ForecastClaimingSource> findByActionDateGreaterThanEqualAndActionDateLessThan(Date startDate, Date endDate);
}
