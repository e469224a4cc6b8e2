/*
 * Repository for Person rows keyed by Integer, looked up case-insensitively by performerName or
 * ibmPersId.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Person;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface PersonRepository extends PagingAndSortingRepository<Person, Integer> {
	
	List<Person> findByPerformerNameIgnoreCase(String name);
    List<Person> findByIbmPersIdIgnoreCase(String ibmPersId);
	/**
	 * Adds equality on activeType.activeTypeId, e.g. ForecastConstants.ACTIVE_ACTIVE_TYPE (1).
	 */
	List<Person> findByPerformerNameIgnoreCaseAndActiveTypeActiveTypeId(String name, Integer activeTypeId);

}
