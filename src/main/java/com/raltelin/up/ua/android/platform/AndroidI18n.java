package com.raltelin.up.ua.android.platform;

import com.raltelin.up.ua.common.platform.UaPlatformI18n;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats dates in the device's locale.
 */
public final class AndroidI18n implements UaPlatformI18n {
  
  public String formatDate(long timestamp, int format) {
    final DateFormat dateFormat = (format == 0) ?
        DateFormat.getDateInstance(DateFormat.MEDIUM) :
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
    return dateFormat.format(new Date(timestamp));
  }
}
