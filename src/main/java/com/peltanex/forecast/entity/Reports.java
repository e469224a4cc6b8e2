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
 * A saved report of the frc_reports table. Only its owner may delete it; a report without an
 * owner may be deleted by anyone.
 */
@Entity
@Table(name = "frc_reports")
public class Reports implements Serializable {
    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_REPORTS_GENERATOR")
    @SequenceGenerator(name = "ID_REPORTS_GENERATOR", sequenceName = "SEQ_FRC_REPORTS", allocationSize = 1)
    @Column(name = "ID", nullable = false)
    private Integer id;

    @Column(name = "NAME")
    private String name;

    // The login name of the user who saved the report.
    @Column(name = "OWNER")
    private String owner;

    public Reports() {
        // Reports default constructor
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }
}
