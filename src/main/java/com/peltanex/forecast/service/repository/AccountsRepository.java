/*
 * Spring Data repository for Account rows keyed by Integer, adding paging, sorting and a
 * case-insensitive exact lookup by ibmAccId.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Account;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface AccountsRepository extends PagingAndSortingRepository<Account, Integer> {
	
	List<Account> findByIbmAccIdIgnoreCase(String ibmAccId);
}
