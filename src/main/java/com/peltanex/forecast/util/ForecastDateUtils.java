package com.peltanex.forecast.util;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class ForecastDateUtils {

	private ForecastDateUtils() {
	}

	/**
	 * Day of the date in the default time zone. Goes through getTime, because java.sql.Date, as
	 * loaded for DATE columns, throws on toInstant. A null date gives null.
	 */
	public static LocalDate toLocalDate(Date date) {
		if (date == null) {
			return null;
		}
		return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * Local midnight of the day in the default time zone. A null date gives null.
	 */
	public static Date toDate(LocalDate localDate) {
		if (localDate == null) {
			return null;
		}
		return Date.from(localDate.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	/**
	 * Number of workdays (Monday to Friday) from start to end, both included; holidays are not
	 * known here. A start after the end, or a null bound, gives 0.
	 */
	public static int getDaysBetween(LocalDate start, LocalDate end) {
		if (start == null || end == null || start.isAfter(end)) {
			return 0;
		}
		int workdays = 0;
		for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
			if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
				workdays++;
			}
		}
		return workdays;
	}

	/**
	 * Whether the day of date lies between the days of start and end, both included; the time of
	 * day is ignored. A null date gives false, and a null bound leaves that side open.
	 */
	public static boolean isInRange(Date date, Date start, Date end) {
		if (date == null) {
			return false;
		}
		LocalDate day = toLocalDate(date);
		return (start == null || !day.isBefore(toLocalDate(start)))
				&& (end == null || !day.isAfter(toLocalDate(end)));
	}
}
