/*
 * Reads, pages, saves and deletes Workitem dictionary entries through WorkitemRepository, building
 * each saved Workitem from a form map of field name to string array. saveItem first converts the
 * form in createDictionaryObject, which parses the two dates and resolves AreaType, BlType,
 * MdsType and Account ids through DictionaryService. Then, when the uniqueness check applies, it
 * rejects an ibmWiId that a stored workitem already has, ignoring letter case. The repository save
 * runs only after that check passes.
 */
package com.peltanex.forecast.service.dao.dict;

import com.google.common.collect.Lists;
import com.peltanex.forecast.dto.IslocalEnum;
import com.peltanex.forecast.entity.Account;
import com.peltanex.forecast.entity.AreaType;
import com.peltanex.forecast.entity.BlType;
import com.peltanex.forecast.entity.Dictionary;
import com.peltanex.forecast.entity.MdsType;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.DictionaryService;
import com.peltanex.forecast.service.repository.WorkitemRepository;
import com.peltanex.forecast.util.ForecastConstants;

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
import org.springframework.util.StringUtils;

@Service(value="workitemDictionaryService")
@Repository
@Transactional
public class WorkitemDictionaryServiceBean implements DictionaryDAOService {

	@Autowired
	private WorkitemRepository repository;
	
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
		// The identity map only widens Page<Workitem> to Page<Dictionary>.
		return repository.findAll(pageable).map(dict -> dict);
	}

	@Transactional(readOnly = true)
	@Override
	public Workitem getItemById(Object id) {
		return repository.findOne((Integer)id);
	}

	@Override
	public Workitem saveItem(Map<String, String[]> values, Boolean isNew) throws Exception {
		Workitem workitem = createDictionaryObject(values, new Workitem());

		// A null isNew counts as an update. With isNew true the uniqueness check always runs; on
		// an update without an id it is skipped.
		boolean isCheckIbmWiNeed = isNew == null ? false : isNew;
		// On update, uniqueness is checked only if the row is missing or its ibmWiId changed
		// beyond letter case. Resaving a row therefore never collides with itself.
		if (!isCheckIbmWiNeed && (workitem.getWorkitemId()!=null)) { //update
			Workitem workitemExist = repository.findOne(workitem.getWorkitemId());
			isCheckIbmWiNeed = workitemExist == null || !workitemExist.getIbmWiId().equalsIgnoreCase(workitem.getIbmWiId());
		}
		// Example: saving "WI-7" as new while a stored row holds "wi-7" finds a match and throws
		// DataModificationException before save is called.
		if (isCheckIbmWiNeed && !repository.findByIbmWiIdIgnoreCase(workitem.getIbmWiId()).isEmpty()) {
			throw new DataModificationException("Found another workitem with Ibm Id = "+workitem.getIbmWiId());
		}
		return repository.save(workitem);
	}

	@Override
	public void deleteItem(Object id) {
		Integer idInt = Integer.parseInt((String) id);
		repository.delete(idInt);
	}

	private Workitem createDictionaryObject(Map<String, String[]> values, Workitem dictObject) {
		String idStr = values.get("id")[0];
		// StringUtils.isEmpty treats both null and "" as no id, leaving workitemId unset.
		if(!StringUtils.isEmpty(idStr)) {
			dictObject.setWorkitemId(Integer.valueOf(idStr));
		}
		dictObject.setIbmWiId(values.get("ibmwiid")[0]);
		dictObject.setName(values.get("name")[0]);
		dictObject.setDescription(values.get("description")[0]);
		String[] closedStr = values.get("closed");
		// A missing "closed" key means false; only "on" means true.
		Boolean closed = (closedStr != null && closedStr[0].equals("on")) ? true : false;
		dictObject.setClosed(closed);
		String closeDateStr = values.get("closedate")[0];
		// Dates are day-first. SimpleDateFormat is lenient by default, so an out-of-range day
		// rolls into the next month. A date that does not parse refuses the save.
		DateFormat df = new SimpleDateFormat(ForecastConstants.DATE_FORMAT_STRING);
		Date closeDate;
		try {
			// A null or empty string stores a null date. The close date is parsed before the open
			// date, so when both are bad the close date is the one reported.
			closeDate = (closeDateStr!= null && closeDateStr.length() != 0) ? df.parse(closeDateStr) : null;
			dictObject.setCloseDate(closeDate);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Wrong date " + closeDateStr + ", expected dd/MM/yyyy", e);
		}
		String openDateStr = values.get("opendate")[0];
		Date openDate;
		try {
			openDate = (openDateStr!= null && openDateStr.length() != 0) ? df.parse(openDateStr) : null;
			dictObject.setOpenDate(openDate);
		} catch (ParseException e) {
			throw new IllegalArgumentException("Wrong date " + openDateStr + ", expected dd/MM/yyyy", e);
		}
		String[] localStr = values.get("local");
		// Starts from the UNLOCAL id; any value that is not an integer, "" included, is silently
		// dropped and that default kept.
		Integer local = IslocalEnum.UNLOCAL.getId();
		if (localStr != null) {
			try {
				local = Integer.parseInt(localStr[0]);
			}
			catch (Exception e) {}
		}
		dictObject.setLocal(local);
		AreaType areaType;
		try {
			// Same lookup pattern for all four references: "3" looks up id 3, while blank or
			// non-numeric text leaves the reference null; a missing key still throws
			// NullPointerException.
			Integer areaTypeId = Integer.parseInt(values.get("areatype")[0]);
			areaType = dictionaryService.getAreaTypeById(areaTypeId);
		}
		catch (NumberFormatException e) {
			areaType = null;
		}
		dictObject.setAreaType(areaType);		
		BlType blType;
		try {
			Integer blTypeId = Integer.parseInt(values.get("bltype")[0]);
			blType = dictionaryService.getBlTypeById(blTypeId);
		}
		catch (NumberFormatException e) {
			blType = null;
		}
		dictObject.setBlType(blType);		
		MdsType mdsType;
		try {
			Integer mdsTypeId = Integer.parseInt(values.get("mdstype")[0]);
			mdsType = dictionaryService.getMdsTypeById(mdsTypeId);
		}
		catch (NumberFormatException e) {
			mdsType = null;
		}
		dictObject.setMdsType(mdsType);		
		Account account;
		try {
			Integer accountId = Integer.parseInt(values.get("account")[0]);
			account = dictionaryService.getAccountById(accountId);
		}
		catch (NumberFormatException e) {
			account = null;
		}
		dictObject.setAccount(account);		
		return dictObject;
	}

}
