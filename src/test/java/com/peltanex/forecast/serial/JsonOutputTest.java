/*
 * Checks the JSON that Jackson writes for LoadHistory and Period entities. Each test inserts rows
 * with plain JDBC inside the rolled-back test transaction and loads them through the entity
 * manager. It then writes them with a plain ObjectMapper and reads the text back as a tree so
 * single fields can be compared. The root context is registered before each test and removed after
 * it.
 */
package com.peltanex.forecast.serial;

import static org.junit.Assert.assertEquals;

import java.sql.Timestamp;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoader;
import org.springframework.web.context.WebApplicationContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.entity.LoadHistory;
import com.peltanex.forecast.entity.Period;

public class JsonOutputTest extends ForecastTestBase {

    @Autowired
    private WebApplicationContext context;

    private final MockServletContext servletContext = new MockServletContext();

    private final ObjectMapper mapper = new ObjectMapper();

    @Before
    public void registerCurrentContext() {
        // as the running web application does: the root context is the current one
        new ContextLoader(context).initWebApplicationContext(servletContext);
        // With this serializer, a null map key is written as an empty string, as the last test
        // shows.
        mapper.getSerializerProvider().setNullKeySerializer(new JsonNullKeySerializer());
    }

    @After
    public void unregisterCurrentContext() {
        // a loader without a context clears the registration but closes nothing
        new ContextLoader().closeWebApplicationContext(servletContext);
    }

    private JsonNode json(Object value) throws Exception {
        return mapper.readTree(mapper.writeValueAsString(value));
    }

    /**
     * Inserts a load history row in which type, statuses, dates and period type are fixed and only
     * id, performer and info vary. It returns the entity read back by id.
     */
    private LoadHistory load(int id, String performerUser, String info) {
        row("frc_load_history", "id_load", id, "load_type", 1, "status", 1, "data_status", 0,
                "load_date", Timestamp.valueOf("2020-02-05 14:30:00"), "weekending", date("07.02.2020"),
                "info", info, "performer_user", performerUser, "id_period_type", 2);
        return em.find(LoadHistory.class, id);
    }

    @Test
    public void loadHistoryJson() throws Exception {
        row("frc_people", "id_pers", 12001, "performer_name", "Ivan Petrov", "id_active", 1);
        row("frc_users", "user_name", "u12a", "id_pers", 12001);
        JsonNode node = json(load(12001, "u12a", "line one<br/>line two"));
        // Enum-like fields are written as objects with id, name and description rather than as
        // bare names.
        assertEquals("{\"id\":1,\"name\":\"NON_IBM_EMPLOYEE_DOC\",\"description\":\"Non IBM employees\"}",
                node.get("loadType").toString());
        assertEquals("SUCCESS", node.get("loadStatus").get("name").asText());
        assertEquals("DRAFT", node.get("dataStatus").get("name").asText());
        // The load date keeps its time of day, while weekending is written as a date only.
        assertEquals("05/02/2020 14:30:00", node.get("loadDate").asText());
        assertEquals("07/02/2020", node.get("weekending").asText());
        // The <br/> in info comes out as a single space.
        assertEquals("line one line two", node.get("info").asText());
        // The login is written as the name of the person it is linked to through frc_users.
        assertEquals("Ivan Petrov", node.get("performerUser").asText());
    }

    @Test
    public void periodJson() throws Exception {
        row("frc_period", "id_line_period", 12001, "period_name", "Feb 2020", "period_start", date("01.02.2020"),
                "period_end", date("29.02.2020"), "id_period_type", 1, "active_status", 1);
        JsonNode node = json(em.find(Period.class, 12001));
        assertEquals("01/02/2020", node.get("periodStart").asText());
        assertEquals("29/02/2020", node.get("periodEnd").asText());
        // Active status 1 is written as CLOSED.
        assertEquals("{\"id\":1,\"name\":\"CLOSED\",\"description\":\"Closed\"}", node.get("activeStatus").toString());
    }

    @Test
    public void performerNameRulesAndNullMapKey() throws Exception {
        // A login without an frc_users row is written unchanged, and an empty login stays empty.
        assertEquals("nobody12", json(load(12001, "nobody12", null)).get("performerUser").asText());
        assertEquals("", json(load(12002, "", null)).get("performerUser").asText());
        assertEquals("{\"\":1}", mapper.writeValueAsString(Collections.singletonMap(null, 1)));
    }
}
