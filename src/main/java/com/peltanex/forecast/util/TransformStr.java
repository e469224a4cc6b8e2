package com.peltanex.forecast.util;

import java.util.Arrays;

public class TransformStr {

	private TransformStr() {
	}
	
	/**
	 * Method is converting source into Upper Case, deleting all characters other than Latin letters and digits
	 * @param source source string
	 * @param sortByWords whether the words are sorted before joining
	 * @return converting string
	 */
	public static String upperStrDelNotLatinDigSymb(String source, boolean sortByWords) {

		String returnValue = "";
		String str;
		String symbol;

		String[] words = source.toUpperCase().split(" ");
		if (sortByWords) {
			Arrays.sort(words);
		}

		for (int j = 0; j < words.length; j++) {
			str = words[j];

			if (str.trim().equals(""))
				continue;

			String newStr = "";
			for (int i = 0; i < str.length(); i++) {
				symbol = str.substring(i, i + 1);
				if (symbol.matches("[a-zA-Z0-9]"))
					newStr += symbol;
			}

			if (newStr.trim().equals("")) {
				continue;
			}
			returnValue += getDelimiter(returnValue) + newStr;
		}
		return returnValue;
	}

	/**
	 * Method defines delimiter depending on whether the value is empty
	 * 
	 * @param value
	 * 
	 * @return delimeter
	 */
	private static String getDelimiter(String value) {
		return value.length() > 0 ? " " : "";
	}	
}
