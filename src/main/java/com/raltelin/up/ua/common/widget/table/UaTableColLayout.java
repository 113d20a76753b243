package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meHashSet;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Class representing the chosen layout for the columns in the table.
 * 
 */
public final class UaTableColLayout {
	
	interface Algorithm {
		/**
		 * Compute a new column layout given:<ul>
		 * <li>constraints on the layout
		 * <li>data about the columns available for being put into the table
		 * </ul>
		 * All results must be immutable
		 */
		public UaTableColLayout computeColLayout(
			UaTableColLayoutConstraintSet constraintSet,
			boolean shouldLayoutOverflowColumns,
			UaTableColDataSource[] allAvailableColDataSources,
			ColDataProvider colData,
			ColDataSelectionHistory historyOfColDataSelections,
			boolean userRequestedColLayoutRecompute);
	}
	
	interface ColData {
		/**
		 * Get the data source of the column
		 */
		public UaTableColDataSource getColDataSource();
		/**
		 * Get the number of rows in the column
		 */
		public int getNumRows();
		/**
		 * Get the formatted value of the column in the given row, storing the results
		 * in the given result object.
		 * 
		 * @param result Where to store the result
		 * @param row
		 */
		public void getCellFormattedValue(UaFormattedValue result, int row);
	}
	
	interface ColDataProvider {
		/**
		 * Get the object that can fetch the column data for the given data source,
		 * if supported (otherwise, return null). Note that this will still be
		 * called even for column data sources the algorithm may not be planning
		 * to use.
		 */
		public ColData getDataForCol(UaTableColDataSource dataSource);
	}
	
	/**
	 * Immutable history of column data source choices, most recent first. Each column appears at
	 * most once, each data source at most once, and there are never more than
	 * MAX_LENGTH__COL_DATA_SELECTION_HISTORY entries.
	 */
	static final class ColDataSelectionHistory {
		public static final ColDataSelectionHistory EMPTY
			= new ColDataSelectionHistory(new ColDataSelectionRecord[] {});
		
		/**
		 * Caps the history. Once the cap is reached, the oldest selections are dropped first.
		 */
		private static final int MAX_LENGTH__COL_DATA_SELECTION_HISTORY = 100;
		
		private final ColDataSelectionRecord[] selections;
		
		private ColDataSelectionHistory(ColDataSelectionRecord[] selections) {
			if (selections == null) throw new IllegalArgumentException();
			this.selections = selections;
		}
		
		/**
		 * Get the number of selections made
		 */
		public int getNumSelections() {
			return selections.length;
		}
		
		/**
		 * Get the ith selection made, where the first index refers to the most-recently-made
		 * selection
		 */
		public ColDataSelectionRecord getSelection(int index) {
			return selections[index];
		}
		
		/**
		 * Return a {@link ColDataSelectionHistory} this one updated with a new selection
		 * 
		 * @param layoutWhenSelectionWasMade
		 * @param colForWhichSelectionWasMade
		 * @param selectedDataSource
		 * @return non-null result
		 */
		public ColDataSelectionHistory withNewSelection(
			UaTableColLayout layoutWhenSelectionWasMade,
			int colForWhichSelectionWasMade,
			UaTableColDataSource selectedDataSource)
		{
			// Only the layout's row width is recorded, not the layout itself.
			// layoutWhenSelectionWasMade must therefore be non-null.
			ColDataSelectionRecord newSelection = new ColDataSelectionRecord(
				layoutWhenSelectionWasMade.getRowWidth(),
				colForWhichSelectionWasMade,
				selectedDataSource
			);
			
			// The new selection goes in first, so index 0 is always the most recent. The old
			// entries that follow keep their relative order.
			WlArrayList newSelectionList = new WlArrayList(MAX_LENGTH__COL_DATA_SELECTION_HISTORY);
			newSelectionList.add(newSelection);
			
			int newSelectionCol = newSelection.getCol();
			UaTableColDataSource newSelectionDataSource = newSelection.getColDataSource();
			
			//...then add the existing selections which...
			for (int i = 0; i < selections.length; i++) {
				ColDataSelectionRecord oldSelection = selections[i];
				//...are not for the same column...
				if (oldSelection.getCol() == newSelectionCol) continue;
				//...and not the selection of the same column data source anywhere else...
				if (oldSelection.getColDataSource().getIsSameAs(newSelectionDataSource)) continue;
				newSelectionList.add(oldSelection);
				//...and only use enough existing selections to build out the max history length...
				if (newSelectionList.getSize() >= MAX_LENGTH__COL_DATA_SELECTION_HISTORY) break;
			}
			
			ColDataSelectionRecord[] newSelections = (ColDataSelectionRecord[])newSelectionList.toArray(
				new ColDataSelectionRecord[newSelectionList.getSize()]
			);
			return new ColDataSelectionHistory(newSelections);
		}
		
