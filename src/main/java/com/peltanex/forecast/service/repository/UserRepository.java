/*
 * CRUD repository for User rows keyed by a String id, with a case-insensitive lookup by userName.
 */
package com.peltanex.forecast.service.repository;

import com.peltanex.forecast.entity.User;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface UserRepository extends CrudRepository<User, String> {

	List<User> findByUserNameIgnoreCase(String userName);
	
}
