package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the enhancement metrics report. It derives nothing: every value is stored as passed,
 * except plannedEffort, which is converted.
 */
public class ReportEnhancementMetricsSource implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String requests;
	private String description;
	private String status;
    private Date createDate;
    private Date plannedClosingDate;
    private Date closingDate;
    private BigDecimal plannedEffort;
    private BigDecimal actualEffort;
    private String department;
    private String responsPerson;

	/**
	 * Leaves every field null.
	 */
	public ReportEnhancementMetricsSource() {
	}
	
	/**
	 * plannedEffort arrives as a Double, while actualEffort already arrives as a BigDecimal. The
	 * setter takes a BigDecimal, so the conversion happens only here.
	 */
	public ReportEnhancementMetricsSource(String requests, String description, String status, Date createDate, Date plannedClosingDate,
	        Date closingDate, Double plannedEffort, BigDecimal actualEffort, String department, String responsPerson) {
		super();
		this.requests = requests;
		this.description = description;
		this.status = status;
		this.createDate = createDate;
		this.closingDate = closingDate;
		this.plannedClosingDate = plannedClosingDate;
		// A null effort stays null. BigDecimal.valueOf goes through Double.toString, so 2.1 is
		// stored as 2.1 rather than the long binary expansion that new BigDecimal(double) would
		// give. A zero is kept as 0.0, not nulled.
		this.plannedEffort = plannedEffort == null ? null :  BigDecimal.valueOf(plannedEffort);
		this.actualEffort = actualEffort;
		this.department = department;
		this.responsPerson = responsPerson;
	}

	/**
	 * @return the requests
	 */
	public String getRequests() {
		return requests;
	}

	/**
	 * @param requests the requests to set
	 */
	public void setRequests(String requests) {
		this.requests = requests;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @return the createDate
	 */
	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * @param createDate the createDate to set
	 */
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	/**
	 * @return the closingDate
	 */
	public Date getClosingDate() {
		return closingDate;
	}

	/**
	 * @param closingDate the closingDate to set
	 */
	public void setClosingDate(Date closingDate) {
		this.closingDate = closingDate;
	}
	
  /**
   * @return the plannedClosingDate
   */
  public Date getPlannedClosingDate() {
      return plannedClosingDate;
  }

  /**
   * @param plannedClosingDate the plannedClosingDate to set
   */
  public void setPlannedClosingDate(Date plannedClosingDate) {
      this.plannedClosingDate = plannedClosingDate;
  }

	/**
	 * @return the plannedEffort
	 */
	public BigDecimal getPlannedEffort() {
		return plannedEffort;
	}

	/**
	 * @param plannedEffort the plannedEffort to set
	 */
	public void setPlannedEffort(BigDecimal plannedEffort) {
		this.plannedEffort = plannedEffort;
	}

	/**
	 * @return the actualEffort
	 */
	public BigDecimal getActualEffort() {
		return actualEffort;
	}

	/**
	 * @param actualEffort the actualEffort to set
	 */
	public void setActualEffort(BigDecimal actualEffort) {
		this.actualEffort = actualEffort;
	}

	/**
	 * @return the department
	 */
	public String getDepartment() {
		return department;
	}

	/**
	 * @param department the department to set
	 */
	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * @return the responsPerson
	 */
	public String getResponsPerson() {
		return responsPerson;
	}

	/**
	 * @param responsPerson the responsPerson to set
	 */
	public void setResponsPerson(String responsPerson) {
		this.responsPerson = responsPerson;
	}

	/**
	 * Lists every field, with nulls printed as "null" and dates in Date.toString form.
	 */
	@Override
	public String toString() {
		return "ReportEnhancementMetricsSource [requests=" + requests + ", description=" + description + ", status=" + status + ", createDate="
		        + createDate + ", plannedClosingDate=" + plannedClosingDate + ", closingDate=" + closingDate + ", plannedEffort=" + plannedEffort
		        + ", actualEffort=" + actualEffort + ", department=" + department + ", responsPerson=" + responsPerson + "]";
	}
}
