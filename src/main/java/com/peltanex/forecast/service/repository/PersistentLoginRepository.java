/*
 * CRUD repository for PersistentLogin rows keyed by String, with a case-insensitive lookup and a
 * bulk delete by userName.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.PersistentLogin;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface PersistentLoginRepository extends CrudRepository<PersistentLogin, String> {

	@Query(value = "delete from PersistentLogin where userName = :userName")
	@Transactional
	@Modifying
	void removeByUserName(@Param("userName") String userName);
	
	List<PersistentLogin> findByUserNameIgnoreCase(String userName);
	
}
