package com.raltelin.up.ua.common.platform;

public interface UaPlatformI18n {
	/**
	 * @param format 0 formats the date only, any other value the date and time
	 */
	String formatDate(long timestamp, int format);
}
