package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

/**
 * The persistent class for the frc_business_owners database table. The USB reports match a claim
 * to an owner when the upper-cased employee text occurs in the claim's activity description.
 */
@Entity
@Table(name = "frc_business_owners")
public class BusinessOwners implements Serializable, Dictionary {
    private static final long serialVersionUID = 1L;

    // The sequence is used only when the id is null; an id set by the dictionary editor is kept.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_BUSINESS_OWNERS_GENERATOR")
    @SequenceGenerator(name = "ID_BUSINESS_OWNERS_GENERATOR", sequenceName = "SEQ_FRC_BUSINESS_OWNERS", allocationSize = 1)
    @Column(name = "ID_OWNER", nullable = false)
    private Integer ownerId;

    @Column(name = "OWNER_NAME")
    private String ownerName;

    @Column(name = "EMPLOYEE")
    private String employee;

    public BusinessOwners() {
        // BusinessOwners default constructor
    }

    public Integer getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    @Override
    public String title() {
        return getOwnerName();
    }
}
