/*
 * Groups the outcomes of five separate checks on claiming data into one serializable object:
 * activity description, action date, subtask, closed task and budget exceeding results, each a
 * list of its own row type. Each list is set independently through its setter and none is created
 * here, so an unset result reads as null rather than empty.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.util.List;

public class ForecastCheckRulesResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ForecastClmSource4Rules> checkActivityDescriptionResult;

    private List<ForecastClmSourceDateRule> checkActionDateResult;

    private List<ForecastClmSourceJiraSubRules> checkJiraSubtaskResult;

    private List<ForecastClmSourceJiraClosedRules> checkJiraCloseTaskResult;

    /**
     * The budget exceeding result is typed by excess hours rows, so the property name and its row
     * type name differ while referring to the same list.
     */
    private List<ForecastClmSourceJiraExcessHoursRules> checkJiraBudgetExceedingResult;

    public List<ForecastClmSource4Rules> getCheckActivityDescriptionResult() {
        return checkActivityDescriptionResult;
    }

    /**
     * The setters store the list reference as given, so later changes to the caller's list show
     * through the getter.
     */
    public void setCheckActivityDescriptionResult(List<ForecastClmSource4Rules> checkActivityDescriptionResult) {
        this.checkActivityDescriptionResult = checkActivityDescriptionResult;
    }

    public List<ForecastClmSourceDateRule> getCheckActionDateResult() {
        return checkActionDateResult;
    }

    public void setCheckActionDateResult(List<ForecastClmSourceDateRule> checkActionDateResult) {
        this.checkActionDateResult = checkActionDateResult;
    }

    public List<ForecastClmSourceJiraSubRules> getCheckJiraSubtaskResult() {
        return checkJiraSubtaskResult;
    }

    public void setCheckJiraSubtaskResult(List<ForecastClmSourceJiraSubRules> checkJiraSubtaskResult) {
        this.checkJiraSubtaskResult = checkJiraSubtaskResult;
    }

    public List<ForecastClmSourceJiraClosedRules> getCheckJiraCloseTaskResult() {
        return checkJiraCloseTaskResult;
    }

    public void setCheckJiraCloseTaskResult(List<ForecastClmSourceJiraClosedRules> checkJiraCloseTaskResult) {
        this.checkJiraCloseTaskResult = checkJiraCloseTaskResult;
    }

    public List<ForecastClmSourceJiraExcessHoursRules> getCheckJiraBudgetExceedingResult() {
        return checkJiraBudgetExceedingResult;
    }

    public void setCheckJiraBudgetExceedingResult(List<ForecastClmSourceJiraExcessHoursRules> checkJiraBudgetExceedingResult) {
        this.checkJiraBudgetExceedingResult = checkJiraBudgetExceedingResult;
    }
}
