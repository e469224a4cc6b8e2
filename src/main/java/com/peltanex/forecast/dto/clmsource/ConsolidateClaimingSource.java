/*
 * Holds one row of consolidated claiming data: account, work item, performer, department, hours
 * for a week ending date, activity, overtime, employee type, company, creation date and customer.
 * ConsolidateClaimingSourceAssembler fills it from a query result row by position, so the
 * constructor's parameter order matches columns 0 to 14 of that row. The class is a mutable
 * serializable bean with no behaviour beyond its accessors.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ConsolidateClaimingSource implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The field name is kept as spelled, and getAcount and setAcount follow it, so any
     * property-based mapping must use this spelling.
     */
    private String acount;
    private String workItem;
    private String workItemTitle;
    private String performerName;
    /**
     * When built by the assembler, persNo is an empty string rather than null if its column was
     * null; the same holds for activity, activityDescr, overtime and employeeType.
     */
    private String persNo;
    private String department;
    /**
     * Kept as BigDecimal; the assembler substitutes zero for a null column, so beans built there
     * always carry a number here.
     */
    private BigDecimal hours;
    private Date weekEnding;
    private String activity;
    private String activityDescr;
    /**
     * Holds the text the assembler obtains from OvertimeTypeEnum for the row's numeric overtime
     * id, not the id itself.
     */
    private String overtime;
    private String employeeType;
    private String company;
    private Date created;
    private String customer;

    /**
     * Leaves every field null, so values must then be supplied through the setters.
     */
    public ConsolidateClaimingSource() {

    }

    /**
     * Each argument is stored as given with no checks or defaults; defaults for null columns are
     * applied only by the assembler.
     */
    public ConsolidateClaimingSource(String acount, String workItem, String workItemTitle,
                                     String performerName, String persNo, String department, BigDecimal hours,
                                     Date weekEnding, String activity, String activityDescr,
                                     String overtime, String employeeType, String company, java.util.Date created, String customer) {
        this.acount = acount;
        this.workItem = workItem;
        this.workItemTitle = workItemTitle;
        this.performerName = performerName;
        this.persNo = persNo;
        this.department = department;
        this.hours = hours;
        this.weekEnding = weekEnding;
        this.activity = activity;
        this.activityDescr = activityDescr;
        this.overtime = overtime;
        this.employeeType = employeeType;
        this.company = company;
        this.created = created;
        this.customer = customer;
    }

    public String getAcount() {
        return acount;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public String getWorkItem() {
        return workItem;
    }

    public void setWorkItem(String workItem) {
        this.workItem = workItem;
    }

    public String getWorkItemTitle() {
        return workItemTitle;
    }

    public void setWorkItemTitle(String workItemTitle) {
        this.workItemTitle = workItemTitle;
    }

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public String getPersNo() {
        return persNo;
    }

    public void setPersNo(String persNo) {
        this.persNo = persNo;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public Date getWeekEnding() {
        return weekEnding;
    }

    public void setWeekEnding(Date weekEnding) {
        this.weekEnding = weekEnding;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivityDescr() {
        return activityDescr;
    }

    public void setActivityDescr(String activityDescr) {
        this.activityDescr = activityDescr;
    }

    public String getOvertime() {
        return overtime;
    }

    public void setOvertime(String overtime) {
        this.overtime = overtime;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }


}
