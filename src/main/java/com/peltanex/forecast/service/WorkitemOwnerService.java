package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.ObjectWrapper;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;

import java.util.List;
import java.util.Set;

public interface WorkitemOwnerService {

    /**
     * Get list of person by params.
     *
     * @param companyId          company id
     * @param departmentId       department id
     * @param personId           person id
     * @param performerName      performer name
     * @param workitemId         workitem id
     * @param ignoredPeopleIds   selected person ids
     * @param firstRow           first row for each set element
     * @param maxResults         max result rows for each set element
     * @param orderBy            order by column
     * @param orderType          order by order type column
     * @param counter            will stores count of records result
     * @return list of person
     */
    List<Person> getPersonByParams(Integer companyId, Integer departmentId, String personId, String performerName,
                                   Integer workitemId, List<Integer> ignoredPeopleIds, Integer firstRow,
                                   Integer maxResults, String orderBy, String orderType, ObjectWrapper<Integer> counter);

    /**
     * Get workitems by params.
     *
     * @param workitemId      workitem account id
     * @param workitemName    workitem name
     * @param accountId       account id
     * @param ids             selected workitem ids
     * @param firstRow        first row for each set element
     * @param maxResults      max result rows for each set element
     * @param orderBy         order by column
     * @param orderType       order by order type column
     * @param counter         will stores count of records result
     * @return result workitem list
     */
    List<Workitem> getWorkitemByParams(String workitemId, String workitemName, String accountId, List<String> ids,
                                       Integer firstRow, Integer maxResults, String orderBy, String orderType,
                                       ObjectWrapper<Integer> counter);

    /**
     * Get workitems by params.
     *
     * @param workitemId      workitem account id
     * @param workitemName    workitem name
     * @param accountId       account id
     * @param ids             selected workitem ids
     */
    List<Workitem> getWorkitemByParams(String workitemId, String workitemName, String accountId, List<String> ids);

    /**
     * Get person by params.
     *
     * @param companyId         company id
     * @param departmentId      department id
     * @param personId          person id
     * @param performerName     performer name
     */
    List<Person> getPersonByParams(Integer companyId, Integer departmentId, String personId,
                                   String performerName);

    /**
     * Add person to workitem.
     *
     * @param personId      person id
     * @param workitemId    workitem id
     * @throws Exception if the person is present in the workitem
     */
    void addPersonToWorkitem(Integer personId, Integer workitemId) throws Exception;

    /**
     * Delete person from workitem.
     *
     * @param personId      person id
     * @param workitemId    workitem id
     * @throws Exception if person isn't present in workitem
     */
    void removePersonFromWorkitem(Integer personId, Integer workitemId) throws Exception;

    /**
     * Add workitem to owner.
     *
     * @param ownerId      owner id
     * @param workitemId    workitem id
     * @throws Exception if workitem have already belonged owner
     */
    void addWorkitemToOwner(Integer ownerId, Integer workitemId) throws Exception;

    /**
     * Remove workitem from owner.
     *
     * @param ownerId      owner id
     * @param workitemId    workitem id
     * @throws Exception if workitem is not present for owner
     */
    void removeWorkitemFromOwner(Integer ownerId, Integer workitemId) throws Exception;

    /**
     * Add and remove workitem for owner.
     *
     * @param addItems      set of workitem add to owner
     * @param removeItems   set of workitem remove from owner
     * @param ownerId       owner id
     */
    void addRemoveWorkitems(Set<Integer> addItems, Set<Integer> removeItems, Integer ownerId);
}
