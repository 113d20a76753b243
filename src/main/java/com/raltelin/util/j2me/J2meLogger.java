package com.raltelin.util.j2me;

/**
 * Logging for code that knows no platform.
 */
public interface J2meLogger {
	void error(String message);

	void error(String message, Throwable exception);

	void warn(String message);

	void warn(String message, Throwable exception);

	void info(String message);

	void info(String message, Throwable exception);

	void debug(String message);

	void debug(String message, Throwable exception);

	void trace(String message);

	boolean getIsTraceEnabled();
}
