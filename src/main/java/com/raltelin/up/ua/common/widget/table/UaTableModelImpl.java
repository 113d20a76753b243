package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;
import com.raltelin.util.text.DefaultNumberParser;
import com.raltelin.util.text.NumberParser;

/**
 * Implementation class for table models.
 * 
 */
public final class UaTableModelImpl implements UaTableModel {

	/**
	 * Number-parsing service.
	 */
	private static final NumberParser NUMBER_PARSER = new DefaultNumberParser();


	/**
	 * Column layout algorithm used by this table.
	 */
	private final UaTableColLayout.Algorithm colLayoutAlgorithm = new UaTableColLayoutAlgorithmImpl();

	/**
	 * Descriptor of the column layout for this table.
	 */
	private UaTableColLayout colLayout = UaTableColLayout.EMPTY;

	/**
	 * Records what data sources were selected for which columns. We use this to ensure that the table maintains the
	 * same layout when resized, refreshed, etc., and if the size becomes sufficiently large we will restore the user's
	 * selections from this history record.
	 */
	private UaTableColLayout.ColDataSelectionHistory colDataSelectionHistory = UaTableColLayout.ColDataSelectionHistory.EMPTY;

	/**
	 * If non-<code>null</code>, translates from display row number to the corresponding row of the table content.
	 */
	private int[] contentRowByTableRowIfAny = null;

	/**
	 * Sort state of the table.
	 */
	private Sort sortIfAny = null;

	/**
	 * Currently selected display row, if any, otherwise -1.
	 */
	private int selectedTableRowIfAny = -1;

	/**
	 * Current view that is displaying the table, as well as its layout constraints, if any.
	 */
	private View viewIfAny = null;

	/**
	 * An auxiliary event listener, if any.
	 */
	private UaTableModel.EventListener auxListenerIfAny = null;

	/**
	 * Table data.
	 */
	private UaAvailableTableContent content;


	/**
	 * Internal constructor.
	 * 
	 * @param theContent The content container.
	 */
	private UaTableModelImpl(UaAvailableTableContent theContent) {

		// Every method dereferences content without a check, so null is rejected here.
		if (theContent == null)
			throw new IllegalArgumentException();

		this.content = theContent;
	}

	/**
	 * Create a new table model.
	 * <p>
	 * The table must be attached to exactly one {@link View} using {@link #setView(View)} before the table can be
	 * used. Also, the table content may be modified over time by the caller, by using
	 * {@link ControlsForContentProvider#updateContent(UaAvailableTableContent) updateContent()}.
	 * 
	 * @param content The supplier of the table's data.
	 * @return The caller's controls object.
	 */
	public static ControlsForContentProvider create(UaAvailableTableContent content) {

		final UaTableModelImpl model = new UaTableModelImpl(content);
		// The controls are an inner instance bound to this model. Callers reach the model only
		// through getTableModel().
		return model.new ControlsForContentProvider();
	}

