package com.raltelin.util.j2me;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A Gregorian calendar in a given time zone; fields are the java.util.Calendar constants.
 */
public class J2meCalendar {
	private final Calendar calendar;

	private J2meCalendar(final TimeZone timeZone) {
		this.calendar = Calendar.getInstance(timeZone);
	}

	public static J2meCalendar getInstance(final TimeZone timeZone) {
		return new J2meCalendar(timeZone);
	}

	public int get(final int field) {
		return calendar.get(field);
	}

	public void set(final int field, final int value) {
		calendar.set(field, value);
	}

	public long getTimeInMillis() {
		return calendar.getTimeInMillis();
	}

	public void setTimeInMillis(final long millis) {
		calendar.setTimeInMillis(millis);
	}

	public TimeZone getTimeZone() {
		return calendar.getTimeZone();
	}

	/**
	 * Keeps the instant; the fields then read in the new zone.
	 */
	public void setTimeZone(final TimeZone timeZone) {
		calendar.setTimeZone(timeZone);
	}
}
