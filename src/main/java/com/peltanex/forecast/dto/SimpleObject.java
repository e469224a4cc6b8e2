/*
 * Holds three final values set once by the constructor and read back through getters, with no
 * checks, so any of them may be null.
 */
package com.peltanex.forecast.dto;

import java.io.Serializable;

/**
 * JSON form of a CommonEnum value: its id, constant name and description.
 */
public class SimpleObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer id;
    private final String name;
    private final String description;

    public SimpleObject(Integer id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    /**
     * A boxed Integer, so a missing id reads as null, not 0.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
