/*
 * Two data states, each with a numeric id and a display title, plus a lookup from id back to the
 * constant.
 */
package com.peltanex.forecast.dto;

public enum DataStatusEnum implements CommonEnum {
    DRAFT(0, "Draft"),
    FINAL(1, "Final");

    private Integer id;
    private String title;

    DataStatusEnum(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getDescription() { return title; }

    @Override
    public String getName() { return name(); }

    /**
     * Overloads the built-in valueOf(String) by scanning the constants in order. A null id, or an
     * unknown one such as 2, returns null.
     */
    public static DataStatusEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }

        for (DataStatusEnum value: DataStatusEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
