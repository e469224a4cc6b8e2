/*
 * Repository for Reports rows keyed by Integer, with paging, sorting and a case-insensitive exact
 * match on name.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Reports;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface ReportsRepository extends PagingAndSortingRepository<Reports, Integer> {
	
	List<Reports> findByNameIgnoreCase(String name);
}
