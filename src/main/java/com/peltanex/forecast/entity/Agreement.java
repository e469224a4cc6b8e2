package com.peltanex.forecast.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * The persistent class for the frc_agreement database table. Property names equal the AgreementDto
 * names, because the paged list sorts by them unchanged.
 */
@Entity
@Table(name = "frc_agreement")
public class Agreement implements Serializable {
    private static final long serialVersionUID = 1L;

    // AgreementPerson and AgreementPlan refer to this key as ID.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_AGREEMENT_GENERATOR")
    @SequenceGenerator(name = "ID_AGREEMENT_GENERATOR", sequenceName = "SEQ_FRC_AGREEMENT", allocationSize = 1)
    @Column(name = "ID", nullable = false)
    private Integer id;

    @Column(name = "NAME")
    private String name;

    @Column(name = "CODE")
    private String code;

    // The DATE mapping keeps only the day. The search matches these as 'DD/MM/YYYY' text.
    @Column(name = "DATE_START")
    @Temporal(TemporalType.DATE)
    private Date dateStart;

    @Column(name = "DATE_END")
    @Temporal(TemporalType.DATE)
    private Date dateEnd;

    @Column(name = "HOURS")
    private BigDecimal hours;

    @Column(name = "DATE_CLOSE")
    @Temporal(TemporalType.DATE)
    private Date dateClose;

    // No @Column, so the column name comes from the field name.
    private String description;

    // Type and customer load in the same select through outer joins.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_AGREEMENT_TYPE", referencedColumnName = "ID")
    @JoinFetch(value = JoinFetchType.OUTER)
    private AgreementType agreementType;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_CUSTOMER", referencedColumnName = "ID_CUSTOMER")
    @JoinFetch(value = JoinFetchType.OUTER)
    private Customer customer;

    // Inverse side only, with no cascade: AgreementServiceBean saves and deletes the links through
    // their own repository and keeps this list in step by hand. A loaded agreement gets an empty
    // list rather than null. Left out of JSON, because each link points back here.
    @OneToMany(mappedBy = "agreement")
    @JsonIgnore
    private List<AgreementPerson> people;

    public Agreement() {
        // Agreement default constructor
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Date getDateStart() {
        return dateStart;
    }

    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public Date getDateClose() {
        return dateClose;
    }

    public void setDateClose(Date dateClose) {
        this.dateClose = dateClose;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AgreementType getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(AgreementType agreementType) {
        this.agreementType = agreementType;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public List<AgreementPerson> getPeople() {
        return people;
    }

    public void setPeople(List<AgreementPerson> people) {
        this.people = people;
    }
}
