/*
 * Mutable row of loaded work-time data: performer, account, activity, work item, hours, date and
 * an overtime number, plus department, company and submission details. getWeekending fulfils
 * WrapperLoadItem. With only the default constructor, every field starts null until its setter
 * runs.
 */
package com.peltanex.forecast.dto;

import java.math.BigDecimal;
import java.util.Date;

public class WrapperWorkItem implements WrapperLoadItem {

    private String performerName;
    private String account;
    private String activity;
    private String activityDescription;
    /**
     * hours is a BigDecimal, so fractional hours stay exact.
     */
    private BigDecimal hours;
    private String workItemCode;
    /**
     * date, created and weekending are separate Date fields, and their getters return the stored
     * object itself rather than a copy.
     */
    private Date date;
    /**
     * overtime is an Integer, so it may be null, and nothing in this class limits it to a fixed
     * set of codes.
     */
    private Integer overtime;
    private String moreInfo;
    private String workItemTitle;
    private String personNomber;
    private String department;
    private String comnts;
    private Date created;
    private String submiter;
    private String companyName;

    /**
     * weekending is the field that WrapperLoadItem exposes.
     */
    private Date weekending;
    /**
     * lineNumber is an Integer and stays null unless it is set.
     */
    private Integer lineNumber;

    public String getPerformerName() {
        return performerName;
    }

    /**
     * Setters store values exactly as given, null included, with no trimming or validation.
     */
    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public String getWorkItemCode() {
        return workItemCode;
    }

    public void setWorkItemCode(String workItemCode) {
        this.workItemCode = workItemCode;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getOvertime() {
        return overtime;
    }

    public void setOvertime(Integer overtime) {
        this.overtime = overtime;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getWorkItemTitle() {
        return workItemTitle;
    }

    public void setWorkItemTitle(String workItemTitle) {
        this.workItemTitle = workItemTitle;
    }

    public String getPersonNomber() {
        return personNomber;
    }

    public void setPersonNomber(String personNomber) {
        this.personNomber = personNomber;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getComnts() {
        return comnts;
    }

    public void setComnts(String comnts) {
        this.comnts = comnts;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getSubmiter() {
        return submiter;
    }

    public void setSubmiter(String submiter) {
        this.submiter = submiter;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Implements the interface method and returns null until setWeekending has been called.
     */
    @Override
    public Date getWeekending() {
        return weekending;
    }

    public void setWeekending(Date weekending) {
        this.weekending = weekending;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    /**
     * Accepts null, which clears a line number set earlier.
     */
    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }
}