		/**
		 * Return a {@link ColDataSelectionHistory} that uses only the given data sources
		 * 
		 * @param allAvailableColDataSources
		 * @return non=null result
		 */
		public ColDataSelectionHistory withSelectionsOnlyReferencing(
			UaTableColDataSource[] allAvailableColDataSources)
		{
			//Calculate a set of the sources
			J2meHashSet allSourceSet = new J2meHashSet();
			int i;
			for (i = 0; i < allAvailableColDataSources.length; i++) {
				allSourceSet.add(allAvailableColDataSources[i]);
			}
			
			//Go through all existing selections and only use the ones that exist and are for the same sources
			WlArrayList newSelectionList = new WlArrayList(selections.length);
			for (i = 0; i < selections.length; i++) {
				ColDataSelectionRecord oldSelection = selections[i];
				// This compares the record's column against the number of available sources, not
				// against a column count. With 3 sources, a record for column 3 is dropped.
				if (oldSelection.getCol() >= allAvailableColDataSources.length) continue;
				// Membership here uses the set's matching rules, not getIsSameAs as in
				// withNewSelection. So a source that getIsSameAs would treat as equal may still be
				// dropped.
				if (!allSourceSet.contains(oldSelection.getColDataSource())) continue;
				newSelectionList.add(oldSelection);
			}
			
			ColDataSelectionRecord[] newSelections = (ColDataSelectionRecord[])newSelectionList.toArray(
				new ColDataSelectionRecord[newSelectionList.getSize()]
			);
			return new ColDataSelectionHistory(newSelections);
		}
	}
	
	/**
	 * Immutable. The constructor rejects a negative column and a null data source.
	 */
	static final class ColDataSelectionRecord {
		private final int rowWidthWhenSelectionWasMade;
		private final int col;
		private final UaTableColDataSource dataSource;
		
		private ColDataSelectionRecord(
			int rowWidthWhenSelectionWasMade,
			int col,
			UaTableColDataSource dataSource)
		{
			if (col < 0 || dataSource == null) throw new IllegalArgumentException();
			this.rowWidthWhenSelectionWasMade = rowWidthWhenSelectionWasMade;
			this.col = col;
			this.dataSource = dataSource;
		}

		public int getRowWidthWhenSelectionWasMade() {
			return rowWidthWhenSelectionWasMade;
		}

		public int getCol() {
			return col;
		}

		public UaTableColDataSource getColDataSource() {
			return dataSource;
		}
	}
	
	/**
	 * The index must lie inside availableColDataSources. The array is held by reference, not
	 * copied, so callers must not change it after construction.
	 */
	static final class ColSpec {
		private final int indexOfColDataSourceAmongAvailableSources;
		private final UaTableColDataSource[] availableColDataSources;
		private final int defaultColWidth;
		
		ColSpec(
			UaTableColDataSource[] availableColDataSources,
			int indexOfColDataSourceAmongAvailableSources,
			int defaultColWidth)
		{
			if (availableColDataSources == null
				|| indexOfColDataSourceAmongAvailableSources < 0
				|| indexOfColDataSourceAmongAvailableSources >= availableColDataSources.length)
			{
				throw new IllegalArgumentException();
			}
			this.indexOfColDataSourceAmongAvailableSources = indexOfColDataSourceAmongAvailableSources;
			this.availableColDataSources = availableColDataSources;
			this.defaultColWidth = defaultColWidth;
		}
		
		/**
		 * Get the index of the data source for this column among the available data sources
		 * @return >= 0
		 */
		public int getIndexOfColDataSourceAmongAvailableSources() {
			return indexOfColDataSourceAmongAvailableSources;
		}
		
		/**
		 * Get the data source represented for this column
		 * @return non-null result
		 */
		public UaTableColDataSource getDataSource() {
			return availableColDataSources[indexOfColDataSourceAmongAvailableSources];
		}
		
