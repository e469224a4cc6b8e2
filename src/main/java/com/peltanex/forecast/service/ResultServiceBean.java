/*
 * Serves read-only views of claiming results: full-time result rows mapped from raw DAO rows, and
 * one person's weekly results for a period. getClaimingResultForPerson turns the period id into a
 * date range, queries the claiming-source DAO and groups the rows. The two person methods call it
 * first and then add a person label, and either the period's weeks or the period itself. Methods
 * without their own readOnly setting run in the class-level read-write transaction.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.IdValueDto;
import com.peltanex.forecast.dto.clmsource.ForecastResultClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastResultClmSourceAssembler;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResult;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultForReport;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultGroup;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultGroupHelper;
import com.peltanex.forecast.dto.clmsource.ForecastWeeklyResultSource;
import com.peltanex.forecast.dto.params.ClmSourceForPeopleDAOParam;
import com.peltanex.forecast.dto.params.FullTimeResultParam;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;
import com.peltanex.forecast.util.ForecastConstants;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service for calculation results.
 */
@Service("resultService")
@Repository
@Transactional
public class ResultServiceBean implements ResultService {

    @Autowired
    private ForecastClaimingSourceDAOService forecastClaimingSourceDAO;
    @Autowired
    private DictionaryService dictionaryService;
    @Autowired
    private CommonOperationService commonOperationService;

    @Override
    @Transactional(readOnly = true)
    public List<ForecastResultClmSource> getFullTimeResult(FullTimeResultParam fullTimeResultParam) {
        // Raw Object[] rows come straight from the DAO, and the assembler turns each one into a
        // result DTO.
        List<Object[]> daoResult = forecastClaimingSourceDAO.getFullTimeResult(fullTimeResultParam);
        return ForecastResultClmSourceAssembler.createForecastResultClmSourceList(daoResult);
    }

    @Override
    public List<ForecastWeeklyResultGroup> getClaimingResultForPerson(Integer personId, Integer periodId, String userName) {
        // The DAO filters by dates rather than by period id, so the period is loaded first to get
        // its start and end.
        Period period = dictionaryService.getPeriodById(periodId);
        ClmSourceForPeopleDAOParam param = new ClmSourceForPeopleDAOParam(period.getPeriodStart(), period.getPeriodEnd(),
                personId, userName);
        List<ForecastWeeklyResultSource> daoResult = forecastClaimingSourceDAO.findClmSourceForPerson(param);
        // Flat per-week rows are turned into the groups that both methods below build on.
        return ForecastWeeklyResultGroupHelper.prepareForecastWeeklyResultGroup(daoResult);
    }

    @Override
    public ForecastWeeklyResult getClaimingResultForPersonFullInfo(Integer personId, Integer periodId, String userName) {
        List<ForecastWeeklyResultGroup> claimingResult = getClaimingResultForPerson(personId, periodId, userName);
        // Only weeks that have result rows become map keys, so a week with no claims has no entry,
        // not an empty list.
        Map<Integer, List<ForecastWeeklyResultGroup>> claimingResultsByWeekending = claimingResult.stream()
                .collect(Collectors.groupingBy(ForecastWeeklyResultGroup::getWeekendingId));
        // Every weekly subperiod is listed here, including weeks missing from the map, so
        // consumers can walk all weeks and look each one up.
        List<Period> subordinatePeriods = commonOperationService.getSubordPeriodList(periodId,
                ForecastConstants.WEEK_PERIOD_TYPE);
        // Sorting by period end puts the week headers in calendar order, whatever order the
        // subperiod list comes in.
        IdValueDto<Integer, String>[] periodsInfo = subordinatePeriods.stream()
                .sorted(Comparator.comparing(Period::getPeriodEnd))
                .map(period -> new IdValueDto<>(period.getPeriodId(), period.getName()))
                .toArray(IdValueDto[]::new);
        Person person = dictionaryService.getPersonById(personId);
        // The label is the performer name followed by getIbmPersId in brackets, so name "X" and id
        // "7" give "X(7)".
        IdValueDto<Integer, String> personInfo = new IdValueDto<>(person.getPersonId(),
                String.format("%1$s(%2$s)", person.getPerformerName(), person.getIbmPersId()));
        return new ForecastWeeklyResult(personInfo, periodsInfo, claimingResultsByWeekending);
    }

    @Override
    public ForecastWeeklyResultForReport getClaimingResultForPersonReport(Integer personId, Integer periodId,
                                                                          String userName) {
        // Unlike the full-info view, the report keeps the groups as a flat list and labels the
        // whole period rather than each week.
        List<ForecastWeeklyResultGroup> claimingResult = getClaimingResultForPerson(personId, periodId, userName);
        Person person = dictionaryService.getPersonById(personId);
        IdValueDto<Integer, String> personInfo = new IdValueDto<>(person.getPersonId(),
                String.format("%1$s(%2$s)", person.getPerformerName(), person.getIbmPersId()));
        // The period is loaded a second time here because getClaimingResultForPerson does not
        // return it.
        Period period = dictionaryService.getPeriodById(periodId);
        IdValueDto<Integer, String> periodInfo = new IdValueDto<>(period.getPeriodId(), period.getName());
        return new ForecastWeeklyResultForReport(personInfo, periodInfo, claimingResult);
    }
}
