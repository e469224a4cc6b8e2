/*
 * Routes generic dictionary CRUD calls to one of ten injected DictionaryDAOService beans, chosen
 * by a string key. init builds the key-to-service map once injection is done. Every public method
 * first resolves its service through getService, which throws for an unknown key, and then
 * delegates to that service. getPagedItems turns a 1-based page number and an optional sort into a
 * Spring PageRequest and reports the total row count through the caller's counter. deleteItem
 * checks that the row exists before deleting and rewrites any delete failure into a message built
 * from the item's title.
 */
package com.peltanex.forecast.service;

import com.google.common.collect.Lists;
import com.peltanex.forecast.dto.ObjectWrapper;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.service.dao.dict.DictionaryDAOService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;

@Service("dictionaryControllerService")
@Repository
public class DictionaryControllerServiceBean implements DictionaryControllerService {

    /**
     * Key-to-service lookup table, filled only by init; keys are case-sensitive HashMap keys, so
     * "People" does not find the "people" entry.
     */
    private Map<String, DictionaryDAOService> services;

    @Autowired
    @Qualifier("personDictionaryService")
    private DictionaryDAOService personDictionaryService;

    @Autowired
    @Qualifier("workitemDictionaryService")
    private DictionaryDAOService workitemDictionaryService;

    @Autowired
    @Qualifier("periodDictionaryService")
    private DictionaryDAOService periodDictionaryService;

    @Autowired
    @Qualifier("departmentDictionaryService")
    private DictionaryDAOService departmentDictionaryService;

    @Autowired
    @Qualifier("customersDictionaryService")
    private DictionaryDAOService customersDictionaryService;

    @Autowired
    @Qualifier("companiesDictionaryService")
    private DictionaryDAOService companiesDictionaryService;

    @Autowired
    @Qualifier("workitemGroupDictionaryService")
    private DictionaryDAOService workitemGroupDictionaryService;

    @Autowired
    @Qualifier("grouplinkedDictionaryService")
    private DictionaryDAOService grouplinkedDictionaryService;

    @Autowired
    @Qualifier("accountsDictionaryService")
    private DictionaryDAOService accountsDictionaryService;

    @Autowired
    @Qualifier("businessOwnersDictionaryService")
    private DictionaryDAOService businessOwnersDictionaryService;

    /**
     * Runs after field injection, so each map value is the already-injected qualified bean; keys
     * are mostly plural but "department" and "workitemgroup" are singular, and callers must use
     * them exactly.
     */
    @PostConstruct
    public void init () {
        services = new HashMap<>();
        services.put("people", personDictionaryService);
        services.put("workitems", workitemDictionaryService);
        services.put("periods", periodDictionaryService);
        services.put("department", departmentDictionaryService);
        services.put("customers", customersDictionaryService);
        services.put("companies", companiesDictionaryService);
        services.put("workitemgroup", workitemGroupDictionaryService);
        services.put("grouplinked", grouplinkedDictionaryService);
        services.put("accounts", accountsDictionaryService);
        services.put("businessowners", businessOwnersDictionaryService);
    }

    /**
     * A key with no entry, including null, yields null from the map and becomes an Exception
     * naming the key, so no caller ever gets a null service.
     */
    private DictionaryDAOService getService(String serviceName) throws Exception {
        DictionaryDAOService service = services.get(serviceName);
        if (service == null) {
            throw new Exception(String.format("Service %1$s not initialized", serviceName));
        }
        return service;
    }

    @Override
    public List<com.peltanex.forecast.entity.Dictionary> getAllItems(String serviceName) throws Exception {
        DictionaryDAOService service = getService(serviceName);
        return service.getAllItems();
    }

    @Override
    public List<com.peltanex.forecast.entity.Dictionary> getPagedItems(String serviceName, Integer page, Integer maxResults, String orderBy, String orderType, ObjectWrapper<Integer> counter) throws Exception {
        DictionaryDAOService service = getService(serviceName);
        Page<? extends com.peltanex.forecast.entity.Dictionary> dictPage;

        Sort sort = null;
        // Sorting is applied only when both orderBy and orderType are non-empty; any orderType
        // other than exactly "desc" sorts ascending, so "DESC" gives ascending order.
        if (orderBy != null && orderBy.length()>0 && orderType != null && orderType.length()>0) {
            sort = new Sort(orderType.equals("desc")
                    ? Sort.Direction.DESC
                    : Sort.Direction.ASC, orderBy);
        }

        // Callers pass 1-based pages and PageRequest is 0-based: page 3 with maxResults 20 becomes
        // PageRequest(2, 20), rows 40 to 59; page 0 gives index -1, which PageRequest rejects, and
        // a null page fails on unboxing.
        PageRequest pageRequest;
        if (sort != null) {
            pageRequest = new PageRequest(page-1, maxResults, sort);
        } else {
            pageRequest = new PageRequest(page-1, maxResults);
        }
        dictPage = service.getPagedItems(pageRequest);

        // The counter is optional; the long total is narrowed to int, and a null page reports 0.
        if (counter != null) {
            counter.setValue(dictPage == null ? 0 : (int) dictPage.getTotalElements());
        }

        // The page content is copied into a new list; a null page gives null here, not an empty
        // list.
        return dictPage == null ? null : Lists.newArrayList(dictPage.iterator());
    }

    @Override
    public com.peltanex.forecast.entity.Dictionary getItemById(String serviceName, Object id) throws Exception {
        DictionaryDAOService service = getService(serviceName);

        return service.getItemById(id);
    }

    @Override
    public com.peltanex.forecast.entity.Dictionary changeItem(String serviceName, Map<String,String[]> value, Boolean isNew) throws Exception {
        DictionaryDAOService service = getService(serviceName);
        return service.saveItem(value, isNew);
    }

    @Override
    public void deleteItem(String serviceName, Object id) throws Exception {
        DictionaryDAOService service = getService(serviceName);
        // id must be a String holding an integer, else this cast or parse throws; the lookup uses
        // the parsed Integer while deleteItem below receives the original id object.
        Integer idInt = Integer.parseInt( (String)id);
        com.peltanex.forecast.entity.Dictionary dictionary = service.getItemById(idInt);
        if (dictionary == null) {
            throw new Exception(serviceName + " with id: " + id + " not exist in DB");
        }
        // Any delete exception is replaced by one carrying only the item's title message, so the
        // original exception is not passed on.
        try {
            service.deleteItem(id);
        } catch (Exception e) {
            throw new Exception(dictionary.title() + " can not be removed");
        }
    }

}
