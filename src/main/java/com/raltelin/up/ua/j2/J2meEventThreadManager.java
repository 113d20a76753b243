package com.raltelin.up.ua.j2;

import com.raltelin.up.ua.common.event.UaUiEventThreadManager;
import com.raltelin.up.ua.common.platform.EventThreadManager;
import com.raltelin.up.ua.common.platform.UaTimer;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.util.j2me.J2meTimer;

/**
 * Runs work on the native UI event thread; timed work waits on a J2meTimer and then goes to the
 * event thread too.
 */
public final class J2meEventThreadManager implements EventThreadManager {

	private final UaUiEventThreadManager uiEventThreadManager;
	private final J2meTimer j2meTimer;
	private final UaTimer timer;

	public J2meEventThreadManager(final UaUiEventThreadManager.Provider nativeEventThread) {
		if (nativeEventThread == null) {
			throw new IllegalArgumentException();
		}
		uiEventThreadManager = nativeEventThread.getUiEventThreadManager();
		UaEventThreadManager.setUiEventThreadManager(uiEventThreadManager);
		j2meTimer = new J2meTimer();
		timer = new EventThreadTimer();
	}

	public void invokeLater(final Runnable runnable, final String label) {
		uiEventThreadManager.addToPendingActions(new Runnable() {
			public void run() {
				try {
					runnable.run();
				} catch (RuntimeException ex) {
					Log.error("Failure in event thread task (" + label + ")", ex);
				}
			}
		}, label);
	}

	public UaTimer getTimer() {
		return timer;
	}

	public J2meTimer getJ2meTimer() {
		return j2meTimer;
	}

	/**
	 * Waits on the J2meTimer and then runs the task on the event thread.
	 */
	private final class EventThreadTimer implements UaTimer {
		public UaTimer.Task scheduleTask(final Runnable runnable, final String label, final long delayMs) {
			final long nextRunTime = System.currentTimeMillis() + delayMs;
			final boolean[] cancelled = new boolean[1];
			final J2meTimer.Task j2meTask = j2meTimer.scheduleTask(new Runnable() {
				public void run() {
					invokeLater(new Runnable() {
						public void run() {
							synchronized (cancelled) {
								if (cancelled[0]) {
									return;
								}
							}
							runnable.run();
						}
					}, label);
				}
			}, label, delayMs);
			return new UaTimer.Task() {
				public long getNextRunTime() {
					return nextRunTime;
				}
				public void cancelIfNotAlreadyRun() {
					synchronized (cancelled) {
						cancelled[0] = true;
					}
					j2meTask.cancelIfNotAlreadyRun();
				}
			};
		}
	}
}
