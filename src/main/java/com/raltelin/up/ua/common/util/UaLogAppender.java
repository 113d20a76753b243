package com.raltelin.up.ua.common.util;

/**
 * Receives the warnings and errors DefaultLogger logs.
 */
public interface UaLogAppender {
	void warn(String msg, Throwable thrown);

	void error(String msg, Throwable thrown);
}
