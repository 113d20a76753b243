package com.raltelin.util.time;

import java.util.TimeZone;

/**
 * Offsets of the device's time zone, and the zone implied by a date-only timestamp. A date-only
 * timestamp is midnight of its day in the zone it was entered in, so that zone's offset follows
 * from the time of day the milliseconds give in UTC.
 */
public final class TimeZoneUtils {
	private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;
	private static final int MIN_OFFSET_IN_MINUTES = -12 * 60;
	private static final int MAX_OFFSET_IN_MINUTES = 14 * 60;

	private TimeZoneUtils() {
	}

	/**
	 * An offset from UTC in whole minutes, east positive.
	 */
	public static final class TimezoneOffset {
		private final int offsetInMinutes;

		public TimezoneOffset(final int offsetInMinutes) {
			this.offsetInMinutes = offsetInMinutes;
		}

		public int getOffsetInMinutes() {
			return offsetInMinutes;
		}

		/**
		 * Like "+05:30" or "-04:00".
		 */
		public String toIso8601TimezoneOffset() {
			final int abs = Math.abs(offsetInMinutes);
			return new StringBuffer().append(offsetInMinutes < 0 ? '-' : '+')
					.append(twoDigits(abs / 60)).append(':').append(twoDigits(abs % 60)).toString();
		}

		public boolean equals(final Object o) {
			return (o instanceof TimezoneOffset) && ((TimezoneOffset) o).offsetInMinutes == offsetInMinutes;
		}

		public int hashCode() {
			return offsetInMinutes;
		}

		public String toString() {
			return toIso8601TimezoneOffset();
		}
	}

	static String twoDigits(final int n) {
		return n < 10 ? "0" + n : String.valueOf(n);
	}

	/**
	 * The device zone's offset now.
	 */
	public static TimezoneOffset getLocalTimezoneOffset() {
		return getHistoricalLocalTimezoneOffset(System.currentTimeMillis());
	}

	/**
	 * The device zone's offset at the given instant, daylight saving time included.
	 */
	public static TimezoneOffset getHistoricalLocalTimezoneOffset(final long timeInMillis) {
		return new TimezoneOffset(TimeZone.getDefault().getOffset(timeInMillis) / 60000);
	}

	/**
	 * The offset of the zone in which the instant is midnight. Where two offsets qualify (-11:00
	 * and +13:00), the device zone's offset wins if it is one of them, else the western one.
	 * Throws IllegalArgumentException when the instant is not midnight in any zone (not whole
	 * minutes).
	 */
	public static TimezoneOffset getTimezoneOffset(final long timeInMillis) {
		final long millisIntoUtcDay = ((timeInMillis % MILLIS_PER_DAY) + MILLIS_PER_DAY) % MILLIS_PER_DAY;
		if (millisIntoUtcDay % 60000 != 0) {
			throw new IllegalArgumentException("Not midnight in any time zone: " + timeInMillis);
		}
		final int west = (int) (-millisIntoUtcDay / 60000);
		final int east = (int) ((MILLIS_PER_DAY - millisIntoUtcDay) / 60000);
		final boolean westOk = west >= MIN_OFFSET_IN_MINUTES;
		final boolean eastOk = east <= MAX_OFFSET_IN_MINUTES;
		final int result;
		if (westOk && eastOk) {
			result = (getHistoricalLocalTimezoneOffset(timeInMillis).getOffsetInMinutes() == east) ? east : west;
		} else if (westOk) {
			result = west;
		} else if (eastOk) {
			result = east;
		} else {
			throw new IllegalArgumentException("Not midnight in any time zone: " + timeInMillis);
		}
		return new TimezoneOffset(result);
	}

	/**
	 * True when the date-only timestamp is midnight in a zone whose offset differs from the
	 * device zone's offset at that instant. A timestamp that is midnight in no zone counts as
	 * local.
	 */
	public static boolean dateWasNotInLocalTimezone(final long timeInMillis) {
		final int localOffset = getHistoricalLocalTimezoneOffset(timeInMillis).getOffsetInMinutes();
		try {
			return getTimezoneOffset(timeInMillis).getOffsetInMinutes() != localOffset;
		} catch (final IllegalArgumentException e) {
			return false;
		}
	}
}
