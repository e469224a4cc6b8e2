/*
 * Turns raw query rows, each an Object array of fifteen columns, into ConsolidateClaimingSource
 * beans by column position, replacing nulls in some columns with defaults.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.dto.OvertimeTypeEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsolidateClaimingSourceAssembler {

    private ConsolidateClaimingSourceAssembler() {
    }

    /**
     * Columns are read by index and cast, so a row with another column order or type fails with
     * ClassCastException; null text columns become "" and null hours become zero, while overtime
     * is looked up by its Integer id.
     */
    public static ConsolidateClaimingSource createConsolidateClaimingSource(Object[] objects) {
        return new ConsolidateClaimingSource(
                (String) objects[0], //acount,
                (String) objects[1], //workItem,
                (String) objects[2], //workItemTitle,
                (String) objects[3], //performerName,
                objects[4]==null?"": (String) objects[4], //persNo,
                (String) objects[5], //department,
                objects[6]==null?new BigDecimal(0):(BigDecimal) objects[6], //hours,
                (Date) objects[7], //weekEnding,
                objects[8]==null?"": (String) objects[8], //activity,
                objects[9]==null?"": (String) objects[9], //activityDescr,
                objects[10]==null?"":OvertimeTypeEnum.getValueById((Integer) objects[10]), //overtime,
                objects[11]==null?"": (String) objects[11], //employeeType,
                (String) objects[12], //company,
                (java.util.Date) objects[13], //created,
                (String) objects[14]//customer
        );
    }

    /**
     * Each element of the list must itself be an Object array; the output keeps the input order.
     */
    public static List<ConsolidateClaimingSource> createConsolidateClaimingSourceList(List<Object> claimingSourceObjectList) {
        List<ConsolidateClaimingSource> result = new ArrayList<>();
        for (Object object : claimingSourceObjectList) {
            result.add(createConsolidateClaimingSource((Object[]) object));
        }
        return result;
    }
}
