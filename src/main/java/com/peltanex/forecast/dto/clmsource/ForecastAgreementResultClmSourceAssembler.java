/*
 * Builds ForecastAgreementResultClmSource beans from query rows by reusing the base result
 * assembler and then adding two extra columns.
 */
package com.peltanex.forecast.dto.clmsource;

import com.peltanex.forecast.util.ForecastConstants;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

public class ForecastAgreementResultClmSourceAssembler {

    private ForecastAgreementResultClmSourceAssembler() {
    }

    public static ForecastAgreementResultClmSource createForecastAgreementResultClmSource(Object[] object) {
        ForecastAgreementResultClmSource result = new ForecastAgreementResultClmSource();
        ForecastResultClmSource source=ForecastResultClmSourceAssembler.createForecastResultClmSource(object);
        // Spring BeanUtils copies the properties the base bean can read and the subclass can
        // write, so base fields need no manual mapping here.
        BeanUtils.copyProperties(source,result);
        // Column 14 is formatted as text with ForecastConstants.dateFormat(), becoming "" when
        // null; column 15 becomes 0 when null.
        result.setWeekendingLevel2(object[14]==null?"":ForecastConstants.dateFormat().format((Date) object[14]));
        result.setWeekendingLevel2Id(object[15]==null?0:(Integer) object[15]);
        return result;
    }

    public static List<ForecastAgreementResultClmSource> createForecastAgreementResultClmSourceList(List<Object[]> rows) {

        return rows.stream().map(ForecastAgreementResultClmSourceAssembler::createForecastAgreementResultClmSource).collect(Collectors.toList());
    }

}
