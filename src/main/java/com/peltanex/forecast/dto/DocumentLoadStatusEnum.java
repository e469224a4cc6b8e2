/*
 * Outcomes of a document load, each pairing a numeric id from 1 to 3 with a display title. getName
 * returns the constant's own name.
 */
package com.peltanex.forecast.dto;

public enum DocumentLoadStatusEnum implements CommonEnum {
    SUCCESS(1, "Successfull loading"), FAILED(2, "Failed Loading"), NON_ACTUAL(3, "Non-actual rewrited loading");

    private Integer id;
    private String title;

    DocumentLoadStatusEnum(Integer id, String title) {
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
     * Linear scan of values(). A null id, or one with no match such as 0, yields null, so callers
     * must check the result before use.
     */
    public static DocumentLoadStatusEnum valueOf(Integer id) {
        if (id == null) {
            return null;
        }
        for (DocumentLoadStatusEnum value: DocumentLoadStatusEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return null;
    }
}
