/*
 * Starts the program the way a servlet container would. The initializer registers a listener on a
 * mock servlet context, and the test captures that listener and fires contextInitialized itself.
 * It then checks that the root web context is both ContextLoader's current context and the root
 * attribute, and that a dictionary lookup works against a separate in-memory database.
 */
package com.peltanex.forecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.EventListener;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.junit.Test;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

import com.peltanex.forecast.service.DictionaryService;

public class ForecastWebInitializerTest {

    @Test
    public void startsRootContextThroughServletContainer() throws Exception {
        // A one-element array lets the anonymous subclass store the listener it receives.
        ServletContextListener[] listener = new ServletContextListener[1];
        MockServletContext servletContext = new MockServletContext() {
            @Override
            public <T extends EventListener> void addListener(T added) {
                // Every added listener is cast here, so a listener of another type would fail with
                // ClassCastException.
                listener[0] = (ServletContextListener) added;
            }
        };
        // its own database, apart from the one the other tests share
        System.setProperty("forecast.jdbc.url", "jdbc:h2:mem:forecast-start;MODE=DB2;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE");
        try {
            new ForecastWebInitializer().onStartup(servletContext);
            listener[0].contextInitialized(new ServletContextEvent(servletContext));
            WebApplicationContext context = ContextLoader.getCurrentWebApplicationContext();
            assertSame(context, servletContext.getAttribute(WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE));
            // Reads through the full context down to the database, so a wrong connection URL or
            // missing dictionary data fails here.
            assertEquals("Fact", context.getBean(DictionaryService.class).getPlanFactTypeById(2).getName());
        } finally {
            // Cleared so the URL does not reach later tests in the same JVM.
            System.clearProperty("forecast.jdbc.url");
            // Null when onStartup failed before adding a listener, so there is no context to
            // close.
            if (listener[0] != null) {
                listener[0].contextDestroyed(new ServletContextEvent(servletContext));
            }
        }
    }

}
