package com.peltanex.forecast.serial;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.peltanex.forecast.util.ForecastConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JsonDateSerializer extends JsonSerializer<Date> {

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // SimpleDateFormat is not thread-safe, so each call gets its own instance; the time part
        // is dropped, for example "31/12/2019".
        gen.writeString(new SimpleDateFormat(ForecastConstants.DATE_FORMAT_STRING).format(value));
    }

}
