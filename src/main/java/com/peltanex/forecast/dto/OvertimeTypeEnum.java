/*
 * Work-time categories, each with an id, a title and a short code. The two static methods
 * translate between id and code, and UNDEFINED is the fallback in both directions.
 */
package com.peltanex.forecast.dto;

import java.util.Objects;

public enum OvertimeTypeEnum implements CommonEnum {
    NON_OVERTIME(0, "Worktime", "N"), OVERTIME(1, "Overtime", "Y"),

    SHIFT(10, "Shift", "S"), SHIFT1(11, "Shift 1", "1"), SHIFT2(12, "Shift 2", "2"), SHIFT3(13, "Shift 3", "3"),

    UNDEFINED(-1, "Empty", "-1"), WHOLE_TIME(null, "All", "null");

    private Integer id;
    private String title;
    private String value;

    OvertimeTypeEnum(Integer id, String title, String value) {
        this.id = id;
        this.title = title;
        this.value = value;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return title;
    }

    public String getValue() { return value; }

    @Override
    public String getName() {
        return name();
    }

    /**
     * Objects.equals lets a null id match WHOLE_TIME, so getValueById(null) returns the text
     * "null". An id of 11 gives "1", and an unmatched id such as 5 gives "-1".
     */
    public static String getValueById(Integer id) {
        for(OvertimeTypeEnum type : OvertimeTypeEnum.values()) {
            // WHOLE_TIME has a null id
            if (Objects.equals(type.getId(), id)) return type.getValue();
        }
        return UNDEFINED.getValue();
    }

    /**
     * Matching is exact and case-sensitive. "Y" gives 1, "null" gives WHOLE_TIME's null id, and
     * any other code, null included, gives -1.
     */
    public static Integer getIdByValue(String value) {
        for(OvertimeTypeEnum type : OvertimeTypeEnum.values()) {
            if (type.getValue().equals(value)) return type.getId();
        }
        return UNDEFINED.getId();
    }
}
