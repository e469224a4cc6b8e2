/*
 * Builds Period entities from request values and serves list, page, lookup, save and delete calls
 * through PeriodRepository. Each entity gets a name, start and end dates, a decimal amount and a
 * period type, and the type is resolved through DictionaryService. saveItem ignores isNew, so a
 * non-empty id updates the stored row or creates one with that id. An empty or non-numeric amount
 * or type id becomes null. A malformed date throws IllegalArgumentException before anything is
 * saved.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.PeriodType;
import com.peltanex.forecast.service.DictionaryService;
import com.peltanex.forecast.service.repository.PeriodRepository;
import com.peltanex.forecast.util.ForecastConstants;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("periodDictionaryService")
@Repository
@Transactional
public class PeriodDictionaryServiceBean implements DictionaryDAOService {

	@Autowired private PeriodRepository repository;
	
	@Autowired private DictionaryService dictionaryService;
	
	@Override
	@Transactional(readOnly = true)
	public List<Dictionary> getAllItems() {
		return Lists.newArrayList(repository.findAll());
	}

	@Override
	@Transactional(readOnly = true)
	public Page<Dictionary> getPagedItems(Pageable pageable) {
		// The identity map widens Page<Period> to Page<Dictionary>.
		return repository.findAll(pageable).map(item -> item);
	}

	@Override
	@Transactional(readOnly = true)
	public Period getItemById(Object id) {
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
	
	private Period createDictionaryObject(Map<String, String[]> values) {
		Period dictObject;
		// The keys "id", "name", "periodstart", "periodend", "periodmds" and "periodtype" must
		// each be present with at least one value.
		String id = values.get("id")[0];
		if (id != null && id.length() > 0) {
			dictObject = repository.findOne(Integer.valueOf(id));
			if (dictObject == null) {
				dictObject = new Period();
			}
			// A loaded row gets its own id again. A new object gets the requested id.
			dictObject.setPeriodId(Integer.valueOf(id));
		} else {
			dictObject = new Period();
		}
		
		dictObject.setName(values.get("name")[0]);
		
		// A fresh formatter per call means no SimpleDateFormat instance, which is not thread-safe,
		// is shared between requests.
		DateFormat df = new SimpleDateFormat(ForecastConstants.DATE_FORMAT_STRING); 
		String periodStartStr = values.get("periodstart")[0];
		// An empty value clears the start date. An unparsable one refuses the save.
		try {
			Date periodStart = (periodStartStr != null && periodStartStr.length() != 0) ? df.parse(periodStartStr) : null;
			dictObject.setPeriodStart(periodStart);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Wrong date " + periodStartStr + ", expected dd/MM/yyyy", e);
		}
		
		String periodEndStr = values.get("periodend")[0];
		try {
			// The end date follows the same rule as the start date, and it is read with the same
			// formatter.
			Date periodEnd = (periodEndStr != null && periodEndStr.length() != 0) ? df.parse(periodEndStr) : null;
			dictObject.setPeriodEnd(periodEnd);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Wrong date " + periodEndStr + ", expected dd/MM/yyyy", e);
		}
		
		BigDecimal periodMds;
		try {
			// The amount is kept as exact decimal text, so "12.5" stores 12.5 with no binary
			// rounding. "" or "abc" throws NumberFormatException and stores null.
			periodMds = new BigDecimal(values.get("periodmds")[0]);
		} catch (NumberFormatException e) {
			periodMds = null;
		}
		dictObject.setPeriodMds(periodMds);
		
		PeriodType periodType;
		try {
			// parseInt throws NumberFormatException on null or non-numeric text, so no period type
			// is stored in that case.
			int periodTypeId = Integer.parseInt(values.get("periodtype")[0]);
			periodType = dictionaryService.getPeriodTypeById(periodTypeId);
		} catch (NumberFormatException e) {
			periodType = null;
		}
		dictObject.setPeriodType(periodType);

		return dictObject;
	}

}
