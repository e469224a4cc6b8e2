package com.peltanex.forecast.dto.reportsource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.peltanex.forecast.util.ForecastObjectUtils.toBigDecimal;
import static com.peltanex.forecast.util.ForecastObjectUtils.toDouble;
import static com.peltanex.forecast.util.ForecastObjectUtils.toInteger;

/**
 * Builds ReportUsbJiraSource objects from the rows of the USB report native queries of JiraData
 * (findUsbReportByPeriod, findUsbReportOTByPeriod, findUsbReportNotRelatedJiraByPeriod and
 * findUsbReportAddByPeriod).
 */
public class ReportUsbJiraSourceAssembler {

	private ReportUsbJiraSourceAssembler() {
	}

	/**
	 * Reads the first 15 columns, in constructor order. findUsbReportAddByPeriod has a 16th
	 * column (the group id, used only for ordering), which is ignored. Numbers are converted
	 * through Number: the estimation goes in as a Double, the two time sums as BigDecimal and the
	 * company id as Integer. Nulls stay null; the constructor turns null times into zero.
	 */
	private static ReportUsbJiraSource createReportJiraSource(Object[] row) {
		return new ReportUsbJiraSource((String) row[0], //businessOwner
		        (String) row[1], //requests
		        (String) row[2], //description
		        (String) row[3], //type
		        (String) row[4], //regulatorAudit
		        toDouble(row[5]), //estimation
		        toBigDecimal(row[6]), //prevTimeSpent
		        toBigDecimal(row[7]), //curTimeSpent
		        (String) row[8], //status
		        (Date) row[9], //closingDate
		        (Date) row[10], //createDate
		        (String) row[11], //workitem
		        toInteger(row[12]), //company
		        (String) row[13], //descrFull
		        (String) row[14]); //requester
	}

	/**
	 * Builds one source per row, keeping the input order, which the grouping relies on. Every
	 * element must be an Object[].
	 */
	public static List<ReportUsbJiraSource> createReportJiraSourceList(List<Object> rows) {
		List<ReportUsbJiraSource> result = new ArrayList<ReportUsbJiraSource>();

		for (Object o : rows) {
			result.add(createReportJiraSource((Object[]) o));
		}

		return result;
	}
}
