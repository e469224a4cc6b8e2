/*
 * Stores the agreement-plan value type enum as its integer id and restores it through the enum's
 * own valueOf lookup, for all entity attributes of that type.
 */
package com.peltanex.forecast.entity.converter;

import com.peltanex.forecast.dto.AgreementPlanValueTypeEnum;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class AgreementPlanValueTypeConverter implements AttributeConverter<AgreementPlanValueTypeEnum, Integer> {
    @Override
    public Integer convertToDatabaseColumn(AgreementPlanValueTypeEnum agreementPlanValueType) {
        // Null maps to null, so an unset attribute leaves the column empty.
        return agreementPlanValueType == null ? null : agreementPlanValueType.getId();
    }

    @Override
    public AgreementPlanValueTypeEnum convertToEntityAttribute(Integer id) {
        return AgreementPlanValueTypeEnum.valueOf(id);
    }
}
