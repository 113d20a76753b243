package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.NumberUtils;
import com.raltelin.util.j2me.collections.J2meCollectionUtils;
import com.raltelin.util.text.DefaultNumberParser;
import com.raltelin.util.text.NumberParser;

/** 
 * Interface used to access table content.
 * <br/>
 * Used for initializing table.
 */
public interface UaTableModel {
	/**
	 * The three notifications are separate, so a listener can react to data, selection and column
	 * layout changes independently.
	 */
	public interface EventListener {
		public void dataChanged();
		public void selectedRowChanged();
		public void colLayoutChanged();
	}	

	/**
	 * A View also receives the model's EventListener notifications.
	 */
	public static interface View extends EventListener {
		/**
		 * @return a constraint set for the layout of the columns, as client current
		 * has them configured.  May not be null, but will not be called until
		 * after the view has been laid out and has bounds.
		 */
		public UaTableColLayoutConstraintSet getTableColLayoutConstraintSet();
		/**
		 * @return whether overflow columns should be laid out, as passed into
		 * {@link UaTableModel#getLayoutForConstraintSet(UaTableColLayoutConstraintSet, boolean)}
		 * by the view
		 */
		public boolean getShouldLayoutOverflowColumns();
	}

	
	public interface ColDataSource {
		public String getLabel();
	}
	
	class StringColDataSource implements ColDataSource {
		private final String label;

		public StringColDataSource ( String label ) {
			// A null label is stored as an empty string, so getLabel never returns null.
			this.label = label == null ? "" : label;
		}
		
		//@overrides
		public final String getLabel ( ) {
			return label;
		}
	}
	
	/**
	 * The direction is a plain boolean: ASCENDING is true, DESCENDING is false.
	 */
	public static final class Sort {
		public static final boolean ASCENDING = true;
		public static final boolean DESCENDING = false;
		
		private final int columnIndex;
		private final boolean direction;
		
		public Sort ( int columnIndex, boolean direction ) {
			this.columnIndex = columnIndex;
			this.direction = direction;
		}
		
		public int getColumnIndex () {
			return columnIndex;
		}
		
		public boolean getDirection () {
			return direction;
		}
		

	}
	
	/**
	 * Keeps the source row alongside the sort key, so a sorted order of comparables can be mapped
	 * back to row indices.
	 */
	abstract class RowComparable implements J2meCollectionUtils.J2meComparable {
		private final int row;
		
		public RowComparable ( int row ) {
			this.row = row;
		}
		
		public int getRow () {
			return row;
		}
		
		//@overrides
		public abstract int compareTo ( Object o );
	}
	
	final class StringComparable extends RowComparable {
		private final String value;
		
		/**
		 * The constructor is private, but the data types can still reach it because they sit in
		 * the same top-level interface.
		 */
		private StringComparable ( int row, String value ) {
			super(row);
			this.value = value;
		}
		
		//@overrides
		public int compareTo ( Object o ) {
			// Works only against another StringComparable. Any other RowComparable causes a
			// ClassCastException.
			StringComparable other = (StringComparable) o;
			return value.compareTo(other.value);
		}
	}
	
	final class NumberComparable extends RowComparable {
		private final double value;
		
		private NumberComparable ( int row, double value ) {
			super(row);
			this.value = value;
		}
		
		//@overrides
		public int compareTo ( Object o ) {
			// Works only against another NumberComparable. Mixing it with StringComparable causes
			// a ClassCastException.
			NumberComparable other = (NumberComparable) o;
			return NumberUtils.compare(value, other.value);
		}
	}
	
	/**
	 * Turns a row's text into the comparable used for sorting. The choice of string or numeric
	 * type decides the ordering rule for the column.
	 */
	interface ColumnDataType {
		public RowComparable getRowComparable ( int row, String fixedWidthString );
		
		class StringDataType implements ColumnDataType {

			//@overrides
			public RowComparable getRowComparable(int row, String fixedWidthString) {
				return new StringComparable ( row, fixedWidthString );
			}			
		}
		
		class NumericDataType implements ColumnDataType {
			/**
			 * One parser instance is shared by every use of this type.
			 */
			public static final NumberParser NUMBER_PARSER = new DefaultNumberParser();
			
			//@overrides
			public RowComparable getRowComparable(int row, String fixedWidthString) {
				// Text that does not parse yields NaN, the same signal
				// UaTableColNumericCalculation uses to mark a column non-numeric.
				double value = NUMBER_PARSER.parseDouble( fixedWidthString );
				return new NumberComparable ( row, value );
			}
		}
		
	}
	
	/**
	 * Same behaviour as ColumnDataType.StringDataType, but a distinct type.
	 */
	final class StringDataType implements ColumnDataType {

