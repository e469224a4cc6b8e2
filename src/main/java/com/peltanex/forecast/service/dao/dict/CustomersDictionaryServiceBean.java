/*
 * Turns the request's id and customername values into a Customer entity and serves list, page,
 * lookup, save and delete calls through CustomersRepository. saveItem forwards isNew, so creating
 * a customer under an id already stored is refused with DataModificationException. An edit under
 * an unknown id creates that customer instead. Only the name is copied from the form.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Customer;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.repository.CustomersRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("customersDictionaryService")
@Repository
@Transactional
public class CustomersDictionaryServiceBean implements DictionaryDAOService {

	@Autowired private CustomersRepository repository;
	
	@Override
	@Transactional(readOnly = true)
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}
	
	@Override
	@Transactional(readOnly = true)
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map widens Page<Customer> to Page<Dictionary>.
		return repository.findAll(pageable).map(item -> item);
	}

	@Override
	@Transactional(readOnly = true)
	public Customer getItemById(Object id) {
		return repository.findOne((Integer) id);
	}

	@Override
	public Dictionary saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		return repository.save(createDictionaryObject(values, isNew));
	}

	@Override
	public void deleteItem(Object id) {
		// The id arrives as text here, unlike getItemById, which needs an Integer. Non-numeric
		// text throws NumberFormatException.
		Integer idInt = Integer.parseInt((String)id);
		repository.delete(idInt);
	}
	
	private Customer createDictionaryObject(Map<String, String[]> values, Boolean isNew) throws Exception {
		Customer dictObject;
		// The "id" and "customername" keys must both be present with at least one value, or
		// reading [0] throws.
		String id = values.get("id")[0];
		
		if(isNew)
		{
			// For example, with isNew true and id "" a Customer with no id is built. With id "9"
			// and no stored row 9, one with id 9 is built.
			if (!(StringUtils.isEmpty(id))) {
				dictObject = repository.findOne(Integer.valueOf(id));
				if (dictObject != null)
					throw(new DataModificationException("Customer with ID = " + id + " already exists!"));
				else {
					dictObject = new Customer();
					dictObject.setCustomerId(Integer.valueOf(id));
				}
			} else
				dictObject = new Customer();
		} else {
			if (!(StringUtils.isEmpty(id))) {
				// The row is loaded inside the save transaction, so setting the name below and
				// saving updates that stored customer.
				dictObject = repository.findOne(Integer.valueOf(id));
				if (dictObject == null) {
					dictObject = new Customer();
					dictObject.setCustomerId(Integer.valueOf(id));
				}
			} else 
				dictObject = new Customer();
		}
		
		dictObject.setCustomerName(values.get("customername")[0]);

		return dictObject;
	}

}
