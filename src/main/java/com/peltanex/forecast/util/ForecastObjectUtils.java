package com.peltanex.forecast.util;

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
}
