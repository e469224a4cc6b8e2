/*
 * Maps the agreement-plan calculation type enum to an integer column and back; autoApply makes JPA
 * use it for every entity attribute of that enum type without a per-field annotation.
 */
package com.peltanex.forecast.entity.converter;

import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class AgreementPlanCalculationTypeConverter implements AttributeConverter<AgreementPlanCalculationTypeEnum, Integer> {
    @Override
    public Integer convertToDatabaseColumn(AgreementPlanCalculationTypeEnum agreementPlanCalculationType) {
        // A null attribute is stored as a null column instead of calling getId.
        return agreementPlanCalculationType == null ? null : agreementPlanCalculationType.getId();
    }

    @Override
    public AgreementPlanCalculationTypeEnum convertToEntityAttribute(Integer id) {
        return AgreementPlanCalculationTypeEnum.valueOf(id);
    }
}
