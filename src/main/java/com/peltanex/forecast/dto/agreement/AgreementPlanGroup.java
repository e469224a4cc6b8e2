/*
 * Represents one row of an agreement plan grid: a single person on a single agreement, with
 * descriptive fields and parallel arrays of hours, FTE and calculation type per period.
 * AgreementPlanGroupHelper creates it from the first AgreementPlanDto of a (personId, agreementId)
 * pair, fills the arrays against a sorted period axis, and copies the assignment's hours, FTE and
 * dates from an AgreementPersonDto. The arrays periods, hours, ftes and calculationTypes are
 * index-aligned, so position i in each describes periods[i].
 */
package com.peltanex.forecast.dto.agreement;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.peltanex.forecast.dto.AgreementPlanCalculationTypeEnum;
import com.peltanex.forecast.serial.JsonDateSerializer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

public class AgreementPlanGroup implements Serializable {
    private static final long serialVersionUID = 558582245524937319L;

    /**
     * Built as personId_agreementId; person 12 on agreement 7 gives "12_7".
     */
    private String id;
    private Integer personId;
    private String ibmPersonId;
    /**
     * When the helper builds the group, this holds the name followed by ibmPersonId in
     * parentheses, not the bare name.
     */
    private String performerName;
    private Integer departmentId;
    private String departmentName;
    private Integer agreementId;
    /**
     * When the helper builds the group, code, type name and customer name are never null, because
     * a null source value becomes an empty string.
     */
    private String agreementCode;
    private Integer agreementTypeId;
    private String agreementTypeName;
    private Integer customerId;
    private String customerName;
    /**
     * Same length as periods; a period with no matching plan row holds zero at TWO_DIGITS_SCALE
     * rather than null.
     */
    private BigDecimal[] hours;
    /**
     * Aligned with periods the same way as hours, and zero-filled where no row matched.
     */
    private BigDecimal[] ftes;
    /**
     * Aligned with periods; unlike hours and ftes, an unmatched period leaves null here.
     */
    private AgreementPlanCalculationTypeEnum[] calculationTypes;
    /**
     * Sorted ascending; the helper assigns the same array instance to every group it builds, so
     * changing one group's array changes them all.
     */
    private Date[] periods;
    /**
     * Hours and FTE recorded on the person's assignment to the agreement; zero when no assignment
     * info was found for the pair or its value was null.
     */
    private BigDecimal agreementPersonHours;
    /**
     * Sum of every entry in hours, zero-filled slots included.
     */
    private BigDecimal hoursSum;
    private BigDecimal agreementPersonFtes;
    private BigDecimal ftesSum;
    /**
     * Assignment start and end dates, written to JSON through JsonDateSerializer; left null when
     * no assignment info matched.
     */
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date agreementPersonDateStart;
    @JsonSerialize(using = JsonDateSerializer.class)
    private Date agreementPersonDateEnd;
    /**
     * The helper sets this to the same text as the formatted performerName.
     */
    private String personInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public BigDecimal[] getHours() {
        return hours;
    }

    /**
     * Stores the caller's array directly, so later changes to that array show through getHours.
     */
    public void setHours(BigDecimal[] hours) {
        this.hours = hours;
    }

    public BigDecimal[] getFtes() {
        return ftes;
    }

    public void setFtes(BigDecimal[] ftes) {
        this.ftes = ftes;
    }

    public AgreementPlanCalculationTypeEnum[] getCalculationTypes() {
        return calculationTypes;
    }

    public void setCalculationTypes(AgreementPlanCalculationTypeEnum[] calculationTypes) {
        this.calculationTypes = calculationTypes;
    }

    public Date[] getPeriods() {
        return periods;
    }

    /**
     * Keeps the array reference, which the helper shares across all groups.
     */
    public void setPeriods(Date[] periods) {
        this.periods = periods;
    }

    public BigDecimal getAgreementPersonHours() {
        return agreementPersonHours;
    }

    public void setAgreementPersonHours(BigDecimal agreementPersonHours) {
        this.agreementPersonHours = agreementPersonHours;
    }

    public BigDecimal getHoursSum() {
        return hoursSum;
    }

    public void setHoursSum(BigDecimal hoursSum) {
        this.hoursSum = hoursSum;
    }

    public BigDecimal getAgreementPersonFtes() {
        return agreementPersonFtes;
    }

    public void setAgreementPersonFtes(BigDecimal agreementPersonFtes) {
        this.agreementPersonFtes = agreementPersonFtes;
    }

    public BigDecimal getFtesSum() {
        return ftesSum;
    }

    public void setFtesSum(BigDecimal ftesSum) {
        this.ftesSum = ftesSum;
    }

    public Date getAgreementPersonDateStart() {
        return agreementPersonDateStart;
    }

    public void setAgreementPersonDateStart(Date agreementPersonDateStart) {
        this.agreementPersonDateStart = agreementPersonDateStart;
    }

    public Date getAgreementPersonDateEnd() {
        return agreementPersonDateEnd;
    }

    public void setAgreementPersonDateEnd(Date agreementPersonDateEnd) {
        this.agreementPersonDateEnd = agreementPersonDateEnd;
    }

    public String getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(String personInfo) {
        this.personInfo = personInfo;
    }

    @Override
    public String toString() {
        // Renders the arrays through Arrays.toString, so their contents are logged rather than
        // their references.
        return "AgreementPlanGroup{" +
                "id='" + id + '\'' +
                ", personId=" + personId +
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
                ", hours=" + Arrays.toString(hours) +
                ", ftes=" + Arrays.toString(ftes) +
                ", calculationTypes=" + Arrays.toString(calculationTypes) +
                ", periods=" + Arrays.toString(periods) +
                ", agreementPersonHours=" + agreementPersonHours +
                ", hoursSum=" + hoursSum +
                ", agreementPersonFtes=" + agreementPersonFtes +
                ", ftesSum=" + ftesSum +
                ", agreementPersonDateStart=" + agreementPersonDateStart +
                ", agreementPersonDateEnd=" + agreementPersonDateEnd +
                '}';
    }
}
