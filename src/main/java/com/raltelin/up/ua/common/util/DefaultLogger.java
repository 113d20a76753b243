package com.raltelin.up.ua.common.util;

/**
 * Writes every message to standard output and hands warnings and errors to the appender, if one
 * is set.
 */
public final class DefaultLogger implements UaLogger {
	private static UaLogAppender appender = null;

	private static final String[] LEVEL_NAMES = {"ERROR", "ERROR", "WARN", "INFO", "DEBUG", "TRACE"};

	/**
	 * Replaces the appender for every DefaultLogger.
	 */
	public static void setAppender(final UaLogAppender newAppender) {
		appender = newAppender;
	}

	public void log(final String msg, final int level) {
		log(msg, null, level);
	}

	public void log(final String msg, final Throwable err, final int level) {
		System.out.println((level >= 0 && level < LEVEL_NAMES.length ? LEVEL_NAMES[level] : "VERBOSE") + ": " + msg
				+ (err != null ? " (" + err + ")" : ""));
		final UaLogAppender a = appender;
		if (a != null) {
			if (level <= 1) {
				a.error(msg, err);
			} else if (level == 2) {
				a.warn(msg, err);
			}
		}
	}
}
