/*
 * The shared contract of the dictionary beans: list all items or one page of them, fetch one by
 * id, build and save an item from request parameters, and delete by id.
 */
package com.peltanex.forecast.service.dao.dict;

import com.peltanex.forecast.entity.Dictionary;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface DictionaryDAOService {

	List<Dictionary> getAllItems();
	
	Page<Dictionary> getPagedItems(Pageable pageable);
	
	Dictionary getItemById(Object id);
	
	Dictionary saveItem(Map<String, String[]> values, Boolean isNew) throws Exception;
	
	void deleteItem(Object id);
	
}
