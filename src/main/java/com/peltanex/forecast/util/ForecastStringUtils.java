/*
 * Joins a string array with a delimiter that defaults to a comma.
 */
package com.peltanex.forecast.util;

import java.util.stream.Stream;

public class ForecastStringUtils {

	private ForecastStringUtils() {
	}
	
	public static String concatStrings(String[] strings, String delimiter) {
		
		if (strings == null) return null;
		
		String streamDelimiter = (delimiter == null) ? "," : delimiter;
		
		// A delimiter is skipped while the result is still empty, so {"", "a"} gives "a".
		return Stream.of(strings).reduce("", (s, s1) -> s.equals("") ? s.concat(s1) : s.concat(streamDelimiter).concat(s1));
	}
}
