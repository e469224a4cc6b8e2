/*
 * Translates DocumentLoadTypeEnum into its integer id for storage and back through valueOf when an
 * entity is loaded; autoApply makes this the default mapping.
 */
package com.peltanex.forecast.entity.converter;

import com.peltanex.forecast.dto.DocumentLoadTypeEnum;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

@Converter(autoApply = true)
public class DocumentLoadTypeConverter implements AttributeConverter<DocumentLoadTypeEnum, Integer> {
    @Override
    public Integer convertToDatabaseColumn(DocumentLoadTypeEnum documentLoadTypeEnum)  {
        if (documentLoadTypeEnum == null) {
            return null;
        }
        return documentLoadTypeEnum.getId();
    }

    @Override
    public DocumentLoadTypeEnum convertToEntityAttribute(Integer id) {
        // Whatever id the column holds is handed to valueOf unchanged.
        return DocumentLoadTypeEnum.valueOf(id);
    }
}
