/*
 * Carries claiming data together with four agreement strings: name, type, customer and code. The
 * claiming fields are handed up to ConsolidateClaimingSource, while the agreement fields are kept
 * in this subclass and read or changed through plain getters and setters. The full constructor
 * turns the numeric overtime id into text before passing it up, and always passes "customer" as
 * the superclass's last argument.
 */
package com.peltanex.forecast.dto.reportsource;

import com.peltanex.forecast.dto.OvertimeTypeEnum;
import com.peltanex.forecast.dto.clmsource.ConsolidateClaimingSource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ConsolidateAgreementClaimingSource extends ConsolidateClaimingSource implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The four agreement fields have no defaults. They are set only by the full constructor or the
	 * setters.
	 */
	private String agreementName;
	
	private String agreementType;
	
	private String agreementCustomer;
	
	private String agreementCode;
	
	/**
	 * Leaves all four agreement fields null and runs the superclass's no-arg constructor.
	 */
	public ConsolidateAgreementClaimingSource() {
	}
	
	public ConsolidateAgreementClaimingSource(String acount, String workItem, String workItemTitle, String performerName,
			String persNo, String department, BigDecimal hours, Date weekEnding, String activity, String activityDescr,
			Integer overtime, String employeeType, String company, Date created, String agreementName, String agreementType,
			String agreementCustomer, String agreementCode) {
		// A null overtime id becomes an empty string, so getValueById is only called with a
		// non-null id. Every object built here gets the constant "customer" as its final
		// superclass argument.
		super(acount, workItem, workItemTitle, performerName, persNo, department, hours, weekEnding, activity, activityDescr,
				overtime == null ? "" : OvertimeTypeEnum.getValueById(overtime), employeeType, company, created, "customer");

		// The agreement values are stored exactly as given, with no null replacement.
		this.agreementName = agreementName;
		this.agreementType = agreementType;
		this.agreementCustomer = agreementCustomer;
		this.agreementCode = agreementCode;
	}
	
	/**
	 * @return Returns the agreementName
	 */
	public String getAgreementName() {
		return agreementName;
	}
	
	/**
	 * @param agreementName the agreementName to set
	 */
	public void setAgreementName(String agreementName) {
		this.agreementName = agreementName;
	}
	
	/**
	 * @return Returns the agreementType
	 */
	public String getAgreementType() {
		return agreementType;
	}
	
	/**
	 * @param agreementType the agreementType to set
	 */
	public void setAgreementType(String agreementType) {
		this.agreementType = agreementType;
	}
	
	/**
	 * @return Returns the agreementCustomer
	 */
	public String getAgreementCustomer() {
		return agreementCustomer;
	}
	
	/**
	 * @param agreementCustomer the agreementCustomer to set
	 */
	public void setAgreementCustomer(String agreementCustomer) {
		this.agreementCustomer = agreementCustomer;
	}
	
	/**
	 * @return Returns the agreementCode
	 */
	public String getAgreementCode() {
		return agreementCode;
	}
	
	/**
	 * @param agreementCode the agreementCode to set
	 */
	public void setAgreementCode(String agreementCode) {
		this.agreementCode = agreementCode;
	}
}
