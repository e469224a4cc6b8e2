package com.peltanex.forecast.dto;

import java.io.Serializable;

/**
 * Read-only id and display value pair, for example a period id with its name. Both parts are
 * stored as given; the pair is Serializable only when both parts are.
 */
public class IdValueDto<I, V> implements Serializable {

    private static final long serialVersionUID = 1L;

    private I id;
    private V value;

    public IdValueDto(I id, V value) {
        this.id = id;
        this.value = value;
    }

    public I getId() {
        return id;
    }

    public V getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "IdValueDto{" +
                "id=" + id +
                ", value=" + value +
                '}';
    }
}
