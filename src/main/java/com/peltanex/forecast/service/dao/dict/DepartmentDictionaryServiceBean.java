/*
 * Builds Department entities from request values and forwards list, page, lookup, save and delete
 * calls to DepartmentRepository. saveItem ignores isNew, so a non-empty id updates the stored row
 * or creates one with that id. An empty id gives a department with no id set. Name, description
 * and the ibmdepartid value are copied on every save.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Department;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.service.repository.DepartmentRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("departmentDictionaryService")
@Repository
@Transactional
public class DepartmentDictionaryServiceBean implements DictionaryDAOService {

	@Autowired private DepartmentRepository repository;

	@Override
	@Transactional(readOnly = true)
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Override
	@Transactional(readOnly = true)
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map widens Page<Department> to Page<Dictionary>.
		return repository.findAll(pageable).map(item -> item);
	}

	@Override
	@Transactional(readOnly = true)
	public Department getItemById(Object id) {
		return repository.findOne((Integer) id);
	}

	@Override
	public Dictionary saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		return repository.save(createDictionaryObject(values));
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String)id);
		// idInt comes from parsing the String id, so non-numeric text throws before any delete.
		repository.delete(idInt);
	}
	
	private Department createDictionaryObject(Map<String, String[]> values) {
		Department dictObject;
		// The keys "id", "name", "description" and "ibmdepartid" must each be present with at
		// least one value.
		String id = values.get("id")[0];
		if (id != null && id.length() > 0) {
			// For example, id "8" with no stored row yields a new Department. The following line
			// then gives it id 8.
			dictObject = repository.findOne(Integer.valueOf(id));
			if (dictObject == null) {
				dictObject = new Department();
			}
			// On a loaded row this sets the same id again. On a new object it assigns the
			// requested one.
			dictObject.setDepartmentId(Integer.valueOf(id));
		} else {
			dictObject = new Department();
		}
		dictObject.setName(values.get("name")[0]);
		dictObject.setDescription(values.get("description")[0]);
		dictObject.setIbmDepartId(values.get("ibmdepartid")[0]);
		return dictObject;
	}

}
