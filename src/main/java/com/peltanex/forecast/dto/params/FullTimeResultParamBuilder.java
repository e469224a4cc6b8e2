/*
 * Fluent builder for FullTimeResultParam: each setter stores one value and returns this builder so
 * calls can be chained, and createFullTimeResultParam copies every stored value into a fresh
 * FullTimeResultParam. Setters may be called in any order and repeated, and the last value wins;
 * fields never set reach the result as null.
 */
package com.peltanex.forecast.dto.params;

/**
 * Holds the same twelve fields as FullTimeResultParam, all null until a setter runs.
 */
public class FullTimeResultParamBuilder {
    private Integer periodId;
    private Integer isActive;
    private String overTimeTypes;
    private String showTimeSelect;
    private String departmentIds;
    private String companyIds;
    private Integer personId;
    private String wiLocalities;
    private String accounts;
    private Integer mainPeriodType;
    private Integer periodType;
    private String userName;

    /**
     * Returning this lets calls chain, as every setter below does.
     */
    public FullTimeResultParamBuilder setPeriodId(Integer periodId) {
        this.periodId = periodId;
        return this;
    }

    public FullTimeResultParamBuilder setIsActive(Integer isActive) {
        this.isActive = isActive;
        return this;
    }

    public FullTimeResultParamBuilder setOverTimeTypes(String overTimeTypes) {
        this.overTimeTypes = overTimeTypes;
        return this;
    }

    public FullTimeResultParamBuilder setShowTimeSelect(String showTimeSelect) {
        this.showTimeSelect = showTimeSelect;
        return this;
    }

    public FullTimeResultParamBuilder setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
        return this;
    }

    public FullTimeResultParamBuilder setCompanyIds(String companyIds) {
        this.companyIds = companyIds;
        return this;
    }

    public FullTimeResultParamBuilder setPersonId(Integer personId) {
        this.personId = personId;
        return this;
    }

    public FullTimeResultParamBuilder setWiLocalities(String wiLocalities) {
        this.wiLocalities = wiLocalities;
        return this;
    }

    public FullTimeResultParamBuilder setAccounts(String accounts) {
        this.accounts = accounts;
        return this;
    }

    public FullTimeResultParamBuilder setMainPeriodType(Integer mainPeriodType) {
        this.mainPeriodType = mainPeriodType;
        return this;
    }

    public FullTimeResultParamBuilder setPeriodType(Integer periodType) {
        this.periodType = periodType;
        return this;
    }

    public FullTimeResultParamBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * Each call makes a new instance, so the builder can be reused. For example,
     * setPeriodId(5).setUserName("u") followed by two create calls gives two separate objects,
     * each with periodId 5, userName u and ten null fields, and a later setPeriodId(6) changes
     * neither of them.
     */
    public FullTimeResultParam createFullTimeResultParam() {
        FullTimeResultParam result = new FullTimeResultParam();
        result.setPeriodId(periodId);
        result.setIsActive(isActive);
        result.setOverTimeTypes(overTimeTypes);
        result.setShowTimeSelect(showTimeSelect);
        result.setDepartmentIds(departmentIds);
        result.setCompanyIds(companyIds);
        result.setPersonId(personId);
        result.setWiLocalities(wiLocalities);
        result.setAccounts(accounts);
        result.setMainPeriodType(mainPeriodType);
        result.setPeriodType(periodType);
        result.setUserName(userName);
        return result;
    }
}
