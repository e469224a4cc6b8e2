/*
 * Converts Agreement entities into AgreementDto objects, one at a time or as a list, and
 * translates sort field names from callers into entity property paths. The list method maps each
 * element through the single-entity method, and the column lookup reads a static map filled once
 * when the class loads.
 */
package com.peltanex.forecast.dto.agreement;

import com.peltanex.forecast.entity.Agreement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AgreementDtoHelper {

    /**
     * Maps a sort field name to a property path, e.g. customerName becomes customer.customerName;
     * getOrderedColumnName returns any other name, such as code, unchanged.
     */
    private static Map<String, String> columns = new HashMap<>();

    static {
        columns.put("customerName", "customer.customerName");
    }

    private AgreementDtoHelper() {
    }

    public static AgreementDto createAgreementDto(Agreement source) {
        AgreementDto result = new AgreementDto();
        result.setId(source.getId());
        result.setName(source.getName());
        // A missing customer or agreement type leaves both its id and its name null instead of
        // failing.
        result.setCustomerId(source.getCustomer() == null ? null : source.getCustomer().getCustomerId());
        result.setCustomerName(source.getCustomer() == null ? null : source.getCustomer().getCustomerName());
        result.setAgreementTypeId(source.getAgreementType() == null ? null : source.getAgreementType().getId());
        result.setAgreementType(source.getAgreementType() == null ? null : source.getAgreementType().getName());
        result.setCode(source.getCode());
        result.setDateStart(source.getDateStart());
        result.setDateEnd(source.getDateEnd());
        result.setHours(source.getHours());
        result.setDateClose(source.getDateClose());
        result.setDescription(source.getDescription());
        // Counts the people collection, so source.getPeople() must be non-null.
        result.setPeopleNumber(source.getPeople().size());
        return result;
    }

    public static List<AgreementDto> createAgreementDto(List<Agreement> source) {
        return source.stream()
                .map(AgreementDtoHelper::createAgreementDto)
                .collect(Collectors.toList());
    }

    public static String getOrderedColumnName(String source) {
        String result = columns.get(source);
        return result == null ? source : result;
    }

}
