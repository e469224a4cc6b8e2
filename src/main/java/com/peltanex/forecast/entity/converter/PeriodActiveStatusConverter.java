/*
 * Saves PeriodActiveStatusEnum as an integer id and rebuilds it on load; autoApply registers it
 * for every entity attribute of that enum type.
 */
package com.peltanex.forecast.entity.converter;

import com.peltanex.forecast.dto.PeriodActiveStatusEnum;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class PeriodActiveStatusConverter implements AttributeConverter<PeriodActiveStatusEnum, Integer> {
    @Override
    public Integer convertToDatabaseColumn(PeriodActiveStatusEnum periodActiveStatusEnum) {
        if (periodActiveStatusEnum == null) {
            return null;
        }
        // The id written here must be one valueOf accepts, or a value saved now will not read back
        // as the same constant.
        return periodActiveStatusEnum.getId();
    }

    @Override
    public PeriodActiveStatusEnum convertToEntityAttribute(Integer id) {
        return PeriodActiveStatusEnum.valueOf(id);
    }
}
