/*
 * Declares the agreement plan operations. They rebuild or remove the monthly plan rows of people
 * bound to an agreement, read a year of plan data grouped for display, and describe the monthly
 * periods of a year. They also convert hours to FTE or back over a date range and save a year of
 * edited values.
 */
package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.CalculationHoursFteInfo;
import com.peltanex.forecast.dto.agreement.AgreementDto;
import com.peltanex.forecast.dto.agreement.AgreementPlanGroup;
import com.peltanex.forecast.dto.agreement.AgreementPlanPeriodsInfo;
import com.peltanex.forecast.dto.params.AgreementPlanParam;
import com.peltanex.forecast.dto.params.CalculationHoursFteParam;
import com.peltanex.forecast.exceptions.CalculationException;
import com.peltanex.forecast.exceptions.DataModificationException;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface AgreementPlanService {

    /**
     * The people in processedPeopleIds have their rows rebuilt from the entries in agreementDto.
     * The people in deletedPeopleIds only lose their rows.
     */
    void calculate(AgreementDto agreementDto, List<Integer> processedPeopleIds, List<Integer> deletedPeopleIds) throws CalculationException;

    void removeAgreementPlan(Integer personId, Integer agreementId);

    void removeAgreementPlan(Integer agreementId);

    List<AgreementPlanGroup> getAnnualAgreementPlanGroup(AgreementPlanParam param);

    List<AgreementPlanPeriodsInfo> getPeriodsInfo(Date periodDate);

    AgreementPlanPeriodsInfo getPeriodInfo(Date date);

    List<Date> getPeriodsInYear(Date periodDate);

    CalculationHoursFteInfo calculateHoursFteValues(CalculationHoursFteParam param) throws CalculationException;

    /**
     * valuesArray holds one value per month of the year of date, in calendar order. valueType is
     * the id of the value type being edited.
     */
    void saveAgreementPlan(Integer personId, Integer agreementId, BigDecimal[] valuesArray, Date date, Integer valueType) throws DataModificationException;
}