	/**
	 * {@inheritDoc}.
	 */
	public String getTableLabel() {

		return content.getLabel();
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getNumRows() {

		// While sorted, the row count comes from the mapping. setNewContent() clears the mapping,
		// so it always matches the current content.
		return contentRowByTableRowIfAny != null ? contentRowByTableRowIfAny.length : content.getNumRows();
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getNumColumns() {

		return colLayout.getNumCols();
	}

	/**
	 * {@inheritDoc}.
	 */
	public boolean getIsColumnNumeric(int col) {

		return content.getIsNumeric(colLayout.getColDataSource(col));
	}

	/**
	 * {@inheritDoc}.
	 */
	public void getCellFormattedValue(UaFormattedValue formattedValue, int tableRow, int col) {

		final int contentRow = getContentRowFromTableRow(tableRow);
		getCellFormattedValueByContentRow(formattedValue, contentRow, colLayout.getColDataSource(col));
	}

	/**
	 * {@inheritDoc}.
	 */
	public void getCellFormattedValue(UaFormattedValue formattedValue, int tableRow, UaTableModel.ColDataSource col) {

		final int contentRow = getContentRowFromTableRow(tableRow);
		// A data source that is not a UaTableColDataSource causes a ClassCastException.
		getCellFormattedValueByContentRow(formattedValue, contentRow, (UaTableColDataSource) col);
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getDepthOfTreeNodeAtRow(int tableRow) {

		return content.getDepthOfTreeNodeAtRow(getContentRowFromTableRow(tableRow));
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getSelectedRowIfAny() {

		return selectedTableRowIfAny;
	}

	/**
	 * {@inheritDoc}.
	 */
	public String getColumnHeaderLabel(int col) {

		final UaTableColDataSource colDataSource = colLayout.getColDataSource(col);
		return colDataSource.getLabel();
	}

	/**
	 * {@inheritDoc}.
	 */
	public boolean getCanSortByCol(int col) {

		// Every column can be used for sorting.
		return true;
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getDefaultColumnWidth(int col) {

		return colLayout.getDefaultColWidth(col);
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getDefaultWidthOfAllColumnsBefore(int col) {

		// Sums the default widths of columns 0 to col-1, which is 0 for col 0. With widths 40, 60
		// and 30, col 2 gives 100.
		int accumulator = 0;
		for (int i = 0; i < col; i++) {
			accumulator += colLayout.getDefaultColWidth(i);
		}

		return accumulator;
	}

	/**
	 * {@inheritDoc}.
	 */
	public UaTableModel.ColDataSource[] getAllColDataSources() {

		return content.getAllAvailableColDataSources();
	}

	/**
	 * {@inheritDoc}.
	 */
	public UaTableModel.ColDataSource[] getAvailColDataSources(int col) {

		return colLayout.getAvailableColDataSources(col);
	}

	/**
	 * {@inheritDoc}.
	 */
	public int getIndexOfColDataSourceAmongAvailableSources(int col) {

		return colLayout.getIndexOfColDataSourceAmongAvailableSources(col);
	}

	/**
	 * {@inheritDoc}.
	 */
	public void viewTableLayoutConstraintsMayHaveChanged() {

		// Recompute the column layout that fits the view, and notify if the column layout changes.
		updateLayout(true);
	}

	/**
	 * {@inheritDoc}.
	 */
	public void setView(View theViewIfAny) {

		// A null view yields the EMPTY layout. The change is then reported only to the auxiliary
		// listener, if one is set.
		this.viewIfAny = theViewIfAny;

		// Compute column layout that fits the view and notify view if the column layout changes.
		viewTableLayoutConstraintsMayHaveChanged();
	}

	/**
	 * {@inheritDoc}.
	 */
	public void setSelectedRowIfAny(int newSelectedRowIfAny) {

		// Validate caller's input.
		if (newSelectedRowIfAny < 0 || newSelectedRowIfAny >= getNumRows())
			newSelectedRowIfAny = -1;

		// Selecting the current row again fires nothing. An out-of-range value has already been
		// turned into -1 above.
		if (selectedTableRowIfAny != newSelectedRowIfAny) {
			selectedTableRowIfAny = newSelectedRowIfAny;
			fireSelectionChanged();
		}
	}

	/**
	 * {@inheritDoc}.
	 */
	public void setColData(int col, UaTableModel.ColDataSource dataSource) {

		// User changed the selected data source for a column. Remember that and recompute the table column layout and
		// notify the view.
		colDataSelectionHistory =
				colDataSelectionHistory.withNewSelection(colLayout, col, (UaTableColDataSource) dataSource);
		// The history is updated first, so the recomputed layout reflects the user's new choice.
		// The history entry is recorded against the layout as it was before this change.
		updateLayout(true);
	}

	/**
	 * {@inheritDoc}.
	 */
	public UaTableColLayout getLayoutForConstraintSet(UaTableColLayoutConstraintSet constraintSet,
			boolean layoutOverflowColumns) {

		// See whether to lock the first column, for example when rows only have meaning together with the first
		// column data source.
		final boolean firstTableColMustBeFirstColDataSource = content.getRowsMeaningfulOnlyWithFirstColDataSource();

		// Compute column layout using caller's constraints.
		final UaTableColLayout ret =
				colLayoutAlgorithm.computeColLayout(constraintSet, firstTableColMustBeFirstColDataSource, content
						.getAllAvailableColDataSources(), new LayoutAlgorithmColDataProvider(), colDataSelectionHistory,
						layoutOverflowColumns);
		// Only computes a layout. Nothing is committed and no event is fired.
		return ret;
	}

	/**
	 * {@inheritDoc}.
	 */
	public UaTableColLayout getLayout() {

		return colLayout;
	}

	/**
	 * {@inheritDoc}.
	 */
	public Sort getSortIfAny() {

		return sortIfAny;
	}

	/**
	 * {@inheritDoc}.
	 */
	public void sort(Sort sort) {

		// Create new re-ordering of the row indices based on the column data using requested sort criteria.
		final int numRows = getNumRows();
		// With zero rows this is an empty array and both loops do nothing.
		final int newContentRowByTableRow[] = new int[numRows];

		if (sortIfAny != null && sort.getColumnIndex() == sortIfAny.getColumnIndex()) {
			// Easy case, just reverse direction if requested.
			if (sort.getDirection() == sortIfAny.getDirection()) {
				// Re-applying the current column and direction leaves the mapping unchanged and
				// fires no event.
				return;
			}

			// Reverse the rows array from current table row to content row mapping.
			for (int i = 1; i <= numRows; i++) {
				// This relies on sortIfAny and contentRowByTableRowIfAny always being set and
				// cleared together, so the mapping is non-null whenever a previous sort exists.
				// Reversing it, for example [2, 0, 1], gives [1, 0, 2].
				newContentRowByTableRow[i - 1] = contentRowByTableRowIfAny[numRows - i];
			}
		}
		else {
			// See if data-type of column is string or numeric.
			final RowComparable comparables[] = getComparablesForColumn(sort.getColumnIndex());
			// Each comparable carries its content row rather than its display row. The result
			// therefore does not depend on any earlier display order.
			J2meCollectionUtils.sort(comparables);

			if (sort.getDirection()) {
				// SORT_ASC
				for (int i = 0; i < numRows; i++) {
					newContentRowByTableRow[i] = comparables[i].getRow();
				}
			}
			else {
				// SORT_DESC
				for (int i = 1; i <= numRows; i++) {
					// Descending fills from the end. For sorted content rows [5, 1, 3], the
					// mapping becomes [3, 1, 5].
					newContentRowByTableRow[numRows - i] = comparables[i - 1].getRow();
				}
			}
		}

		// See whether the selected row has moved in the new sort order.
		final int selectedRowIfAny = getSelectedRowIfAny();
		if (selectedRowIfAny >= 0) {
			// This must read the old mapping, so it comes before the new mapping is committed
			// below. Since the new mapping is a permutation of the same content rows, the selected
			// content row is always found.
			final int selectedContentRow = getContentRowFromTableRow(selectedRowIfAny);
			for (int i = 0; i < newContentRowByTableRow.length; i++) {
				if (newContentRowByTableRow[i] == selectedContentRow) {
					selectedTableRowIfAny = i;
					break;
				}
			}
		}

		// Commit new sorting state.
		contentRowByTableRowIfAny = newContentRowByTableRow;
		sortIfAny = sort;

		fireDataChanged();
	}

	/**
	 * {@inheritDoc}.
	 */
	public void removeSorting() {

		// Without a mapping the display row equals the content row, so keep the selection on the same content row.
		if (selectedTableRowIfAny >= 0) {
			selectedTableRowIfAny = getContentRowFromTableRow(selectedTableRowIfAny);
		}

		contentRowByTableRowIfAny = null;
		sortIfAny = null;

		fireDataChanged();
	}

	/**
	 * Returns a view of the specified display row covering all available column data sources.
	 * 
	 * @param row The display table row.
	 * @return The row data.
	 */
	public UaTableModel.Row getAllRowData(final int row) {

		return new UaTableModel.Row() {
			/**
			 * {@inheritDoc}.
			 */
			public int getNumColumns() {

				final UaTableColDataSource[] allAvailableColDataSources = content.getAllAvailableColDataSources();
				return allAvailableColDataSources.length;
			}

			/**
			 * {@inheritDoc}.
			 */
			public String getColumnHeaderLabel(int col) {

				return content.getAllAvailableColDataSources()[col].getLabel();
			}

			/**
			 * {@inheritDoc}.
			 */
			public void getCellFormattedValue(UaFormattedValue value, int col) {

				final UaTableColDataSource[] allAvailableColDataSources = content.getAllAvailableColDataSources();
				// The mapping is read on each call, not when the Row is created. After a later
				// sort or content change, the same Row object may refer to a different content
				// row.
				final int contentRow = contentRowByTableRowIfAny != null ? contentRowByTableRowIfAny[row] : row;
				content.getCellFormattedValue(value, contentRow, allAvailableColDataSources[col]);
			}
		};
	}

	/**
	 * Translates display row to content row.
	 * 
	 * @param tableRow The display table row whose equivalent content row is desired.
	 * @return The corresponding content row.
	 */
	private int getContentRowFromTableRow(int tableRow) {

		// There is no bounds check. When a mapping exists, an out-of-range tableRow throws
		// ArrayIndexOutOfBoundsException.
		return contentRowByTableRowIfAny != null ? contentRowByTableRowIfAny[tableRow] : tableRow;
	}

	/**
	 * Sets new table content.
	 * 
	 * @param newContent The new content.
	 */
	private void setNewContent(UaAvailableTableContent newContent) {

		// Validate caller's input.
		if (newContent == null)
			throw new IllegalArgumentException();

		// Commit new content.
		content = newContent;

		// Give up the selected row and the sort order.
		selectedTableRowIfAny = -1;
		contentRowByTableRowIfAny = null;
		sortIfAny = null;

		// Recompute column layout using caller's constraints.
		colDataSelectionHistory =
				colDataSelectionHistory.withSelectionsOnlyReferencing(newContent.getAllAvailableColDataSources());
		// The layout change is not announced on its own here. Viewers learn of it through the data
		// and selection events fired below.
		updateLayout(false);

		fireDataChanged();
		// This fires even when no row was selected before.
		fireSelectionChanged();
	}

	/**
	 * Updates the column layout for the table based on its current view constraints.
	 * 
	 * @param doNotify true to notify if the column layout changes, otherwise false for silence.
	 */
	private void updateLayout(boolean doNotify) {

		// If we have no view, simply rubbish out the column layout.
		final UaTableColLayout colLayout;
		// Without a view the table has zero columns.
		if (viewIfAny == null) {
			colLayout = UaTableColLayout.EMPTY;
		}
		else {
			// Retrieve table column layout description constraints from table view.
			final UaTableColLayoutConstraintSet constraintSet = viewIfAny.getTableColLayoutConstraintSet();

			// Compute appropriate column layout.
			colLayout = getLayoutForConstraintSet(constraintSet, viewIfAny.getShouldLayoutOverflowColumns());
		}

		// Commit to the new column layout and notify if it changed.
		setColLayoutAndNotifyIfChange(colLayout, doNotify);
	}

	/**
	 * Commits the specified column layout and optionally notifies viewers if it changed.
	 * 
	 * @param newColLayout The new column layout.
	 * @param doNotify true to notify if the column layout changes, otherwise false for silence.
	 */
	private void setColLayoutAndNotifyIfChange(UaTableColLayout newColLayout, boolean doNotify) {

		if (newColLayout == null)
			throw new IllegalArgumentException();

		// An equal layout is neither stored nor reported, so repeated constraint updates with the
		// same outcome stay silent.
		if (!colLayout.equals(newColLayout)) {
			colLayout = newColLayout;
			if (doNotify) {
				fireColLayoutChanged();
			}
		}
	}

	/**
	 * Notifies the external view and any auxiliary listener that the data has changed.
	 */
	private void fireDataChanged() {

		// The view is always notified before the auxiliary listener.
		if (viewIfAny != null) {
			viewIfAny.dataChanged();
		}

		if (auxListenerIfAny != null) {
			auxListenerIfAny.dataChanged();
		}
	}

	/**
	 * Notifies the external view and any auxiliary listener that the selected row has changed.
	 */
	private void fireSelectionChanged() {

		if (viewIfAny != null) {
			viewIfAny.selectedRowChanged();
		}

		if (auxListenerIfAny != null) {
			auxListenerIfAny.selectedRowChanged();
		}
	}

	/**
	 * Notifies the external view and any auxiliary listener that the column layout has changed.
	 */
	private void fireColLayoutChanged() {

		if (viewIfAny != null) {
			viewIfAny.colLayoutChanged();
		}

		if (auxListenerIfAny != null) {
			auxListenerIfAny.colLayoutChanged();
		}
	}

	/**
	 * Retrieves the formatted value of a cell addressed by content row.
	 * 
	 * @param formattedValue Receives formatted value of cell at specified row and column of the table.
	 * @param contentRow Content row of cell whose value is desired.
	 * @param col Column data source identifier.
	 */
	private void getCellFormattedValueByContentRow(UaFormattedValue formattedValue, int contentRow,
			UaTableColDataSource col) {

		content.getCellFormattedValue(formattedValue, contentRow, col);
	}

	/**
	 * Returns array of type RowComparable which contain the value to be compared for an entire column.
	 * 
	 * @param col Column index.
	 * @return One comparable per display row.
	 */
	private RowComparable[] getComparablesForColumn(int col) {

		ColumnDataType dataType;
		// col is a column of the current layout, not a content data source index.
		if (getIsColumnNumeric(col)) {
			dataType = new NumericDataType();
		}
		else {
			dataType = new StringDataType();
		}

		final int numRows = getNumRows();
		final UaFormattedValue value = new UaFormattedValue();
		final RowComparable comparables[] = new RowComparable[numRows];

		for (int i = 0; i < numRows; i++) {
			getCellFormattedValue(value, i, col);
			// The value comes from the display row, but the comparable is keyed by that row's
			// content row.
			comparables[i] = dataType.getRowComparable(getContentRowFromTableRow(i), value.getValue());
		}

		return comparables;
	}


	/**
	 * Column data provider for this class.
	 * 
	 *
	 */
	private final class ColData implements UaTableColLayout.ColData {

		/**
		 * Outer table model.
		 */
		final UaTableModelImpl tableModel = UaTableModelImpl.this;


		/**
		 * Data source.
		 */
		private final UaTableColDataSource colDataSource;


		/**
		 * Constructor.
		 * 
		 * @param colDataSource The column data source identifier.
		 */
		private ColData(UaTableColDataSource colDataSource) {

			if (colDataSource == null)
				throw new IllegalArgumentException();

			this.colDataSource = colDataSource;
		}


		/**
		 * {@inheritDoc}.
		 */
		public UaTableColDataSource getColDataSource() {

			return colDataSource;
		}

		/**
		 * {@inheritDoc}.
		 */
		public int getNumRows() {

			return tableModel.getNumRows();
		}

		/**
		 * {@inheritDoc}.
		 */
		public void getCellFormattedValue(UaFormattedValue formattedValue, int tableRow) {

			// The row is translated through the current sort mapping before the content is read.
			final int contentRow = tableModel.getContentRowFromTableRow(tableRow);
			tableModel.content.getCellFormattedValue(formattedValue, contentRow, colDataSource);
		}
	}

	/**
	 * Column layout algorithm data provider.
	 * 
	 *
	 */
	private final class LayoutAlgorithmColDataProvider implements UaTableColLayout.ColDataProvider {

		/**
		 * Outer table model.
		 */
		final UaTableModelImpl tableModel = UaTableModelImpl.this;


		/**
		 * {@inheritDoc}.
		 */
		public UaTableColLayout.ColData getDataForCol(UaTableColDataSource dataSource) {

			// Each request creates a new ColData bound to this model's current content and row
			// mapping.
			return tableModel.new ColData(dataSource);
		}
	}

	/**
	 * Controls for this class.
	 *
	 *
	 */
	public final class ControlsForContentProvider {

		/**
		 * Table model.
		 */
		final UaTableModelImpl tableModel = UaTableModelImpl.this;


		/**
		 * Returns outer table model.
		 * 
		 * @return The outer table model.
		 */
		public UaTableModelImpl getTableModel() {

			return tableModel;
		}

		/**
		 * Returns an array of data sources for the columns in the current layout order.
		 * 
		 * @return The data source of each column in the current layout.
		 */
		public UaTableColDataSource[] getColDataSources() {

			final int numCols = tableModel.getNumColumns();
			final UaTableColDataSource[] colSources = new UaTableColDataSource[numCols];
			for (int i = 0; i < numCols; i++) {
				colSources[i] = tableModel.colLayout.getColDataSource(i);
			}

			return colSources;
		}

		/**
		 * Converts the table view row number to equivalent content row number, if possible.
		 * 
		 * @param tableRowIfAny A table view row number, if any, otherwise a negative number or one beyond the end.
		 * @return The equivalent content row number, if possible, otherwise -1.
		 */
		public int getContentRowFromTableRowIfAny(int tableRowIfAny) {

			// Out-of-range or negative rows map to -1 instead of throwing.
			final int ret =
					tableRowIfAny >= 0 && tableRowIfAny < tableModel.getNumRows() ? tableModel
							.getContentRowFromTableRow(tableRowIfAny) : -1;
			return ret;
		}

		/**
		 * Specifies another event listener to be notified of all events.
		 * 
		 * @param auxListener The auxiliary listener.
		 */
		public void setAuxEventListener(EventListener auxListener) {

			// Only one auxiliary listener is kept. A new call replaces the previous one, and null
			// removes it.
			tableModel.auxListenerIfAny = auxListener;
		}

		/**
		 * Sets new table content.
		 * 
		 * @param newContent The new content.
		 */
		public void updateContent(UaAvailableTableContent newContent) {

			tableModel.setNewContent(newContent);
		}
	}
}
