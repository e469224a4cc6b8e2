package com.peltanex.forecast.dto.reportsource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static com.peltanex.forecast.util.ForecastObjectUtils.toBigDecimal;
import static com.peltanex.forecast.util.ForecastObjectUtils.toInteger;

/**
 * Builds ReportForecastSource objects from the rows of the native query
 * ForecastClaimingSource.findForecastPlanByPeriod.
 */
public class ReportForecastSourceAssembler {

	private ReportForecastSourceAssembler() {
	}

	/**
	 * Expects the 18 columns of findForecastPlanByPeriod; the last one (period start) is only used
	 * for ordering and is ignored. Numbers are converted through Number, because the SQL types do
	 * not all match the constructor: period_mds (column 12) is DECIMAL but is passed as Integer
	 * days, so 21.0 becomes 21 and a fraction is cut off. The constructor dereferences md, pCheck
	 * and days, so a null there becomes 0: a null is_closed counts as open, as the nvl in the
	 * query does.
	 */
	private static ReportForecastSource createReportSource(Object[] row) {
		BigDecimal md = toBigDecimal(row[3]);
		Integer pCheck = toInteger(row[7]);
		Integer days = toInteger(row[12]);
		return new ReportForecastSource((String) row[0], //ibmIdPers
		        (String) row[1], //persName
		        (String) row[2], //project
		        md == null ? BigDecimal.ZERO : md, //md
		        (String) row[4], //month
		        (String) row[5], //fp
		        toInteger(row[6]), //rCheck
		        pCheck == null ? Integer.valueOf(0) : pCheck, //pCheck
		        (String) row[8], //department
		        (String) row[9], //teamRole
		        (String) row[10], //company
		        (String) row[11], //type (bl type name)
		        days == null ? Integer.valueOf(0) : days, //days
		        toBigDecimal(row[13]), //capacity, percent
		        toInteger(row[14]), //idTypeOfMd
		        (String) row[15], //typeOfMd
		        (String) row[16]); //typeOfProject
	}

	/**
	 * Builds one source per row, keeping the input order. Every element must be an Object[].
	 */
	public static List<ReportForecastSource> createReportSourceList(List<Object> rows) {
		List<ReportForecastSource> result = new ArrayList<ReportForecastSource>();

		for (Object o : rows) {
			result.add(createReportSource((Object[]) o));
		}

		return result;
	}
}
