/*
 * Serializes any CommonEnum as a JSON object built from a SimpleObject holding its id, name and
 * description.
 */
package com.peltanex.forecast.serial;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.peltanex.forecast.dto.CommonEnum;
import com.peltanex.forecast.dto.SimpleObject;

import java.io.IOException;

public class JsonEnumSerializer extends JsonSerializer<CommonEnum> {

    @Override
    public void serialize(CommonEnum value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // writeObject hands the SimpleObject to the generator's codec, so the output's field
        // layout comes from how SimpleObject itself serializes.
        gen.writeObject(new SimpleObject(value.getId(), value.getName(), value.getDescription()));
    }

}
