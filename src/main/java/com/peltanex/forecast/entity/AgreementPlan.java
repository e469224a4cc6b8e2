/*
 * JPA entity for frc_agreement_plan: one plan value for a person on an agreement, tagged with a
 * value type and a period date, plus a calculation type, a day count and a start/end date range.
 * The two enum fields are stored through JPA attribute converters, so the columns hold whatever
 * those converters produce rather than enum names. Named queries read plans by person, agreement
 * and value type, optionally narrowed to one period date, and bulk-delete plans per person and
 * agreement or per whole agreement. Unlike its sibling entities it does not implement
 * Serializable.
 */
package com.peltanex.forecast.entity;

import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;
import com.peltanex.forecast.dto.AgreementPlanValueTypeEnum;
import com.peltanex.forecast.entity.converter.AgreementPlanCalculationTypeConverter;
import com.peltanex.forecast.entity.converter.AgreementPlanValueTypeConverter;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Convert;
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
 * Persistent entity for agreement plan
 */
@NamedQueries({
        // The two delete queries are JPQL bulk deletes: they must run through executeUpdate inside
        // a transaction and bypass the persistence context, so AgreementPlan instances already
        // loaded in the same context still look present until refreshed or cleared. The select
        // queries need :valueType bound as an AgreementPlanValueTypeEnum, which the converter maps
        // to the column value.
        @NamedQuery(name = "AgreementPlan.findAll", query = "select o from AgreementPlan o"),
        @NamedQuery(name = "AgreementPlan.findByPersonIdAndAgreementIdAndValueType",
                query =
                        "select o from AgreementPlan o where o.person.personId = :personId "
                                + "   and o.agreement.id = :agreementId "
                                + "  and o.valueType = :valueType") ,
        @NamedQuery(name = "AgreementPlan.deleteByPersonIdAndAgreementId",
                query =
                        "delete from AgreementPlan o where o.person.personId = :personId "
                                + "  and o.agreement.id = :agreementId"),
        @NamedQuery(name = "AgreementPlan.deleteByAgreementId",
                query = "delete from AgreementPlan o where o.agreement.id = :agreementId"),
        @NamedQuery(name = "AgreementPlan.findByPersonIdAndAgreementIdAndValueTypeAndPeriodDate",
                query = "select o from AgreementPlan o where o.person.personId = :personId "
                        + "   and o.agreement.id = :agreementId "
                        + "  and o.valueType = :valueType "
                        + "  and o.date = :periodDate")})
@Entity
@Table(name = "frc_agreement_plan")
public class AgreementPlan {

    /**
     * Primary identifier
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "ID_AGREEMENT_PLAN_GENERATOR")
    @SequenceGenerator(name = "ID_AGREEMENT_PLAN_GENERATOR", sequenceName = "SEQ_FRC_AGREEMENT_PLAN", allocationSize = 1)
    private Long                                  id;

    // Eagerly loaded with each plan; the named queries reach its key as o.agreement.id through the
    // ID_AGREEMENT join column.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_AGREEMENT", referencedColumnName = "ID")
    private Agreement                             agreement;

    // Joined on ID_PERS and matched in the queries by o.person.personId.
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ID_PERS", referencedColumnName = "ID_PERS")
    private Person                                person;

    /**
     * Plan value
     */
    @Column(name = "VALUE")
    private BigDecimal                            value;

    /**
     * Value type
     */
    @Column(name = "VALUE_TYPE")
    @Convert(converter = AgreementPlanValueTypeConverter.class)
    private AgreementPlanValueTypeEnum            valueType;

    /**
     * Period date
     */
    @Column(name = "PERIOD_DATE")
    @Temporal(TemporalType.DATE)
    private Date                                  date;

    /**
     * Calculation type
     */
    @Column(name = "CALC_TYPE")
    @Convert(converter = AgreementPlanCalculationTypeConverter.class)
    private AgreementPlanCalculationTypeEnum      calculationType;

    // Boxed Integer, so a missing DAYS value reads as null rather than 0; unboxing it without a
    // check throws NullPointerException.
    @Column(name = "DAYS")
    private Integer                               days;

    // dateStart and dateEnd are date-only columns, separate from the period date used as a query
    // key; times of day are not stored.
    @Column(name = "DATE_START")
    @Temporal(TemporalType.DATE)
    private Date                                  dateStart;

    @Column(name = "DATE_END")
    @Temporal(TemporalType.DATE)
    private Date                                  dateEnd;

    /**
     * Returns plan identifier
     *
     * @return plan identifier
     */
    public Long getId() {
        return id;
    }

    /**
     * Sets plan identifier
     *
     * @param id
     *            plan identifier
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns related agreement
     *
     * @return agreement
     */
    public Agreement getAgreement() {
        return agreement;
    }

    /**
     * Sets related agreement
     *
     * @param agreement
     *            agreement
     */
    public void setAgreement(Agreement agreement) {
        this.agreement = agreement;
    }

    /**
     * Returns related person
     *
     * @return person
     */
    public Person getPerson() {
        return person;
    }

    /**
     * Set related person
     *
     * @param person
     *            person
     */
    public void setPerson(Person person) {
        this.person = person;
    }

    /**
     * Returns plan value
     *
     * @return plan value
     */
    public BigDecimal getValue() {
        return value;
    }

    /**
     * Sets plan value
     *
     * @param value
     *            plan value
     */
    public void setValue(BigDecimal value) {
        this.value = value;
    }

    /**
     * Returns plan value type
     *
     * @return plan value type
     */
    public AgreementPlanValueTypeEnum getValueType() {
        // Returns the enum as decoded by AgreementPlanValueTypeConverter when the row was read.
        return valueType;
    }

    /**
     * Sets plan value type
     *
     * @param valueType
     *            plan value type
     */
    public void setValueType(AgreementPlanValueTypeEnum valueType) {
        this.valueType = valueType;
    }

    /**
     * Returns period date
     *
     * @return period date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Sets period date
     *
     * @param date
     *            period date
     */
    public void setDate(Date date) {
        // Stored date-only in PERIOD_DATE; the period-date query matches it by equality against
        // :periodDate, so together with person, agreement and value type it picks out one period's
        // plans.
        this.date = date;
    }

    /**
     * Returns calculation type
     *
     * @return calculation type
     */
    public AgreementPlanCalculationTypeEnum getCalculationType() {
        return calculationType;
    }

    /**
     * Sets calculation type
     *
     * @param calculationType
     *            calculation type
     */
    public void setCalculationType(AgreementPlanCalculationTypeEnum calculationType) {
        // Written through AgreementPlanCalculationTypeConverter when the plan is persisted.
        this.calculationType = calculationType;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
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
        // Prints agreement and person via their own toString and every other field as is, with
        // null fields shown as null.
        return "AgreementPlan{" +
                "id=" + id +
                ", agreement=" + agreement +
                ", person=" + person +
                ", value=" + value +
                ", valueType=" + valueType +
                ", date=" + date +
                ", calculationType=" + calculationType +
                ", days=" + days +
                ", dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                '}';
    }
}
