/*
 * Plain CRUD access to AgreementType rows keyed by Integer, without paging or custom queries.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.AgreementType;

import org.springframework.data.repository.CrudRepository;

public interface AgreementTypeRepository extends CrudRepository<AgreementType, Integer> {
	
}
