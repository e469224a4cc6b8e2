/*
 * JPA entity for the frc_bl_type lookup table, holding an id, a name and a description, with a
 * single named query that returns every row.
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
 * The persistent class for the frc_bl_type database table.
 */
@NamedQueries({ @NamedQuery(name = "BlType.findAll", query = "select o from BlType o") })
@Entity
@Table(name = "frc_bl_type")
public class BlType implements Serializable {

    private static final long  serialVersionUID = 1L;

    // IDENTITY generation lets the database assign the key on insert, so blTypeId stays null on a
    // new instance until the insert is flushed.
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "ID_BL_TYPE", nullable = false)
    private Integer            blTypeId;

    @Column(name = "BL_TYPE_NAME")
    private String             name;

    // No @Column, so this maps to the default column named after the field, description.
    private String             description;

    /**
     * @return the blTypeId
     */
    public Integer getBlTypeId() {
        return blTypeId;
    }

    /**
     * @param blTypeId
     *            the blTypeId to set
     */
    public void setBlTypeId(Integer blTypeId) {
        this.blTypeId = blTypeId;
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

}
