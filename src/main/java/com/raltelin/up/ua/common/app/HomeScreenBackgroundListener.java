/*
 * Clears the home screen's item selection whenever the application returns to the foreground; the
 * controller registers this listener with its enclosing model at construction.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.platform.PlatformBase;

class HomeScreenBackgroundListener implements PlatformBase.BackgroundStateListener {

	final AbstractUaHomeScreenController outer;

	HomeScreenBackgroundListener(AbstractUaHomeScreenController outer) {
		this.outer = outer;
	}

	/**
	 * @see com.raltelin.up.ua.common.platform.PlatformBase.BackgroundStateListener#setIsInBackground(boolean)
	 */
	public void setIsInBackground(boolean isInBackground) {
		// Going into the background leaves the selection untouched.
		if (!isInBackground) {
			outer.clearSelectedItems();
		}
	}

}
