package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;

/**
 * One effort column of the USB report: the company code whose efforts it collects (null for the
 * column that takes every company without a column of its own), its title and the running total
 * inherited from ReportUsbJiraEfforts.
 */
public class ReportUsbJiraColumns extends ReportUsbJiraEfforts implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * The total starts at zero.
	 */
	public ReportUsbJiraColumns(Integer code, String name) {
		super(code);
		this.name = name;
	}

	/**
	 * @return the column title
	 */
	public String getName() {
		return name;
	}

}
