/*
 * Shared constants for request parameter names, period and activity type ids, date patterns,
 * scales and export file names, plus a per-caller date formatter and a helper that adds ordering
 * to a named JPQL query.
 */
package com.peltanex.forecast.util;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;

public class ForecastConstants {

	/**
	 * The placeholders are replaced as text by getOrderedNamedQuery, not bound as query
	 * parameters.
	 */
	private static final String ORDER_CLAUSE = " order by :orderBy :orderType";

	public static final String TOKEN_DELIM = ":";

	public static final String ID_PARAM = "id";
	public static final String PERIOD_FROM_PARAM = "periodfrom";
	public static final String PERIOD_TO_PARAM = "periodto";
	public static final String WORKITEM_PARAM = "workitem";
	public static final String PERIODS_PARAM = "periodArray";
	public static final String WI_OWNER_PARAM = "owner";
	
	public static final Integer MONTH_PERIOD_TYPE = 1;
	public static final Integer WEEK_PERIOD_TYPE = 2;
	public static final Integer YEAR_PERIOD_TYPE = 4;

	public static final Integer ACTIVE_ACTIVE_TYPE = 1;
	public static final Integer NON_ACTIVE_ACTIVE_TYPE = 2;
	public static final Integer IGNORED_ACTIVE_TYPE = 3;
	public static final Integer UNDEFINED_ACTIVE_TYPE = 0;

	public static final Integer PF_PLAN_TYPE = 1;
	public static final Integer PF_FACT_TYPE = 2;

	public static final Integer ID_CUSTOMER_OTHER = 99;

    public static final BigDecimal HOURS_PER_DAY_NORM = new BigDecimal(8);

	public static final String DATE_FORMAT_STRING = "dd/MM/yyyy";
	/**
	 * With kk, hours run 1 to 24, so midnight prints as 24.
	 */
	public static final String DATE_TIME_FORMAT_STRING = "dd/MM/yyyy kk:mm:ss";

	public static final int TWO_DIGITS_SCALE = 2;
	public static final int FOUR_DIGITS_SCALE = 4;
	
	/**
	 * Volatile so the double-checked creation in dateFormat() publishes a fully built formatter to
	 * other threads.
	 */
	private static volatile DateFormat dateFormat;

	public static final String ABSENT_DATE_FORMAT_STRING = "unlimited";
	
	// Constants for XLS export
	public static final String CONSOLIDATED_SHEET_NAME = "Data";
	public static final String CONSOLIDATED_FILE_XLS = "consolidate_data.xls";
	public static final String CONSOLIDATED_FILE_XLSX = "consolidate_data.xlsx";

	public static final String[] REPORT_FILE_NAMES = {"consolidated clam.xls", "pvx jira report.xls", "usb jira report.xls", "requests alert.xls", "Metrics for Enhancement.xls", "IBM RFC report.xls", "Forecast report.xls", "consolidated agreement claim.xls"};
	/**
	 * Both arrays hold eight entries; keep their lengths equal when editing either.
	 */
	public static final String[] REPORT_FILE_SOURCE = {"consolidate_data.xls", "pvx_jira_report.xls", "usb_jira_report.xls", "requests_alerts.xls", "enhancement_metrics.xls", "pvx_rfc_status.xls", "forecast_report.xls", "consolidate_agr_data.xls"};

	private ForecastConstants() {
	  }

	public static DateFormat dateFormat() {
		if (dateFormat == null) {
			synchronized(ForecastConstants.class) {
				if (dateFormat == null) {
					dateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
				}
			}
		}	
		// SimpleDateFormat is not thread-safe, so each caller gets its own copy.
		return (DateFormat) dateFormat.clone();
	}

	public static String getOrderedNamedQuery(Class<?> container, String name, String orderBy, String orderType) {
		NamedQueries namedQueries = container.getAnnotation(NamedQueries.class);
		for (NamedQuery namedQuery : namedQueries.value()) {
			if (namedQuery.name().equals(name)) {
				String queryString = namedQuery.query();
				if (orderBy != null && !orderBy.equals("")) {
					orderType = orderType != null && !orderType.equals("") ? orderType : "asc";
					queryString = queryString.concat(ORDER_CLAUSE).replaceAll(":orderBy", String.format("o.%1$s", orderBy)).replaceAll(":orderType", orderType);
				}
				return queryString;
			}
		}
		return null;
	}
}
