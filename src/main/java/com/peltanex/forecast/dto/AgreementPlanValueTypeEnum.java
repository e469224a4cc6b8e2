package com.peltanex.forecast.dto;

/**
 * Kind of value held by an agreement plan row. The ids are stored in the VALUE_TYPE column, and
 * the JPQL of ForecastClaimingSource names the constants by their fully qualified names, so
 * neither the ids nor the names may change.
 */
public enum AgreementPlanValueTypeEnum implements CommonEnum {
    HOURS(1, "Hours"),
    FTE(2, "FTE");

    private Integer id;
    private String title;

    AgreementPlanValueTypeEnum(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return title;
    }

    @Override
    public String getName() {
        return name();
    }

    /**
     * Looks up by numeric id, not by name. A null or unknown id gives null.
     */
    public static AgreementPlanValueTypeEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }
        for (AgreementPlanValueTypeEnum value: AgreementPlanValueTypeEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
