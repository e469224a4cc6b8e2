/*
 * Repository for Department rows keyed by Integer, with paging, sorting and a case-insensitive
 * exact match on name.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Department;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface DepartmentRepository extends PagingAndSortingRepository<Department, Integer> {
	
	List<Department> findByNameIgnoreCase(String name);
}
