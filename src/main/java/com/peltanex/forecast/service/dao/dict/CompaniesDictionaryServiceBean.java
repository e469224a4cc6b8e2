/*
 * Maps request values onto Company entities and serves list, page, lookup, save and delete calls
 * through CompaniesRepository. createDictionaryObject picks the target row from companyId and the
 * isNew flag. A new item may not reuse a stored id, and an edit with an unknown id creates that
 * row. Name, description, employee type and the reporting flag are then copied on. The employee
 * type is resolved through DictionaryService, and saveItem stores the result inside the
 * class-level transaction.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Company;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.entity.EmployeeType;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.DictionaryService;
import com.peltanex.forecast.service.repository.CompaniesRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("companiesDictionaryService")
@Repository
@Transactional
public class CompaniesDictionaryServiceBean implements DictionaryDAOService {

	@Autowired private CompaniesRepository repository;
	
	@Autowired private DictionaryService dictionaryService;

	@Override
	@Transactional(readOnly = true)
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Override
	@Transactional(readOnly = true)
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map widens Page<Company> to Page<Dictionary>.
		return repository.findAll(pageable).map(item -> item);
	}

	@Override
	@Transactional(readOnly = true)
	public Company getItemById(Object id) {
		// The id must be an Integer, while deleteItem takes a String of digits.
		return repository.findOne((Integer) id);
	}

	@Override
	public Company saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		return repository.save(createDictionaryObject(values, isNew));
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String)id);
		repository.delete(idInt);
	}
	
	private Company createDictionaryObject(Map<String, String[]> values, Boolean isNew) throws Exception {
		Company dictObject;
		// For example, with isNew true and companyId "3" and row 3 stored,
		// DataModificationException is thrown. With isNew false and the same input, row 3 is
		// loaded and overwritten. An empty companyId gives a Company with no id.
		String id = values.get("companyId")[0];
		
		if(isNew)
		{
			if (!(StringUtils.isEmpty(id))) {
				dictObject = repository.findOne(Integer.valueOf(id));
				if (dictObject != null)
					throw(new DataModificationException("Company with ID = " + id + " already exists!"));
				else {
					dictObject = new Company();
					dictObject.setCompanyId(Integer.valueOf(id));
				}
			} else
				dictObject = new Company();
		} else {
			if (!(StringUtils.isEmpty(id))) {
				dictObject = repository.findOne(Integer.valueOf(id));
				if (dictObject == null) {
					dictObject = new Company();
					dictObject.setCompanyId(Integer.valueOf(id));
				}
			} else 
				dictObject = new Company();
		}
		
		// The keys "name", "description" and "employeeType" must be present with at least one
		// value each.
		dictObject.setName(values.get("name")[0]);
		dictObject.setDescription(values.get("description")[0]);
		
		EmployeeType employeeType = getEmployeeType(values.get("employeeType")[0]);
		dictObject.setEmployeeType(employeeType);
		// This key alone may be absent, and absence reads as false. Only the exact text "on" gives
		// true, so "true" or "ON" also store false.
		String[] isRepStr = values.get("isreporting");
		Boolean isRep = isRepStr != null && isRepStr[0].equals("on");
		dictObject.setVendorReport(isRep);
		return dictObject;
	}
	
	/**
	 * Resolves the id text to an EmployeeType. Null or non-numeric text gives null, which clears
	 * the company's employee type instead of failing the save.
	 */
	private EmployeeType getEmployeeType(String employeeTypeStr) {
		EmployeeType employeeType;
		try {
			Integer employeeTypeId = Integer.parseInt(employeeTypeStr);
			employeeType = dictionaryService.getEmployeeTypeById(employeeTypeId);
		} catch (NumberFormatException e) {
			employeeType = null;
		}
		return employeeType;
	}

}
