/*
 * Holds one person's hours for a weekendingId and period, together with the department and company
 * ids. The no-argument constructor leaves every field null so it can be filled through the
 * setters; the other constructor sets all nine fields at once.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastWorktimeClmSource implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer departmentId;

	private Integer companyId;

	private Integer personId;

	private String ibmPersonId;

	private String performerName;

	/**
	 * A single hours value per row; with no actionDate on this type, it cannot be placed into the
	 * day slots the way ForecastWeeklyResultSource rows are.
	 */
	private BigDecimal hours;

	/**
	 * The weekending text and weekendingId are set separately, and nothing here keeps the two
	 * consistent.
	 */
	private String weekending;

	private Integer weekendingId;
	
	/**
	 * Stored as given. No per-day offset is derived from it in this type.
	 */
	private Date period;
	
	public ForecastWorktimeClmSource() {
	}

	/**
	 * The parameters follow the field order, with weekending before weekendingId. Passing the two
	 * ids departmentId and companyId in the wrong order still compiles.
	 */
	public ForecastWorktimeClmSource(Integer departmentId, Integer companyId, Integer personId, String ibmPersonId,
			String performerName, BigDecimal hours, String weekending, Integer weekendingId, Date period) {
		this.departmentId = departmentId;
		this.companyId = companyId;
		this.personId = personId;
		this.ibmPersonId = ibmPersonId;
		this.performerName = performerName;
		this.hours = hours;
		this.weekending = weekending;
		this.weekendingId = weekendingId;
		this.period = period;
	}

	public Integer getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public String getIbmPersonId() {
		return ibmPersonId;
	}

	public void setIbmPersonId(String ibmPersonId) {
		this.ibmPersonId = ibmPersonId;
	}

	public String getPerformerName() {
		return performerName;
	}

	public void setPerformerName(String performerName) {
		this.performerName = performerName;
	}

	public BigDecimal getHours() {
		return hours;
	}

	public void setHours(BigDecimal hours) {
		this.hours = hours;
	}

	public String getWeekending() {
		return weekending;
	}

	public void setWeekending(String weekending) {
		this.weekending = weekending;
	}

	public Integer getWeekendingId() {
		return weekendingId;
	}

	public void setWeekendingId(Integer weekendingId) {
		this.weekendingId = weekendingId;
	}

	public Date getPeriod() {
		return period;
	}

	public void setPeriod(Date period) {
		this.period = period;
	}

	@Override
	public String toString() {
		// String fields are quoted and numbers and dates printed bare, so a null ibmPersonId,
		// performerName or weekending shows as 'null' in quotes.
		return "ForecastWorktimeClmSource{" +
				"departmentId=" + departmentId +
				", companyId=" + companyId +
				", personId=" + personId +
				", ibmPersonId='" + ibmPersonId + '\'' +
				", performerName='" + performerName + '\'' +
				", hours=" + hours +
				", weekending='" + weekending + '\'' +
				", weekendingId=" + weekendingId +
				", period=" + period +
				'}';
	}
}
