/*
 * Converts raw date values into display strings for a text widget, and back again. create picks a
 * subclass that expects either a TimestampWithTimeZone string or a millisecond count, and both
 * format through UaDateFormat with the given style. Each instance remembers what its last
 * filterValue call parsed, and reverseFilterValue returns that stored value rather than parsing
 * the displayed text. Null or empty input displays as "" and reverses to null. Unparsable input is
 * displayed as given and also reverses to null.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.UaDateFormat;
import com.raltelin.util.time.TimestampWithTimeZone;

public abstract class DateValueFilter implements TextWidgetAdapter.TextDataFilter {

	private final int dateStyle;

	protected DateValueFilter(int dateStyle) {
		this.dateStyle = dateStyle;
	}
	
	public final int getDateStyle() {
		return dateStyle;
	}
	
	/**
	 * dateTimeStyle is passed unchanged as the style handed to UaDateFormat.
	 */
	public static DateValueFilter create(boolean expectTimestampWithTimezone, int dateTimeStyle) {
		return expectTimestampWithTimezone
			? (DateValueFilter) new ForTimestampWithTimezone(dateTimeStyle)
			: new ForMillisecs(dateTimeStyle);
	}

	public static final class ForTimestampWithTimezone extends DateValueFilter {
		/**
		 * Null until a parse succeeds, and reset to null on empty or unparsable input.
		 */
		private TimestampWithTimeZone timeStampWithTimeZoneIfSet = null;

		public ForTimestampWithTimezone(int dateStyle) {
			super(dateStyle);
		}
		
		@Override
		public String filterValue(String timeWithTimeZoneStr) {
			if (ObjectUtil.isNullOrEmpty(timeWithTimeZoneStr)) {
				timeStampWithTimeZoneIfSet = null;
				timeWithTimeZoneStr = "";
			}
			else {
				final TimestampWithTimeZone timeStampWithTimeZone;
				try {
					timeStampWithTimeZone = TimestampWithTimeZone.fromString(timeWithTimeZoneStr);
				}
				catch (Exception e) {
					timeStampWithTimeZoneIfSet = null;
					// The raw text is shown unformatted, and the stored value stays null so
					// reverseFilterValue yields null.
					return timeWithTimeZoneStr;
				}
				timeStampWithTimeZoneIfSet = timeStampWithTimeZone;
				timeWithTimeZoneStr = UaDateFormat.formatTimestampWithTimezone(timeStampWithTimeZoneIfSet,
						this.getDateStyle());
			}
			return timeWithTimeZoneStr;			
		}

		@Override
		public String reverseFilterValue(String formattedDate) {
			// The formatted text is ignored; the result is the stored timestamp's string form, or
			// null.
			return timeStampWithTimeZoneIfSet == null ? null : timeStampWithTimeZoneIfSet.toString();
		}		
	}

	public static final class ForMillisecs extends DateValueFilter {
		/**
		 * -1 marks "no date". reverseFilterValue treats any negative value as unset.
		 */
		private long dateIfSet = -1;

		public ForMillisecs(int dateStyle) {
			super(dateStyle);
		}
		
		public String filterValue(String dateInMillis) {
			long dateAsLong = -1;
			if (ObjectUtil.isNullOrEmpty(dateInMillis)) {
				dateIfSet = dateAsLong;
				dateInMillis = "";
			}
			else {
				try {
					// For example, "86400000" parses to 86400000 and is then formatted with this
					// filter's date style.
					dateAsLong = Long.parseLong(dateInMillis);
				}
				catch (Exception e) {
					// A parse failure stores -1, so the next reverseFilterValue returns null.
					dateIfSet = dateAsLong;
					return dateInMillis;
				}
				dateIfSet = dateAsLong;
				dateInMillis = UaDateFormat.formatDateWithTimezone(dateAsLong, this.getDateStyle());
			}
			return dateInMillis;			
		}

		public String reverseFilterValue(String formattedDate) {
			// As date field is not editable, we should be able to ignore whatever
			// the value is, and just reverse what came before.
			return dateIfSet < 0 ? null : String.valueOf(dateIfSet);
		}
	}
}
