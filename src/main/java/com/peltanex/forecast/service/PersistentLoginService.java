/*
 * Declares lookup, insert and update of persistent login records by series string, and their
 * removal by series or by user name.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.PersistentLoginInfo;

public interface PersistentLoginService {

	PersistentLoginInfo getPersistentLoginBySeries(String series);
	
	PersistentLoginInfo insertPersistentLogin(PersistentLoginInfo persistentLoginInfo);
	
	PersistentLoginInfo updatePersistentLogin(PersistentLoginInfo persistentLoginInfo);

	void removePersistentLoginByUserName(String userName);

	void removePersistentLoginBySeries(String series);
}
