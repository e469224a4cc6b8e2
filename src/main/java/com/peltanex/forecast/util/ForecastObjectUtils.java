package com.peltanex.forecast.util;

import java.math.BigDecimal;

public class ForecastObjectUtils {

	private ForecastObjectUtils() {
	}

	/**
	 * The value itself, or defaultValue when the value is null.
	 */
	public static <T> T defaultIfNull(T value, T defaultValue) {
		return value != null ? value : defaultValue;
	}

	/**
	 * valueIfNotNull when checked is not null, otherwise valueIfNull. Only checked is tested; the
	 * chosen value may itself be null.
	 */
	public static <T> T ifNull(Object checked, T valueIfNotNull, T valueIfNull) {
		return checked != null ? valueIfNotNull : valueIfNull;
	}

	/**
	 * A number read from a native query row as an Integer; null stays null.
	 */
	public static Integer toInteger(Object value) {
		return value == null ? null : Integer.valueOf(((Number) value).intValue());
	}

	/**
	 * A number read from a native query row as a Double; null stays null.
	 */
	public static Double toDouble(Object value) {
		return value == null ? null : Double.valueOf(((Number) value).doubleValue());
	}

	/**
	 * A number read from a native query row as a BigDecimal: a BigDecimal is kept as it is, any
	 * other number goes through its decimal string, so a Double 2.5 gives 2.5; null stays null.
	 */
	public static BigDecimal toBigDecimal(Object value) {
		if (value == null) {
			return null;
		}
		return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
	}
}
