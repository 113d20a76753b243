package com.raltelin.util.j2me;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs tasks once after a delay, on one background thread.
 */
public class J2meTimer {
	private final Timer timer;

	public J2meTimer() {
		this.timer = new Timer("J2meTimer", true);
	}

	/**
	 * Runs the runnable once after delayMillis; the label names it in failures.
	 */
	public Task scheduleTask(final Runnable runnable, final String label, final long delayMillis) {
		final Task task = new Task(runnable, label);
		timer.schedule(task.timerTask, Math.max(delayMillis, 0));
		return task;
	}

	public static final class Task {
		private final TimerTask timerTask;

		private Task(final Runnable runnable, final String label) {
			this.timerTask = new TimerTask() {
				public void run() {
					try {
						runnable.run();
					} catch (final RuntimeException e) {
						// keeps the timer thread alive for the other tasks
						System.err.println("Timer task " + label + " failed: " + e);
					}
				}
			};
		}

		/**
		 * False when the task already ran or was cancelled before.
		 */
		public boolean cancelIfNotAlreadyRun() {
			return timerTask.cancel();
		}
	}
}
