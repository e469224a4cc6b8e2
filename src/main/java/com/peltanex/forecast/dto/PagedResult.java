/*
 * Serializable holder for one page of results: the items plus a separate size count. size is
 * stored as given and is neither derived from the list nor checked against it, so the two may
 * differ.
 */
package com.peltanex.forecast.dto;

import java.io.Serializable;
import java.util.List;

public class PagedResult<T extends Serializable> implements Serializable {
    private static final long serialVersionUID = 5566240249476837663L;

    private List<T> value;
    private Integer size;

    public PagedResult(List<T> value, Integer size) {
        this.value = value;
        this.size = size;
    }

    public List<T> getValue() {
        return value;
    }

    public Integer getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "PagedResult{" +
                "value=" + value +
                ", size=" + size +
                '}';
    }
}
