/*
 * JPA entity for frc_agreement_person, which assigns one person to one agreement with an hours
 * figure, an FTE figure and a start/end date range. Both the agreement and the person are loaded
 * eagerly with each row, and the two named queries select assignments either for a single person
 * within an agreement or for every person in an agreement. Ids come from the
 * SEQ_FRC_AGREEMENT_PERSON sequence, one value per insert.
 */
package com.peltanex.forecast.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The persistent class for the frc_agreement_person database table.
 * 
 */
@NamedQueries({
        // Both queries filter through the eager relations (o.person.personId, o.agreement.id); the
        // first needs both :personId and :agreementId bound, and since the mapping declares no
        // unique constraint on that pair its result is a list that can hold several rows.
        @NamedQuery(name = "AgreementPerson.findByPersonIdAgrId",
                query = "select o from AgreementPerson o where o.person.personId = :personId "
                        + "  and o.agreement.id = :agreementId"),
        @NamedQuery(name = "AgreementPerson.findByAgreementId", query = "select o from AgreementPerson o where o.agreement.id = :agreementId") })
@Entity
@Table(name = "frc_agreement_person")
public class AgreementPerson implements Serializable {

    private static final long serialVersionUID = 6443032380879018187L;

    // No @Column is given, so the key maps to the default column named after the field, id.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_AGREEMENT_PERSON_GENERATOR")
    @SequenceGenerator(name = "ID_AGREEMENT_PERSON_GENERATOR", sequenceName = "SEQ_FRC_AGREEMENT_PERSON", allocationSize = 1)
    private Integer          id;

    // ID_AGREEMENT references Agreement's ID column; EAGER means the agreement is read whenever an
    // assignment is.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_AGREEMENT", referencedColumnName = "ID")
    private Agreement        agreement;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PERS", referencedColumnName = "ID_PERS")
    private Person           person;

    // Hours and FTE are BigDecimal, so they hold exact decimal values without binary
    // floating-point rounding, and either may be null.
    @Column(name = "HOURS")
    private BigDecimal       hours;

    @Column(name = "FTE")
    private BigDecimal       fte;

    // TemporalType.DATE stores only the calendar date, so any time of day set on dateStart or
    // dateEnd is dropped on write.
    @Column(name = "DATE_START")
    @Temporal(TemporalType.DATE)
    private Date             dateStart;

    @Column(name = "DATE_END")
    @Temporal(TemporalType.DATE)
    private Date             dateEnd;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the agreement
     */
    public Agreement getAgreement() {
        return agreement;
    }

    /**
     * @param agreement
     *            the agreement to set
     */
    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * @return the person
     */
    public Person getPerson() {
        return person;
    }

    /**
     * @param person
     *            the person to set
     */
    public void setPerson(Person person) {
        this.person = person;
    }

    public BigDecimal getHours() {
        return hours;
    }

    public void setHours(BigDecimal hours) {
        this.hours = hours;
    }

    public BigDecimal getFte() {
        return fte;
    }

    public void setFte(BigDecimal fte) {
        this.fte = fte;
    }

    /**
     * @return the dateStart
     */
    public Date getDateStart() {
        return dateStart;
    }

    /**
     * @param dateStart
     *            the dateStart to set
     */
    public void setDateStart(Date dateStart) {
        this.dateStart = dateStart;
    }

    /**
     * @return the dateEnd
     */
    public Date getDateEnd() {
        return dateEnd;
    }

    /**
     * @param dateEnd
     *            the dateEnd to set
     */
    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints the agreement and person through their own toString methods, so the output length
        // depends on those classes.
        return "AgreementPerson{" +
                "id=" + id +
                ", agreement=" + agreement +
                ", person=" + person +
                ", hours=" + hours +
                ", fte=" + fte +
                ", dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                '}';
    }
}
