/*
 * Turns submitted form values into Account entities and serves list, page, lookup, save and delete
 * calls through AccountsRepository. saveItem hands the request map and the isNew flag to
 * createDictionaryObject. That method picks the target row, copies the fields onto it and resolves
 * the customer through DictionaryService, and only then is the result saved. The class-level
 * transaction spans each public method, so the lookup and the save share one transaction.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Account;
import com.peltanex.forecast.entity.Customer;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.DictionaryService;
import com.peltanex.forecast.service.repository.AccountsRepository;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service("accountsDictionaryService")
@Repository
@Transactional
public class AccountsDictionaryServiceBean implements DictionaryDAOService {

	@Autowired private AccountsRepository repository;
	
	@Autowired private DictionaryService dictionaryService;

	@Override
	@Transactional(readOnly = true)
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Override
	@Transactional(readOnly = true)
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map turns Page<Account> into Page<Dictionary>, because a generic Page does
		// not widen on its own.
		return repository.findAll(pageable).map(item -> item);
	}

	@Override
	@Transactional(readOnly = true)
	public Account getItemById(Object id) {
		// The id must arrive as an Integer here, but deleteItem expects a String. Any other type
		// throws ClassCastException.
		return repository.findOne((Integer) id);
	}

	@Override
	public Account saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		return repository.save(createDictionaryObject(values, isNew));
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String)id);
		repository.delete(idInt);
	}
	
	private Account createDictionaryObject(Map<String, String[]> values, Boolean isNew) throws Exception {
		Account dictObject;
		// Every key read below must be present with at least one element, or reading [0] throws.
		String id = values.get("accountId")[0];
		
		// A new item may not reuse a stored id. With accountId "42" and a stored row 42,
		// DataModificationException is thrown. With "42" and no such row, a fresh Account gets id
		// 42.
		if(isNew)
		{
			if (!(StringUtils.isEmpty(id))) {
				dictObject = repository.findOne(Integer.valueOf(id));
				if (dictObject != null)
					throw(new DataModificationException("Account with ID = " + id + " already exists!"));
				else {
					dictObject = new Account();
					dictObject.setAccountId(Integer.valueOf(id));
				}
			} else
				dictObject = new Account();
		} else {
			// An edit with an id that no row has yet does not fail. It creates an Account with
			// that id.
			if (!(StringUtils.isEmpty(id))) {
				dictObject = repository.findOne(Integer.valueOf(id));
				if (dictObject == null) {
					dictObject = new Account();
					dictObject.setAccountId(Integer.valueOf(id));
				}
			} else 
				dictObject = new Account();
		}
		
		dictObject.setName(values.get("name")[0]);
		dictObject.setIbmAccId(values.get("ibmAccId")[0]);
		
		Customer customer;
		// parseInt throws NumberFormatException on null or non-numeric text, so a customer value
		// of "" stores no customer rather than failing the save.
		try {
			Integer customerId = Integer.parseInt(values.get("customer")[0]);
			customer = dictionaryService.getCustomerById(customerId);
		} catch (NumberFormatException e) {
			customer = null;
		}
		dictObject.setCustomer(customer);

		return dictObject;
	}

}
