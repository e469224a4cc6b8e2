/*
 * Carries one person and work item line of planned, actual and other-planned hours in three forms:
 * raw period and hours strings, BigDecimal totals, and per-period BigDecimal arrays. The
 * fifteen-argument constructor fills the strings, three of the sums and the identity fields.
 * hoursRestSum, hoursGeneralRestSum, periodTotalHoursSum and all seven arrays stay null until
 * their setters run. Nothing in the class parses the strings into arrays or derives one sum from
 * another, so whoever fills it must keep them consistent. getBindedImg turns the binded flag into
 * an image path or an empty string.
 */
package com.peltanex.forecast.dto.clmsource;

import java.io.Serializable;
import java.math.BigDecimal;

public class ForecastPmClaimingSource implements Serializable
{

    /**
     * Pinned so that adding or reordering members does not change the serial version the JVM would
     * otherwise compute from the class shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The six *Str fields are stored exactly as supplied and are never split or parsed here, so
     * their format is set entirely by whoever builds the object.
     */
    private String periodPlanStr;
    private String hoursPlanStr;
    private String periodFactStr;
    private String hoursFactStr;
    private String periodPlanOthersStr;
    private String hoursPlanOthersStr;
    /**
     * Only hoursPlanSum, hoursFactSum and hoursPlanOthersSum come from the constructor. The other
     * three sums are filled only by their setters and read as null until then.
     */
    private BigDecimal hoursPlanSum;
    private BigDecimal hoursFactSum;
    private BigDecimal hoursRestSum;
    private BigDecimal hoursPlanOthersSum;
    private BigDecimal hoursGeneralRestSum;
    private BigDecimal periodTotalHoursSum;

    private Integer personId;
    private String ibmPersonId;
    private String performerName;
    private Integer workitemId;
    private String workitem;
    /**
     * Boxed Boolean, so it can hold null, but getBindedImg unboxes it. If the value is null there,
     * that getter throws NullPointerException, so set it before calling that getter.
     */
    private Boolean binded;

    /**
     * None of the seven arrays is checked against another for length, and nothing here ties index
     * i of one to index i of another. Callers that read them side by side must build them to
     * match. Getters and setters pass the same array reference, so writing into a returned array
     * changes this object.
     */
    private BigDecimal[] hoursPlanArray;
    private BigDecimal[] hoursFactArray;
    private BigDecimal[] hoursRestArray;
    private BigDecimal[] hoursPlanOthersArray;
    private BigDecimal[] hoursGeneralRestArray;
    private Integer[] periodArray;
    private BigDecimal[] periodDaysArray;

    /**
     * Leaves every field null, binded included, so getBindedImg throws until setBinded has been
     * called.
     */
    public ForecastPmClaimingSource() {
    }

    /**
     * Arguments map one-to-one onto fields in parameter order. hoursRestSum is not among them even
     * though it is declared between hoursFactSum and hoursPlanOthersSum, so it stays null after
     * this constructor.
     */
    public ForecastPmClaimingSource(String periodPlanStr, String hoursPlanStr, String periodFactStr,
                                    String hoursFactStr, String periodPlanOthersStr, String hoursPlanOthersStr,
                                    BigDecimal hoursPlanSum, BigDecimal hoursFactSum, BigDecimal hoursPlanOthersSum,
                                    Integer personId, String ibmPersonId, String performerName,
                                    Integer workitemId, String workitem, Boolean binded) {
        this.periodPlanStr = periodPlanStr;
        this.hoursPlanStr = hoursPlanStr;
        this.periodFactStr = periodFactStr;
        this.hoursFactStr = hoursFactStr;
        this.periodPlanOthersStr = periodPlanOthersStr;
        this.hoursPlanOthersStr = hoursPlanOthersStr;
        this.hoursPlanSum = hoursPlanSum;
        this.hoursFactSum = hoursFactSum;
        this.hoursPlanOthersSum = hoursPlanOthersSum;
        this.personId = personId;
        this.ibmPersonId = ibmPersonId;
        this.performerName = performerName;
        this.workitemId = workitemId;
        this.workitem = workitem;
        this.binded = binded;
    }

    public String getPeriodPlanStr() {
        return periodPlanStr;
    }

    public void setPeriodPlanStr(String periodPlanStr) {
        this.periodPlanStr = periodPlanStr;
    }

    public String getHoursPlanStr() {
        return hoursPlanStr;
    }

    public void setHoursPlanStr(String hoursPlanStr) {
        this.hoursPlanStr = hoursPlanStr;
    }

    public String getPeriodPlanOthersStr() {
        return periodPlanOthersStr;
    }

    public void setPeriodPlanOthersStr(String periodPlanOthersStr) {
        this.periodPlanOthersStr = periodPlanOthersStr;
    }

    public String getHoursPlanOthersStr() {
        return hoursPlanOthersStr;
    }

