/*
 * Persists DataStatusEnum as its integer id in every entity attribute of that type, since
 * autoApply is on.
 */
package com.peltanex.forecast.entity.converter;

import com.peltanex.forecast.dto.DataStatusEnum;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class DataStatusConverter implements AttributeConverter<DataStatusEnum, Integer> {
    @Override
    public Integer convertToDatabaseColumn(DataStatusEnum dataStatusEnum) {
        if (dataStatusEnum == null) {
            return null;
        }
        return dataStatusEnum.getId();
    }

    @Override
    public DataStatusEnum convertToEntityAttribute(Integer id) {
        // Reading delegates entirely to DataStatusEnum.valueOf, so the id-to-constant mapping
        // lives in the enum.
        return DataStatusEnum.valueOf(id);
    }
}
