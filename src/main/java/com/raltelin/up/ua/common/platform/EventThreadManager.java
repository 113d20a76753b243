package com.raltelin.up.ua.common.platform;

/**
 * Runs work on the UI event thread, now or after a delay.
 */
public interface EventThreadManager {
	/**
	 * Queues the runnable to run on the event thread; the label names it in logs.
	 */
	void invokeLater(Runnable runnable, String label);

	UaTimer getTimer();
}
