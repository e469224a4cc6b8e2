/*
 * Bundles one person's weekly results across several periods: the person's id and label, an array
 * of period ids and labels, and lists of ForecastWeeklyResultGroup rows keyed by an Integer. All
 * three values are fixed at construction and exposed only through getters.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.dto.IdValueDto;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ForecastWeeklyResult implements Serializable {

    private static final long serialVersionUID = -3970129166886920509L;

    private IdValueDto<Integer, String> personInfo;

    /**
     * getPeriodsInfo returns this array directly, so callers share it with this object.
     */
    private IdValueDto<Integer, String>[] periodsInfo;

    /**
     * The map is stored and returned without copying, so changes made by the caller show through
     * getResultGroup.
     */
    private Map<Integer, List<ForecastWeeklyResultGroup>> resultGroup;

    public ForecastWeeklyResult(IdValueDto<Integer, String> personInfo, IdValueDto<Integer, String>[] periodsInfo, Map<Integer, List<ForecastWeeklyResultGroup>> resultGroup) {
        this.personInfo = personInfo;
        this.periodsInfo = periodsInfo;
        this.resultGroup = resultGroup;
    }

    public IdValueDto<Integer, String> getPersonInfo() {
        return personInfo;
    }

    public IdValueDto<Integer, String>[] getPeriodsInfo() {
        return periodsInfo;
    }

    public Map<Integer, List<ForecastWeeklyResultGroup>> getResultGroup() {
        return resultGroup;
    }

    @Override
    public String toString() {
        return "ForecastWeeklyResult{" +
                "personInfo=" + personInfo +
                ", periodsInfo=" + Arrays.toString(periodsInfo) +
                ", resultGroup=" + resultGroup +
                '}';
    }
}
