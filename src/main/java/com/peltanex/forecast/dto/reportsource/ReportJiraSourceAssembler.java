/*
 * Builds ReportJiraSource objects from raw result rows, each an Object array read by fixed index.
 * The list method maps rows one to one, in their original order.
 */
package com.peltanex.forecast.dto.reportsource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReportJiraSourceAssembler {

	private ReportJiraSourceAssembler() {
	}

	/**
	 * A null at index 11 becomes an empty string. Any element whose type differs from its cast
	 * throws ClassCastException.
	 */
	public static ReportJiraSource createReportJiraSource(Object[] isuesResultLine) {
		return new ReportJiraSource((String) isuesResultLine[0], (String) isuesResultLine[1], (BigDecimal) isuesResultLine[2],
		        (Double) isuesResultLine[3], (Double) isuesResultLine[4], (Double) isuesResultLine[5], (Double) isuesResultLine[6], (Double) isuesResultLine[7],
		        (Double) isuesResultLine[8], (String) isuesResultLine[9], (Date) isuesResultLine[10], isuesResultLine[11] == null ? "" : (String) isuesResultLine[11]);
	}

	/**
	 * Empty input gives an empty list.
	 */
	public static List<ReportJiraSource> createReportJiraSourceList(List<Object> isuesResult) {
		List<ReportJiraSource> result = new ArrayList<ReportJiraSource>();

		for (Object o : isuesResult) {
			result.add(createReportJiraSource((Object[]) o));
		}

		return result;
	}

}
