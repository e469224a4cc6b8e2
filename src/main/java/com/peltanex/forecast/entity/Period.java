/*
 * Maps one row of frc_period: a named date range with a type, a decimal value and an active
 * status. LoadHistory's queries join on the periodStart and periodEnd fields, treating both ends
 * as inclusive, to find loads inside a period or inside an enclosing period of another type. It
 * implements Dictionary by returning its name as the title.
 */
package com.peltanex.forecast.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.dto.PeriodActiveStatusEnum;
import com.peltanex.forecast.entity.converter.PeriodActiveStatusConverter;
import com.peltanex.forecast.serial.JsonDateSerializer;
import com.peltanex.forecast.serial.JsonEnumSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * The persistent class for the frc_period database table.
 */
@SuppressWarnings("serial")
@Entity
@Table(name = "frc_period")
public class Period implements Serializable, Dictionary {
	private static final long serialVersionUID = 1L;

	/**
	 * The id comes from SEQ_FRC_PERIOD one value per insert; the column is ID_LINE_PERIOD, not a
	 * name derived from the field.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_PERIOD_GENERATOR")
	@SequenceGenerator(name = "ID_PERIOD_GENERATOR", sequenceName = "SEQ_FRC_PERIOD", allocationSize = 1)
	@Column(name = "ID_LINE_PERIOD", nullable = false)
	private Integer periodId;

	@Column(name = "PERIOD_NAME")
	private String name;

	/**
	 * Date-only start of the range; both bounds are compared inclusively against
	 * LoadHistory.weekending.
	 */
	@Column(name = "PERIOD_START")
	@Temporal(TemporalType.DATE)
	@JsonSerialize(using = JsonDateSerializer.class)
	private Date periodStart;

	@Column(name = "PERIOD_END")
	@Temporal(TemporalType.DATE)
	@JsonSerialize(using = JsonDateSerializer.class)
	private Date periodEnd;

	@Column(name = "PERIOD_MDS")
	private BigDecimal periodMds;

	/**
	 * JoinFetch OUTER reads the period type in the same select through an outer join, so periods
	 * without a type still load.
	 */
	@ManyToOne
	@JoinColumn(name = "ID_PERIOD_TYPE", referencedColumnName = "ID_PERIOD_TYPE")
	@JoinFetch(value = JoinFetchType.OUTER)
	private PeriodType periodType;

	/**
	 * New periods start ACTIVE; the column value goes through PeriodActiveStatusConverter.
	 */
	@Column(name = "ACTIVE_STATUS")
	@Convert(converter = PeriodActiveStatusConverter.class)
	@JsonSerialize(using = JsonEnumSerializer.class)
	private PeriodActiveStatusEnum activeStatus = PeriodActiveStatusEnum.ACTIVE;

	public Period() {
		// Period default constructor
	}

	public Integer getPeriodId() {
		return this.periodId;
	}

	public void setPeriodId(Integer periodId) {
		this.periodId = periodId;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getPeriodStart() {
		return this.periodStart;
	}

	public void setPeriodStart(Date periodStart) {
		this.periodStart = periodStart;
	}

	public Date getPeriodEnd() {
		return this.periodEnd;
	}

	public void setPeriodEnd(Date periodEnd) {
		this.periodEnd = periodEnd;
	}

	public BigDecimal getPeriodMds() {
		return this.periodMds;
	}

	public void setPeriodMds(BigDecimal periodMds) {
		this.periodMds = periodMds;
	}

	public PeriodType getPeriodType() {
		return this.periodType;
	}

	public void setPeriodType(PeriodType periodType) {
		this.periodType = periodType;
	}

	public PeriodActiveStatusEnum getActiveStatus() {
		return activeStatus;
	}

	public void setActiveStatus(PeriodActiveStatusEnum activeStatus) {
		this.activeStatus = activeStatus;
	}

	@Override
	public String title() {
		return name;
	}

	@Override
	public String toString() {
		// Embeds periodType's own toString, so its output depends on that class.
		return "Period{" +
				"periodId=" + periodId +
				", name='" + name + '\'' +
				", periodStart=" + periodStart +
				", periodEnd=" + periodEnd +
				", periodMds=" + periodMds +
				", periodType=" + periodType +
				", activeStatus=" + activeStatus +
				'}';
	}
}
