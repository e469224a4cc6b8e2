/*
 * Spring service that reads and writes forecast claiming entries through a DAO. It looks up
 * periods, persons and workitems through repositories and turns raw query rows into DTO lists with
 * static assemblers. The PM view goes from period ids to formatted dates, then to the DAO query
 * and the assembler; fillForecastClaiming then adds the month period ids and their getPeriodMds
 * values to those rows. Saving hours finds the existing entry for each period through
 * getForecastClaimingSource, matching on the period's start and end dates plus workitem, person
 * and fact-plan type.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.OvertimeTypeEnum;
import com.peltanex.forecast.dto.clmsource.ConsolidateClaimingSource;
import com.peltanex.forecast.dto.clmsource.ConsolidateClaimingSourceAssembler;
import com.peltanex.forecast.dto.clmsource.ForecastPmClaimingSource;
import com.peltanex.forecast.dto.clmsource.ForecastPmClaimingSourceAssembler;
import com.peltanex.forecast.dto.reportsource.ConsolidateAgreementClaimingSource;
import com.peltanex.forecast.dto.reportsource.ReportForecastSource;
import com.peltanex.forecast.dto.reportsource.ReportForecastSourceAssembler;
import com.peltanex.forecast.entity.FactPlanType;
import com.peltanex.forecast.entity.ForecastClaimingSource;
import com.peltanex.forecast.entity.Period;
import com.peltanex.forecast.entity.Person;
import com.peltanex.forecast.entity.Workitem;
import com.peltanex.forecast.exceptions.DataModificationException;
import com.peltanex.forecast.service.dao.ForecastClaimingSourceDAOService;
import com.peltanex.forecast.service.repository.ForecastClaimingSourceRepository;
import com.peltanex.forecast.service.repository.PeriodRepository;
import com.peltanex.forecast.service.repository.PersonRepository;
import com.peltanex.forecast.service.repository.WorkitemRepository;
import com.peltanex.forecast.util.ForecastConstants;
import com.peltanex.forecast.util.ForecastStringUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("forecastClaimingService")
@Repository
public class ForecastClaimingServiceBean implements ForecastClaimingService {

    @Autowired
    private ForecastClaimingSourceDAOService forecastClaimingSourceDAO;

    @Autowired
    private ForecastClaimingSourceRepository forecastClaimingSourceRepository;

    @Autowired
    private PeriodRepository periodRepository;

    @Autowired
    private PersonRepository personRepository;

    @Autowired
    private WorkitemRepository workitemRepository;

    @Autowired
    private CommonOperationService commonOperationService;

    @Override
    public List<ForecastClaimingSource> getAllForecastClaiming() {
        return forecastClaimingSourceDAO.findAll();
    }

    @Override
    public List<ForecastClaimingSource> getForecastClaimingByCompanyIdId(Integer companyId) {
        return forecastClaimingSourceDAO.findByCompanyId(companyId);
    }

    public List<ForecastPmClaimingSource> getForecastClaimingForPm(String dateStart, String dateEnd, Integer workitemId, Integer persId) {
        // The DAO returns untyped raw rows, which the assembler converts into PM DTOs.
        List forecastPmClaimingSourceList =
                forecastClaimingSourceDAO.findForPm(dateStart, dateEnd, workitemId, persId);

        return ForecastPmClaimingSourceAssembler.createForecastPmClaimingSourceList(forecastPmClaimingSourceList);
    }

    public List<ForecastPmClaimingSource> getForecastClaimingForPm(Integer periodFromId, Integer periodToId, Integer workitemId, Integer persId) throws Exception {
        Period periodFrom = periodRepository.findOne(periodFromId);
        if (periodFrom == null) throw new Exception("Start period is not found");

        Period periodTo = periodRepository.findOne(periodToId);
        if (periodTo == null) throw new Exception("End period is not found");

        // The DAO query takes dates as day.month.four-digit-year strings, so the range spans from
        // the start date of the first period to the end date of the last. The formatter is a local
        // instance, so it is never shared between threads.
        DateFormat format = new SimpleDateFormat("dd.MM.yyyy");
        String periodFromStr = format.format(periodFrom.getPeriodStart());
        String periodToStr = format.format(periodTo.getPeriodEnd());

        return getForecastClaimingForPm(periodFromStr, periodToStr, workitemId, persId);
    }


    /**
     * All periods in the map are handled in one transaction, so their updates, removals and
     * inserts commit or roll back together. Hours are parsed with new BigDecimal, so a non-numeric
     * string throws NumberFormatException and rolls back the whole call; a null value counts as
     * zero. Only the first matching entry is updated or removed.
     */
    @Transactional
    public void saveForecastClaimingSources(Map<Integer, String> hoursPlans, Integer workitemId, Integer personId, Integer fpId) {
        for (Integer periodId: hoursPlans.keySet()) {
            List<ForecastClaimingSource> forecastItemsList =  getForecastClaimingSource(periodId, workitemId, personId, fpId);
            BigDecimal hours = hoursPlans.get(periodId) == null ? BigDecimal.ZERO : new BigDecimal(hoursPlans.get(periodId));
            // zero hours remove an existing entry and create no new one
            if (!forecastItemsList.isEmpty()) {
                ForecastClaimingSource forecastItem = forecastItemsList.get(0);
                // compareTo is used instead of equals so that "0" and "0.00" both count as zero;
                // equals would treat them as different because their scales differ.
                if (hours.compareTo(BigDecimal.ZERO) == 0) forecastClaimingSourceDAO.remove(forecastItem.getId());
                else {
                    forecastItem.setHours(hours);
                    forecastClaimingSourceDAO.update(forecastItem);
                }
            } else {
                if (hours.compareTo(BigDecimal.ZERO) == 0) continue;

                // A new entry is dated at its period's start, the first date
                // getForecastClaimingSource searches from, so a later save for the same period
                // finds and updates it.
                Period period = periodRepository.findOne(periodId);
                ForecastClaimingSource forecastItem = new ForecastClaimingSource();
                forecastItem.setActionDate(period.getPeriodStart());
                // Only the id is set, on a new FactPlanType instance rather than one read from a
                // repository.
                FactPlanType factPlanType = new FactPlanType();
                factPlanType.setFpId(fpId);
                forecastItem.setFactPlanType(factPlanType);
                // Entries created here are always stored as non-overtime.
                forecastItem.setOvertime(OvertimeTypeEnum.NON_OVERTIME.getId());
                forecastItem.setPerson(personRepository.findOne(personId));
                forecastItem.setWorkitem(workitemRepository.findOne(workitemId));
                forecastItem.setHours(hours);
                forecastClaimingSourceDAO.insert(forecastItem);
            }
        }
    }

    public List<ConsolidateClaimingSource> getItemForPeriod(Integer periodType, Integer idPeriod) {
        List<Object> result = forecastClaimingSourceDAO.findByPeriodTypeAndPeriodId(periodType, idPeriod);
        return ConsolidateClaimingSourceAssembler.createConsolidateClaimingSourceList(result);
    }

    @Override
    public int deleteByLoadHistory(Integer loadHistoryId) {
        return forecastClaimingSourceDAO.deleteByLoadHistoryId(loadHistoryId);
    }

    @Override
    @Transactional
    public void updateDataStatus(Date dateFrom, Date dateTo, DataStatusEnum dataStatus) throws DataModificationException {
        try {
            List<ForecastClaimingSource> forecastClaimingSourceList = forecastClaimingSourceRepository.findByActionDateGreaterThanEqualAndActionDateLessThan(dateFrom, dateTo);

            for (ForecastClaimingSource forecastClaimingSource : forecastClaimingSourceList) {
                forecastClaimingSource.setDataStatus(dataStatus);
            }

            System.out.println("!!! Forecast Claiming Source Listt size : " + forecastClaimingSourceList.size());
        } catch (Exception e) {
            throw new DataModificationException();
        }
    }

    /**
     * Matches entries between the given period's start and end dates for one workitem, person and
     * fact-plan type.
     */
    public List<ForecastClaimingSource> getForecastClaimingSource(Integer periodId, Integer workitemId, Integer personId, Integer fpId) {
        Period period = periodRepository.findOne(periodId);
        return forecastClaimingSourceDAO.findByAllParams(period.getPeriodStart(), period.getPeriodEnd(), workitemId, personId, fpId);
    }

    public List<ForecastPmClaimingSource> fillForecastClaiming(Integer periodFromId, Integer periodToId, List<ForecastPmClaimingSource> forecastPmClaimingSourceList) {
        // Both strings below are built from the same period list in the same order, so the n-th id
        // and the n-th getPeriodMds value belong to one period. For example, periods with ids 10
        // and 11 and values 21 and 20 give "10" and "11" joined by TOKEN_DELIM, and "21" and "20"
        // joined the same way.
        List<Period> periods =
                commonOperationService.getPeriodList(periodFromId, periodToId, ForecastConstants.MONTH_PERIOD_TYPE);
        String periodsStr = ForecastStringUtils.concatStrings(periods.stream().map(period -> period.getPeriodId().toString()).toArray(String[]::new), ForecastConstants.TOKEN_DELIM);
        String periodDaysStr = ForecastStringUtils.concatStrings(periods.stream().map(period -> period.getPeriodMds().toString()).toArray(String[]::new), ForecastConstants.TOKEN_DELIM);

        return ForecastPmClaimingSourceAssembler.fillArrayFieldsList(periodsStr, periodDaysStr, forecastPmClaimingSourceList);
    }

    @Override
    public List<ReportForecastSource> getForecastItemForPeriod(Integer periodType, Integer idPeriod, Boolean withFact) {
        List<Object> result = forecastClaimingSourceDAO.findItemsReportByPeriodId(periodType, idPeriod, withFact);
        return ReportForecastSourceAssembler.createReportSourceList(result);
    }

    @Override
    public List<ConsolidateAgreementClaimingSource> getItemAgreement() {
        // Returns the DAO result directly, without an assembler step.
        return forecastClaimingSourceDAO.findForConsolidateAgreement();
    }

}
