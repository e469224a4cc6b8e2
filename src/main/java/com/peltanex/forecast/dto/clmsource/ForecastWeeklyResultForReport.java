/*
 * Single-period counterpart of ForecastWeeklyResult: one person, one period and a flat list of
 * ForecastWeeklyResultGroup rows. The fields are set once in the constructor and are read only
 * through getters.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.dto.IdValueDto;

import java.io.Serializable;
import java.util.List;

public class ForecastWeeklyResultForReport implements Serializable {

    private static final long serialVersionUID = -6224687208204793884L;

    private IdValueDto<Integer, String> personInfo;

    private IdValueDto<Integer, String> periodInfo;

    /**
     * The list is stored without copying, so later changes to the passed list show through
     * getResultGroup.
     */
    private List<ForecastWeeklyResultGroup> resultGroup;

    public ForecastWeeklyResultForReport(IdValueDto<Integer, String> personInfo, IdValueDto<Integer, String> periodInfo, List<ForecastWeeklyResultGroup> resultGroup) {
        this.personInfo = personInfo;
        this.periodInfo = periodInfo;
        this.resultGroup = resultGroup;
    }

    public IdValueDto<Integer, String> getPersonInfo() {
        return personInfo;
    }

    public IdValueDto<Integer, String> getPeriodInfo() {
        return periodInfo;
    }

    public List<ForecastWeeklyResultGroup> getResultGroup() {
        return resultGroup;
    }

    @Override
    public String toString() {
        return "ForecastWeeklyResultForReport{" +
                "personInfo=" + personInfo +
                ", periodInfo=" + periodInfo +
                ", resultGroup=" + resultGroup +
                '}';
    }
}
