/*
 * Serializes a person name by passing non-empty values through
 * CommonOperationService.checkUserName and writing whatever it returns; the service comes from the
 * injection done in JsonAutowiredSerializer's constructor.
 */
package com.peltanex.forecast.serial;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.peltanex.forecast.service.CommonOperationService;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;

public class JsonPersonNameSerializer extends JsonAutowiredSerializer<String> {

    /**
     * Set during the parent constructor; it must keep no initializer, since one would run
     * afterwards and overwrite the injected bean.
     */
    @Autowired
    private CommonOperationService commonOperationService;

    public JsonPersonNameSerializer() {
        super();
    }

    @Override
    public void serialize(String value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        String user = value;
        // Empty names skip checkUserName and are written as they are.
        if((user != null) && (user.length() > 0)) {
            user = commonOperationService.checkUserName(user);
        }
        gen.writeString(user);
    }

}
