/*
 * Copies an AgreementPerson entity, or each entity in a list, into AgreementPersonDto objects,
 * reading person, department and agreement through the entity's associations and tolerating any
 * that are missing.
 */
package com.peltanex.forecast.dto.agreement;

import com.peltanex.forecast.entity.AgreementPerson;

import java.util.List;
import java.util.stream.Collectors;

public class AgreementPersonDtoHelper {

    private AgreementPersonDtoHelper() {
    }

    public static AgreementPersonDto createAgreementPersonDto(AgreementPerson source) {
        AgreementPersonDto result = new AgreementPersonDto();
        // Each flag guards one group of setters; the department flag checks the person first, so a
        // missing person cannot cause a null dereference on getDepartment().
        boolean isEmptyPerson = source.getPerson() == null;
        boolean isEmptyDepartment = source.getPerson() == null || source.getPerson().getDepartment() == null;
        // An agreement without an id is treated like a missing agreement, so agreementId stays
        // null.
        boolean isEmptyAgreement = source.getAgreement() == null || source.getAgreement().getId() == null;
        if (!isEmptyPerson) {
            result.setPersonId(source.getPerson().getPersonId());
            result.setIbmPersonId(source.getPerson().getIbmPersId());
            result.setPersonName(source.getPerson().getPerformerName());
        }
        if (!isEmptyDepartment) {
            result.setIbmDepartId(source.getPerson().getDepartment().getIbmDepartId());
            result.setDepartmentName(source.getPerson().getDepartment().getName());
        }
        if (!isEmptyAgreement) {
            result.setAgreementId(source.getAgreement().getId());
        }
        // Hours, FTE and dates are copied as they are, nulls included, whatever the associations
        // held.
        result.setHours(source.getHours());
        result.setFte(source.getFte());
        result.setDateStart(source.getDateStart());
        result.setDateEnd(source.getDateEnd());
        return result;
    }

    public static List<AgreementPersonDto> createAgreementPersonDto(List<AgreementPerson> source) {
        return source.stream()
                .map(AgreementPersonDtoHelper::createAgreementPersonDto)
                .collect(Collectors.toList());
    }

}
