/*
 * Maps table frc_wi_owner, where each row records that the person identified by personId owns one
 * workitem. The workitem is held as an eagerly joined entity, while the person is only a raw id.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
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

@NamedQueries({
	// Joins owner rows to Person on personId and returns each matching person once, however many
	// workitems they own, so persons with no owner row are left out.
	@NamedQuery(name = "WorkitemOwner.findAllWorkitemOwners", query = "select distinct p from WorkitemOwner o, Person p where o.personId = p.personId")
})
@Entity
@Table(name = "frc_wi_owner")
public class WorkitemOwner implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@SequenceGenerator(name = "ID_WI_OWNER_GENERATOR", sequenceName = "SEQ_FRC_WI_OWNER", allocationSize = 1)
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_WI_OWNER_GENERATOR")
	@Column(name = "ID_WI_OWNER", nullable = false)
	private Integer wiOwnerId;
	
	@Column(name = "ID_PERS", nullable = false)
	private Integer personId;
	
	// JoinFetch INNER loads the workitem in the same select with an inner join, so an owner row
	// whose workitem cannot be joined drops out of reads.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_WORKITEM", referencedColumnName = "ID_WORKITEM")
	@JoinFetch(value = JoinFetchType.INNER)
	private Workitem workitem;

	public Integer getWiOwnerId() {
		return wiOwnerId;
	}

	public void setWiOwnerId(Integer wiOwnerId) {
		this.wiOwnerId = wiOwnerId;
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
