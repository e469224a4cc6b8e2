/*
 * Mutable row of loaded RFC status data made of text, date and decimal fields, filled one setter
 * at a time and read back through getters. getWeekending fulfils WrapperLoadItem, so this row can
 * be handled alongside other loaded rows. With only the default constructor, every field starts
 * null until set.
 */
package com.peltanex.forecast.dto;

import java.math.BigDecimal;
import java.util.Date;

public class WrapperPvxRfcItem implements WrapperLoadItem {

    private String area;
    private String side;
    private String priority;
    private String rfc;
    /**
     * The Date getters and setters here pass the same object through without copying, so changing
     * a returned Date changes this row too.
     */
    private Date createDate;
    private Date uatDate;
    private String taskName;
    /**
     * Amount fields use BigDecimal, which keeps decimal values exact rather than rounding them as
     * a double would.
     */
    private BigDecimal completeDuration;
    private BigDecimal completionEffort;
    private String statusRfc;
    private String reporterName;
    private String comments;
    private BigDecimal estimation;
    private BigDecimal monthPlaned;
    private String predecessors;
    /**
     * closedMonth and addWithinMonth are held as plain text rather than dates, so no parsing or
     * checking happens here.
     */
    private String closedMonth;
    private String addWithinMonth;
    /**
     * weekending is the one field that the WrapperLoadItem interface reads.
     */
    private Date weekending;

    public String getArea() {
        return area;
    }

    /**
     * Setters store values exactly as given, null included, with no trimming or validation.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getRfc() {
        return rfc;
    }

    public void setRfc(String rfc) {
        this.rfc = rfc;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUatDate() {
        return uatDate;
    }

    public void setUatDate(Date uatDate) {
        this.uatDate = uatDate;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public BigDecimal getCompleteDuration() {
        return completeDuration;
    }

    public void setCompleteDuration(BigDecimal completeDuration) {
        this.completeDuration = completeDuration;
    }

    public BigDecimal getCompletionEffort() {
        return completionEffort;
    }

    public void setCompletionEffort(BigDecimal completionEffort) {
        this.completionEffort = completionEffort;
    }

    public String getStatusRfc() {
        return statusRfc;
    }

    public void setStatusRfc(String statusRfc) {
        this.statusRfc = statusRfc;
    }

    public String getReporterName() {
        return reporterName;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public BigDecimal getEstimation() {
        return estimation;
    }

    public void setEstimation(BigDecimal estimation) {
        this.estimation = estimation;
    }

    public BigDecimal getMonthPlaned() {
        return monthPlaned;
    }

    public void setMonthPlaned(BigDecimal monthPlaned) {
        this.monthPlaned = monthPlaned;
    }

    public String getPredecessors() {
        return predecessors;
    }

    public void setPredecessors(String predecessors) {
        this.predecessors = predecessors;
    }

    public String getClosedMonth() {
        return closedMonth;
    }

    public void setClosedMonth(String closedMonth) {
        this.closedMonth = closedMonth;
    }

    public String getAddWithinMonth() {
        return addWithinMonth;
    }

    public void setAddWithinMonth(String addWithinMonth) {
        this.addWithinMonth = addWithinMonth;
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
}
