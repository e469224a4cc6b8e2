/*
 * Carries one raw time row: who worked, on which work item, account and customer, how many hours,
 * and on what dates. ForecastWeeklyResultGroupHelper groups these rows by weekendingId,
 * workitemId, isOvertime and activityDescription. It places each row's hours into a day slot by
 * comparing period with actionDate. The only constructor takes every value except performerName.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastWeeklyResultSource implements Serializable {

    private static final long serialVersionUID = 464465774437247391L;
    /**
     * Not part of the grouping key, so the helper puts rows of different people that share a key
     * into one group, which takes its personId from the first row.
     */
    private Integer personId;

    /**
     * Kept only here; the group row has no field for it.
     */
    private String ibmPersonId;

    /**
     * Not set by the constructor, so it stays null until setPerformerName is called.
     */
    private String performerName;

    private Integer workitemId;

    private String ibmWiId;

    private String workitemName;

    /**
     * Part of the grouping key and compared as text when groups are ordered.
     */
    private String activityDescription;

    private Integer accountId;

    private String ibmAccountId;

    private Integer customerId;

    private String customerName;

    /**
     * Written as is into one day slot of the group. A row that matches no slot contributes nothing
     * to the group's total.
     */
    private BigDecimal hours;

    /**
     * Part of the grouping key, so it splits otherwise identical rows into separate groups.
     */
    private Integer isOvertime;

    /**
     * Reference day for this row: the helper compares period against actionDate plus 0 to 6 days
     * to choose the slot.
     */
    private Date actionDate;

    /**
     * First field of the grouping key and the primary sort order of the helper's output.
     */
    private Integer weekendingId;

    private String weekending;

    /**
     * Day the hours belong to. A null period drops the row from day matching, and a period before
     * actionDate or more than six days after it matches no slot.
     */
    private Date period;

    /**
     * The argument order differs from the field order: actionDate comes before hours, and
     * isOvertime follows them. Swapping the two Date arguments, actionDate and period, still
     * compiles but changes the slot the hours land in.
     */
    public ForecastWeeklyResultSource(Integer personId, String ibmPersonId, Integer workitemId, String ibmWiId,
                                      String workitemName, String activityDescription, Integer accountId, String ibmAccountId,
                                      Integer customerId, String customerName, Date actionDate, BigDecimal hours,
                                      Integer isOvertime, Integer weekendingId, String weekending, Date period) {
        this.personId = personId;
        this.ibmPersonId = ibmPersonId;
        this.workitemId = workitemId;
        this.ibmWiId = ibmWiId;
        this.workitemName = workitemName;
        this.activityDescription = activityDescription;
        this.accountId = accountId;
        this.ibmAccountId = ibmAccountId;
        this.customerId = customerId;
        this.customerName = customerName;
        this.hours = hours;
        this.isOvertime = isOvertime;
        this.actionDate = actionDate;
        this.weekendingId = weekendingId;
        this.weekending = weekending;
        this.period = period;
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

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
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

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public Integer getIsOvertime() {
        return isOvertime;
    }

    public void setIsOvertime(Integer isOvertime) {
        this.isOvertime = isOvertime;
    }

    public Date getActionDate() {
        return actionDate;
    }

    public void setActionDate(Date actionDate) {
        this.actionDate = actionDate;
    }

    public Integer getWeekendingId() {
        return weekendingId;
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
     * Includes performerName, which prints as 'null' in quotes for instances built through the
     * constructor alone.
     */
    @Override
    public String toString() {
        return "ForecastWeeklyResultSource{" +
                "personId=" + personId +
                ", ibmPersonId='" + ibmPersonId + '\'' +
                ", performerName='" + performerName + '\'' +
                ", workitemId=" + workitemId +
                ", ibmWiId='" + ibmWiId + '\'' +
                ", workitemName='" + workitemName + '\'' +
                ", activityDescription='" + activityDescription + '\'' +
                ", accountId=" + accountId +
                ", ibmAccountId='" + ibmAccountId + '\'' +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", hours=" + hours +
                ", isOvertime=" + isOvertime +
                ", actionDate=" + actionDate +
                ", weekendingId=" + weekendingId +
                ", weekending='" + weekending + '\'' +
                ", period=" + period +
                '}';
    }
}
