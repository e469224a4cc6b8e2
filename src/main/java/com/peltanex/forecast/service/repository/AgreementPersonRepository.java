/*
 * Spring Data repository for AgreementPerson rows keyed by Integer, with lookups by agreement
 * alone or by person plus agreement.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.AgreementPerson;

import java.util.List;

import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;

public interface AgreementPersonRepository extends PagingAndSortingRepository<AgreementPerson, Integer> {
	
	List<AgreementPerson> findByPersonIdAgrId(@Param("personId") Integer personId, @Param("agreementId") Integer agreementId);
	
	List<AgreementPerson> findByAgreementId(@Param("agreementId") Integer agreementId);
}
