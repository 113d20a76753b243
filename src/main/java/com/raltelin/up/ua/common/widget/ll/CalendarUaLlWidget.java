package com.raltelin.up.ua.common.widget.ll;

/**
 * A platform widget picking a date, or a date and time, in a dialog.
 */
public interface CalendarUaLlWidget extends UaLlWidget {

	/**
	 * Opens the platform's date (and time) picker.
	 */
	void showDialog();

	/**
	 * Told when the user changed the calendar's value.
	 */
	public static interface ChangeListener {
		void handleChange();
	}
}
