/*
 * Adapts a native calendar widget to string data in one of two formats fixed at construction: the
 * string form of TimestampWithTimeZone, or a decimal count of milliseconds. getDataAsString reads
 * the widget in the chosen format, and setDataFromString parses the string and writes it back. A
 * null string leaves the widget unchanged, and an unparsable one is logged as a warning and also
 * leaves it unchanged.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.CalendarUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.DateWidgetCreationParams;
import com.raltelin.util.time.TimestampWithTimeZone;

/**
 * Native calendar Interactive Field Widget Adapter.
 */
public final class CalendarWidgetAdapter extends InputWidgetAdapter {
	private final CalendarUaHlWidget nativeCalendar;
	/**
	 * Selects the string format for both reading and writing, so both directions always agree.
	 */
	private final boolean expectTimestampWithTimezone;
	
	public CalendarWidgetAdapter(final CalendarUaHlWidget delegate, final DateWidgetCreationParams context,
			final FrameWidgetAdapter enclosingFrame, boolean expectTimestampWithTimezone) {
		super(delegate, context, enclosingFrame);
		this.nativeCalendar = delegate;
		this.expectTimestampWithTimezone = expectTimestampWithTimezone;
	}

	public boolean handleBackGesture() {
		return false;
	}
	
	/**
	 * @see InputWidgetAdapter#getDataAsString()
	 */
	protected String getDataAsString() {
		// In the millisecond format, a widget value 1000 ms after the epoch is returned as "1000".
		return expectTimestampWithTimezone
				? nativeCalendar.getTimestampWithTimezone().toString()
				: Long.toString(nativeCalendar.getTimestampWithImplicitTimeZoneIfAny());
	}

	/**
	 * @see InputWidgetAdapter#setDataFromString(String)
	 */
	protected void setDataFromString(final String dataAsStringIfAny) {
		// A null value is ignored, so the widget keeps whatever date it already shows.
		if (dataAsStringIfAny != null) {
			if (expectTimestampWithTimezone) {
				try {
					nativeCalendar.setTimestampWithTimeZone(
							TimestampWithTimeZone.fromString(dataAsStringIfAny));
				}
				catch (Exception e) {
					// TimestampWithTimeZone.fromString failures of any exception type end up here,
					// and the widget is left as it was.
					Log.warn(new StringBuffer()
							.append("Unparsable date (TimestampWithTimeZone) value (")
							.append('\"').append(dataAsStringIfAny).append("\").").toString(), e);
				}
			}
			else {
				try {
					// Only a plain decimal long is accepted, so "12a" or "" throws
					// NumberFormatException and falls into the warning below.
					nativeCalendar.setTimeInMillisWithImplicitTimeZoneIfAny(Long.parseLong(dataAsStringIfAny));
				}
				catch (NumberFormatException e) {
					Log.warn(new StringBuffer()
							.append("Unparsable date value (")
							.append('\"').append(dataAsStringIfAny).append("\").").toString(), e);
				}
			}
		}
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#interpretDefaultValue(String)
	 */
	public String interpretDefaultValue(final String defaultValue) {
		// With no default on an editable field, the widget's current date becomes the default, for
		// example "1000". If the default is non-null or the field is read-only, it is returned
		// unchanged.
		return defaultValue == null && getIsEditable() ? getDataAsString() : defaultValue;
	}
}
