/*
 * Repository for BusinessOwners rows keyed by Integer, with paging, sorting and a case-insensitive
 * exact match on ownerName.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.BusinessOwners;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface BusinessOwnersRepository extends PagingAndSortingRepository<BusinessOwners, Integer> {
	
	List<BusinessOwners> findByOwnerNameIgnoreCase(String ownerName);
}
