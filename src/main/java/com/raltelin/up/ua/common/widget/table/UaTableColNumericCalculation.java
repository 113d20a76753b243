package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaTimer;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.text.DefaultNumberParser;
import com.raltelin.util.text.NumberParser;

/**
 * Class which performs "split in time" calculations for a column in a table to 
 * see whether the column is numeric
 *
 */
public class UaTableColNumericCalculation {
	private static final int NUM_ROWS_TO_TEST_PER_BLOCK = 10;
	private static final NumberParser NUMBER_PARSER = new DefaultNumberParser();
	
	private final UaFormattedValue tmpValue = new UaFormattedValue();
	private final ScheduleRunnable scheduleRunnable = new ScheduleRunnable();
	
	private final UaAvailableTableContent tableContent;
	private final UaTableColDataSource dataSource;
	
	private final UaTimer timer;
	
	/**
	 * Starts true, so an empty table, or one not yet tested, reports numeric.
	 */
	private boolean isNumericSoFar = true;
	private int nextRowToTest = 0;

	public UaTableColNumericCalculation(
		UaAvailableTableContent tableContent, 
		UaTableColDataSource dataSource)
	{
		this.tableContent = tableContent;
		this.dataSource = dataSource;
		timer = Platform.getInstance().getEventThreadManager().getTimer();
	}
	
	/**
	 * @return true if the column seems numeric based on the data seen so far
	 * (also while the calculation is still running); false otherwise
	 */
	public boolean getIsNumeric() {
		return isNumericSoFar;
	}
	
	public void start() {
		runNextBlock();
	}
	
	/**
	 * Tests at most NUM_ROWS_TO_TEST_PER_BLOCK rows per call, then reschedules itself through the
	 * timer so the event thread is not held. It stops for good at the first non-numeric value.
	 */
	private void runNextBlock() {
		//Assume event thread
		int firstRow = nextRowToTest;
		int numRows = tableContent.getNumRows();
		// With nextRowToTest 20 and 25 rows, this block tests rows 20 to 24.
		int lastRow = Math.min(nextRowToTest + NUM_ROWS_TO_TEST_PER_BLOCK, numRows);
		for (int i = firstRow; i < lastRow; i++) {
			tableContent.getCellFormattedValue(tmpValue, i, dataSource);
			String valueString = tmpValue.getValue();
			// A value counts as numeric only if its trimmed text parses to something other than
			// NaN.
			if (Double.isNaN(NUMBER_PARSER.parseDouble(valueString.trim()))) {
				isNumericSoFar = false;
				return;
			}
		}
		nextRowToTest = lastRow;
		// The row count is read again on each block, so rows added meanwhile are tested too. Once
		// every row is tested, no further task is scheduled.
		if (lastRow != numRows) {
			timer.scheduleTask(scheduleRunnable, "Continue numeric test", 10);
		}
	}
	
	private final class ScheduleRunnable implements Runnable {
		final UaTableColNumericCalculation calculation = UaTableColNumericCalculation.this;

		private ScheduleRunnable() {}

		public void run() {
			calculation.runNextBlock();
		}		
	}
}
