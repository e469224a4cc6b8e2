package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.IdValidation;
import org.eclipse.persistence.annotations.PrimaryKey;

/**
 * The persistent class for the frc_active_type database table. A read-only dictionary: 0
 * undefined, 1 active, 2 non-active, 3 ignored (see ForecastConstants).
 * <p>
 * EclipseLink rejects a zero key by default ("Null or zero primary key encountered in
 * UnitOfWork clone") when a transaction that read type 0 commits, so only null is treated as a
 * missing id here.
 */
@NamedQueries({
        @NamedQuery(name = "ActiveType.findAll", query = "select o from ActiveType o")
})
@Entity
@Table(name = "frc_active_type")
@PrimaryKey(validation = IdValidation.NULL)
public class ActiveType implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator; the rows are reference data.
    @Id
    @Column(name = "ID_ACTIVE", nullable = false)
    private Integer activeTypeId;

    @Column(name = "ACTIVE_TYPE_NAME")
    private String name;

    public ActiveType() {
        // ActiveType default constructor
    }

    public Integer getActiveTypeId() {
        return activeTypeId;
    }

    public void setActiveTypeId(Integer activeTypeId) {
        this.activeTypeId = activeTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
