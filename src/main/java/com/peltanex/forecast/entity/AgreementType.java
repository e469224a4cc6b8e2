package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The persistent class for the frc_agreement_type database table. Read only; rows are maintained
 * outside the application.
 */
@Entity
@Table(name = "frc_agreement_type")
public class AgreementType implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator.
    @Id
    @Column(name = "ID", nullable = false)
    private Integer id;

    @Column(name = "NAME")
    private String name;

    public AgreementType() {
        // AgreementType default constructor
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
}
