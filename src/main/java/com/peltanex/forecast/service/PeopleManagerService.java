/*
 * Declares two people claiming-group queries, one filtered by departments and one by a workitem,
 * each taking a parameter object and allowed to throw any exception.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastPeopleClaimingGroup;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleWorkitemClaimingGroup;
import com.peltanex.forecast.dto.params.PeopleDepartmentParam;
import com.peltanex.forecast.dto.params.PeopleWorkitemParam;

import java.util.List;

public interface PeopleManagerService {

	List<ForecastPeopleClaimingGroup> getForPeopleDepartment(PeopleDepartmentParam peopleDepartmentParam) throws Exception;
	
	List<ForecastPeopleWorkitemClaimingGroup> getForPeopleWorkitem(PeopleWorkitemParam peopleWorkitemParam) throws Exception;
}
