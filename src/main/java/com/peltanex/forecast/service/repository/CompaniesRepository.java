/*
 * Repository for Company rows keyed by Integer, with paging, sorting and a case-insensitive exact
 * match on name.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Company;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface CompaniesRepository extends PagingAndSortingRepository<Company, Integer> {
	
	List<Company> findByNameIgnoreCase(String name);
}
