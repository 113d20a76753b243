package com.raltelin.util.time;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * An instant together with the UTC offset it was taken in. Its text form is ISO 8601 local time
 * with the offset, e.g. "2007-09-01T19:30:00.000-04:00".
 */
public final class TimestampWithTimeZone {
	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	private final long timeInMsec;
	private final int timeZoneOffsetInMinutes;

	public TimestampWithTimeZone(final long timeInMsec, final int timeZoneOffsetInMinutes) {
		this.timeInMsec = timeInMsec;
		this.timeZoneOffsetInMinutes = timeZoneOffsetInMinutes;
	}

	public long getTimeInMsec() {
		return timeInMsec;
	}

	public int getTimeZoneOffsetInMinutes() {
		return timeZoneOffsetInMinutes;
	}

	/**
	 * Reads "yyyy-MM-ddTHH:mm:ss", optionally ".SSS" (1-3 digits), then "Z" or "+hh:mm"/"-hh:mm".
	 * Throws IllegalArgumentException for any other text.
	 */
	public static TimestampWithTimeZone fromString(final String s) {
		final java.util.regex.Matcher m = java.util.regex.Pattern.compile(
				"(\\d{4})-(\\d{2})-(\\d{2})T(\\d{2}):(\\d{2}):(\\d{2})(?:\\.(\\d{1,3}))?(?:(Z)|([+-])(\\d{2}):(\\d{2}))")
				.matcher(s.trim());
		if (!m.matches()) {
			throw new IllegalArgumentException("Not a timestamp with time zone: " + s);
		}
		final int month = Integer.parseInt(m.group(2));
		final int day = Integer.parseInt(m.group(3));
		final int hour = Integer.parseInt(m.group(4));
		final int minute = Integer.parseInt(m.group(5));
		final int second = Integer.parseInt(m.group(6));
		final int offsetHours = m.group(8) != null ? 0 : Integer.parseInt(m.group(10));
		final int offsetMinutes = m.group(8) != null ? 0 : Integer.parseInt(m.group(11));
		if (month < 1 || month > 12 || day < 1 || day > 31 || hour > 23 || minute > 59 || second > 59
				|| offsetHours > 23 || offsetMinutes > 59) {
			throw new IllegalArgumentException("Not a timestamp with time zone: " + s);
		}
		final String fraction = m.group(7) == null ? "0" : (m.group(7) + "00").substring(0, 3);
		final int offset = ("-".equals(m.group(9)) ? -1 : 1) * (offsetHours * 60 + offsetMinutes);

		final Calendar c = Calendar.getInstance(UTC);
		c.setLenient(false);
		c.clear();
		c.set(Integer.parseInt(m.group(1)), month - 1, day, hour, minute, second);
		c.set(Calendar.MILLISECOND, Integer.parseInt(fraction));
		return new TimestampWithTimeZone(c.getTimeInMillis() - offset * 60000L, offset);
	}

	public String toString() {
		final Calendar c = Calendar.getInstance(UTC);
		c.setTimeInMillis(timeInMsec + timeZoneOffsetInMinutes * 60000L);
		final int millis = c.get(Calendar.MILLISECOND);
		return new StringBuffer()
				.append(c.get(Calendar.YEAR)).append('-')
				.append(TimeZoneUtils.twoDigits(c.get(Calendar.MONTH) + 1)).append('-')
				.append(TimeZoneUtils.twoDigits(c.get(Calendar.DAY_OF_MONTH))).append('T')
				.append(TimeZoneUtils.twoDigits(c.get(Calendar.HOUR_OF_DAY))).append(':')
				.append(TimeZoneUtils.twoDigits(c.get(Calendar.MINUTE))).append(':')
				.append(TimeZoneUtils.twoDigits(c.get(Calendar.SECOND))).append('.')
				.append(millis < 100 ? (millis < 10 ? "00" : "0") : "").append(millis)
				.append(new TimeZoneUtils.TimezoneOffset(timeZoneOffsetInMinutes).toIso8601TimezoneOffset())
				.toString();
	}

	public boolean equals(final Object o) {
		return (o instanceof TimestampWithTimeZone) && ((TimestampWithTimeZone) o).timeInMsec == timeInMsec
				&& ((TimestampWithTimeZone) o).timeZoneOffsetInMinutes == timeZoneOffsetInMinutes;
	}

	public int hashCode() {
		return (int) (timeInMsec ^ (timeInMsec >>> 32)) * 31 + timeZoneOffsetInMinutes;
	}
}
