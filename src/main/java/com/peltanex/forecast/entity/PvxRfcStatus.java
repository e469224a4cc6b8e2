/*
 * Maps one row of table frc_pvx_rfc_status to a JPA entity that holds a task's tracked status
 * within a period: its area, side, priority, key, dates, effort and duration figures, planning
 * values and load id. Two named queries read rows back, either all of them or those of one period.
 * The getters and setters carry no logic, so every rule for this entity lives in its mapping
 * annotations.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * findByPeriod needs :periodId bound to a non-null value, because SQL equality with null never
 * holds and the query would return no rows.
 */
@NamedQueries({@NamedQuery(name = "PvxRfcStatus.findAll", query="select o from PvxRfcStatus o"),
	@NamedQuery(name = "PvxRfcStatus.findByPeriod", query = "select o from PvxRfcStatus o where o.periodId = :periodId")
})
@Entity
@Table(name = "frc_pvx_rfc_status")
public class PvxRfcStatus implements Serializable {
	private static final long serialVersionUID = 1L;

	// The key comes from database sequence SEQ_FRC_PVX_RFC_STATUS. With allocationSize 1 the
	// provider asks the sequence once for each new row instead of caching a block, so id stays
	// null until the entity is persisted.
	@Id
	@SequenceGenerator(name = "ID_LINE_PVX_RFC_GENERATOR", sequenceName = "SEQ_FRC_PVX_RFC_STATUS", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_LINE_PVX_RFC_GENERATOR")
	@Column(name = "ID_LINE", nullable = false)
	private Integer id;

	// Declared non-null, and it is the value findByPeriod filters on.
	@Column(name = "ID_PERIOD", nullable = false)
	private Integer periodId;

	// Fields without @Column, such as area, side and priority, map to columns of the same name
	// under default JPA naming.
	private String area;
	private String side;
	private String priority;
	
	@Column(name = "KEY_JIRA")
	private String key;
	
	// TemporalType.DATE keeps only the calendar day, so any time of day set on created or uatDate
	// is lost after a round trip through the database.
	@Temporal(TemporalType.DATE)
	private Date created;

    @Column(name = "UAT_DATE")
    @Temporal(TemporalType.DATE)
    private Date uatDate;
    
	@Column(name = "TASK_NAME")
	private String taskName;
	
	// Decimal figures use BigDecimal, so values read back keep the column's exact scale and avoid
	// binary floating-point rounding.
	@Column(name = "COMPLETE_DURATION")
	private BigDecimal completeDuration;
	
	@Column(name = "COMPLETION_EFFORT")
	private BigDecimal completionEfort;
	
	private String status;
	private String reporter;
	private String comments;
	private BigDecimal estimation;
	
	@Column(name = "MONTH_PLANED")
	private BigDecimal monthPlaned;
	
	private String predecessors;
	
	// closedMonth and addWithinMonth are free strings, and the entity applies no format or
	// allowed-value check to them.
	@Column(name = "CLOSED_MONTH")
	private String closedMonth;

	@Column(name = "ADD_WITHIN_MONTH")
	private String addWithinMonth;

	// Declared non-null like periodId, so callers are expected to set both before persisting.
	@Column(name = "ID_LOAD", nullable = false)
	private Integer loadId;
	
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getPeriodId() {
		return periodId;
	}
	public void setPeriodId(Integer periodId) {
		this.periodId = periodId;
	}
	public String getArea() {
		return area;
	}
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
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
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
	public BigDecimal getCompletionEfort() {
		return completionEfort;
	}
	public void setCompletionEfort(BigDecimal completionEfort) {
		this.completionEfort = completionEfort;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getReporter() {
		return reporter;
	}
	public void setReporter(String reporter) {
		this.reporter = reporter;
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
	public Integer getLoadId() {
		return loadId;
	}
	public void setLoadId(Integer loadId) {
		this.loadId = loadId;
	}
	
}
