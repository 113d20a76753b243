package com.raltelin.up.ua.common.widget.table;

/**
 * Interface defining what data is available for computing {@link UaTableColLayout}s
 * 
 */
public interface UaTableColLayoutConstraintSet {
	/**
	 * Get the row width to target - this is the amount of output area that rows will be given to display
	 * 
	 * @return >= 0
	 */
	public int getRowWidth();
	
	/**
	 * Get the distance between one column border and the next. Note that borders are not
	 * actually rendered. This value is used in the layout algorithm for compacting the content
	 * of the table somewhat for a better visual appearance.
	 * 
	 * @return >= 0
	 */
	public int getColumnSeparation();
	
	/**
	 * Compute the amount of width required to show a column header label for the given column
	 * 
	 * @param label the column header label
	 * @return >= 0 if label was not null; otherwise, must be 0
	 */
	public int getColumnHeaderTextWidth(String label);
	
	/**
	 * Compute the amount of width required to show cell text.
	 * 
	 * @param text the cell text
	 * @param isNumeric whether the column containing the text is numeric
	 * @return >= 0 if text was not null; otherwise, must be 0
	 */
	public int getCellTextWidth(String text, boolean isNumeric);
}
