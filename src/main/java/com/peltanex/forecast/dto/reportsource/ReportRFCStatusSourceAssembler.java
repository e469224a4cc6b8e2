package com.peltanex.forecast.dto.reportsource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.peltanex.forecast.util.ForecastObjectUtils.toBigDecimal;
import static com.peltanex.forecast.util.ForecastObjectUtils.toDouble;

/**
 * Builds ReportRFCStatusSource objects from the rows of the native query
 * JiraData.findPvxRfcStatusReportByPeriod.
 */
public class ReportRFCStatusSourceAssembler {

	private ReportRFCStatusSourceAssembler() {
	}

	/**
	 * Expects the 19 columns of findPvxRfcStatusReportByPeriod, in constructor order. Amounts are
	 * converted through Number: the remaining estimate (column 13) is computed with DOUBLE and
	 * goes in as a Double, the other amounts go in as BigDecimal. Nulls stay null; the
	 * constructor dereferences none of them.
	 */
	private static ReportRFCStatusSource createReportSource(Object[] row) {
		return new ReportRFCStatusSource((String) row[0], //area
		        (String) row[1], //side
		        (String) row[2], //priority
		        (String) row[3], //rfc (key_jira)
		        (Date) row[4], //createDate
		        (Date) row[5], //uatDate
		        (String) row[6], //description (task name)
		        toBigDecimal(row[7]), //completeDuration
		        toBigDecimal(row[8]), //completionEffort
		        (String) row[9], //status
		        (String) row[10], //reporter
		        (String) row[11], //comments
		        toBigDecimal(row[12]), //estimation
		        toDouble(row[13]), //remainingEstimate
		        toBigDecimal(row[14]), //monthPlaned
		        toBigDecimal(row[15]), //monthFact
		        (String) row[16], //predecessors
		        (String) row[17], //closedMonth
		        (String) row[18]); //addWithinMonth
	}

	/**
	 * Builds one source per row, keeping the input order. Every element must be an Object[].
	 */
	public static List<ReportRFCStatusSource> createReportSourceList(List<Object> rows) {
		List<ReportRFCStatusSource> result = new ArrayList<ReportRFCStatusSource>();

		for (Object o : rows) {
			result.add(createReportSource((Object[]) o));
		}

		return result;
	}
}
