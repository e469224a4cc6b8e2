/*
 * Declares generic read, create or update, and delete of dictionary entries addressed by entity
 * name. The paged read reports the total row count through the passed ObjectWrapper rather than
 * through its return value.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.ObjectWrapper;
import com.peltanex.forecast.entity.Dictionary;

import java.util.List;
import java.util.Map;

public interface DictionaryControllerService {

  List<Dictionary> getAllItems(String entityName) throws Exception;

  List<Dictionary> getPagedItems(String entityName, Integer page, Integer maxResults, String orderBy, String orderType,
      ObjectWrapper<Integer> countTotalRows)
      throws Exception;

  Dictionary getItemById(String entityName, Object id) throws Exception;

  Dictionary changeItem(String entityName, Map<String, String[]> paramMap, Boolean isCreate) throws Exception;

  void deleteItem(String entityName, Object id) throws Exception;

}
