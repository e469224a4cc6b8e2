/*
 * Serves as a sortable, hashable key of a person id and an agreement id: equals and hashCode use
 * both ids, and compareTo orders by person id, then by agreement id.
 */
package com.peltanex.forecast.dto.agreement;

import java.io.Serializable;
import java.util.Objects;

import org.springframework.util.Assert;

/**
 * Comparable is used raw, so compareTo receives Object and casts it, and an argument of any other
 * type ends in ClassCastException.
 */
public class AgreementPlanKey implements Serializable, Comparable {

    private static final long serialVersionUID = 6440069871672295602L;

    private Integer personId;

    private Integer agreementId;

    /**
     * The setters can change either id later, which changes the hash of a key already held in a
     * hash-based collection.
     */
    public AgreementPlanKey(Integer personId, Integer agreementId) {
        this.personId = personId;
        this.agreementId = agreementId;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AgreementPlanKey that = (AgreementPlanKey) o;
        return Objects.equals(personId, that.personId) &&
                Objects.equals(agreementId, that.agreementId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(personId, agreementId);
    }

    @Override
    public String toString() {
        return "AgreementPlanKey{" +
                "personId=" + personId +
                ", agreementId=" + agreementId +
                '}';
    }

    /**
     * A null argument counts as smaller, so 1 is returned. Example order: (1, null), then (1, 5),
     * then (2, 1).
     */
    @Override
    public int compareTo(Object o) {
        if(o==null){
            return 1;
        }
        int comparePerson=this.personId.compareTo(((AgreementPlanKey)o).getPersonId());
        if(comparePerson!=0){
            return comparePerson;
        }
        AgreementPlanKey compared=(AgreementPlanKey)o;
        // Reached only when the person ids tie; a null agreement id sorts before any set one, and
        // two nulls compare as equal.
        if(this.agreementId==null && compared.getAgreementId()!=null){
            return -1;
        }
        if(this.agreementId!=null && compared.getAgreementId()==null){
            return 1;
        }
        if(this.agreementId==null && compared.getAgreementId()==null){
            return 0;
        }
        Assert.notNull(compared.getAgreementId(),"agreement id is null");
        Assert.notNull(this.agreementId,"agreement id is null");

        return this.agreementId.compareTo(compared.getAgreementId());

    }
}
