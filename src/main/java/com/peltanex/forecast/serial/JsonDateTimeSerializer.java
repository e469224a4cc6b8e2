package com.peltanex.forecast.serial;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.peltanex.forecast.util.ForecastConstants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JsonDateTimeSerializer extends JsonSerializer<Date> {

    @Override
    public void serialize(Date value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // A new SimpleDateFormat per call, as it is not thread-safe. The hour pattern is kk
        // (1-24), so midnight prints as 24, for example "31/12/2019 24:05:00".
        gen.writeString(new SimpleDateFormat(ForecastConstants.DATE_TIME_FORMAT_STRING).format(value));
    }

}