    public void setHoursPlanOthersStr(String hoursPlanOthersStr) {
        this.hoursPlanOthersStr = hoursPlanOthersStr;
    }

    public String getPeriodFactStr() {
        return periodFactStr;
    }

    public void setPeriodFactStr(String periodFactStr) {
        this.periodFactStr = periodFactStr;
    }

    public String getHoursFactStr() {
        return hoursFactStr;
    }

    public void setHoursFactStr(String hoursFactStr) {
        this.hoursFactStr = hoursFactStr;
    }

    public BigDecimal getHoursPlanSum() {
        return hoursPlanSum;
    }

    public void setHoursPlanSum(BigDecimal hoursPlanSum) {
        this.hoursPlanSum = hoursPlanSum;
    }

    public BigDecimal getHoursFactSum() {
        return hoursFactSum;
    }

    public void setHoursFactSum(BigDecimal hoursFactSum) {
        this.hoursFactSum = hoursFactSum;
    }

    public BigDecimal getHoursPlanOthersSum() {
        return hoursPlanOthersSum;
    }

    public void setHoursPlanOthersSum(BigDecimal hoursPlanOthersSum) {
        this.hoursPlanOthersSum = hoursPlanOthersSum;
    }

    public BigDecimal getHoursGeneralRestSum() {
        return hoursGeneralRestSum;
    }

    public void setHoursGeneralRestSum(BigDecimal hoursGeneralRestSum) {
        this.hoursGeneralRestSum = hoursGeneralRestSum;
    }

    public BigDecimal getPeriodTotalHoursSum() {
        return periodTotalHoursSum;
    }

    public void setPeriodTotalHoursSum(BigDecimal periodTotalHoursSum) {
        this.periodTotalHoursSum = periodTotalHoursSum;
    }

    public Integer getPersonId() {
        return personId;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public String getIbmPersonId() {
        return ibmPersonId;
    }

    public void setIbmPersonId(String ibmPersonId) {
        this.ibmPersonId = ibmPersonId;
    }

    public String getPerformerName() {
        return performerName;
    }

    public void setPerformerName(String performerName) {
        this.performerName = performerName;
    }

    public Integer getWorkitemId() {
        return workitemId;
    }

    public void setWorkitemId(Integer workitemId) {
        this.workitemId = workitemId;
    }

    public String getWorkitem() {
        return workitem;
    }

    public void setWorkitem(String workitem) {
        this.workitem = workitem;
    }

    public Boolean getBinded() {
        return binded;
    }

    public void setBinded(Boolean binded) {
        this.binded = binded;
    }

    /**
     * The ternary unboxes binded: TRUE yields the fixed check-image path and FALSE yields an empty
     * string. For example, an object built with Boolean.FALSE returns "", while one built with
     * null throws here.
     */
    public String getBindedImg() {
        return binded ? "/Forecast/resources/images/check_16.png" : "";
    }

    public BigDecimal getHoursRestSum() {
        return hoursRestSum;
    }

    public void setHoursRestSum(BigDecimal hoursRestSum) {
        this.hoursRestSum = hoursRestSum;
    }

    public BigDecimal[] getHoursPlanArray() {
        return hoursPlanArray;
    }

    public void setHoursPlanArray(BigDecimal[] hoursPlanArray) {
        this.hoursPlanArray = hoursPlanArray;
    }

    public BigDecimal[] getHoursFactArray() {
        return hoursFactArray;
    }

    public void setHoursFactArray(BigDecimal[] hoursFactArray) {
        this.hoursFactArray = hoursFactArray;
    }

    public BigDecimal[] getHoursRestArray() {
        return hoursRestArray;
    }

    public void setHoursRestArray(BigDecimal[] hoursRestArray) {
        this.hoursRestArray = hoursRestArray;
    }

    public BigDecimal[] getHoursPlanOthersArray() {
        return hoursPlanOthersArray;
    }

    public void setHoursPlanOthersArray(BigDecimal[] hoursPlanOthersArray) {
        this.hoursPlanOthersArray = hoursPlanOthersArray;
    }

    public BigDecimal[] getHoursGeneralRestArray() {
        return hoursGeneralRestArray;
    }

    public void setHoursGeneralRestArray(BigDecimal[] hoursGeneralRestArray) {
        this.hoursGeneralRestArray = hoursGeneralRestArray;
    }

    /**
     * Holds Integer elements, unlike the BigDecimal hour arrays, and its length is not checked
     * against theirs.
     */
    public Integer[] getPeriodArray() {
        return periodArray;
    }

    public void setPeriodArray(Integer[] periodArray) {
        this.periodArray = periodArray;
    }

    /**
     * Stored and returned as the same BigDecimal array reference, without copying, like the other
     * arrays in this class.
     */
    public BigDecimal[] getPeriodDaysArray() {
        return periodDaysArray;
    }

    public void setPeriodDaysArray(BigDecimal[] periodDaysArray) {
        this.periodDaysArray = periodDaysArray;
    }
}
