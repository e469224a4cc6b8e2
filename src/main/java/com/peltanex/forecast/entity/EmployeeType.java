/*
 * Maps each frc_employee_type row to an entity with an assigned id and a name; Company points to
 * it through ID_EMPLOYEE_TYPE.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the frc_employee_type database table.
 */
@NamedQueries({
        // Returns every employee type with no filter and no ordering, so a caller that needs a
        // stable order must sort the result itself.
        @NamedQuery(name = "EmployeeType.findAll", query = "select o from EmployeeType o")
})
@Entity
@Table(name = "frc_employee_type")
public class EmployeeType implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator.
    @Id
    @Column(name = "ID_EMPLOYEE_TYPE", nullable = false)
    private Integer employeeTypeId;

    @Column(name = "EMPLOYEE_TYPE_NAME")
    private String name;

    // JPA needs a no-argument constructor to build instances when it reads rows.
    public EmployeeType() {
        // EmployeeType default constructor
    }

    public Integer getEmployeeTypeId() {
        return employeeTypeId;
    }

    public void setEmployeeTypeId(Integer employeeTypeId) {
        this.employeeTypeId = employeeTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
