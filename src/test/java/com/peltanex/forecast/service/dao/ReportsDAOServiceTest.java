/*
 * Tests the report data service against frc_reports rows seeded with ids from 12001. Reads are
 * checked on the returned entities, while save and remove are checked by flushing and then
 * counting or reading rows through JDBC. The owner-aware remove deletes a report only for its
 * owner or when the report has no owner.
 */
package com.peltanex.forecast.service.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

import com.peltanex.forecast.ForecastTestBase;
import com.peltanex.forecast.entity.Reports;

public class ReportsDAOServiceTest extends ForecastTestBase {

    @Autowired
    private ReportsDAOService reportsDAOService;

    /**
     * owner may be null to make an unowned report.
     */
    private void report(int id, String name, String owner) {
        row("frc_reports", "id", id, "name", name, "owner", owner);
    }

    /**
     * Counts rows with the id directly in the database, giving 0 once the report is removed.
     */
    private int count(int id) {
        return jdbc().queryForObject("select count(*) from frc_reports where id = ?", Integer.class, id);
    }

    @Test
    public void findAll() {
        report(12001, "r1", "u12a");
        report(12002, "r2", null);
        // Only ids 12000 to 12999 are kept and the names sorted, since other reports may exist and
        // findAll's order is not relied on.
        assertEquals(Arrays.asList("r1", "r2"), reportsDAOService.findAll().stream()
                .filter(r -> r.getId() >= 12000 && r.getId() < 13000).map(Reports::getName).sorted()
                .collect(Collectors.toList()));
    }

    @Test
    public void findById() {
        report(12001, "r1", "u12a");
        Reports report = reportsDAOService.findById(12001);
        assertEquals("r1", report.getName());
        assertEquals("u12a", report.getOwner());
        // A missing id yields null, not an exception.
        assertNull(reportsDAOService.findById(12999));
    }

    @Test
    public void saveNewReport() throws Exception {
        // No id is set, so the service must assign one on save; the row is found by its name
        // instead.
        Reports report = new Reports();
        report.setName("r12 new");
        report.setOwner("u12a");
        reportsDAOService.save(report);
        em.flush();
        assertEquals("u12a", jdbc().queryForObject("select owner from frc_reports where name = 'r12 new'", String.class));
    }

    @Test
    public void remove() throws Exception {
        report(12001, "r1", "u12a");
        reportsDAOService.remove(12001);
        em.flush();
        assertEquals(0, count(12001));
    }

    @Test
    public void removeByOwnerOnlyForOwnerOrUnowned() throws Exception {
        report(12001, "r1", "u12a");
        report(12002, "r2", null);
        try {
            // u12b is not the owner of 12001, so this call must throw with the message below.
            reportsDAOService.remove(12001, "u12b");
            fail();
        } catch (Exception e) {
            assertEquals("You do not have permission to delete the report with Id - 12001", e.getMessage());
        }
        // An unowned report can be removed by any user, and the owner can remove its own.
        reportsDAOService.remove(12002, "u12b");
        reportsDAOService.remove(12001, "u12a");
        em.flush();
        assertEquals(0, count(12001) + count(12002));
    }

    @Test
    public void getPagedItems() {
        report(12001, "r1", null);
        report(12002, "r2", null);
        report(12003, "r3", null);
        // Page 0 of size 2, sorted by id descending, holds the two highest ids, 12003 then 12002.
        // The total counts every row in the table, so it is at least 3.
        Page<Reports> page = reportsDAOService.getPagedItems(new PageRequest(0, 2, Sort.Direction.DESC, "id"));
        assertEquals(Arrays.asList(12003, 12002), page.getContent().stream().map(Reports::getId).collect(Collectors.toList()));
        assertTrue(page.getTotalElements() >= 3);
    }
}
