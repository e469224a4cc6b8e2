/*
 * Writes strings with each "<br/>" turned into a space, so "a<br/>b" becomes "a b".
 */
package com.peltanex.forecast.serial;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public class JsonPlainHtmlSerializer extends JsonSerializer<String> {

    public JsonPlainHtmlSerializer() { super(); }

    @Override
    public void serialize(String value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        if(value != null) {
            // replaceAll reads the pattern as a regex, but "<br/>" has no special characters so it
            // matches literally; "<br>" or "<BR/>" stay untouched.
            gen.writeString(value.replaceAll("<br/>", " "));
        }
    }

}
