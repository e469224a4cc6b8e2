/*
 * Contract for listing, paging, finding, saving and deleting Reports, including a delete that
 * first checks the requesting user against the report's owner.
 */
package com.peltanex.forecast.service.dao;

import com.peltanex.forecast.entity.Reports;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ReportsDAOService {

    List<Reports> findAll();

    Reports findById(Integer id);

    void save(Reports  item) throws Exception;

    void remove(Integer id) throws Exception ;

    void remove(Integer id,String userName) throws Exception ;

    Page<Reports> getPagedItems(Pageable page);

}
