package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Date;

/**
 * One RFC row. actual and sla are derived once in the constructor; setters do not recompute them.
 */
public class ReportJiraSource implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String 		requests;				//RFC request name
	private String		description;			//RFC request description
	private BigDecimal 	estimation;
	private BigDecimal 	prevEstimation;
	private BigDecimal 	prevFlexCube;
	private BigDecimal 	prevEnhancements;
	private BigDecimal 	curEstimation;
	private BigDecimal 	curFlexCube;
	private BigDecimal 	curEnhancements;
	private BigDecimal	actual;					//Actual value for a single request
	private String		issueType;
	private BigDecimal 	sla;					//(actual - estimation) / estimation
	private String		status;
    private Date		closingDate;

	public ReportJiraSource() {
	}
	
	public ReportJiraSource(String requests, String description, BigDecimal estimation, Double prevEstimation, Double prevFlexCube, Double prevEnhancements, 
			Double curEstimation, Double curFlexCube, Double curEnhancements, String status, Date closingDate, String issueType) {
		super();
		this.requests = requests;
		this.description = description;
		this.estimation = estimation;
		// A null or zero Double is stored as null, so zero amounts never reach actual and show as
		// empty. estimation is the exception: it is kept as given, zero included.
		this.prevEstimation = prevEstimation == null || prevEstimation.compareTo(0D) == 0 ? null :  BigDecimal.valueOf(prevEstimation);
		this.prevFlexCube = prevFlexCube == null || prevFlexCube.compareTo(0D) == 0 ? null :  BigDecimal.valueOf(prevFlexCube);
		this.prevEnhancements = prevEnhancements == null || prevEnhancements.compareTo(0D) == 0 ? null :  BigDecimal.valueOf(prevEnhancements);
		this.curEstimation = curEstimation == null || curEstimation.compareTo(0D) == 0 ? null : BigDecimal.valueOf(curEstimation);
		this.curFlexCube = curFlexCube == null || curFlexCube.compareTo(0D) == 0 ? null : BigDecimal.valueOf(curFlexCube);
		this.curEnhancements = curEnhancements == null || curEnhancements.compareTo(0D) == 0 ? null : BigDecimal.valueOf(curEnhancements);
		this.status = status;
		this.closingDate = closingDate;
		this.issueType = issueType;
		
		// calcActual must run first, because calcSLA reads actual.
		calcActual();
		calcSLA();
	}
	
	// previous month values are not counted for RFC-231, RFC-232 and RFC-233
	private void calcActual() {
		// Null parts are skipped. Example: prev 2 + 3 and cur 4 + 1 give 10; for the three
		// excluded RFCs only 5 is counted.
		actual = new BigDecimal(0);
		// requests must not be null here. prevEstimation and curEstimation never enter actual.
		if (!requests.equals("RFC-231") && !requests.equals("RFC-232") && !requests.equals("RFC-233")) {
			if (prevFlexCube != null)
				actual = actual.add(prevFlexCube);
			if (prevEnhancements != null)
				actual = actual.add(prevEnhancements);
		}
		if (curFlexCube != null)
			actual = actual.add(curFlexCube);

		if (curEnhancements != null)
			actual = actual.add(curEnhancements);
	}
	
	private void calcSLA() {
		// compareTo ignores scale, so an estimation of 0.00 also counts as zero, and sla is left
		// null rather than dividing by zero.
		if (estimation != null && BigDecimal.ZERO.compareTo(estimation) != 0 && actual != null) {
			BigDecimal calcResult = new BigDecimal(0);
			calcResult = calcResult.add(actual);
			calcResult = calcResult.subtract(estimation);
			// DECIMAL32 keeps 7 significant digits, rounding half-even. Actual 12 over estimation
			// 10 gives 0.2, actual 8 gives -0.2, and actual 4 over 3 gives 0.3333333.
			calcResult = calcResult.divide(estimation, MathContext.DECIMAL32);
			sla = calcResult; 
		} else
			sla = null;  		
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
	 * @return the prevEstimation
	 */
	public BigDecimal getPrevEstimation() {
		return prevEstimation;
	}

	/**
	 * @param prevEstimation the prevEstimation to set
	 */
	public void setPrevEstimation(BigDecimal prevEstimation) {
		this.prevEstimation = prevEstimation;
	}

	/**
	 * @return the prevFlexCube
	 */
	public BigDecimal getPrevFlexCube() {
		return prevFlexCube;
	}

	/**
	 * @param prevFlexCube the prevFlexCube to set
	 */
	public void setPrevFlexCube(BigDecimal prevFlexCube) {
		this.prevFlexCube = prevFlexCube;
	}

	/**
	 * @return the prevEnhancements
	 */
	public BigDecimal getPrevEnhancements() {
		return prevEnhancements;
	}

	/**
	 * @param prevEnhancements the prevEnhancements to set
	 */
	public void setPrevEnhancements(BigDecimal prevEnhancements) {
		this.prevEnhancements = prevEnhancements;
	}

	/**
	 * @return the curEstimation
	 */
	public BigDecimal getCurEstimation() {
		return curEstimation;
	}

	/**
	 * @param curEstimation the curEstimation to set
	 */
	public void setCurEstimation(BigDecimal curEstimation) {
		this.curEstimation = curEstimation;
	}

	/**
	 * @return the curFlexCube
	 */
	public BigDecimal getCurFlexCube() {
		return curFlexCube;
	}

	/**
	 * @param curFlexCube the curFlexCube to set
	 */
	public void setCurFlexCube(BigDecimal curFlexCube) {
		this.curFlexCube = curFlexCube;
	}

	/**
	 * @return the curEnhancements
	 */
	public BigDecimal getCurEnhancements() {
		return curEnhancements;
	}

	/**
	 * @param curEnhancements the curEnhancements to set
	 */
	public void setCurEnhancements(BigDecimal curEnhancements) {
		this.curEnhancements = curEnhancements;
	}

	/**
	 * @return the actual
	 */
	public BigDecimal getActual() {
		return actual;
	}

	/**
	 * @param actual the actual to set
	 */
	public void setActual(BigDecimal actual) {
		this.actual = actual;
	}

	/**
	 * @return the sla
	 */
	public BigDecimal getSla() {
		return sla;
	}

	/**
	 * @param sla the sla to set
	 */
	public void setSla(BigDecimal sla) {
		this.sla = sla;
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
	 * @return the issueType
	 */
	public String getIssueType() {
		return issueType;
	}

	/**
	 * @param issueType the issueType to set
	 */
	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}
}
