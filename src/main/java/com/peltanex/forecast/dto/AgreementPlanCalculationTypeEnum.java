package com.peltanex.forecast.dto;

/**
 * How a plan month was counted: from the monthly period dictionary, or from the calendar month when
 * the dictionary has no period for it. The id is what the CALC_TYPE column stores.
 */
public enum AgreementPlanCalculationTypeEnum implements CommonEnum {
    DICTIONARY(1, "Dictionary"),
    CALENDAR(2, "Calendar");

    private Integer id;
    private String title;

    AgreementPlanCalculationTypeEnum(Integer id, String title) {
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
    public static AgreementPlanCalculationTypeEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }
        for (AgreementPlanCalculationTypeEnum value: AgreementPlanCalculationTypeEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
