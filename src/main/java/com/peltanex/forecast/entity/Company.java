package com.peltanex.forecast.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * The persistent class for the frc_company database table.
 */
@NamedQueries({
        // No filter and no ordering. The USB Jira report keeps the companies whose vendorReport is
        // set.
        @NamedQuery(name = "Company.findAll", query = "select o from Company o")
})
@Entity
@Table(name = "frc_company")
public class Company implements Serializable, Dictionary {
    private static final long serialVersionUID = 1L;

    // The sequence is used only when the id is null; an id set by the dictionary editor is kept.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_COMPANY_GENERATOR")
    @SequenceGenerator(name = "ID_COMPANY_GENERATOR", sequenceName = "SEQ_FRC_COMPANY", allocationSize = 1)
    @Column(name = "ID_COMPANY", nullable = false)
    private Integer companyId;

    @Column(name = "COMPANY_NAME")
    private String name;

    // No @Column, so the column name comes from the field name.
    private String description;

    // Loaded in the same select through an outer join; a company without a type keeps it null.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_EMPLOYEE_TYPE", referencedColumnName = "ID_EMPLOYEE_TYPE")
    @JoinFetch(value = JoinFetchType.OUTER)
    private EmployeeType employeeType;

    // Unboxed by the USB report filter, so it must never be null: new companies start as false and
    // the column is NOT NULL DEFAULT 0.
    @Column(name = "VENDOR_REPORT", nullable = false)
    private Boolean vendorReport = Boolean.FALSE;

    public Company() {
        // Company default constructor
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public EmployeeType getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(EmployeeType employeeType) {
        this.employeeType = employeeType;
    }

    public Boolean getVendorReport() {
        return vendorReport;
    }

    public void setVendorReport(Boolean vendorReport) {
        this.vendorReport = vendorReport;
    }

    @Override
    public String title() {
        return getName();
    }
}
