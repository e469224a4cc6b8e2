/*
 * Repository for Customer rows keyed by Integer, with paging, sorting and a case-insensitive exact
 * match on customerName.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Customer;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;

public interface CustomersRepository extends PagingAndSortingRepository<Customer, Integer> {
	
	List<Customer> findByCustomerNameIgnoreCase(String customerName);
}
