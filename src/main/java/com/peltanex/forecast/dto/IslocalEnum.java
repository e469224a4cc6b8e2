/*
 * Three location states with ids 0 to 2. Unlike the other enums here, its lookups never return
 * null and fall back to UNLOCAL instead. getValue and getTitle return the same fields as getId and
 * getDescription.
 */
package com.peltanex.forecast.dto;

public enum IslocalEnum implements CommonEnum {
    UNLOCAL(0, "Outside"), LOCAL(1, "Inside"), NEVER(2, "Nowhere");

    private Integer id;
    private String title;

    IslocalEnum(Integer id, String title) {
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

    public String getTitle() { return title; }

    public Integer getValue() { return id; }

    @Override
    public String getName() {
        return name();
    }

    /**
     * Because getValue equals getId, a matching id is returned unchanged (2 gives 2). A null or
     * unknown id, such as 7, gives 0, the value of UNLOCAL.
     */
    public static Integer getValueById(Integer id) {
        for(IslocalEnum type : IslocalEnum.values()) {
            if (type.getId().equals(id)) return type.getValue();
        }
        return UNLOCAL.getValue();
    }

    /**
     * Mirrors getValueById and gives the same results: a known value returns itself, and anything
     * else returns 0.
     */
    public static Integer getIdByValue(Integer value) {
        for(IslocalEnum type : IslocalEnum.values()) {
            if (type.getValue().equals(value)) return type.getId();
        }
        return UNLOCAL.getId();
    }

    /**
     * A null or unknown id maps to UNLOCAL rather than to null.
     */
    public static IslocalEnum valueOf(Integer id) {
        if (id == null) {
            return IslocalEnum.UNLOCAL;
        }
        for (IslocalEnum value: IslocalEnum.values()) {
            if (value.getId().equals(id)) {
                return value;
            }
        }
        return IslocalEnum.UNLOCAL;
    }
}
