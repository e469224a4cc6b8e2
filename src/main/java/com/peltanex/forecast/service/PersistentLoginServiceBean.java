/*
 * Maps persistent login entities to and from PersistentLoginInfo objects and stores them through
 * PersistentLoginRepository, which is keyed by the series string. Writes use the class-level
 * transaction; the lookup is marked read-only.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.PersistentLoginInfo;
import com.peltanex.forecast.dto.PersistentLoginInfoHelper;
import com.peltanex.forecast.entity.PersistentLogin;
import com.peltanex.forecast.service.repository.PersistentLoginRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Repository
@Transactional
public class PersistentLoginServiceBean implements PersistentLoginService {

	@Autowired
	private PersistentLoginRepository repository;
	
	@Override
	@Transactional(readOnly=true)
	public PersistentLoginInfo getPersistentLoginBySeries(String series) {
		// When no row has this series, the repository result is null and is handed to the helper
		// unchanged.
		return PersistentLoginInfoHelper.createPersistentLoginInfo(repository.findOne(series));
	}

	@Override
	public PersistentLoginInfo insertPersistentLogin(PersistentLoginInfo persistentLoginInfo) {
		PersistentLogin persistentLogin = new PersistentLogin();
		persistentLogin.setUserName(persistentLoginInfo.getUserName());
		persistentLogin.setSeries(persistentLoginInfo.getSeries());
		persistentLogin.setToken(persistentLoginInfo.getToken());
		persistentLogin.setLastUsed(persistentLoginInfo.getLastUsed());
		PersistentLogin persistentResult = repository.save(persistentLogin); 
		return PersistentLoginInfoHelper.createPersistentLoginInfo(persistentResult);
	}

	@Override
	public PersistentLoginInfo updatePersistentLogin(PersistentLoginInfo persistentLoginInfo) {
		// Only the token and last-used time change; the stored user name and series stay as they
		// are. An unknown series returns null and creates no row.
		PersistentLogin persistentLogin = repository.findOne(persistentLoginInfo.getSeries());
		if (persistentLogin == null)
			return null;
		persistentLogin.setToken(persistentLoginInfo.getToken());
		persistentLogin.setLastUsed(persistentLoginInfo.getLastUsed());
		PersistentLogin persistentResult = repository.save(persistentLogin); 
		return PersistentLoginInfoHelper.createPersistentLoginInfo(persistentResult);
	}

	@Override
	public void removePersistentLoginByUserName(String userName){
		// Removes every row whose user name matches, through the repository's derived delete.
		repository.removeByUserName(userName);
	}

	@Override
	public void removePersistentLoginBySeries(String series){
		repository.delete(series);
	}
	
}
