package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the RFC status report. Values are stored as passed; the only conversion is
 * remainingEstimate.
 */
public class ReportRFCStatusSource implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String 		area;
	private String 		side;
	private String 		priority;
	private String 		rfc;
    private Date 		createDate;
    private Date 		uatDate;
    private String 		description;
    private BigDecimal 	completeDuration;
    private BigDecimal 	completionEffort;
	private String 		status;
	private String 		reporter;
	private String 		comments;
	private BigDecimal 	estimation;
	private BigDecimal 	remainingEstimate;
    private BigDecimal 	monthPlaned;
    private BigDecimal 	monthFact;
	private String 		predecessors;
	private String 		closedMonth;
	private String 		addWithinMonth;
	
	/**
	 * Leaves every field null.
	 */
	public ReportRFCStatusSource() {
	}
	
	/**
	 * remainingEstimate is the only argument arriving as a Double. The other amounts come in as
	 * BigDecimal, and closedMonth and addWithinMonth as text.
	 */
	public ReportRFCStatusSource(String area, String side, String priority, String rfc, Date createDate, Date uatDate, String description,
			BigDecimal completeDuration, BigDecimal completionEffort, String status, String reporter, String comments,
			BigDecimal estimation, Double remainingEstimate, BigDecimal monthPlaned, BigDecimal monthFact, String predecessors,
			String closedMonth, String addWithinMonth) {
		super();
		this.area = area;
		this.side = side;
		this.priority = priority;
		this.rfc = rfc;
		this.createDate = createDate;
		this.uatDate = uatDate;
		this.description = description;
		this.completeDuration = completeDuration;
		this.completionEffort = completionEffort;
		this.status = status;
		this.reporter = reporter;
		this.comments = comments;
		this.estimation = estimation;
		// A null stays null. BigDecimal.valueOf uses the Double's decimal string, so 0.1 stays 0.1
		// and 3 becomes 3.0 with scale 1. Unlike ReportJiraSource, a zero is kept as 0.0.
		this.remainingEstimate = remainingEstimate == null ? null : BigDecimal.valueOf(remainingEstimate);
		this.monthPlaned = monthPlaned;
		this.monthFact = monthFact;
		this.predecessors = predecessors;
		this.closedMonth = closedMonth;
		this.addWithinMonth = addWithinMonth;
	}

	/**
	 * @return the area
	 */
	public String getArea() {
		return area;
	}

	/**
	 * @param area the area to set
	 */
	public void setArea(String area) {
		this.area = area;
	}

	/**
	 * @return the side
	 */
	public String getSide() {
		return side;
	}

	/**
	 * @param side the side to set
	 */
	public void setSide(String side) {
		this.side = side;
	}

	/**
	 * @return the priority
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * @param priority the priority to set
	 */
	public void setPriority(String priority) {
		this.priority = priority;
	}

	/**
	 * @return the rfc
	 */
	public String getRfc() {
		return rfc;
	}

	/**
	 * @param rfc the rfc to set
	 */
	public void setRfc(String rfc) {
		this.rfc = rfc;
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
	 * @return the uatDate
	 */
	public Date getUatDate() {
		return uatDate;
	}

	/**
	 * @param uatDate the uatDate to set
	 */
	public void setUatDate(Date uatDate) {
		this.uatDate = uatDate;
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
	 * @return the completeDuration
	 */
	public BigDecimal getCompleteDuration() {
		return completeDuration;
	}

	/**
	 * @param completeDuration the completeDuration to set
	 */
	public void setCompleteDuration(BigDecimal completeDuration) {
		this.completeDuration = completeDuration;
	}

	/**
	 * @return the completionEffort
	 */
	public BigDecimal getCompletionEffort() {
		return completionEffort;
	}

	/**
	 * @param completionEffort the completionEffort to set
	 */
	public void setCompletionEffort(BigDecimal completionEffort) {
		this.completionEffort = completionEffort;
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
	 * @return the reporter
	 */
	public String getReporter() {
		return reporter;
	}

	/**
	 * @param reporter the reporter to set
	 */
	public void setReporter(String reporter) {
		this.reporter = reporter;
	}

	/**
	 * @return the comments
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * @param comments the comments to set
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * @return the estimation
	 */
	public BigDecimal getEstimation() {
		return estimation;
	}

	/**
	 * @param estimation the estimation to set
	 */
	public void setEstimation(BigDecimal estimation) {
		this.estimation = estimation;
	}

	/**
	 * @return the remainingEstimate
	 */
	public BigDecimal getRemainingEstimate() {
		return remainingEstimate;
	}

	/**
	 * @param remainingEstimate the remainingEstimate to set
	 */
	public void setRemainingEstimate(BigDecimal remainingEstimate) {
		this.remainingEstimate = remainingEstimate;
	}

	/**
	 * @return the monthPlaned
	 */
	public BigDecimal getMonthPlaned() {
		return monthPlaned;
	}

	/**
	 * @param monthPlaned the monthPlaned to set
	 */
	public void setMonthPlaned(BigDecimal monthPlaned) {
		this.monthPlaned = monthPlaned;
	}

	/**
	 * @return the monthFact
	 */
	public BigDecimal getMonthFact() {
		return monthFact;
	}

	/**
	 * @param monthFact the monthFact to set
	 */
	public void setMonthFact(BigDecimal monthFact) {
		this.monthFact = monthFact;
	}

	/**
	 * @return the predecessors
	 */
	public String getPredecessors() {
		return predecessors;
	}

	/**
	 * @param predecessors the predecessors to set
	 */
	public void setPredecessors(String predecessors) {
		this.predecessors = predecessors;
	}

	/**
	 * @return the closedMonth
	 */
	public String getClosedMonth() {
		return closedMonth;
	}

	/**
	 * @param closedMonth the closedMonth to set
	 */
	public void setClosedMonth(String closedMonth) {
		this.closedMonth = closedMonth;
	}

	/**
	 * @return the addWithinMonth
	 */
	public String getAddWithinMonth() {
		return addWithinMonth;
	}

	/**
	 * @param addWithinMonth the addWithinMonth to set
	 */
	public void setAddWithinMonth(String addWithinMonth) {
		this.addWithinMonth = addWithinMonth;
	}
}
