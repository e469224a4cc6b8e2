/*
 * Holds one output row: the descriptive fields of a work item and activity for a weekendingId,
 * plus seven per-day hour slots and their total. ForecastWeeklyResultGroupHelper creates it with
 * the no-argument constructor and copies the descriptive fields from the first matching
 * ForecastWeeklyResultSource. It then sets hours1 to hours7 and hoursSum; until that happens,
 * every hour field is null.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastWeeklyResultGroup implements Serializable {
	
	private static final long serialVersionUID = 6928095027706369731L;

	/**
	 * Copied from the first source row of the key; personId is not part of the grouping key.
	 */
	private Integer personId;

	private Integer customerId;

	private String customerName;

	private Integer workitemId;

	private String ibmWiId;

	private String workitemName;

	private Integer accountId;

	private String ibmAccountId;
	
	/**
	 * Part of the grouping key; the key's compareTo orders groups by this text after workitemId.
	 */
	private String activityDescription;

	/**
	 * Integer flag that is part of the grouping key, so overtime and non-overtime hours for the
	 * same work item end up in separate rows.
	 */
	private Integer isOvertime;

	/**
	 * hours1 holds the day six days after the row's actionDate; the slots run backwards from there
	 * to hours7, the day equal to actionDate.
	 */
	private BigDecimal hours1;
	
	private BigDecimal hours2;
	
	private BigDecimal hours3;
	
	private BigDecimal hours4;
	
	private BigDecimal hours5;
	
	private BigDecimal hours6;
	
	private BigDecimal hours7;
	
	/**
	 * The helper sums hours1 to hours7 once. Calling a single hours setter later does not update
	 * this total.
	 */
	private BigDecimal hoursSum;
	
	/**
	 * Part of the grouping key, where it is stored under the name periodId and used as the primary
	 * sort order.
	 */
	private Integer weekendingId;
	
	private String weekending;
	
	/**
	 * Copied from the first source row of the key in input order, so it is one row's day rather
	 * than a span for the whole group.
	 */
	private Date period;

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public Integer getWorkitemId() {
		return workitemId;
	}

	public void setWorkitemId(Integer workitemId) {
		this.workitemId = workitemId;
	}

	public String getIbmWiId() {
		return ibmWiId;
	}

	public void setIbmWiId(String ibmWiId) {
		this.ibmWiId = ibmWiId;
	}

	public String getWorkitemName() {
		return workitemName;
	}

	public void setWorkitemName(String workitemName) {
		this.workitemName = workitemName;
	}

	public Integer getAccountId() {
		return accountId;
	}

	public void setAccountId(Integer accountId) {
		this.accountId = accountId;
	}

	public String getIbmAccountId() {
		return ibmAccountId;
	}

	public void setIbmAccountId(String ibmAccountId) {
		this.ibmAccountId = ibmAccountId;
	}

	public String getActivityDescription() {
		return activityDescription;
	}

	public void setActivityDescription(String activityDescription) {
		this.activityDescription = activityDescription;
	}

	public Integer getIsOvertime() {
		return isOvertime;
	}

	public void setIsOvertime(Integer isOvertime) {
		this.isOvertime = isOvertime;
	}

	public BigDecimal getHours1() {
		return hours1;
	}

	public void setHours1(BigDecimal hours1) {
		this.hours1 = hours1;
	}

	public BigDecimal getHours2() {
		return hours2;
	}

	public void setHours2(BigDecimal hours2) {
		this.hours2 = hours2;
	}

	public BigDecimal getHours3() {
		return hours3;
	}

	public void setHours3(BigDecimal hours3) {
		this.hours3 = hours3;
	}

	public BigDecimal getHours4() {
		return hours4;
	}

	public void setHours4(BigDecimal hours4) {
		this.hours4 = hours4;
	}

	public BigDecimal getHours5() {
		return hours5;
	}

	public void setHours5(BigDecimal hours5) {
		this.hours5 = hours5;
	}

	public BigDecimal getHours6() {
		return hours6;
	}

	public void setHours6(BigDecimal hours6) {
		this.hours6 = hours6;
	}

	public BigDecimal getHours7() {
		return hours7;
	}

	public void setHours7(BigDecimal hours7) {
		this.hours7 = hours7;
	}

	public Integer getWeekendingId() {
		return weekendingId;
	}

	public BigDecimal getHoursSum() {
		return hoursSum;
	}

	public void setHoursSum(BigDecimal hoursSum) {
		this.hoursSum = hoursSum;
	}

	public void setWeekendingId(Integer weekendingId) {
		this.weekendingId = weekendingId;
	}

	public String getWeekending() {
		return weekending;
	}

	public void setWeekending(String weekending) {
		this.weekending = weekending;
	}

	public Date getPeriod() {
		return period;
	}

	public void setPeriod(Date period) {
		this.period = period;
	}

	/**
	 * String fields are wrapped in single quotes while numbers and dates are printed bare, so a
	 * null string appears as 'null' in quotes.
	 */
	@Override
	public String toString() {
		return "ForecastWeeklyResultGroup{" +
				"personId=" + personId +
				", customerId=" + customerId +
				", customerName='" + customerName + '\'' +
				", workitemId=" + workitemId +
				", ibmWiId='" + ibmWiId + '\'' +
				", workitemName='" + workitemName + '\'' +
				", accountId=" + accountId +
				", ibmAccountId='" + ibmAccountId + '\'' +
				", activityDescription='" + activityDescription + '\'' +
				", isOvertime=" + isOvertime +
				", hours1=" + hours1 +
				", hours2=" + hours2 +
				", hours3=" + hours3 +
				", hours4=" + hours4 +
				", hours5=" + hours5 +
				", hours6=" + hours6 +
				", hours7=" + hours7 +
				", hoursSum=" + hoursSum +
				", weekendingId=" + weekendingId +
				", weekending='" + weekending + '\'' +
				", period=" + period +
				'}';
	}
}
