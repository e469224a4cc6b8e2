/*
 * Repository for Workitem rows keyed by Integer, with case-insensitive exact lookups by name or by
 * ibmWiId.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Workitem;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface WorkitemRepository extends PagingAndSortingRepository<Workitem, Integer> {
	
	List<Workitem> findByNameIgnoreCase(String name);
	List<Workitem> findByIbmWiIdIgnoreCase(String ibmWiId);
}
