/*
 * JPA entity for the frc_account table: a named account that belongs to one customer and owns a
 * collection of workitems. The customer is loaded with the account itself through an outer join,
 * while the workitems stay lazy and are left out of JSON output. Ids come from the SEQ_FRC_ACCOUNT
 * sequence, and the account's name doubles as its Dictionary title.
 */
package com.peltanex.forecast.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.List;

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
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.eclipse.persistence.annotations.JoinFetch;
import org.eclipse.persistence.annotations.JoinFetchType;

/**
 * The persistent class for the frc_account database table.
 * 
 */
@NamedQueries({
        // Returns every account with no filter or ordering; each result also carries its eagerly
        // fetched customer.
        @NamedQuery(name = "Account.findAll", query = "select o from Account o") })
@Entity
@Table(name = "frc_account")
public class Account implements Serializable, Dictionary {

    private static final long serialVersionUID = 1L;

    // With allocationSize 1 the provider asks SEQ_FRC_ACCOUNT for one value per new account, so
    // ids follow the sequence without preallocated blocks.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_ACCOUNT_GENERATOR")
    @SequenceGenerator(name = "ID_ACCOUNT_GENERATOR", sequenceName = "SEQ_FRC_ACCOUNT", allocationSize = 1)
    @Column(name = "ID_ACCOUNT", nullable = false)
    private Integer accountId;

    @Column(name = "ID_IBM_ACC")
    private String ibmAccId;

    @Column(name = "ACCOUNT_NAME")
    private String name;

    // Fetched in the same select through a left outer join, so an account whose ID_CUSTOMER is
    // null is still returned and getCustomer gives null rather than the row being dropped.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_CUSTOMER", referencedColumnName = "ID_CUSTOMER")
    @JoinFetch(value = JoinFetchType.OUTER)
    private Customer customer;

    // Workitem's account field owns the foreign key, so changing this list alone writes nothing;
    // JsonIgnore keeps serialization from loading the list or following each workitem back to its
    // account.
    @OneToMany(mappedBy = "account", fetch = FetchType.LAZY)
    @JsonIgnore
    private List<Workitem> workitems;

    /**
     * @return the accountId
     */
    public Integer getAccountId() {
        return accountId;
    }

    /**
     * @param accountId the accountId to set
     */
    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getIbmAccId() {
        return ibmAccId;
    }

    public void setIbmAccId(String ibmAccId) {
        this.ibmAccId = ibmAccId;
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

    /**
     * @return the customer
     */
    public Customer getCustomer() {
        return customer;
    }

    /**
     * @param customer
     *            the customer to set
     */
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * @see Dictionary
     */
    @Override
    public String title() {
        return getName();
    }

    /**
     * @return the workitems
     */
    public List<Workitem> getWorkitems() {
        return workitems;
    }

    /**
     * @param workitems
     *            the workitems to set
     */
    public void setWorkitems(List<Workitem> workitems) {
        this.workitems = workitems;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Includes workitems, so on a managed account this reads the lazy list and can issue a
        // query; the customer is printed through its own toString.
        return "Account{" + "accountId=" + accountId + ", ibmAccId='"
                + ibmAccId + '\'' + ", name='" + name + '\'' + ", customer="
                + customer + ", workitems =" + workitems + '}';
    }
}
