package com.raltelin.util.j2me;

import java.util.SimpleTimeZone;

/**
 * A time zone with a fixed offset from UTC and no daylight saving time, named like "GMT-05:00".
 */
public class J2meSimpleNonDstTimeZone extends SimpleTimeZone {
	public J2meSimpleNonDstTimeZone(final int offsetInMinutes) {
		super(offsetInMinutes * 60000, idFor(offsetInMinutes));
	}

	private static String idFor(final int offsetInMinutes) {
		final int abs = Math.abs(offsetInMinutes);
		final int hours = abs / 60;
		final int minutes = abs % 60;
		return "GMT" + (offsetInMinutes < 0 ? '-' : '+') + (hours < 10 ? "0" : "") + hours + ':'
				+ (minutes < 10 ? "0" : "") + minutes;
	}
}
