/*
 * Declares claiming result queries: a full-time result list built from a parameter object, and
 * per-person results for a period, keyed by person id, period id and user name, returned as
 * grouped rows, as one full-info result or in report form.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastResultClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResult;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultForReport;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultGroup;
import com.peltanex.forecast.dto.params.FullTimeResultParam;

import java.util.List;

public interface ResultService {

	List<ForecastResultClmSource> getFullTimeResult(FullTimeResultParam params);
	
	List<ForecastWeeklyResultGroup> getClaimingResultForPerson(Integer personId, Integer periodId, String userName);
	
	ForecastWeeklyResult getClaimingResultForPersonFullInfo(Integer personId, Integer periodId, String userName);
	
	ForecastWeeklyResultForReport getClaimingResultForPersonReport(Integer personId, Integer periodId, String userName);
}
