/*
 * Builds people claiming groups for a set of departments or for a single workitem over a span of
 * periods. Each public method resolves the start and end period ids to dates and queries
 * ForecastClaimingSourceDAOService with those dates and the caller's filters. It then passes the
 * flat rows to ForecastPeopleClaimingAssembler, together with a delimited string of the month
 * period ids in the span. The class declares no transaction annotation.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastPeopleClaimingAssembler;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleClaimingGroup;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleClaimingSource;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleWorkitemClaimingGroup;
import com.peltanex.forecast.dto.clmsource.ForecastPeopleWorkitemClaimingSource;
import com.peltanex.forecast.dto.params.PeopleDepartmentDAOParam;
import com.peltanex.forecast.dto.params.PeopleDepartmentParam;
import com.peltanex.forecast.dto.params.PeopleWorkitemDAOParam;
import com.peltanex.forecast.dto.params.PeopleWorkitemParam;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;
import com.peltanex.forecast.service.repository.PeriodRepository;
import com.peltanex.forecast.util.ForecastConstants;
import com.peltanex.forecast.util.ForecastStringUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;

@Service("peopleManagerService")
@Repository
public class PeopleManagerServiceBean implements PeopleManagerService{

	@Autowired
	private ForecastClaimingSourceDAOService forecastClaimingSourceDAO;
	
	@Autowired
	private PeriodRepository periodRepository;
	
	@Autowired
	private CommonOperationService commonOperationService;
	
	@Override
	public List<ForecastPeopleClaimingGroup> getForPeopleDepartment(PeopleDepartmentParam peopleDepartmentParam) throws Exception{
		// The start date comes from the first period and the end date from the last, so both
		// boundary periods are covered in full. An id that is not found aborts with an exception
		// before any query runs.
		Period periodFrom = getPeriod(peopleDepartmentParam.getPeriodStartId());
		Period periodTo = getPeriod(peopleDepartmentParam.getPeriodEndId());
		List<ForecastPeopleClaimingSource> daoResult = forecastClaimingSourceDAO.findForPeopleDepartment(
				new PeopleDepartmentDAOParam(
						peopleDepartmentParam.getDepartmentIds()
						, periodFrom.getPeriodStart()
						, periodTo.getPeriodEnd()
						, peopleDepartmentParam.getPersonId()
						, peopleDepartmentParam.getUserName()));
		// The assembler receives the month period ids of the span as one string, alongside the
		// rows.
		String periodsStr = getPeriodsConcatString(peopleDepartmentParam.getPeriodStartId(), peopleDepartmentParam.getPeriodEndId());
		return ForecastPeopleClaimingAssembler.fillArrayFields(periodsStr, daoResult);
	}

	@Override
	public List<ForecastPeopleWorkitemClaimingGroup> getForPeopleWorkitem(PeopleWorkitemParam peopleWorkitemParam) throws Exception{
		Period periodFrom = getPeriod(peopleWorkitemParam.getPeriodStartId());
		Period periodTo = getPeriod(peopleWorkitemParam.getPeriodEndId());
		List<ForecastPeopleWorkitemClaimingSource> daoResult = forecastClaimingSourceDAO.findForPeopleWorkitem(
				new PeopleWorkitemDAOParam(
						peopleWorkitemParam.getPersonId()
						, periodFrom.getPeriodStart()
						, periodTo.getPeriodEnd()
						, peopleWorkitemParam.getWorkitemId()
						, peopleWorkitemParam.getUserName()));
		String periodsStr = getPeriodsConcatString(peopleWorkitemParam.getPeriodStartId(), peopleWorkitemParam.getPeriodEndId());
		List<? extends ForecastPeopleClaimingGroup> result = ForecastPeopleClaimingAssembler.fillArrayFields(periodsStr, daoResult);
		// The assembler's result has a wildcard element type, so it is cast to the workitem group
		// list here.
		return (List<ForecastPeopleWorkitemClaimingGroup>) result;
	}

	private Period getPeriod(Integer periodId) throws Exception {
		// A missing period becomes a plain Exception whose message carries the id, e.g. id 42
		// gives "Period ID=42 is not found".
		Period period = periodRepository.findOne(periodId);
		if (period == null)
			throw new Exception(String.format("Period ID=%1$s is not found", periodId));
		return period;
	}
	
	private String getPeriodsConcatString(Integer periodFromId, Integer periodToId) {
		List<Period> periods = commonOperationService.getPeriodList(periodFromId, periodToId, ForecastConstants.MONTH_PERIOD_TYPE);
		// Each month period id becomes its string form, and the strings are joined with
		// TOKEN_DELIM in list order. For example, ids 5, 6 and 7 become "5", "6" and "7" joined by
		// the delimiter.
		return ForecastStringUtils.concatStrings(periods.stream().map(period -> period.getPeriodId().toString()).toArray(String[]::new), ForecastConstants.TOKEN_DELIM); 
	}
}
