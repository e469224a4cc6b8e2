/*
 * Each field has a getter and a setter that store and return the value unchanged, with no
 * conversion, checks or defaults, so every reader must handle null for any field. workRatio,
 * subTasks and issueLinks stay raw Strings and are not parsed here.
 */
package com.peltanex.forecast.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Mutable row holder for one issue of a Jira export, filled field by field by the file parser.
 * Every field is null until set, and Dates are held by reference.
 */
public class WrapperJiraItem implements Serializable {

    /**
     * Kept fixed, so adding or removing fields does not by itself make earlier serialized
     * instances unreadable; a changed field type still breaks them.
     */
    private static final long serialVersionUID = 1L;

    private String project;
    private String key;
    /**
     * Creation date of the issue; the loader stores it in JiraData.created.
     */
    private Date createdDate;
    private String summary;
    private String issueType;
    private String status;
    private String resolution;
    /**
     * Last update of the issue. A stored row is overwritten only when this is not before the
     * stored update, so an item with a null update never overwrites.
     */
    private Date update;
    private String assignee;
    private String reporter;
    private Date resolvedDate;
    /**
     * The three estimates are in seconds; the report queries divide them by 3600.
     */
    private Integer originalEstimate;
    /**
     * In seconds like originalEstimate: 28800 is 8 hours, and 5400 divided by 3600 gives 1.5. As
     * an Integer it holds at most 2147483647 seconds, about 596523 hours.
     */
    private Integer remainingEstimate;
    /**
     * Null when the export gave no value, which is not the same as 0 seconds spent; sums must skip
     * or replace nulls.
     */
    private Integer timeSpent;
    /**
     * Text as read, not a number; any arithmetic on it needs parsing first.
     */
    private String workRatio;
    /**
     * Raw text; it is not split into separate keys.
     */
    private String subTasks;
    private String issueLinks;
    private String description;
    private Date planedClosureDate;
    private Date uatStartDate;
    private String itGroup;
    private String businessOwner;
    private String responsiblePerson;
    /**
     * A BigDecimal, unlike the Integer second counts above, so a fractional value keeps its digits
     * exactly.
     */
    private BigDecimal estimationIbm;
    private String regulatorAudit;

    /**
     * Leaves every field null, so the parser may set fields in any order and none is required
     * before another.
     */
    public WrapperJiraItem() {
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIssueType() {
        return issueType;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public Date getUpdate() {
        return update;
    }

    /**
     * Keeps the Date object itself; changing that object afterwards also changes the value the
     * overwrite comparison sees.
     */
    public void setUpdate(Date update) {
        this.update = update;
    }

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public Date getResolvedDate() {
        return resolvedDate;
    }

    public void setResolvedDate(Date resolvedDate) {
        this.resolvedDate = resolvedDate;
    }

    /**
     * Returns the boxed value; unboxing it to int throws NullPointerException when the estimate
     * was never set.
     */
    public Integer getOriginalEstimate() {
        return originalEstimate;
    }

    public void setOriginalEstimate(Integer originalEstimate) {
        this.originalEstimate = originalEstimate;
    }

    public Integer getRemainingEstimate() {
        return remainingEstimate;
    }

    public void setRemainingEstimate(Integer remainingEstimate) {
        this.remainingEstimate = remainingEstimate;
    }

    public Integer getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(Integer timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getWorkRatio() {
        return workRatio;
    }

    public void setWorkRatio(String workRatio) {
        this.workRatio = workRatio;
    }

    public String getSubTasks() {
        return subTasks;
    }

    public void setSubTasks(String subTasks) {
        this.subTasks = subTasks;
    }

    public String getIssueLinks() {
        return issueLinks;
    }

    public void setIssueLinks(String issueLinks) {
        this.issueLinks = issueLinks;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getPlanedClosureDate() {
        return planedClosureDate;
    }

    public void setPlanedClosureDate(Date planedClosureDate) {
        this.planedClosureDate = planedClosureDate;
    }

    public Date getUatStartDate() {
        return uatStartDate;
    }

    public void setUatStartDate(Date uatStartDate) {
        this.uatStartDate = uatStartDate;
    }

    public String getItGroup() {
        return itGroup;
    }

    public void setItGroup(String itGroup) {
        this.itGroup = itGroup;
    }

    public String getBusinessOwner() {
        return businessOwner;
    }

    public void setBusinessOwner(String businessOwner) {
        this.businessOwner = businessOwner;
    }

    public String getResponsiblePerson() {
        return responsiblePerson;
    }

    public void setResponsiblePerson(String responsiblePerson) {
        this.responsiblePerson = responsiblePerson;
    }

    public BigDecimal getEstimationIbm() {
        return estimationIbm;
    }

    public void setEstimationIbm(BigDecimal estimationIbm) {
        this.estimationIbm = estimationIbm;
    }

    public String getRegulatorAudit() {
        return regulatorAudit;
    }

    /**
     * As with every setter here, a null argument clears the field rather than being ignored.
     */
    public void setRegulatorAudit(String regulatorAudit) {
        this.regulatorAudit = regulatorAudit;
    }
}
