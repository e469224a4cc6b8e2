/*
 * Implements ReportsDAOService by delegating to the Spring Data ReportsRepository inside
 * class-level transactions, read-only for lookups. The owner-checked remove loads the report
 * before deleting it by id.
 */
package com.peltanex.forecast.service.dao;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Reports;
import com.peltanex.forecast.service.repository.ReportsRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Repository
@Transactional
public class ReportsDAOServiceBean implements ReportsDAOService {

    @Autowired
    private ReportsRepository repository;

    @Override
    @Transactional(readOnly = true)
    public List<Reports> findAll() {
        // Copies the repository's Iterable into a new ArrayList so callers get a List.
        return Lists.newArrayList(repository.findAll());
    }

    @Override
    @Transactional(readOnly = true)
    public Page<Reports> getPagedItems(Pageable page) {
        return repository.findAll(page);
    }

    @Override
    @Transactional(readOnly = true)
    public Reports findById(Integer id) {
        return repository.findOne(id);
    }

    @Override
    public void save(Reports report) throws Exception {
        repository.save(report);
    }

    @Override
    public void remove(Integer id) throws Exception {
        repository.delete(id);
    }

    @Override
    public void remove(Integer id,String userName) throws Exception {
        Reports report = repository.findOne(id);
        if(report !=null)
        {
            // The delete is refused only when the report exists and has a non-null owner different
            // from userName: owner X with userName Y throws, while a null owner lets anyone
            // delete. If no report is found, the check is skipped and delete(id) still runs.
            if (report.getOwner()!= null && !report.getOwner().equals(userName)) {
                throw (new Exception("You do not have permission to delete the report with Id - " + id));
            }
        }
        repository.delete(id);
    }
}
