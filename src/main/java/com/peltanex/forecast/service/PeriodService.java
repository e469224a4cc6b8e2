/*
 * Declares activating and closing a period by id, and finding a period of a given type that
 * contains a date.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.exceptions.DataModificationException;

import java.util.Date;

public interface PeriodService {

	void activatePeriod(Integer periodId) throws DataModificationException;
	
	void closePeriod(Integer periodId) throws DataModificationException;
	
	Period getPeriodByAnyInnerDate(Date periodDate, Integer periodType);
}
