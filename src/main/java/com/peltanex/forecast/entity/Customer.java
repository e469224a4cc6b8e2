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
 * The persistent class for the frc_customer database table. The row with id 99
 * (ForecastConstants.ID_CUSTOMER_OTHER) receives accounts created automatically by the loader.
 */
@Entity
@Table(name = "frc_customer")
public class Customer implements Serializable, Dictionary {
    private static final long serialVersionUID = 1L;

    // The sequence is used only when the id is null; an id set by the dictionary editor is kept.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_CUSTOMER_GENERATOR")
    @SequenceGenerator(name = "ID_CUSTOMER_GENERATOR", sequenceName = "SEQ_FRC_CUSTOMER", allocationSize = 1)
    @Column(name = "ID_CUSTOMER", nullable = false)
    private Integer customerId;

    @Column(name = "CUSTOMER_NAME")
    private String customerName;

    public Customer() {
        // Customer default constructor
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    @Override
    public String title() {
        return getCustomerName();
    }
}
