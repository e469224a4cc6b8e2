/*
 * Reads, pages, saves and deletes Person dictionary entries through PersonRepository, building
 * each saved Person from a submitted form map of field name to string array. Reads run in
 * read-only transactions. saveItem converts the form in createDictionaryObject, which resolves
 * department, company, team role and active type ids through DictionaryService before the
 * repository save. getItemById needs an Integer object, while deleteItem parses a String.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.ActiveType;
import com.peltanex.forecast.entity.Company;
import com.peltanex.forecast.entity.Department;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.TeamRole;
import com.peltanex.forecast.service.DictionaryService;
import com.peltanex.forecast.service.repository.PersonRepository;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value="personDictionaryService")
@Repository
@Transactional
public class PersonDictionaryServiceBean implements DictionaryDAOService {

	@Autowired
	private PersonRepository repository;
	
	@Autowired
	private DictionaryService dictionaryService;
	
	@Transactional(readOnly = true)
	@Override
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Transactional(readOnly = true)
	@Override
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map only widens Page<Person> to Page<Dictionary>, leaving contents and
		// paging data as returned.
		return repository.findAll(pageable).map(dict -> dict);
	}

	@Transactional(readOnly = true)
	@Override
	public Person getItemById(Object id) {
		// A non-Integer id, such as the String that deleteItem accepts, fails the cast with
		// ClassCastException.
		return repository.findOne((Integer)id);
	}

	@Override
	public Dictionary saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		// isNew is ignored: the entity is built from the form alone, without reading the stored
		// row, and carries the submitted id if one is given.
		return repository.save(createDictionaryObject(values, new Person()));
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String) id);
		repository.delete(idInt);
	}

	private Person createDictionaryObject(Map<String, String[]> values, Person dictObject) {
		// Every key read with [0] must be in the map, or the call throws NullPointerException;
		// only "local" may be absent.
		String id = values.get("id")[0];
		if(id!=null && id.length()>0) {
			dictObject.setPersonId(Integer.valueOf(id));
		}
		dictObject.setIbmPersId(values.get("ibmpersid")[0]);
		dictObject.setPerformerName(values.get("performername")[0]);
		String[] localStr = values.get("local");
		// An unchecked box is not submitted, so a missing key means false; only the exact value
		// "on" yields true.
		Boolean local = (localStr != null && localStr[0].equals("on")) ? true : false;
		dictObject.setLocal(local);
		BigDecimal capacityPercent;
		try {
			// Blank or non-numeric text, for example "" or "abc", stores a null capacity instead
			// of failing the save.
			capacityPercent = new BigDecimal(values.get("capacitypercent")[0]);
		}
		catch(NumberFormatException e) {
			capacityPercent = null;
		}
		dictObject.setCapacityPercent(capacityPercent);
		Department department;
		try {
			// Same pattern for all four references: "7" looks up id 7, while "" fails parseInt and
			// leaves the reference null.
			Integer departmentId = Integer.parseInt(values.get("department")[0]);
			department = dictionaryService.getDepartmentById(departmentId);
		}
		catch (NumberFormatException e) {
			department = null;
		}
		dictObject.setDepartment(department);
		Company company;
		try {
			Integer companyId = Integer.parseInt(values.get("company")[0]);
			company = dictionaryService.getCompanyById(companyId);
		}
		catch (NumberFormatException e) {
			company = null;
		}
		dictObject.setCompany(company);
		TeamRole teamRole;
		try {
			Integer teamRoleId = Integer.parseInt(values.get("teamrole")[0]);
			teamRole = dictionaryService.getTeamRoleById(teamRoleId);
		}
		catch (NumberFormatException e) {
			teamRole = null;
		}
		dictObject.setTeamRole(teamRole);
		ActiveType activeType;
		try {
			Integer activeTypeId = Integer.parseInt(values.get("activetype")[0]);
			activeType = dictionaryService.getActiveTypeById(activeTypeId);
		}
		catch (NumberFormatException e) {
			activeType = null;
		}
		dictObject.setActiveType(activeType);		
		return dictObject;
	}

}
