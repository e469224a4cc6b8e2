/*
 * Converts DocumentLoadStatusEnum to and from an integer column; autoApply attaches it to all
 * entity attributes of that enum type.
 */
package com.peltanex.forecast.entity.converter;

import com.peltanex.forecast.dto.DocumentLoadStatusEnum;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class DocumentLoadStatusConverter implements AttributeConverter<DocumentLoadStatusEnum, Integer> {
    @Override
    public Integer convertToDatabaseColumn(DocumentLoadStatusEnum documentLoadStatusEnum) {
        // Returns null before getId is reached, so a missing status becomes a NULL column value.
        if (documentLoadStatusEnum == null) {
            return null;
        }
        return documentLoadStatusEnum.getId();
    }

    @Override
    public DocumentLoadStatusEnum convertToEntityAttribute(Integer id) {
        return DocumentLoadStatusEnum.valueOf(id);
    }
}
