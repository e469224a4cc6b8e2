/*
 * Lets Jackson serializers use Spring beans: the constructor fills a subclass's @Autowired fields
 * from the current web application context whenever an instance is created.
 */
package com.peltanex.forecast.serial;

import com.fasterxml.jackson.databind.JsonSerializer;

import org.springframework.web.context.support.SpringBeanAutowiringSupport;

public abstract class JsonAutowiredSerializer<T> extends JsonSerializer<T> {

    public JsonAutowiredSerializer() {
        SpringBeanAutowiringSupport.processInjectionBasedOnCurrentContext(this);
    }

}
