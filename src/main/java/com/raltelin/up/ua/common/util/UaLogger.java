package com.raltelin.up.ua.common.util;

/**
 * Where Log sends its messages. Levels: 1 error, 2 warn, 3 info, 4 debug, 5 trace.
 */
public interface UaLogger {
	void log(String msg, int level);

	void log(String msg, Throwable err, int level);
}
