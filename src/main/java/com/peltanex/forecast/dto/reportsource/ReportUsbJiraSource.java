/*
 * Carries one report row: owner, request and work item strings, an estimate, time spent before and
 * in the current period, and a list of per-code efforts. The full constructor turns a missing
 * estimate into null but missing times into zero. It starts curTotal at the current time and
 * computes actual as previous plus current time. Setters only store values and never recompute
 * actual or curTotal, so code that changes times must keep those in step itself, as the assembler
 * does when merging rows.
 */
package com.peltanex.forecast.dto.reportsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class ReportUsbJiraSource implements Serializable {

	private static final long serialVersionUID = 1L;

    private String businessOwner;

    private String requests;

    private String workitem;

    private String description;

    private String type;

    private String regulatorAudit;

    /**
     * Null when no estimate was given. The constructor converts the double through its decimal
     * string form, so 0.1 becomes exactly 0.1.
     */
    private BigDecimal estimation;

    private BigDecimal prevTimeSpent;

    private BigDecimal curTimeSpent;

    /**
     * Previous plus current time, set by calcActual; merging rows adds to it directly.
     */
    private BigDecimal actual;

    /**
     * Starts equal to curTimeSpent; merging rows adds other rows' current time to it.
     */
    private BigDecimal curTotal;

    private String status;

    private Date closingDate;

    private Date createDate;

    /**
     * Per-code effort buckets. The full constructor does not set them, so the list stays null
     * until setEfforts is called.
     */
    private List<ReportUsbJiraEfforts> efforts;

    /**
     * Integer code that the assembler matches against effort codes to choose a bucket.
     */
    private Integer company;

    private String descrFull;

    private String requester;

    /**
     * Leaves every field null, including the amounts the assembler adds to, so a row built this
     * way needs its times set before merging.
     */
    public ReportUsbJiraSource() {}

    public ReportUsbJiraSource(String businessOwner, String requests, String description, String type, String regulatorAudit, Double estimation, BigDecimal prevTimeSpent,
        BigDecimal curTimeSpent, String status, Date closingDate, Date createDate, String workitem, Integer company, String descrFull,
        String requester) {
        this.businessOwner = businessOwner;
        this.requests = requests;
        this.description = description;
        this.type = type;
        this.regulatorAudit = regulatorAudit;
        this.estimation = estimation == null ? null : BigDecimal.valueOf(estimation);
        // Missing times become zero so that actual, curTotal and later sums never start from null.
        this.prevTimeSpent = prevTimeSpent == null ? new BigDecimal(0) : prevTimeSpent;
        this.curTimeSpent = curTimeSpent == null ? new BigDecimal(0) : curTimeSpent;
        this.status = status;
        this.closingDate = closingDate;
        this.createDate = createDate;
        this.workitem = workitem;
        this.company = company;
        this.descrFull = descrFull;
        this.requester = requester;
        // Example: prevTimeSpent 3 and curTimeSpent 2 give curTotal 2 and actual 5.
        this.curTotal = this.curTimeSpent;
        this.calcActual();
    }

    /**
     * Starts from zero and adds whichever of the two times is non-null. After the constructor's
     * defaults, both are non-null.
     */
    private void calcActual() {
        this.actual = new BigDecimal(0);
        if (this.prevTimeSpent != null) {
            this.actual = this.actual.add(this.prevTimeSpent);
        }
        if (this.curTimeSpent != null) {
            this.actual = this.actual.add(this.curTimeSpent);
        }
    }

    public String getRequests() {
        return requests;
    }

    public void setRequests(String requests) {
        this.requests = requests;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public BigDecimal getEstimation() {
        return estimation;
    }

    public void setEstimation(BigDecimal estimation) {
        this.estimation = estimation;
    }

    public BigDecimal getPrevTimeSpent() {
        return prevTimeSpent;
    }

    public void setPrevTimeSpent(BigDecimal prevTimeSpent) {
        this.prevTimeSpent = prevTimeSpent;
    }

    public BigDecimal getCurTimeSpent() {
        return curTimeSpent;
    }

    /**
     * Stores the value only; actual and curTotal keep their earlier values.
     */
    public void setCurTimeSpent(BigDecimal curTimeSpent) {
        this.curTimeSpent = curTimeSpent;
    }

    public BigDecimal getActual() {
        return actual;
    }

    public void setActual(BigDecimal actual) {
        this.actual = actual;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getClosingDate() {
        return closingDate;
    }

    public void setClosingDate(Date closingDate) {
        this.closingDate = closingDate;
    }

    public String getBusinessOwner() {
        return businessOwner;
    }

    public void setBusinessOwner(String businessOwner) {
        this.businessOwner = businessOwner;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegulatorAudit() {
        return regulatorAudit;
    }

    public void setRegulatorAudit(String regulatorAudit) {
        this.regulatorAudit = regulatorAudit;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getWorkitem() {
        return workitem;
    }

    public void setWorkitem(String workitem) {
        this.workitem = workitem;
    }

    public List<ReportUsbJiraEfforts> getEfforts() {
        return efforts;
    }

    public void setEfforts(List<ReportUsbJiraEfforts> efforts) {
        this.efforts = efforts;
    }

    public Integer getCompany() {
        return company;
    }

    public void setCompany(Integer company) {
        this.company = company;
    }

    public String getDescrFull() {
        return descrFull;
    }

    public void setDescrFull(String descrFull) {
        this.descrFull = descrFull;
    }

    public String getRequester() {
        return requester;
    }

    public void setRequester(String requester) {
        this.requester = requester;
    }

    public BigDecimal getCurTotal() {
        return curTotal;
    }

    public void setCurTotal(BigDecimal curTotal) {
        this.curTotal = curTotal;
    }


}
