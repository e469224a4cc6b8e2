/*
 * Report kinds with ids 1 to 8, each with a display title. valueOf(Integer) matches on the id, and
 * getName gives the constant's name.
 */
package com.peltanex.forecast.dto;

public enum ReportTypeEnum implements CommonEnum {
    CONSOLIDATE_DATA (1, "Claiming consolidate data"), JIRA_PVX_DATA(2, "Pravex Jira report"),
    JIRA_USB_DATA(3, "USB Jira report"), USB_REQUESTS_ALERT(4, "USB requests control"),
    USB_REQUESTS_SLA(5, "USB Metrics for Enhancement"), PVX_RFC_STATUS(6, "Pravex RFC Status"),
    FORECAST_DATA(7, "Forecast report"), CONSOLIDATE_AGREEMENT (8, "Claiming agreement data");

    private Integer id;
    private String title;

    ReportTypeEnum(Integer id, String title) {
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
     * Returns the first constant whose id equals the argument; for example, 7 gives FORECAST_DATA.
     * A null id, or one outside 1 to 8, gives null.
     */
    public static ReportTypeEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }
        for (ReportTypeEnum value: ReportTypeEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
