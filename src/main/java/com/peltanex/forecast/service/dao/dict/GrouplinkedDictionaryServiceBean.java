/*
 * Builds GrouplinkedItem entities, each holding a workitem group and a workitem, and forwards
 * list, page, lookup, save and delete calls to GrouplinkedRepository. The group and the workitem
 * are looked up by id through DictionaryService. saveItem ignores isNew, so a non-empty id updates
 * the stored row or creates one with that id.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.entity.GrouplinkedItem;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.entity.WorkitemGroup;
import com.peltanex.forecast.service.DictionaryService;
import com.peltanex.forecast.service.repository.GrouplinkedRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("grouplinkedDictionaryService")
@Repository
@Transactional
public class GrouplinkedDictionaryServiceBean implements DictionaryDAOService {

	@Autowired private GrouplinkedRepository repository;
	
	@Autowired private DictionaryService dictionaryService;

	@Override
	@Transactional(readOnly = true)
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Override
	@Transactional(readOnly = true)
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map widens Page<GrouplinkedItem> to Page<Dictionary>.
		return repository.findAll(pageable).map(item -> item);
	}

	@Override
	@Transactional(readOnly = true)
	public GrouplinkedItem getItemById(Object id) {
		// The id must be an Integer here. deleteItem instead parses a String.
		return repository.findOne((Integer) id);
	}

	@Override
	public Dictionary saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		return repository.save(createDictionaryObject(values));
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String)id);
		repository.delete(idInt);
	}
	
	private GrouplinkedItem createDictionaryObject(Map<String, String[]> values) {
		GrouplinkedItem dictObject;
		// The keys "id", "workitemgroup" and "workitem" must be present with at least one value
		// each, or reading [0] throws.
		String id = values.get("id")[0];
		if (id != null && id.length() > 0) {
			dictObject = repository.findOne(Integer.valueOf(id));
			if (dictObject == null) {
				dictObject = new GrouplinkedItem();
			}
			// This reassigns the same id on a loaded row, or gives a new object the requested one.
			dictObject.setGrouplinkedId(Integer.valueOf(id));
		} else {
			dictObject = new GrouplinkedItem();
		}
		
		WorkitemGroup group;
		// The two references are parsed independently, so a bad value clears only its own link.
		// For example, workitemgroup "x" with workitem "12" stores no group, and the workitem is
		// looked up by id 12.
		try {
			Integer groupId = Integer.parseInt(values.get("workitemgroup")[0]);
			group = dictionaryService.getWorkitemGroupById(groupId);
		} catch (NumberFormatException e) {
			group = null;
		}
		dictObject.setWorkitemGroup(group);
		
		Workitem wi;
		try {
			Integer wiId = Integer.parseInt(values.get("workitem")[0]);
			wi = dictionaryService.getWorkitemById(wiId);
		} catch (NumberFormatException e) {
			wi = null;
		}
		dictObject.setWorkitem(wi);

		return dictObject;
	}

}
