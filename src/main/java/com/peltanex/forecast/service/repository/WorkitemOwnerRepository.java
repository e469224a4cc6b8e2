/*
 * CRUD repository for WorkitemOwner rows, looked up by personId alone or together with the owned
 * workitem's workitemId.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.WorkitemOwner;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface WorkitemOwnerRepository extends CrudRepository<WorkitemOwner, Integer> {
	
	List<WorkitemOwner> findByPersonId(Integer personId);
	List<WorkitemOwner> findByPersonIdAndWorkitemWorkitemId(Integer personId, Integer workitemId);

    /**
     * Returns Person objects, not WorkitemOwner, so its query must select persons.
     */
    List<Person> findAllWorkitemOwners();

}
