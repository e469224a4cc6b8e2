package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

/**
 * The persistent class for the frc_period_type database table. Ids 1 month, 2 week and 4 year are
 * used as literals in queries (see ForecastConstants).
 */
@NamedQueries({
        @NamedQuery(name = "PeriodType.findAll", query = "select o from PeriodType o")
})
@Entity
@Table(name = "frc_period_type")
public class PeriodType implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator; the rows are reference data.
    @Id
    @Column(name = "ID_PERIOD_TYPE", nullable = false)
    private Integer periodTypeId;

    @Column(name = "PERIOD_TYPE_NAME")
    private String name;

    public PeriodType() {
        // PeriodType default constructor
    }

    public Integer getPeriodTypeId() {
        return periodTypeId;
    }

    public void setPeriodTypeId(Integer periodTypeId) {
        this.periodTypeId = periodTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
