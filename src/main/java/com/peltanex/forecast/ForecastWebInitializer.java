package com.peltanex.forecast;

import javax.servlet.ServletContext;

import org.springframework.web.WebApplicationInitializer;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

/**
 * Called by the servlet container: starts the root context, the one the JSON serializers look up.
 */
public class ForecastWebInitializer implements WebApplicationInitializer {

    @Override
    public void onStartup(ServletContext servletContext) {
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(ForecastConfiguration.class);
        servletContext.addListener(new ContextLoaderListener(context));
    }

}
