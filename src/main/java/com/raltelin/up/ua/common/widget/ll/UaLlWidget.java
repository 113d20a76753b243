package com.raltelin.up.ua.common.widget.ll;

/**
 * A platform widget, placed and drawn by the middle-level widget that owns it.
 */
public interface UaLlWidget {

	/**
	 * Places the widget, relative to its nearest heavyweight container.
	 */
	void setFrame(int x, int y, int width, int height);

	/**
	 * Asks for the given area of the widget to be redrawn.
	 */
	void invalidate(int x, int y, int width, int height);

	/**
	 * Releases what the platform widget holds.
	 */
	void dispose();

	/**
	 * A platform widget that can be disabled.
	 */
	public static interface Disableable extends UaLlWidget {
		void setEnablement(boolean isEnabled);
	}
}
