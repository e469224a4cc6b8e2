package com.peltanex.forecast.dto.params;

import java.io.Serializable;

/**
 * Text filters for the agreement list. Each non-null value is matched as a substring, ignoring
 * case except for hours; a null value does not filter.
 */
public class AgreementSearchParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String code;
    /**
     * The date filters are text fragments matched against the dd/MM/yyyy form of the date.
     */
    private String dateStart;
    private String dateEnd;
    private String hours;
    private String dateClose;
    private String description;
    /**
     * Matched against the agreement type's name.
     */
    private String agreementType;
    private String customerName;

    public AgreementSearchParam() {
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

    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getDateClose() {
        return dateClose;
    }

    public void setDateClose(String dateClose) {
        this.dateClose = dateClose;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAgreementType() {
        return agreementType;
    }

    public void setAgreementType(String agreementType) {
        this.agreementType = agreementType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }
}
