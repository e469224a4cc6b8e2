package com.peltanex.forecast.entity;

/**
 * Interface for dictionary entities that provide a title
 */
public interface Dictionary {

    /**
     * Dictionary item title
     * 
     * @return title
     */
    String title();
}
