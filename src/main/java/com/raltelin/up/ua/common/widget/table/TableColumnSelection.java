package com.raltelin.up.ua.common.widget.table;

/**
 * Which of a table's columns, after the first (always shown), are displayed and in what order.
 */
public interface TableColumnSelection {
	int getNumDisplayedColumns();

	/**
	 * The column (counted without the first) shown at the given display position.
	 */
	int getDisplayedColumnIndex(int displayPosition);
}
