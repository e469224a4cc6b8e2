/*
 * Serializable data holder for one person's assignment to an agreement: person and department
 * identifiers and names, allocated hours and FTE, and the assignment's date range.
 * AgreementPersonDtoHelper fills it from an AgreementPerson entity, and AgreementPlanGroupHelper
 * looks it up and copies its hours, FTE and dates into an AgreementPlanGroup. The two date fields
 * are written to JSON through JsonDateSerializer.
 */
package com.peltanex.forecast.dto.agreement;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.serial.JsonDateSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class AgreementPersonDto implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Internal person id, separate from the string ibmPersonId below.
     */
    private Integer personId;
    private String ibmPersonId;
    private String personName;
    private String ibmDepartId;
    private String departmentName;
    /**
     * Hours and FTE may be null; AgreementPlanGroupHelper reads a null here as zero.
     */
    private BigDecimal hours;
    private BigDecimal fte;
    /**
     * Both dates are serialized with JsonDateSerializer instead of Jackson's default Date
     * handling.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date dateStart;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date dateEnd;
    /**
     * AgreementPersonDtoHelper leaves this null when the entity has no agreement or the agreement
     * has no id.
     */
    private Integer agreementId;

    /**
     * No-argument constructor, used by AgreementPersonDtoHelper, which then fills the fields
     * through setters.
     */
    public AgreementPersonDto() {
    }

    /**
     * Sets only the numeric and date values; identifiers, names and agreementId stay null until
     * they are set.
     */
    public AgreementPersonDto(Integer personId, BigDecimal hours, BigDecimal fte, Date dateStart, Date dateEnd) {
        this.personId = personId;
        this.hours = hours;
        this.fte = fte;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getIbmPersonId() {
        return ibmPersonId;
    }

    public void setIbmPersonId(String ibmPersonId) {
        this.ibmPersonId = ibmPersonId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getIbmDepartId() {
        return ibmDepartId;
    }

    public void setIbmDepartId(String ibmDepartId) {
        this.ibmDepartId = ibmDepartId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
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

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    @Override
    public String toString() {
        // Lists every field for logging; dates print through Date.toString, not through the JSON
        // serializer.
        return "AgreementPersonDto{" +
                "personId=" + personId +
                ", ibmPersonId='" + ibmPersonId + '\'' +
                ", personName='" + personName + '\'' +
                ", ibmDepartId='" + ibmDepartId + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", hours=" + hours +
                ", fte=" + fte +
                ", dateStart=" + dateStart +
                ", dateEnd=" + dateEnd +
                ", agreementId=" + agreementId +
                '}';
    }
}
