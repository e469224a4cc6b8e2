/*
 * Open or closed state of a period: ACTIVE has id 0 and CLOSED has id 1, each with a display
 * title.
 */
package com.peltanex.forecast.dto;

public enum PeriodActiveStatusEnum implements CommonEnum {
    ACTIVE(0, "Active"), CLOSED(1, "Closed");

    private Integer id;
    private String title;

    PeriodActiveStatusEnum(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return title;
    }

    @Override
    public String getName() {
        return name();
    }

    /**
     * Scans values() for a matching id. A null id, or any id other than 0 or 1, returns null.
     */
    public static PeriodActiveStatusEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }

        for (PeriodActiveStatusEnum value: PeriodActiveStatusEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
