package com.peltanex.forecast.dto;

import java.io.Serializable;

/**
 * Mutable holder used as an out-parameter, for example to hand a total row count back next to a
 * page of results. The value is null until set.
 */
public class ObjectWrapper<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T value;

    public ObjectWrapper() {
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
