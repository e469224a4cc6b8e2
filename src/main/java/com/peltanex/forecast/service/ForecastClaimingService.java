/*
 * Declares the forecast claiming operations that the bean in this package implements. These cover
 * reading stored claiming entries by company, or for one workitem and person over a range, and
 * saving hours per period. They also cover deleting the entries of a load history, setting a data
 * status over a date range, and building consolidation and report rows. The period-id form of
 * getForecastClaimingForPm turns both ids into dates and then calls the string-date form.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.DataStatusEnum;
import com.peltanex.forecast.dto.clmsource.ConsolidateClaimingSource;
import com.peltanex.forecast.dto.clmsource.ForecastPmClaimingSource;
import com.peltanex.forecast.dto.reportsource.ConsolidateAgreementClaimingSource;
import com.peltanex.forecast.dto.reportsource.ReportForecastSource;
import com.peltanex.forecast.entity.ForecastClaimingSource;
import com.peltanex.forecast.exceptions.DataModificationException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ForecastClaimingService {
    List<ForecastClaimingSource> getAllForecastClaiming();

    List<ForecastClaimingSource> getForecastClaimingByCompanyIdId(Integer companyId);

    List<ForecastPmClaimingSource> getForecastClaimingForPm(String dateStart, String dateEnd, Integer workitemId, Integer persId);

    /**
     * Throws when either period id does not resolve to a period.
     */
    List<ForecastPmClaimingSource> getForecastClaimingForPm(Integer periodFromId, Integer periodToId, Integer workitemId, Integer persId) throws Exception;

    /**
     * hoursPlans maps a period id to an hours string; a null or zero value leaves no entry for
     * that period.
     */
    void saveForecastClaimingSources(Map<Integer, String> hoursPlans, Integer workitemId, Integer personId, Integer fpId);

    List<ConsolidateClaimingSource> getItemForPeriod(Integer periodType, Integer idPeriod);

    int deleteByLoadHistory(Integer loadHistoryId);

    void updateDataStatus(Date dateFrom, Date dateTo, DataStatusEnum dataStatus) throws DataModificationException;

    List<ForecastClaimingSource> getForecastClaimingSource(Integer periodId, Integer workitemId, Integer personId, Integer fpId);

    List<ForecastPmClaimingSource> fillForecastClaiming(Integer periodFromId, Integer periodTo, List<ForecastPmClaimingSource> forecastPmClaimingSourceList);

    List<ReportForecastSource> getForecastItemForPeriod(Integer periodType, Integer idPeriod, Boolean withFact);

    List<ConsolidateAgreementClaimingSource> getItemAgreement();
}
