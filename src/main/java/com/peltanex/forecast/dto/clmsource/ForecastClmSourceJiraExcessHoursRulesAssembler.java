package com.peltanex.forecast.dto.clmsource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.peltanex.forecast.util.ForecastObjectUtils.toBigDecimal;
import static com.peltanex.forecast.util.ForecastObjectUtils.toInteger;

/**
 * Converts the rows of the native query ForecastClaimingSource.findForecastClmSourceJiraExcessHoursRules
 * into ForecastClmSourceJiraExcessHoursRules objects by fixed column position.
 */
public class ForecastClmSourceJiraExcessHoursRulesAssembler {

    private ForecastClmSourceJiraExcessHoursRulesAssembler() {
    }

    /**
     * Needs the 15 columns of the query, in constructor order. Ids are converted through Number to
     * Integer and amounts to BigDecimal, whatever numeric type the driver returns. Nulls stay
     * null.
     */
    private static ForecastClmSourceJiraExcessHoursRules createForecastClmSourceJiraExcessHoursRules(Object[] objects) {
        return new ForecastClmSourceJiraExcessHoursRules(
                toInteger(objects[0]), //accountId
                (String) objects[1], //ibmAccId
                (String) objects[2], //accName
                toInteger(objects[3]), //workitemId
                (String) objects[4], //ibmWiId
                (String) objects[5], //wiName
                (Date) objects[6], //periodEnd (week)
                toInteger(objects[7]), //personId
                (String) objects[8], //ibmPersId
                (String) objects[9], //performerName
                (String) objects[10], //activityDescription (Jira key)
                toBigDecimal(objects[11]), //hours claimed in the week
                toBigDecimal(objects[12]), //estimate, hours
                (String) objects[13], //responsPerson
                toBigDecimal(objects[14]) //percent over the estimate
        );
    }

    /**
     * Each element must be an Object[], or the cast throws ClassCastException. The input order is
     * kept.
     */
    public static List<ForecastClmSourceJiraExcessHoursRules> createForecastClmSourceJiraExcessHoursRulesList(List<Object> objectList) {
        List<ForecastClmSourceJiraExcessHoursRules> result = new ArrayList<>();
        for (Object object : objectList) {
            result.add(createForecastClmSourceJiraExcessHoursRules((Object[]) object));
        }
        return result;
    }
}
