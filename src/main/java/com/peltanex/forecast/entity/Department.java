/*
 * JPA entity for the frc_department lookup table with a sequence-generated id, a name, a
 * description and ibmDepartId. title returns the name for the Dictionary interface, while toString
 * appends ibmDepartId in parentheses when one is present.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the frc_department database table.
 * 
 */
@NamedQueries({
        @NamedQuery(name = "Department.findAll", query = "select o from Department o") })
@Entity
@Table(name = "frc_department")
public class Department implements Serializable, Dictionary {

    private static final long  serialVersionUID = 1L;

    // allocationSize 1: one SEQ_FRC_DEPARTMENT value is fetched per inserted department.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_DEPARTMENT_GENERATOR")
    @SequenceGenerator(name = "ID_DEPARTMENT_GENERATOR", sequenceName = "SEQ_FRC_DEPARTMENT", allocationSize = 1)
    @Column(name = "ID_DEPARTMENT", nullable = false)
    private Integer            departmentId;

    @Column(name = "DEPARTMENT_NAME")
    private String             name;

    // No @Column, so this uses the default column named after the field.
    private String             description;

    @Column(name = "ID_IBM_DEPART")
    private String             ibmDepartId;

    /**
     * @return the departmentId
     */
    public Integer getDepartmentId() {
        return departmentId;
    }

    /**
     * @param departmentId
     *            the departmentId to set
     */
    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIbmDepartId() {
        return ibmDepartId;
    }

    public void setIbmDepartId(String ibmDepartId) {
        this.ibmDepartId = ibmDepartId;
    }

    @Override
    public String toString() {
        // Appends the suffix only when ibmDepartId is non-null and non-empty: name Sales with
        // ibmDepartId D12 gives "Sales (D12)", with null or an empty value just "Sales"; a null
        // name prints as "null".
        return getName() + (ibmDepartId == null || ibmDepartId.length() == 0 ? "" : String.format(" (%1$s)", ibmDepartId));
    }

    /**
     * @see Dictionary
     */
    @Override
    public String title() {
        // Returns only the name, without the ibmDepartId suffix that toString adds.
        return getName();
    }
}
