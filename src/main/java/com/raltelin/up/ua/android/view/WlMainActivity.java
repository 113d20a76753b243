package com.raltelin.up.ua.android.view;

import android.app.AlertDialog;
import android.view.Menu;

import com.raltelin.up.ua.common.action.Action;

/**
 * What the platform asks of the app's one activity.
 */
public interface WlMainActivity {
	void addMenuActions(Menu menu, Action[] actions);

	/**
	 * Opens the options menu with the given actions in place of the frame's own.
	 */
	void showMenu(Action[] actions);

	void setCurrentWidgetDialogIfAny(AlertDialog widgetDialogIfAny);
}
