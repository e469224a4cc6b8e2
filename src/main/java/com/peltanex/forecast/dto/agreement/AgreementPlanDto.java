/*
 * Carries one flat row of planning data: a person, their department, an agreement with its type
 * and customer, and the hours, FTE and calculation type planned for a single period.
 * AgreementPlanGroupHelper groups these rows by person id and agreement id, takes the descriptive
 * fields from the first row of each group, and spreads hours, FTE and calculation type over a
 * sorted period axis. The class only offers the all-field constructor, so every instance is
 * created with all fifteen values in the listed order; setters allow later changes.
 */
package com.peltanex.forecast.dto.agreement;

import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class AgreementPlanDto implements Serializable {
    private static final long serialVersionUID = 2706740488939801050L;
    /**
     * Together with agreementId this forms the grouping key in AgreementPlanGroupHelper; rows that
     * share both values end up in one AgreementPlanGroup.
     */
    private Integer personId;
    private String ibmPersonId;
    /**
     * Bare name; the group turns it into name followed by ibmPersonId in parentheses.
     */
    private String performerName;
    private Integer departmentId;
    private String departmentName;
    private Integer agreementId;
    /**
     * Code, type name and customer name may be null here; the group stores an empty string in
     * their place.
     */
    private String agreementCode;
    private Integer agreementTypeId;
    private String agreementTypeName;
    private Integer customerId;
    private String customerName;
    /**
     * Value for this row's period alone; the group puts it in the slot of the sorted period that
     * equals period.
     */
    private BigDecimal hours;
    private BigDecimal fte;
    /**
     * A null in a group's calculation-type slot means no row matched that period.
     */
    private AgreementPlanCalculationTypeEnum calculationType;
    /**
     * Compared with Date.equals, so it must match an entry of the requested periods to the
     * millisecond. A null period drops the row from the per-period values, but the row can still
     * supply the group's descriptive fields if it is the first row of its key.
     */
    private Date period;

    /**
     * Assigns all fields by position; several parameters share a type, so swapping hours and fte,
     * or agreementId and customerId, still compiles without error.
     */
    public AgreementPlanDto(Integer personId, String ibmPersonId, String performerName, Integer departmentId,
                            String departmentName, Integer agreementId, String agreementCode, Integer agreementTypeId,
                            String agreementTypeName, Integer customerId, String customerName, BigDecimal hours,
                            BigDecimal fte, AgreementPlanCalculationTypeEnum calculationType, Date period) {
        this.personId = personId;
        this.ibmPersonId = ibmPersonId;
        this.performerName = performerName;
        this.departmentId = departmentId;
        this.departmentName = departmentName;
        this.agreementId = agreementId;
        this.agreementCode = agreementCode;
        this.agreementTypeId = agreementTypeId;
        this.agreementTypeName = agreementTypeName;
        this.customerId = customerId;
        this.customerName = customerName;
        this.hours = hours;
        this.fte = fte;
        this.calculationType = calculationType;
        this.period = period;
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

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public String getAgreementCode() {
        return agreementCode;
    }

    public void setAgreementCode(String agreementCode) {
        this.agreementCode = agreementCode;
    }

    public Integer getAgreementTypeId() {
        return agreementTypeId;
    }

    public void setAgreementTypeId(Integer agreementTypeId) {
        this.agreementTypeId = agreementTypeId;
    }

    public String getAgreementTypeName() {
        return agreementTypeName;
    }

    public void setAgreementTypeName(String agreementTypeName) {
        this.agreementTypeName = agreementTypeName;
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

    public AgreementPlanCalculationTypeEnum getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(AgreementPlanCalculationTypeEnum calculationType) {
        this.calculationType = calculationType;
    }

    public Date getPeriod() {
        return period;
    }

    public void setPeriod(Date period) {
        this.period = period;
    }

    @Override
    public String toString() {
        // Prints all fields for logging, with period shown through Date.toString.
        return "AgreementPlanDto{" +
                "personId=" + personId +
                ", ibmPersonId='" + ibmPersonId + '\'' +
                ", performerName='" + performerName + '\'' +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", agreementId=" + agreementId +
                ", agreementCode='" + agreementCode + '\'' +
                ", agreementTypeId=" + agreementTypeId +
                ", agreementTypeName='" + agreementTypeName + '\'' +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", hours=" + hours +
                ", fte=" + fte +
                ", calculationType=" + calculationType +
                ", period=" + period +
                '}';
    }
}