		/**
		 * Get all the available data sources for this column
		 * @return non-null result
		 */
		public UaTableColDataSource[] getAvailableColDataSources() {
			return UaTableColDataSource.cloneDataSources(availableColDataSources);
		}
		
		/**
		 * Get the default width for this column as calculated by the layout algorithm 
		 * @return >= 0 
		 */
		public int getDefaultColWidth() {
			return defaultColWidth;
		}
		
		/**
		 * @see Object#hashCode()
		 */
		public int hashCode() {
			// The array is left out of the hash. This stays consistent with equals, because equal
			// specs always share width and index.
			return defaultColWidth ^ indexOfColDataSourceAmongAvailableSources;
		}
		
		/**
		 * @see Object#equals(Object)
		 */
		public boolean equals(Object o) {
			if (!(o instanceof ColSpec)) return false;
			ColSpec other = (ColSpec)o;
			return indexOfColDataSourceAmongAvailableSources == other.indexOfColDataSourceAmongAvailableSources
				&& defaultColWidth == other.defaultColWidth
				&& J2meArrayUtils.equals(availableColDataSources, other.availableColDataSources)
			;
		}
	}
	
	/**
	 * Layout with zero row width and no columns.
	 */
	static final UaTableColLayout EMPTY = new UaTableColLayout(0, new ColSpec[0]);
	
	private final int rowWidth;
	private final ColSpec[] colSpecs;
	
	UaTableColLayout(
		int rowWidth,
		ColSpec[] colSpecs)
	{
		// The array is kept without copying, so a layout stays immutable only if the caller never
		// changes colSpecs afterwards.
		if (rowWidth < 0 || colSpecs == null) throw new IllegalArgumentException();
		this.rowWidth = rowWidth;
		this.colSpecs = colSpecs;
	}
	
	/**
	 * Get the row width for this {@link UaTableColLayout}
	 * @return >= 0 
	 */
	public int getRowWidth() {
		return rowWidth;
	}
	
	/**
	 * Get the number of columns for this {@link UaTableColLayout}
	 * @return >= 0
	 */
	public int getNumCols() {
		return colSpecs.length;
	}
	
	/**
	 * Get the index, within the available data sources for a given column, of the data source being used
	 * 
	 * @param col >= 0, < {@link #getNumCols()}
	 * @return >= 0, < the length of the array returned by {@link #getAvailableColDataSources(int)} for the column
	 */
	public int getIndexOfColDataSourceAmongAvailableSources(int col) {
		return colSpecs[col].getIndexOfColDataSourceAmongAvailableSources();
	}
	
	/**
	 * Get the data source for the given column of this {@link UaTableColLayout}
	 * @param col >= 0, < {@link #getNumCols()}
	 * @return
	 */
	public UaTableColDataSource getColDataSource(int col) {
		return colSpecs[col].getDataSource();
	}
	
	/**
	 * Get the default column width for the given column of this {@link UaTableColLayout}
	 * @param col >= 0, < {@link #getNumCols()}
	 * @return >= 0
	 */
	public int getDefaultColWidth(int col) {
		return colSpecs[col].getDefaultColWidth();
	}
	
	/**
	 * Get an array of all available column data sources for a given column.
	 * This is guaranteed to be the same as those used by the {@link Algorithm}
	 * when computing this {@link UaTableColLayout}.
	 * 
	 * @param col >= 0, < {@link #getNumCols()}
	 * @return non-null array whose length is 1 or more
	 */
	public UaTableColDataSource[] getAvailableColDataSources(int col) {
		return colSpecs[col].getAvailableColDataSources();
	}
	
	/**
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		// Only the row width is hashed. Layouts that are equal always have the same row width, so
		// this agrees with equals.
		return rowWidth;
	}
	
	/**
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object o) {
		if (!(o instanceof UaTableColLayout)) return false;
		UaTableColLayout other = (UaTableColLayout)o;
		return rowWidth == other.rowWidth
			&& J2meArrayUtils.equals(colSpecs, other.colSpecs)
		;
	}
	
	/**
	 * Get a {@link String} summarizing this {@link UaTableColLayout}
	 * 
	 * @return
	 */
	public String toString() {
		// Reports only the row width. Two layouts with the same width but different columns print
		// the same.
		return "[Column layout for row width (" + rowWidth + ")]";
	}
}
