package com.peltanex.forecast.dto.reportsource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.peltanex.forecast.util.ForecastObjectUtils.toBigDecimal;
import static com.peltanex.forecast.util.ForecastObjectUtils.toDouble;

/**
 * Builds ReportEnhancementMetricsSource objects from the rows of the native query
 * JiraData.findRequestsMetricsByPeriod.
 */
public class ReportEnhancementMetricsSourceAssembler {

	private ReportEnhancementMetricsSourceAssembler() {
	}

	/**
	 * Expects the 10 columns of findRequestsMetricsByPeriod, in constructor order. Columns 4 and 5
	 * are the same nvl(resolved_date, update_date), used as both the planned and the actual
	 * closing date. The planned effort (column 6, seconds / 3600 as DOUBLE) goes in as a Double,
	 * the claimed hours (column 7, a SUM) as a BigDecimal; both stay null when the query gives
	 * null, e.g. an issue without claims.
	 */
	private static ReportEnhancementMetricsSource createReportSource(Object[] row) {
		return new ReportEnhancementMetricsSource((String) row[0], //requests (key_jira)
		        (String) row[1], //description (summary)
		        (String) row[2], //status
		        (Date) row[3], //createDate
		        (Date) row[4], //plannedClosingDate
		        (Date) row[5], //closingDate
		        toDouble(row[6]), //plannedEffort
		        toBigDecimal(row[7]), //actualEffort
		        (String) row[8], //department (it_group)
		        (String) row[9]); //responsPerson
	}

	/**
	 * Builds one source per row, keeping the input order. Every element must be an Object[].
	 */
	public static List<ReportEnhancementMetricsSource> createReportSourceList(List<Object> rows) {
		List<ReportEnhancementMetricsSource> result = new ArrayList<ReportEnhancementMetricsSource>();

		for (Object o : rows) {
			result.add(createReportSource((Object[]) o));
		}

		return result;
	}
}
