package com.peltanex.forecast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.sql.DataSource;

import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs a test on the program's own root context, in a transaction that is rolled back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration(classes = ForecastConfiguration.class)
@Transactional
public abstract class ForecastTestBase {

    @Autowired
    protected DataSource dataSource;

    @PersistenceContext
    protected EntityManager em;

    protected JdbcTemplate jdbc() {
        return new JdbcTemplate(dataSource);
    }

    /**
     * Inserts one row; column names and values alternate.
     */
    protected void row(String table, Object... columnsAndValues) {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        Object[] values = new Object[columnsAndValues.length / 2];
        for (int i = 0; i < values.length; i++) {
            columns.append(i == 0 ? "" : ", ").append(columnsAndValues[2 * i]);
            marks.append(i == 0 ? "?" : ", ?");
            values[i] = columnsAndValues[2 * i + 1];
        }
        jdbc().update("insert into " + table + " (" + columns + ") values (" + marks + ")", values);
    }

    /**
     * Deletes the rows whose id lies between from and to, table by table in the order given; each
     * entry names a table and its id column, such as "frc_people id_pers".
     */
    protected void deleteBetween(int from, int to, String... tablesAndIds) {
        for (String tableAndId : tablesAndIds) {
            String[] tableAndColumn = tableAndId.split(" ");
            jdbc().update("delete from " + tableAndColumn[0] + " where " + tableAndColumn[1] + " between ? and ?", from, to);
        }
    }

    /**
     * A date written as dd.MM.yyyy.
     */
    protected static Date date(String text) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy").parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

}
