package com.peltanex.forecast.dto.reportsource;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Builds ReportRequestsAlertSource objects from the rows of the native query
 * JiraData.findRequestsAlertByPeriod.
 */
public class ReportRequestsAlertSourceAssembler {

	private ReportRequestsAlertSourceAssembler() {
	}

	/**
	 * Expects the 8 columns of findRequestsAlertByPeriod, in constructor order: texts and dates
	 * only, so each column is cast as it is. The closing date is nvl(resolved_date, update_date).
	 */
	private static ReportRequestsAlertSource createReportSource(Object[] row) {
		return new ReportRequestsAlertSource((String) row[0], //requests (key_jira)
		        (String) row[1], //description (summary)
		        (String) row[2], //status
		        (Date) row[3], //createDate
		        (Date) row[4], //closingDate
		        (String) row[5], //department (it_group)
		        (String) row[6], //responsPerson
		        (String) row[7]); //withoutEstimation, 'Yes'/'No'
	}

	/**
	 * Builds one source per row, keeping the input order. Every element must be an Object[].
	 */
	public static List<ReportRequestsAlertSource> createReportSourceList(List<Object> rows) {
		List<ReportRequestsAlertSource> result = new ArrayList<ReportRequestsAlertSource>();

		for (Object o : rows) {
			result.add(createReportSource((Object[]) o));
		}

		return result;
	}

}
