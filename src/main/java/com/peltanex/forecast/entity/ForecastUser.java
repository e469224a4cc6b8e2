/*
 * JPA entity for frc_users that maps a login user name to its Person record; the user name is the
 * primary key and also the Dictionary title. Two deprecated display flags are still mapped to
 * their columns, so they keep being read and written.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the frc_users database table.
 *
 */
@NamedQueries({
		@NamedQuery(name="ForecastUser.findAll", query="select o from ForecastUser o")
})
@Entity
@Table(name="frc_users")
public class ForecastUser implements Serializable, Dictionary {

	private static final long serialVersionUID = 1L;

	// The key is the USER_NAME string itself with no generator, so it must be set before
	// persisting, and JPA requires that the key of a managed instance not be changed.
	@Id
	@Column(name="USER_NAME", nullable = false)
	private String userName;

	// Eagerly loaded; nullable = false makes ID_PERS required, so each user row points to a
	// person.
	@ManyToOne(fetch = FetchType.EAGER)
	@JoinColumn(name = "ID_PERS", referencedColumnName = "ID_PERS", nullable = false)
	private Person person;

	/**
	 * No longer used
	 */
	@Deprecated
	@Column(name = "SHOW_ALL_PM")
	private Boolean showAllPm;

	/**
	 * No longer used
	 */
	@Deprecated
	@Column(name = "SHOW_ALL_DEPART")
	private Boolean showAllDepartments;

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the person
	 */
	public Person getPerson() {
		return person;
	}

	/**
	 * @param person the person to set
	 */
	public void setPerson(Person person) {
		this.person = person;
	}

	@Deprecated
	public Boolean isShowAllPm() {
		return showAllPm;
	}

	@Deprecated
	public void setShowAllPm(Boolean showAllPm) {
		this.showAllPm = showAllPm;
	}

	@Deprecated
	public Boolean isShowAllDepartments() {
		return showAllDepartments;
	}

	@Deprecated
	public void setShowAllDepartments(Boolean showAllDepartments) {
		this.showAllDepartments = showAllDepartments;
	}

	/**
	 * @see Dictionary
	 */
	@Override
	public String title() {
		// Uses the user name, not the person's name, as the title.
		return getUserName();
	}
}
