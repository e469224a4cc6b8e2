package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of the requests alert report: a Jira request that was resolved or claimed in the
 * period but carries no original estimate. Values are stored as passed.
 */
public class ReportRequestsAlertSource implements Serializable {
	private static final long serialVersionUID = 1L;

	private String requests;
	private String description;
	private String status;
	private Date createDate;
	private Date closingDate;
	private String department;
	private String responsPerson;
	/**
	 * "Yes" when the request has no original estimate, otherwise "No". The report query keeps only
	 * requests without one, so it is always "Yes" there.
	 */
	private String withoutEstimation;

	public ReportRequestsAlertSource(String requests, String description, String status, Date createDate, Date closingDate,
	        String department, String responsPerson, String withoutEstimation) {
		super();
		this.requests = requests;
		this.description = description;
		this.status = status;
		this.createDate = createDate;
		this.closingDate = closingDate;
		this.department = department;
		this.responsPerson = responsPerson;
		this.withoutEstimation = withoutEstimation;
	}

	/**
	 * @return the requests
	 */
	public String getRequests() {
		return requests;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * @return the closingDate
	 */
	public Date getClosingDate() {
		return closingDate;
	}

	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * @return the responsPerson
	 */
	public String getResponsPerson() {
		return responsPerson;
	}

	/**
	 * @return the withoutEstimation
	 */
	public String getWithoutEstimation() {
		return withoutEstimation;
	}

}
