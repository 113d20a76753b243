package com.raltelin.up.ua.common.util;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.util.j2me.J2meSimpleDateFormat;
import com.raltelin.util.j2me.J2meSimpleNonDstTimeZone;
import com.raltelin.util.time.TimeZoneUtils;
import com.raltelin.util.time.TimestampWithTimeZone;

import java.util.Calendar;
import java.util.Date;

/**
 * <pre>
 *   Helper class that
 *   formats a Calendar inside a Date into the standard server format
 *   formats a timestamp with time zone into human readable format, for example: "Sep 01, 2007 7:30:00 PM EDT"
 *   formats the duration between 2 times as human readable duration, for example: "more than 5 days"
 * </pre>
 */

public final class UaDateFormat {
    /**
     * U.S. style date and time format.
     */
    private static final J2meSimpleDateFormat FMT_US__DATE_TIME =
        new J2meSimpleDateFormat("MMM dd, yyyy h:mm:ss aa z");
    /**
     * U.S. style date format.
     */
    private static final J2meSimpleDateFormat FMT_US__DATE =
        new J2meSimpleDateFormat("MMM dd, yyyy z");

    /**
     * The calendar holding the date being formatted.
     */
    private final Calendar calendar;


    /**
     * Creates a UaDateFormat based on the given long , which is assumed to be in the local timezone.
     *
     * @param timeMillis a long in ms since the unix epoch
     */
    public UaDateFormat(final long timeMillis) {
        // The calendar uses the device's default time zone.
        calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeMillis));
    }

    /**
     * Creates a UaDateFormat based on the given Date, assumed to be in the local timezone.
     * @param timeMillis the timestamp
     */
    public UaDateFormat(final Date timeMillis) {
        if (null == timeMillis) {
            throw new IllegalArgumentException();
        }
        calendar = Calendar.getInstance();
        calendar.setTime(timeMillis);
    }

    /**
     * @param addSecs  false if no seconds required.
     * @param addMilliSeconds false if no milliseconds required.
     * @return the date and time stamp for this DateFomat
     */
    public final String formatDateTime(final boolean addSecs, final boolean addMilliSeconds) {
        return formatDate() + " " + formatTime(addSecs, addMilliSeconds); // Standard server time format
    }

    /**
     * @return the date for this DateFomat in the standard server date format.
     */
    public final String formatDate() {
        // Produces the padded year, month and day separated by dashes. Calendar.MONTH counts from 0,
        // so one is added to give the calendar month.
        return
            padField(Calendar.YEAR, 4) + "-"
            + String.valueOf(calendar.get(Calendar.MONTH) + 101).substring(1) + "-"
            + padField(Calendar.DAY_OF_MONTH, 2);
    }

    /**
     * @param addSeconds  false if no seconds required.
     * @param addMilliSeconds false if no milliseconds required.
     * @return the standard server time format for this DateFomat
     */
    public final String formatTime(final boolean addSeconds, final boolean addMilliSeconds) {

        // For 7:05:09.042, this gives "07:05", or "07:05:09" with seconds, or "07:05:09.042" with
        // both. Milliseconds are ignored unless seconds are also requested.
        return
            new StringBuffer()
                .append(padField(Calendar.HOUR_OF_DAY, 2)).append(":")
                .append(padField(Calendar.MINUTE, 2))
                .append(
                    addSeconds ?
                        new StringBuffer(":")
                            .append(padField(Calendar.SECOND, 2))
                            .append(addMilliSeconds ? new StringBuffer(".").append(padField(Calendar.MILLISECOND, 3)).toString() : "")
                            .toString()
                        : ""
                )
                .toString();
    }

    /**
     * For 7:05:09, this gives "05:09"; the hour is dropped.
     */
    public final String formatMinAndSecs() {
        return
            new StringBuffer()
                .append(padField(Calendar.MINUTE, 2)).append(":")
                .append(padField(Calendar.SECOND, 2))
                .toString();
    }

    /**
     * Pads the field to the given number of digits, by prepending zeroes.
     *
     * @param field  the Calendar field
     * @param size  final number of digits desired
     * @return the padded number
     */
    private String padField(final int field, final int size) {
        // Values longer than size are not cut, so year 12345 with size 4 stays "12345".
        final String ret = new StringBuffer().append(calendar.get(field)).toString();
        final int retLen = ret.length();

        final StringBuffer padding = new StringBuffer();
        // Value 7 with size 3 gets two zeros, giving "007".
        for (int i = 0; i < size - retLen; i++) {
            padding.append('0');
        }
        padding.append(ret);

        return padding.toString();
    }

    /**
     * Displays the time between two dates in a human readable format
     * @param startTimeInMillis the start time
     * @param endTimeInMillis the end time
     * @return the human readabe time difference, e.g. "more than 5 days"
     */
    public static String formatHrDuration(final long startTimeInMillis, final long endTimeInMillis) {
        String hr;

        long durationInMillis = endTimeInMillis - startTimeInMillis;
        // The order of the two times does not matter; only the absolute difference is used.
        if (durationInMillis < 0) {
            durationInMillis = -durationInMillis;
        }
        // Integer division truncates at each step. For example, 119,999 ms is 119 s, which is 1
        // minute, giving "a minute".
        final long durationInSecs = durationInMillis / 1000;
        if (durationInSecs < 60) {
            hr = "less than a minute";
        } else {
            final long durationInMin = durationInSecs / 60;
            if (durationInMin < 60) {
                if (durationInMin == 1) {
                    hr = "a minute";
                } else {
                    hr = new StringBuffer().append(durationInMin).append(" minutes").toString();
                }
            } else {
                final long durationInHr = durationInMin / 60;
                // 5,400,000 ms is 90 minutes, or 1 hour, giving "more than an hour". 47 hours is 1
                // day, giving "more than a day".
                if (durationInHr < 24) {
                    if (durationInHr == 1) {
                        hr = "more than an hour";
                    } else {
                        hr = new StringBuffer().append("more than ").append(durationInHr).append(" hours").toString();
                    }
                } else {
                    final long durationInDays = durationInHr / 24;
                    if (durationInDays == 1) {
                        hr = "more than a day";
                    } else {
                        hr = new StringBuffer().append("more than ").append(durationInDays).append(" days").toString();
                    }
                }
            }
        }
        return hr;
    }

    /* Return date formated using i18nUtils. If the date is not in the current timezone
       also return that timezone. If no time is specified just pass the date to i18nUtils
       as it will know to just format the date without a time. */

    /**
     * Format given date using i18nUtils
     * @param timestamp UTC date to format
     * @param format the i18nUtils date format; 0 formats the date only
     * @return formated date, with timezone specifier if needed
     */
    public static String formatDateWithTimezone(final long timestamp, final int format) {
        long tzAdjustMillisec = 0;
        String tzString = "";

        // The offset adjustment applies only to the date-only format 0, and only when the
        // timestamp is not in the local zone.
        if (format == 0
            && TimeZoneUtils.dateWasNotInLocalTimezone(timestamp))
        {
            final TimeZoneUtils.TimezoneOffset tzOffsetAtGivenTimestamp = TimeZoneUtils.getTimezoneOffset(timestamp);
            tzString = " " + tzOffsetAtGivenTimestamp.toIso8601TimezoneOffset();
            // Example: a local offset of -240 minutes and an offset of -300 at the timestamp give
            // 60 minutes, so 3,600,000 ms are subtracted before formatting.
            tzAdjustMillisec = (TimeZoneUtils.getHistoricalLocalTimezoneOffset(timestamp).getOffsetInMinutes()
                  - tzOffsetAtGivenTimestamp.getOffsetInMinutes())* 60 * 1000;
        }
        // In every other case tzString stays empty and the timestamp is passed through unchanged.
        return Platform.getInstance().getI18nUtils().formatDate(timestamp - tzAdjustMillisec, format) + tzString;
    }

    /**
     * Format given date to U.S. style, i.e. with tz specified
     * @param ts timestamp to format
     * @param dateFormat 0 to format the date only, otherwise date and time
     * @return formated date, with timezone specifier
     */
    public static String formatTimestampWithTimezone(final TimestampWithTimeZone ts, int dateFormat) {
        final String ret;
        J2meSimpleDateFormat formatter;

        // Any nonzero value selects the date-and-time pattern.
        if (dateFormat == 0) {
            formatter = FMT_US__DATE;
        } else {
            formatter = FMT_US__DATE_TIME;
        }

        // The formatters are shared static instances and their zone is reset on every call, so
        // calls must not overlap across threads. The zone is the fixed offset carried by the
        // timestamp.
        formatter.setTimeZone(new J2meSimpleNonDstTimeZone(ts.getTimeZoneOffsetInMinutes()));
        ret = formatter.format(new Date(ts.getTimeInMsec()));

        return ret;
    }
}
