/*
 * Repository for WorkitemGroup rows keyed by Integer, with paging, sorting and a case-insensitive
 * exact match on groupName.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.WorkitemGroup;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface WorkitemGroupRepository extends PagingAndSortingRepository<WorkitemGroup, Integer> {
	
	List<WorkitemGroup> findByGroupNameIgnoreCase(String groupName);
}
