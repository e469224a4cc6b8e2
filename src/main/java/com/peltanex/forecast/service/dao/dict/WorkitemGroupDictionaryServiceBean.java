/*
 * Reads, pages, saves and deletes WorkitemGroup dictionary entries through
 * WorkitemGroupRepository, with only the group name taken from the form. Before setting that name,
 * createDictionaryObject uses isNew and the submitted id to decide whether to start a fresh group
 * or load the stored one.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.entity.WorkitemGroup;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.repository.WorkitemGroupRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service(value="workitemGroupDictionaryService")
@Repository
@Transactional
public class WorkitemGroupDictionaryServiceBean implements DictionaryDAOService {

	@Autowired
	private WorkitemGroupRepository repository;

	@Transactional(readOnly = true)
	@Override
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Transactional(readOnly = true)
	@Override
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		return repository.findAll(pageable).map(dict -> dict);
	}

	@Transactional(readOnly = true)
	@Override
	public WorkitemGroup getItemById(Object id) {
		// The id must be an Integer object, or the cast throws ClassCastException.
		return repository.findOne((Integer)id);
	}

	@Override
	public Dictionary saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		return repository.save(createDictionaryObject(values, isNew));
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String) id);
		repository.delete(idInt);
	}

	private WorkitemGroup createDictionaryObject(Map<String, String[]> values, Boolean isNew) throws Exception {
		WorkitemGroup dictObject;

		String id = values.get("id")[0];
		// isNew is unboxed here, so a null value throws NullPointerException. A new group whose id
		// is already stored is refused; otherwise the id is kept on the fresh group.
		if (isNew) {
			if(!StringUtils.isEmpty(id)) {
				dictObject = repository.findOne(Integer.valueOf(id));
				if(dictObject!=null) {
					throw new DataModificationException("Workitem Group with ID = "+id+" already exists!");
				} else {
					dictObject = new WorkitemGroup();
					dictObject.setGroupId(Integer.valueOf(id));
				}
			} else {
				dictObject = new WorkitemGroup();
			}
		} else {
			if(!StringUtils.isEmpty(id)) {
				// Example: isNew false and id "12" loads row 12 and changes only its name, keeping
				// its other stored fields; an unknown id gets a fresh group with that id.
				dictObject = repository.findOne(Integer.valueOf(id));
				if(dictObject==null) {
					dictObject = new WorkitemGroup();
					dictObject.setGroupId(Integer.valueOf(id));
				}
			} else {
				dictObject = new WorkitemGroup();
			}
		}

		dictObject.setGroupName(values.get("groupname")[0]);
		return dictObject;
	}

}
