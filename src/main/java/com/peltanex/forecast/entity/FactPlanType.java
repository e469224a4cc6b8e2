package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Cacheable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.ReadOnly;

/**
 * The persistent class for the frc_fact_plan_type database table: 1 plan, 2 fact (see
 * ForecastConstants). The rows are reference data that the application never writes.
 * <p>
 * ForecastClaimingServiceBean links a new claim to a {@code new FactPlanType()} that carries only
 * its id, through a relationship without cascade. Read only, the unit of work neither registers
 * nor writes instances of this class, so it accepts that instance as a reference and writes only
 * its id into the claim, instead of failing with "a new object was found through a relationship
 * that was not marked cascade PERSIST". The class stays out of the shared cache: a committed claim
 * would keep the id-only instance there, so each read takes the type's row from the database.
 */
@Entity
@Table(name = "frc_fact_plan_type")
@ReadOnly
@Cacheable(false)
public class FactPlanType implements Serializable {
    private static final long serialVersionUID = 1L;

    // Assigned key with no generator; the rows are reference data.
    @Id
    @Column(name = "ID_FACT_PLAN_TYPE", nullable = false)
    private Integer fpId;

    // Read by the native forecast plan report as fact_plan_type_name.
    @Column(name = "FACT_PLAN_TYPE_NAME")
    private String name;

    public FactPlanType() {
        // FactPlanType default constructor
    }

    public Integer getFpId() {
        return fpId;
    }

    public void setFpId(Integer fpId) {
        this.fpId = fpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
