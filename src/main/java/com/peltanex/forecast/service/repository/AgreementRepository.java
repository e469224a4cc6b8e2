/*
 * Repository for Agreement rows keyed by Integer, offering a paged case-insensitive name lookup
 * and a paged multi-field search in which every filter is optional.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Agreement;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AgreementRepository extends PagingAndSortingRepository<Agreement, Integer> {
	
	/**
	 * Derived query with case-insensitive equality on name; the Pageable may come first because
	 * Spring Data finds it by type, not position.
	 */
	Page<Agreement> findByNameIgnoreCase(Pageable p, String name);

	/**
	 * A null parameter switches its condition off; otherwise the value is a LIKE pattern, so
	 * callers add their own % wildcards. Dates are compared as DD/MM/YYYY text via the database
	 * to_char, so "01/%" matches the first day of any month; hours is compared as text without
	 * upper().
	 */
	@Query(value="select o from Agreement o " +
			" where  (:name is null or upper(o.name) like upper(:name))" + 
			" and (:code is null or upper(o.code) like upper(:code))" +
			" and (:dateStart is null or upper(function('to_char', o.dateStart, 'DD/MM/YYYY')) like upper(:dateStart))" +
			" and (:dateEnd is null or upper(function('to_char', o.dateEnd, 'DD/MM/YYYY')) like upper(:dateEnd))" +
			" and (:hours is null or function('to_char', o.hours) like :hours)" +
			" and (:dateClose is null or upper(function('to_char', o.dateClose, 'DD/MM/YYYY')) like upper(:dateClose))" +
			" and (:description is null or upper(o.description) like upper(:description))" +
			" and (:agreementType is null or upper(o.agreementType.name) like upper(:agreementType))" +
			" and (:customerName is null or upper(o.customer.customerName) like upper(:customerName))")
	Page<Agreement> findByAllParamsPaged(
			@Param("name") String name, @Param("code") String code, 
			@Param("dateStart") String dateStart, @Param("dateEnd") String dateEnd, 
			@Param("hours") String hours, @Param("dateClose") String dateClose,
			@Param("description") String description, @Param("agreementType") String agreementType,
			@Param("customerName") String customerName, 
			Pageable p
			);	
	
}