		//@overrides
		public RowComparable getRowComparable(int row, String fixedWidthString) {
			return new StringComparable ( row, fixedWidthString );
		}
	}
	
	/**
	 * Same behaviour as ColumnDataType.NumericDataType, with its own shared parser instance.
	 */
	final class NumericDataType implements ColumnDataType {
		public static final NumberParser NUMBER_PARSER = new DefaultNumberParser();
		
		//@overrides
		public RowComparable getRowComparable(int row, String fixedWidthString) {
			double value = NUMBER_PARSER.parseDouble( fixedWidthString );
			return new NumberComparable ( row, value );
		}
	}
	
	public static interface Row {	
		/** Never null. */		
		public void getCellFormattedValue(UaFormattedValue result, int col);
		public int getNumColumns();
		public String getColumnHeaderLabel(int columnIndex);
	}
	
	/** @return an object with the sort set if anything set, otherwise null. */
	public Sort getSortIfAny();
	
	public void sort(Sort sort);
	
	/** Remove sorting */
	public void removeSorting();
	
	public boolean getCanSortByCol(int col);
	
	public void setView(View view);
	
	public String getTableLabel();
	
	// Row selection:
	
	// To avoid confusion - this rather returns selected row, not selected table cell.	
	public int getSelectedRowIfAny ( );
	
	public void setSelectedRowIfAny ( int selectedRow );
	
	/** 
	 * Operates client-side for sorting & row selection purposes
	 * 
	 * @param cellFormattedValueResult where to store the formatted value of the cell
	 * @param row
	 * @param column Range [ 0, {@link #getNumColumns()} ).
	 */
	public void getCellFormattedValue(UaFormattedValue cellFormattedValueResult, int row, int column);
	
	/**
	 * @param cellFormattedValueResult where to store the formatted value including formatting & text of the cell
	 * @param row
	 * @param columnDataSource the data source of the column to read
	 */
	public void getCellFormattedValue(UaFormattedValue cellFormattedValueResult, int row, ColDataSource columnDataSource);
	
	public int getNumRows();
	
	public int getNumColumns();
	
	public int getDepthOfTreeNodeAtRow ( int row );	
	
	/**
	 * @return non-null array of the user-allowed data sources in which all get column data source calls will refer
	 */
	public ColDataSource[] getAllColDataSources();
	
	/**
	 * @param col >= 0, < the current {@link #getNumColumns()}
	 * @return non-null array of the data sources available for the given column
	 */
	public ColDataSource[] getAvailColDataSources(int col);
	
	/**
	 * @param col >= 0, < the current {@link #getNumColumns()}
	 * @return
	 */
	public int getIndexOfColDataSourceAmongAvailableSources(int col);
	
	/**
	 * Set the data source for a column
	 * 
	 * @param col >= 0, < the current {@link #getNumColumns()}
	 * @param dataSource must be one of those returned for the given column
	 */
	public void setColData(int col, ColDataSource dataSource);
	
	/**
	 * The answer may change over time for a column whose numeric test is still running.
	 */
	public boolean getIsColumnNumeric(int col);
	
	
	// Column headers:
	
	public String getColumnHeaderLabel ( int col );
	
	public int getDefaultColumnWidth(int col);
	
	public int getDefaultWidthOfAllColumnsBefore(int col);
	
	/**
	 * The returned object from the previous call to this method will never be given
	 * to this table again, so it is safe to return the same instance over and over
	 * if it is more convenient.
	 * <br>
	 * This will never be called until {@link #setView(View)} has been called with
	 * a non-null value.  If it is called with a non-null constraint set the implementation
	 * should calculate a new {@link UaTableColLayout} as necessary (i.e., maybe it is not
	 * needed because a previous result can be reused).
	 * 
	 * @param constraintSet might be null, in which case the latest result
	 * (if available) should be returned again
	 * @param shouldLayoutOverflowColumns whether overflow columns should be laid out
	 * @return a non-null result
	 */
	public UaTableColLayout getLayoutForConstraintSet(
		UaTableColLayoutConstraintSet constraintSet,
		boolean shouldLayoutOverflowColumns);
	
	/**
	 * Same semantics as previous method, but with no constraint set - this should always
	 * return the {@link UaTableColLayout#EMPTY} result if no previous non-empty result
	 * has been returned.
	 * <br>
	 * Note that while it is possible to choose a "canned" result here too, try not to do this;
	 * instead, attempt to pick some reasonable default layout based on the initial set of
	 * columns (if any).
	 * 
	 * @return a non-null result
	 */
	public UaTableColLayout getLayout();
	
	public void viewTableLayoutConstraintsMayHaveChanged();

}
