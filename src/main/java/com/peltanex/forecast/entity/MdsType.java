/*
 * Maps frc_mds_type, a plain id, name and description table whose only named query, findAll,
 * returns every row.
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
import javax.persistence.Table;

/**
 * The persistent class for the frc_mds_type database table.
 */
@SuppressWarnings("serial")
@NamedQueries({
        @NamedQuery(name = "MdsType.findAll", query = "select o from MdsType o")
})
@Entity
@Table(name = "frc_mds_type")
public class MdsType implements Serializable {
    private static final long serialVersionUID = 1L;

    // IDENTITY lets the database assign the id on insert, so it stays null until the entity is
    // flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_MDS_TYPE", nullable = false)
    private Integer mdsTypeId;

    @Column(name = "MDS_TYPE_NAME")
    private String name;

    // No @Column, so it maps to the default column named after the field.
    private String description;

    public MdsType() {
        // MdsType default constructor
    }

    public Integer getMdsTypeId() {
        return mdsTypeId;
    }

    public void setMdsTypeId(Integer mdsTypeId) {
        this.mdsTypeId = mdsTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
