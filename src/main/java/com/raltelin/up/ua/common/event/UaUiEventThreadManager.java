package com.raltelin.up.ua.common.event;

/**
 * The native UI event thread, seen from the platform-neutral code.
 */
public interface UaUiEventThreadManager {

	/**
	 * Queues the action to run on the UI event thread after the events already queued.
	 * 
	 * @param owner names what the action belongs to, for the logs
	 */
	void addToPendingActions(Runnable action, Object owner);

	/**
	 * Hands out the UI event thread manager of the platform.
	 */
	public static interface Provider {
		UaUiEventThreadManager getUiEventThreadManager();
	}
}
