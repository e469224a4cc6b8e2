/*
 * Maps table frc_wi_people, where each row links a person, kept as a raw id, to one workitem
 * entity. Two named queries read these links back, either whole or filtered by person and
 * workitem.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * In findByWorkitemAndPersonId a null :personId or :workitemId switches that filter off, so
 * binding both to null returns every row, the same as findAll. The workitem filter follows the
 * reference to its workitemId.
 */
@NamedQueries({
	@NamedQuery(name = "WorkitemPeople.findAll", query = "select o from WorkitemPeople o"),
	@NamedQuery(name = "WorkitemPeople.findByWorkitemAndPersonId", query = "select o from WorkitemPeople o where "
			+ "(:personId is null or o.personId = :personId) and (:workitemId is null or o.workitem.workitemId = :workitemId)"),
})
@Entity
@Table(name = "frc_wi_people")
public class WorkitemPeople implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@SequenceGenerator(name = "ID_WI_PEOPLE_GENERATOR", sequenceName = "SEQ_FRC_WI_PEOPLE", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_WI_PEOPLE_GENERATOR")
	@Column(name = "ID_WI_PEOPLE", nullable = false)
	private Integer wiPersonId;

	@Column(name = "ID_PERS", nullable = false)
	private Integer personId;

	// ManyToOne fetches eagerly by default in JPA, and JoinFetch INNER pulls the workitem into the
	// same select with an inner join, so rows without a joinable workitem are not returned.
	@ManyToOne
	@JoinColumn(name = "ID_WORKITEM", referencedColumnName = "ID_WORKITEM")
	@JoinFetch(value=JoinFetchType.INNER)
	private Workitem workitem;

	public Integer getWiPersonId() {
		return wiPersonId;
	}

	public void setWiPersonId(Integer wiPersonId) {
		this.wiPersonId = wiPersonId;
	}

	public Integer getPersonId() {
		return personId;
	}

	public void setPersonId(Integer personId) {
		this.personId = personId;
	}

	public Workitem getWorkitem() {
		return workitem;
	}

	public void setWorkitem(Workitem workitem) {
		this.workitem = workitem;
	}
}
