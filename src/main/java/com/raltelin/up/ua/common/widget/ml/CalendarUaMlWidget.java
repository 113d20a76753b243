/*
 * Wraps a platform calendar as a mid-level widget. The constructor asks the low-level toolkit to
 * create the calendar in the given low-level container, passing the initial value, an optional
 * label and the time-and-date flag. It also passes an adapter that forwards each low-level change
 * to the caller's ChangeListener. showDialog and getLlWidget pass through to the low-level
 * calendar.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.widget.ll.CalendarUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;
import com.raltelin.util.j2me.J2meCalendar;

public final class CalendarUaMlWidget extends HwUaMlWidget {

	//=========================================================================================
	// INSTANCE
	//=========================================================================================

	private final CalendarUaLlWidget calendarUaLlWidget;

	// ****************************************************************************************
	// Class construction and lifecycle management:

	CalendarUaMlWidget(ContainerUaMlWidget parent, UaLlWidgetToolkit llWidgetToolkit,
			FocusManager focusManager, ContainerUaLlWidget containerUaLlWidget, 
			J2meCalendar initialValue, String labelIfAny, boolean showTimeAndDate, final ChangeListener changeListener) {
		// The superclass is set up first, and the low-level calendar is created after it.
		super(parent, focusManager);
		calendarUaLlWidget = llWidgetToolkit.createCalendar(containerUaLlWidget, initialValue, labelIfAny, 
				showTimeAndDate, new CalendarUaLlWidget.ChangeListener() {
					// Forwards each low-level change to the listener captured when the widget was
					// built.
					public void handleChange() {
						changeListener.handleChange();
					}
				});
	}
	
	//=========================================================================================
	// DATA OBJECTS/CALL-BACKS
	//=========================================================================================
	
	/**
	 * A listener to be informed on calendar change events.
	 */
	public static interface ChangeListener {

		/**
		 * Carries no value; it only signals that the calendar changed.
		 */
		void handleChange();
	}
	
	//=========================================================================================
	// METHODS
	//=========================================================================================
	
	public void showDialog() {
		// Passes the request straight to the platform calendar.
		calendarUaLlWidget.showDialog();
	}

	public UaLlWidget getLlWidget() {
		// Returns the same low-level calendar created in the constructor.
		return calendarUaLlWidget;
	}
}
