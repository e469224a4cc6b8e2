/*
 * Maps one row of frc_grouplinked_item, which pairs a workitem with a workitem group under a
 * sequence-generated id. Both sides are loaded eagerly, and the display text is built from their
 * names.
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

/**
 * The persistent class for the frc_grouplinked_item database table.
 * 
 */
@NamedQueries(
{
		// Returns every link row; because both associations are eager, each result arrives with
		// its workitem and group already loaded.
		@NamedQuery(name = "GrouplinkedItem.findAll", query = "select o from GrouplinkedItem o")
})

@Entity
@Table(name = "frc_grouplinked_item")
public class GrouplinkedItem implements Serializable, Dictionary {

	private static final long serialVersionUID = 1L;
	// The sequence has an allocation size of 1, so each insert draws its own value from
	// SEQ_FRC_GROUPLINKED. The id stays null until the entity is persisted.
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_GROUPLINKED_GENERATOR")
	@SequenceGenerator(name = "ID_GROUPLINKED_GENERATOR", sequenceName = "SEQ_FRC_GROUPLINKED", allocationSize = 1)
	@Column(name = "ID_GROUPLINKED", nullable = false)
	private Integer grouplinkedId;

	// The outer join fetch means a row whose ID_GROUP has no match still loads, with this field
	// left null.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_GROUP", referencedColumnName = "ID_GROUP")
	@JoinFetch(JoinFetchType.OUTER)
	private WorkitemGroup workitemGroup;

	// Likewise, an unmatched ID_WORKITEM loads as a null workitem rather than dropping the row.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_WORKITEM", referencedColumnName = "ID_WORKITEM")
	@JoinFetch(JoinFetchType.OUTER)
	private Workitem workitem;

	public Integer getGrouplinkedId() {
		return grouplinkedId;
	}

	public void setGrouplinkedId(Integer grouplinkedId) {
		this.grouplinkedId = grouplinkedId;
	}

	public WorkitemGroup getWorkitemGroup() {
		return workitemGroup;
	}

	public void setWorkitemGroup(WorkitemGroup workitemGroup) {
		this.workitemGroup = workitemGroup;
	}

	public Workitem getWorkitem() {
		return workitem;
	}

	public void setWorkitem(Workitem workitem) {
		this.workitem = workitem;
	}

	@Override
	public String toString() {
		// Reads like "name - groupName"; an absent workitem or group leaves its side empty.
		return (workitem == null ? "" : workitem.getName()) + " - "
				+ (workitemGroup == null ? "" : workitemGroup.getGroupName());
	}

	@Override
	public String title() {
		// Dictionary title shares toString's text.
		return toString();
	}
}
