package com.raltelin.up.ua.common.platform;

/**
 * Runs tasks once after a delay.
 */
public interface UaTimer {
	Task scheduleTask(Runnable runnable, String label, long delayMs);

	public static interface Task {
		/** Time in ms since the epoch when the task is due. */
		long getNextRunTime();
		void cancelIfNotAlreadyRun();
	}
}
