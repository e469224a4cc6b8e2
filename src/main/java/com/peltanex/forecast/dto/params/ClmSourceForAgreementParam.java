/*
 * Serializable value object carrying five Integer ids (agreement, agreement type, customer and two
 * period types), each set by the constructor and replaceable through a setter. It has no
 * no-argument constructor, so every instance is created with all five values supplied, though any
 * of them may be null.
 */
package com.peltanex.forecast.dto.params;

import java.io.Serializable;

public class ClmSourceForAgreementParam implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream version stable across recompiles; changing it
     * makes instances serialized under the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -4429604977599361489L;

    private Integer agreementId;
    private Integer agreementTypeId;
    private Integer customerId;
    private Integer periodTypeId;
    private Integer periodLevel2TypeId;

    public ClmSourceForAgreementParam(Integer agreementId, Integer agreementTypeId, Integer customerId, Integer periodTypeId, Integer periodLevel2TypeId) {
        this.agreementId = agreementId;
        this.agreementTypeId = agreementTypeId;
        this.customerId = customerId;
        this.periodTypeId = periodTypeId;
        this.periodLevel2TypeId = periodLevel2TypeId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public Integer getAgreementTypeId() {
        return agreementTypeId;
    }

    public void setAgreementTypeId(Integer agreementTypeId) {
        this.agreementTypeId = agreementTypeId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getPeriodTypeId() {
        return periodTypeId;
    }

    public void setPeriodTypeId(Integer periodTypeId) {
        this.periodTypeId = periodTypeId;
    }

    public Integer getPeriodLevel2TypeId() {
        return periodLevel2TypeId;
    }

    public void setPeriodLevel2TypeId(Integer periodLevel2TypeId) {
        this.periodLevel2TypeId = periodLevel2TypeId;
    }

    @Override
    public String toString() {
        // The text is labelled ClmSourceForAgreementDAOParam rather than with this class's own
        // name, so search logs for that label.
        return "ClmSourceForAgreementDAOParam{" +
                "agreementId=" + agreementId +
                ", agreementTypeId=" + agreementTypeId +
                ", customerId=" + customerId +
                ", periodTypeId=" + periodTypeId +
                ", periodLevel2TypeId=" + periodLevel2TypeId +
                '}';
    }
}
