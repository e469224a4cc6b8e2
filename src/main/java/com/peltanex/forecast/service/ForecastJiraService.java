/*
 * Declares the Jira-based report queries. Some return lists for a period given by type and id;
 * others return the requests alert and enhancement metrics lists for a date range. Together with
 * these comes the RFC status list.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.reportsource.ReportEnhancementMetricsSource;
import com.peltanex.forecast.dto.reportsource.ReportJiraSource;
import com.peltanex.forecast.dto.reportsource.ReportRFCStatusSource;
import com.peltanex.forecast.dto.reportsource.ReportRequestsAlertSource;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ForecastJiraService {
   
    public List<ReportJiraSource> getItemForPeriod(Integer periodType, Integer idPeriod);

    /**
     * Returns a map holding row lists and columns instead of a single list.
     */
    public Map<String, Object> getItemUsbForPeriod(Integer periodType, Integer idPeriod);

    public List<ReportRequestsAlertSource> getItemRequestsAlerts(Date dateFrom, Date dateTo);

    public List<ReportEnhancementMetricsSource> getItemEnhancementMetrics(Date dateFrom, Date dateTo);

    public List<ReportRFCStatusSource> getItemPvxRfcStatus(Integer periodType, Integer idPeriod);
}
