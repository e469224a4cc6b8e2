/*
 * A plain bean that JSON is read into through the no-argument constructor and setters, and written
 * from through the getters. The three Date fields are written by JsonDateSerializer. Customer and
 * agreement type each appear twice, as an id and as a name, and nothing here keeps each pair
 * consistent. peopleNumber and people are set separately, so the count need not match the list's
 * size.
 */
package com.peltanex.forecast.dto.agreement;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.serial.JsonDateSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Agreement as shown to and posted by the client: its own fields, the customer and agreement type
 * by id and name, and the people bound to it. Any field may be null.
 */
public class AgreementDto implements Serializable {
    /**
     * Fixed so that added or removed fields alone do not make earlier serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null for an agreement not saved yet; saving then creates a new one.
     */
    private Integer id;
    private String name;
    /**
     * Set separately from customerName; nothing here checks that both refer to the same customer.
     */
    private Integer customerId;
    private String customerName;
    private Integer agreementTypeId;
    /**
     * Name of the agreement type; its id is in agreementTypeId.
     */
    private String agreementType;
    private String code;
    /**
     * This annotation affects writing only; it sets no deserializer for reading a date from JSON.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date dateStart;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date dateEnd;
    /**
     * A BigDecimal, so fractional hours such as 7.5 stay exact.
     */
    private BigDecimal hours;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date dateClose;
    private String description;
    /**
     * Count of people bound to the agreement, filled when converting from the entity.
     */
    private Integer peopleNumber;
    /**
     * Filled only from posted JSON; the conversion from the entity leaves it null.
     */
    private List<AgreementPersonDto> people;

    /**
     * Gives an object with every field null, which the setters then fill one by one.
     */
    public AgreementDto() {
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

    public Integer getAgreementTypeId() {
        return agreementTypeId;
    }

    public void setAgreementTypeId(Integer agreementTypeId) {
        this.agreementTypeId = agreementTypeId;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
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

    public Integer getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(Integer peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this DTO.
     */
    public List<AgreementPersonDto> getPeople() {
        return people;
    }

    /**
     * Stores the reference as given; a null list stays null and is not replaced by an empty one.
     */
    public void setPeople(List<AgreementPersonDto> people) {
        this.people = people;
    }

    /**
     * Dates appear in Date.toString form, not the form JsonDateSerializer writes. The people list
     * appears through its elements' toString, and the description is included in full.
     */
    @Override
    public String toString() {
        return "AgreementDto{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", agreementTypeId=" + agreementTypeId +
                ", agreementType='" + agreementType + '\'' +
                ", code='" + code + '\'' +
                ", dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                ", hours=" + hours +
                ", dateClose=" + dateClose +
                ", description='" + description + '\'' +
                ", peopleNumber=" + peopleNumber +
                ", people=" + people +
                '}';
    }
}
