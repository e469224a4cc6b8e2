/*
 * Kinds of document that can be loaded, each with a numeric id from 1 to 6 and a display title.
 * PVX_RFC_STATUS has id 6 both here and in ReportTypeEnum.
 */
package com.peltanex.forecast.dto;

public enum DocumentLoadTypeEnum implements CommonEnum {
    NON_IBM_EMPLOYEE_DOC(1, "Non IBM employees"), COMPANY_EMPLOYEE_DOC(2, "Other companies employees"),
    IBM_EMPLOYEE_DOC(3, "IBM employees"), JIRA_USB_DOC(4, "USB JIRA Documents"), JIRA_PRAVEX_DOC(5, "Pravex JIRA Documents"),
    PVX_RFC_STATUS(6, "Pravex RFC Status Documents");

    private Integer id;
    private String title;

    DocumentLoadTypeEnum(Integer id, String title) {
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
     * Turns a stored id back into a constant by scanning values(). It returns null for a null id
     * and for any id outside 1 to 6.
     */
    public static DocumentLoadTypeEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }
        for (DocumentLoadTypeEnum value: DocumentLoadTypeEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
