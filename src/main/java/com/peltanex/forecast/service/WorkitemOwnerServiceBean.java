/*
 * Searches people and workitems with optional filters, paging and ordering, and manages two link
 * tables: people bound to a workitem and workitems owned by a manager. Each search first runs a
 * count query with the same bindings to fill the optional counter, then runs an ordered query
 * built by ForecastConstants. Empty id lists become a one-element placeholder list so the IN
 * clause stays valid, and a paired flag parameter tells the query whether to use it. Bindings use
 * the EntityManager, and owner bindings go through WorkitemOwnerRepository. addRemoveWorkitems
 * applies a batch of owner changes, logging each failure and carrying on.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.ObjectWrapper;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.entity.WorkitemOwner;
import com.peltanex.forecast.entity.WorkitemPeople;
import com.peltanex.forecast.exceptions.RecordNotFoundException;
import com.peltanex.forecast.service.repository.WorkitemOwnerRepository;
import com.peltanex.forecast.util.ForecastConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("workitemOwnerService")
@Repository
@Transactional
public class WorkitemOwnerServiceBean implements WorkitemOwnerService {

    /**
     * The EntityManager handles the named and ordered queries and the person–workitem bindings.
     */
    @PersistenceContext
    private EntityManager em;
    /**
     * The repository is used only for the owner–workitem link, for both lookup and save or delete.
     */
    @Autowired
    private WorkitemOwnerRepository workitemOwnerRepository;

    @Override
    @Transactional(readOnly = true)
    public List<Person> getPersonByParams(Integer companyId, Integer department, String personId, String performerName,
                                          Integer workitemId, List<Integer> ignoredPeopleIds, Integer firstRow, Integer maxResults,
                                          String orderBy, String orderType, ObjectWrapper<Integer> counter) {
        boolean isEmptyIgnoredPeople = ignoredPeopleIds == null || ignoredPeopleIds.isEmpty();
        // nullFlag is null when there are no ignored ids and -1 otherwise, and is bound alongside
        // the list.
        Integer nullFlag = isEmptyIgnoredPeople ? null : -1;
        // placeholder keeps the IN clause non-empty; nullFlag null switches it off
        ignoredPeopleIds = isEmptyIgnoredPeople ? Collections.singletonList(-1) : ignoredPeopleIds;
        // The count uses the same filters without paging, so the counter gets the total across all
        // pages. performerName is wrapped for substring LIKE matching, for example "ann" becomes
        // "%ann%", and a null name stays null.
        Long recordCount = (Long) em.createNamedQuery("Person.countPersonByParams")
                .setParameter("company", companyId)
                .setParameter("department", department)
                .setParameter("personId", personId)
                .setParameter("nullFlag", nullFlag)
                .setParameter("ignoredPeopleIds", ignoredPeopleIds)
                .setParameter("performerName", performerName == null ? null : "%" + performerName + "%")
                .setParameter("workitemId", workitemId)
                .getSingleResult();
        if (counter != null) {
            // The counter is optional, and callers that pass null skip only this step, not the
            // count query.
            counter.setValue((recordCount).intValue());
        }

        String queryString = ForecastConstants.getOrderedNamedQuery(Person.class, "Person.findPersonByParams",
                orderBy, orderType);
        // A null ordered query returns an empty list, but the counter has already been set, so a
        // non-zero total can come with no rows.
        if (queryString == null) {
            return Collections.emptyList();
        }
        // Bindings must match the count query's exactly, or the total and the page disagree. With
        // no paging given, rows start at 0 and stop at 10000.
        return em.createQuery(queryString)
                .setParameter("company", companyId)
                .setParameter("department", department)
                .setParameter("personId", personId)
                .setParameter("nullFlag", nullFlag)
                .setParameter("ignoredPeopleIds", ignoredPeopleIds)
                .setParameter("performerName", performerName == null ? null : "%" + performerName + "%")
                .setParameter("workitemId", workitemId)
                .setFirstResult(firstRow == null ? 0 : firstRow)
                .setMaxResults(maxResults == null ? 10000 : maxResults)
                .getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Person> getPersonByParams(Integer companyId, Integer department, String personId,
                                          String performerName) {

        // This overload has no workitem filter, no ignored ids and no counter, and orders by
        // ibmPersId ascending.
        return getPersonByParams(companyId, department, personId, performerName, null,
                null, null, 0, "ibmPersId",
                "asc", null);
    }

    @Override
    @Transactional(readOnly = true)
    public List<Workitem> getWorkitemByParams(String workitemId, String workitemName, String account, List<String> ids,
                                              Integer firstRow, Integer maxResults, String orderBy, String orderType,
                                              ObjectWrapper<Integer> counter) {
        // hasids is any non-null string when ids has entries, and null when ids is null or empty.
        String hasids = ids == null || ids.isEmpty() ? null : "not empty in clause";
        // placeholder id keeps the IN clause non-empty; hasids null switches it off
        ids = hasids == null ? Collections.singletonList(String.valueOf(-99999)) : ids;
        // Workitem id, name and account are each wrapped for substring LIKE matching. The count
        // runs before the ordered query for the same paging-independent total.
        Long recordCount = (Long) em.createNamedQuery("Workitem.countByParams").
                setParameter("workitemId", workitemId == null ? null : "%" + workitemId + "%").
                setParameter("workitemName", workitemName == null ? null : "%" + workitemName + "%").
                setParameter("accountId", account == null ? null : "%" + account + "%").
                setParameter("hasids", hasids).
                setParameter("ids", ids).
                getSingleResult();
        if (counter != null) {
            counter.setValue((recordCount).intValue());
        }

        String queryString = ForecastConstants.getOrderedNamedQuery(Workitem.class, "Workitem.findByParams",
                orderBy, orderType);
        // As with people, an unknown ordering returns an empty list after the counter is already
        // set.
        if (queryString == null) {
            return Collections.emptyList();
        }
        // There are no ordering arguments and no counter, and the paging defaults are again 0 and
        // 10000.
        return em.createQuery(queryString).
                setParameter("workitemId", workitemId == null ? null : "%" + workitemId + "%").
                setParameter("workitemName", workitemName == null ? null : "%" + workitemName + "%").
                setParameter("accountId", account == null ? null : "%" + account + "%").
                setParameter("hasids", hasids).
                setParameter("ids", ids).
                setFirstResult(firstRow == null ? 0 : firstRow).
                setMaxResults(maxResults == null ? 10000 : maxResults).
                getResultList();
    }

    @Override
    @Transactional(readOnly = true)
    public List<Workitem> getWorkitemByParams(String workitemId, String workitemName, String account, List<String> ids) {
        // Unlike the paged overload, hasids is non-null for any non-null list, even an empty one.
        String hasids = ids == null ? null : "not empty in clause";
        ids = ids == null ? new ArrayList<>() : ids;
        // placeholder id keeps the IN clause non-empty
        if (ids.isEmpty()) {
            // An empty list from the caller gets the placeholder added in place, so the caller
            // sees its list change. An immutable list makes add throw.
            ids.add(String.valueOf(-99999));
        }
        // The plain named query runs with no ordering, no paging and no count.
        return em.createNamedQuery("Workitem.findByParams").
                setParameter("workitemId", workitemId == null ? null : "%" + workitemId + "%").
                setParameter("workitemName", workitemName == null ? null : "%" + workitemName + "%").
                setParameter("accountId", account == null ? null : "%" + account + "%").
                setParameter("hasids", hasids).
                setParameter("ids", ids).
                getResultList();
    }

    @Override
    @Transactional
    public void addPersonToWorkitem(Integer personId, Integer workitemId) throws Exception {
        // The lookup checks for an existing binding so that the same person is never linked to the
        // same workitem twice.
        List<WorkitemPeople> workitemPeopleList = em.createNamedQuery("WorkitemPeople.findByWorkitemAndPersonId",
                WorkitemPeople.class)
                .setParameter("personId", personId)
                .setParameter("workitemId", workitemId)
                .getResultList();
        if (!workitemPeopleList.isEmpty()) {
            throw new Exception(String.format("Employee with id=%1$s has already bound to workitem! id = %2$s",
                    personId, workitemId));
        } else {
            WorkitemPeople workitemPeople = new WorkitemPeople();
            // em.find returns a managed Workitem, or null if the id is unknown, and it is set as
            // the association rather than a raw id.
            Workitem workitem = em.find(Workitem.class, workitemId);
            workitemPeople.setPersonId(personId);
            workitemPeople.setWorkitem(workitem);
            // The new row is written when the surrounding transaction commits.
            em.persist(workitemPeople);
        }
    }

    @Override
    @Transactional
    public void removePersonFromWorkitem(Integer personId, Integer workitemId) throws Exception {
        List<WorkitemPeople> workitemPeopleList = em.createNamedQuery("WorkitemPeople.findByWorkitemAndPersonId")
                .setParameter("personId", personId)
                .setParameter("workitemId", workitemId)
                .getResultList();
        if (!workitemPeopleList.isEmpty()) {
            // Only the first matching binding is removed, and the entity is managed because it
            // came from the query in this transaction.
            em.remove(workitemPeopleList.get(0));
        } else {
            throw new RecordNotFoundException(String.format("Employee with id=%1$s isn't present for workitem id = %2$s",
                    personId, workitemId));
        }
    }

    @Override
    @Transactional
    public void addWorkitemToOwner(Integer ownerId, Integer workitemId) throws Exception {
        // This is the owner-side duplicate check: an existing owner–workitem pair makes the add
        // fail.
        List<WorkitemOwner> workitemOwnerList = workitemOwnerRepository
                .findByPersonIdAndWorkitemWorkitemId(ownerId, workitemId);
        if (!workitemOwnerList.isEmpty()) {
            throw new Exception(String.format("Workitem with id=%1$s has already belonged manager id = %2$s",
                    workitemId, ownerId));
        } else {
            WorkitemOwner workitemOwner = new WorkitemOwner();
            Workitem workitem = em.find(Workitem.class, workitemId);
            workitemOwner.setPersonId(ownerId);
            workitemOwner.setWorkitem(workitem);
            workitemOwnerRepository.save(workitemOwner);
        }
    }

    @Override
    @Transactional
    public void removeWorkitemFromOwner(Integer ownerId, Integer workitemId) throws Exception {
        List<WorkitemOwner> workitemOwnerList = workitemOwnerRepository
                .findByPersonIdAndWorkitemWorkitemId(ownerId, workitemId);
        if (!workitemOwnerList.isEmpty()) {
            // Only the first matching link is deleted. An empty result throws
            // RecordNotFoundException.
            workitemOwnerRepository.delete(workitemOwnerList.get(0));
        } else {
            throw new RecordNotFoundException(String.format("Workitem with id=%1$s doesn't belong to manager id = %2$s",
                    workitemId, ownerId));
        }
    }

    @Override
    @Transactional
    public void addRemoveWorkitems(Set<Integer> addItems, Set<Integer> removeItems, Integer ownerId) {
        // Removals run before additions, so an id in both sets ends up owned: it is removed (or
        // the removal fails), then added. These are self-calls, so they share this one transaction
        // instead of getting their own. A caught failure is printed and the loop moves on to the
        // next id.
        for (Integer item : removeItems) {
            try {
                removeWorkitemFromOwner(ownerId, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (Integer item : addItems) {
            try {
                // Adding an id that is already owned throws inside addWorkitemToOwner, and the
                // exception is printed and skipped here, so the method never reports partial
                // failure.
                addWorkitemToOwner(ownerId, item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
