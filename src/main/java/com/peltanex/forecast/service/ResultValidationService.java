package com.peltanex.forecast.service;

import com.peltanex.forecast.dto.clmsource.ForecastAccountClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastTimeValidClmSource;
import com.peltanex.forecast.dto.clmsource.ForecastWorktimeClmSource;

import java.math.BigDecimal;
import java.util.List;

/**
 * Service for builds validation result queries.
 */
public interface ResultValidationService {

    /**
     * Builds validation of filled time.
     *
     * @param periodId                period id
     * @param departmentId            employee department id
     * @param companyId               employee company id
     * @param isActive                employee activity flag
     * @param minTimeValue            time sum greater than value
     * @return list of validation data
     */
    List<ForecastTimeValidClmSource> getEmptyTimeValidationResult(Integer periodId, Integer departmentId,
                                                                  Integer companyId, Integer isActive,
                                                                  BigDecimal minTimeValue);

    /**
     * Builds validation of filled time for worktime field.
     *
     * @param periodId                  period id
     * @param overtime                  overtime
     * @param departmentId              employee department id
     * @param companyId                 employee company id
     * @param isActive                  employee activity flag
     * @return list of validation data
     */
    List<ForecastWorktimeClmSource> getWorktimeValidationResult(Integer periodId, Integer overtime,
                                                                Integer departmentId, Integer companyId,
                                                                Integer isActive);

    /**
     * Builds validation of filled time for account field.
     *
     * @param periodId                  period id
     * @param overtime                  overtime
     * @param departmentId              employee department id
     * @param companyId                 employee company id
     * @param isActive                  employee activity flag
     * @return list of validation data
     */
    List<ForecastAccountClmSource> getAccountValidationResult(Integer periodId, Integer overtime,
                                                              Integer departmentId, Integer companyId,
                                                              Integer isActive);
}
