/*
 * Contract the enums here share: a numeric id, a display text and a name.
 */
package com.peltanex.forecast.dto;

public interface CommonEnum {
    Integer getId();
    String getDescription();
    String getName();
}
