/*
 * Serializable parameter object with twelve fields, created through the implicit no-argument
 * constructor and filled by setters, either directly or by FullTimeResultParamBuilder, which
 * copies its values in. Any field never set stays null. Several id and type fields are single
 * Strings rather than lists, so whoever builds and reads them decides their content format.
 */
package com.peltanex.forecast.dto.params;

import java.io.Serializable;

public class FullTimeResultParam implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -6969937391824547550L;

    private Integer periodId;
    /**
     * This is an Integer rather than a boolean, so it can be null or hold any int, and nothing
     * here limits it to 0 or 1.
     */
    private Integer isActive;
    private String overTimeTypes;
    private String showTimeSelect;
    /**
     * Like companyIds, wiLocalities and accounts, this is kept as one String, not a List; this
     * class neither parses nor checks its contents.
     */
    private String departmentIds;
    private String companyIds;
    private Integer personId;
    private String wiLocalities;
    private String accounts;
    private Integer mainPeriodType;
    private Integer periodType;
    private String userName;


    public Integer getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Integer periodId) {
        this.periodId = periodId;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getOverTimeTypes() {
        return overTimeTypes;
    }

    public void setOverTimeTypes(String overTimeTypes) {
        this.overTimeTypes = overTimeTypes;
    }

    public String getShowTimeSelect() {
        return showTimeSelect;
    }

    public void setShowTimeSelect(String showTimeSelect) {
        this.showTimeSelect = showTimeSelect;
    }

    public String getDepartmentIds() {
        return departmentIds;
    }

    public void setDepartmentIds(String departmentIds) {
        this.departmentIds = departmentIds;
    }

    public String getCompanyIds() {
        return companyIds;
    }

    public void setCompanyIds(String companyIds) {
        this.companyIds = companyIds;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getWiLocalities() {
        return wiLocalities;
    }

    public void setWiLocalities(String wiLocalities) {
        this.wiLocalities = wiLocalities;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public Integer getMainPeriodType() {
        return mainPeriodType;
    }

    public void setMainPeriodType(Integer mainPeriodType) {
        this.mainPeriodType = mainPeriodType;
    }

    public Integer getPeriodType() {
        return periodType;
    }

    public void setPeriodType(Integer periodType) {
        this.periodType = periodType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // String fields are quoted and Integer fields are not, so an unset personId prints as
        // personId=null while an unset userName prints as userName='null'.
        return "FullTimeResultParam{" +
                "periodId=" + periodId +
                ", isActive=" + isActive +
                ", overTimeTypes='" + overTimeTypes + '\'' +
                ", showTimeSelect='" + showTimeSelect + '\'' +
                ", departmentIds='" + departmentIds + '\'' +
                ", companyIds='" + companyIds + '\'' +
                ", personId=" + personId +
                ", wiLocalities='" + wiLocalities + '\'' +
                ", accounts='" + accounts + '\'' +
                ", mainPeriodType=" + mainPeriodType +
                ", periodType=" + periodType +
                ", userName='" + userName + '\'' +
                '}';
    }
}
