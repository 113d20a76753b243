package com.raltelin.up.ua.j2;

import com.raltelin.up.ua.common.event.UaUiEventThreadManager;

/**
 * Process-wide access to the UI event thread manager, once a platform has set it.
 */
public final class UaEventThreadManager {

	private static UaUiEventThreadManager uiEventThreadManagerIfAny = null;

	private UaEventThreadManager() {
	}

	/**
	 * Returns null until a platform has set one.
	 */
	public static UaUiEventThreadManager getUiEventThreadManager() {
		return uiEventThreadManagerIfAny;
	}

	static void setUiEventThreadManager(UaUiEventThreadManager uiEventThreadManager) {
		uiEventThreadManagerIfAny = uiEventThreadManager;
	}
}
