package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the frc_area_type database table.
 */
@NamedQueries({
        @NamedQuery(name = "AreaType.findAll", query = "select o from AreaType o")
})
@Entity
@Table(name = "frc_area_type")
public class AreaType implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator.
    @Id
    @Column(name = "ID_AREA_TYPE", nullable = false)
    private Integer areaTypeId;

    // Read by the native forecast plan report as area_type_name.
    @Column(name = "AREA_TYPE_NAME")
    private String name;

    public AreaType() {
        // AreaType default constructor
    }

    public Integer getAreaTypeId() {
        return areaTypeId;
    }

    public void setAreaTypeId(Integer areaTypeId) {
        this.areaTypeId = areaTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
