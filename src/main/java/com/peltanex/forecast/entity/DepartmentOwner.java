/*
 * JPA entity for frc_dep_owner, recording that the person with a given personId owns a department.
 * The person is held as a bare id column rather than a relationship, so the named queries join
 * Person by hand on personId, while the department is an eager many-to-one. The queries list all
 * owner rows, the distinct persons who own any department, and the departments owned by one
 * person.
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
import javax.persistence.Table;

/**
 * The persistent class for the frc_dep_owner database table.
 */
@NamedQueries({
        // findAllOwners uses distinct so a person owning several departments appears once;
        // findDepartmentsByOwnerId returns Department entities, not owner rows.
        @NamedQuery(name = "DepartmentOwner.findAll", query = "select o from DepartmentOwner o"),
        @NamedQuery(name = "DepartmentOwner.findAllOwners", query = "select distinct p from DepartmentOwner o, Person p where o.personId = p.personId"),
        @NamedQuery(name = "DepartmentOwner.findDepartmentsByOwnerId", query = "select o.department from DepartmentOwner o where o.personId = :personId")})
@Entity
@Table(name = "frc_dep_owner")
public class DepartmentOwner implements Serializable {

    private static final long  serialVersionUID            = 1L;

    // Key assigned by the database on insert (IDENTITY), so it is null until the insert is
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_DEP_OWNER", nullable = false)
    private Integer            depOwnerId;

    // A plain Integer rather than a Person reference, so nothing in the mapping loads or checks
    // the person; the column is declared non-null.
    @Column(name = "ID_PERS", nullable = false)
    private Integer            personId;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_DEPARTMENT", referencedColumnName = "ID_DEPARTMENT")
    private Department         department;

    /**
     * @return the depOwnerId
     */
    public Integer getDepOwnerId() {
        return depOwnerId;
    }

    /**
     * @param depOwnerId
     *            the depOwnerId to set
     */
    public void setDepOwnerId(Integer depOwnerId) {
        this.depOwnerId = depOwnerId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    /**
     * @return the department
     */
    public Department getDepartment() {
        return department;
    }

    /**
     * @param department
     *            the department to set
     */
    public void setDepartment(Department department) {
        this.department = department;
    }
}
