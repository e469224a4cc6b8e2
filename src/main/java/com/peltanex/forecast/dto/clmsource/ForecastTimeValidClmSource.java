/*
 * Holds one worktime validation row. Besides the inherited worktime fields, it keeps an account
 * id, the hours split into overtime and non-overtime, summed hours, the minimum and maximum
 * non-overtime hours, and an integer empty-time flag. It has no no-argument constructor, so
 * instances come from the all-arguments constructor, which ForecastTimeValidClmSourceAssembler
 * calls with nulls already replaced by zero. Setters allow each value to be changed afterwards.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ForecastTimeValidClmSource extends ForecastWorktimeClmSource implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private String ibmAccountId;
    private BigDecimal hoursOvertime;
    private BigDecimal hoursNonOvertime;
    /**
     * Aggregates are stored as given; nothing here checks that the minimum does not exceed the
     * maximum or that the sums match the split.
     */
    private BigDecimal sumHours;
    private BigDecimal sumHoursNonOvertime;
    private BigDecimal minHoursNonOvertime;
    private BigDecimal maxHoursNonOvertime;
    /**
     * Integer flag rather than boolean; the assembler stores 0 when the source column is null.
     */
    private Integer isEmptyTime;

    /**
     * Hours goes to the parent, while the overtime split and the aggregates stay here. Arguments
     * come in this order: account id, identity fields, hour values, the flag, then the week and
     * period fields, and the assembler must follow that order.
     */
    public ForecastTimeValidClmSource(String ibmAccountId, Integer departmentId,
                                      Integer companyId, Integer personId,
                                      String ibmPersonId, String performerName,
                                      BigDecimal hours, BigDecimal hoursOvertime,
                                      BigDecimal hoursNonOvertime, BigDecimal sumHours,
                                      BigDecimal sumHoursNonOvertime, BigDecimal minHoursNonOvertime,
                                      BigDecimal maxHoursNonOvertime, Integer isEmptyTime,
                                      String weekending, Integer weekendingId, Date period) {
        super(departmentId, companyId, personId, ibmPersonId, performerName, hours, weekending, weekendingId, period);
        this.ibmAccountId = ibmAccountId;
        this.hoursOvertime = hoursOvertime;
        this.hoursNonOvertime = hoursNonOvertime;
        this.sumHours = sumHours;
        this.sumHoursNonOvertime = sumHoursNonOvertime;
        this.minHoursNonOvertime = minHoursNonOvertime;
        this.maxHoursNonOvertime = maxHoursNonOvertime;
        this.isEmptyTime = isEmptyTime;
    }

    public String getIbmAccountId() {
        return ibmAccountId;
    }

    public void setIbmAccountId(String ibmAccountId) {
        this.ibmAccountId = ibmAccountId;
    }

    public BigDecimal getHoursOvertime() {
        return hoursOvertime;
    }

    public void setHoursOvertime(BigDecimal hoursOvertime) {
        this.hoursOvertime = hoursOvertime;
    }

    public BigDecimal getHoursNonOvertime() {
        return hoursNonOvertime;
    }

    public void setHoursNonOvertime(BigDecimal hoursNonOvertime) {
        this.hoursNonOvertime = hoursNonOvertime;
    }

    public BigDecimal getSumHours() {
        return sumHours;
    }

    public void setSumHours(BigDecimal sumHours) {
        this.sumHours = sumHours;
    }

    public BigDecimal getSumHoursNonOvertime() {
        return sumHoursNonOvertime;
    }

    public void setSumHoursNonOvertime(BigDecimal sumHoursNonOvertime) {
        this.sumHoursNonOvertime = sumHoursNonOvertime;
    }

    public BigDecimal getMinHoursNonOvertime() {
        return minHoursNonOvertime;
    }

    public void setMinHoursNonOvertime(BigDecimal minHoursNonOvertime) {
        this.minHoursNonOvertime = minHoursNonOvertime;
    }

    public BigDecimal getMaxHoursNonOvertime() {
        return maxHoursNonOvertime;
    }

    public void setMaxHoursNonOvertime(BigDecimal maxHoursNonOvertime) {
        this.maxHoursNonOvertime = maxHoursNonOvertime;
    }

    public Integer getIsEmptyTime() {
        return isEmptyTime;
    }

    public void setIsEmptyTime(Integer isEmptyTime) {
        this.isEmptyTime = isEmptyTime;
    }
}
