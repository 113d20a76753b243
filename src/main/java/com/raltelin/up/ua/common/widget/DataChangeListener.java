package com.raltelin.up.ua.common.widget;

/**
 * Told when a widget's data changed through the user.
 */
public interface DataChangeListener {
	void dataChanged();
}
