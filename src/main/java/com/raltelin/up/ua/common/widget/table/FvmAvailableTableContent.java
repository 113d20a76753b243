/*
 * Adapts a table definition and, optionally, its interaction data into row and column content for
 * a table view. The private constructor lets only the two nested subclasses extend it: WithoutData
 * reports zero rows, while WithData reads the row count and cell values from the interaction data.
 * Column data sources are built one per column header, so their position matches the column index
 * the table definition uses for field paths and cell filters. Each data source asks its enclosing
 * content whether it is numeric, which WithData answers from calculations it starts in its
 * constructor.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaTextFilter;
import com.raltelin.up.ua.common.widget.parser.param.TableWidgetCreationParams;
import com.raltelin.up.uam.data.ModifiedValue;
import com.raltelin.up.uam.data.UaFormattedValue;

public abstract class FvmAvailableTableContent implements UaAvailableTableContent {
	private final TableWidgetCreationParams tableDef;
	private final String label;
	private final FieldPathColDataSource[] fieldPathColDataSources;
	
	private FvmAvailableTableContent(TableWidgetCreationParams tableDef) {
		super();
		if(tableDef == null) {  throw new IllegalArgumentException();  }
		this.tableDef = tableDef;

		String labelFromDefIfAny = tableDef.getLabel();
		this.label = labelFromDefIfAny != null ? labelFromDefIfAny : "";
		
		String[] colHeaderLabels = tableDef.getColumnHeaders();
		// A null header array yields content with no columns; null individual headers become empty
		// labels, since the data source constructor rejects null.
		if(colHeaderLabels == null) {
			colHeaderLabels = new String[0];
		}
		this.fieldPathColDataSources = new FieldPathColDataSource[colHeaderLabels.length];
		for(int i = 0; i < colHeaderLabels.length; i++) {
			String colHeaderLabel = colHeaderLabels[i];
			fieldPathColDataSources[i] = new FieldPathColDataSource(i,
											colHeaderLabel != null ? colHeaderLabel : "");
		}
	}

	public final String getLabel() {
		return label;
	}

	public abstract boolean getIsNumeric(UaTableColDataSource dataSource);

	/**
	 * Uses <i>tree</i> semantics even though tables are not internally represented using a tree.
	 * Rows of this content are not grouped, so every row has depth <code>0</code>.
	 * 
	 * @see com.raltelin.up.ua.common.widget.table.UaAvailableTableContent#getDepthOfTreeNodeAtRow(int)
	 */
	public final int getDepthOfTreeNodeAtRow(int contentRow) {
		return 0;
	}

	public final boolean getRowsMeaningfulOnlyWithFirstColDataSource() {
		return false;
	}
	
	/**
	 * Callers get the result of UaTableColDataSource.cloneDataSources, while subclasses reach the
	 * internal array through getFieldPathColDataSources.
	 */
	public final UaTableColDataSource[] getAllAvailableColDataSources() {
		return UaTableColDataSource.cloneDataSources(fieldPathColDataSources);
	}
	
	protected final FieldPathColDataSource[] getFieldPathColDataSources() {
		return fieldPathColDataSources;
	}
	
	protected final TableWidgetCreationParams getTableDef() {
		return tableDef;
	}
	
	private final class FieldPathColDataSource extends UaTableColDataSource {
		private final int index;
		private final String label;
		private final UaTableColNumericCalculation numericComputation;
		
		private FieldPathColDataSource(int index, String label) {
			super();
			if(label == null) {
				throw new IllegalArgumentException();
			}
			this.index = index;
			this.label = label;
			this.numericComputation = new UaTableColNumericCalculation(FvmAvailableTableContent.this,
																										this);
		}

		public String getLabel() {
			return label;
		}

		public boolean getCanSortRowsBy() {
			return true;
		}

		/**
		 * Identity is by column index alone, so two objects for the same column compare as the
		 * same, and a data source of any other type never matches.
		 */
		public boolean getIsSameAs(UaTableColDataSource other) {
			return other instanceof FieldPathColDataSource &&
											((FieldPathColDataSource)other).index == this.index;
		}

		public boolean getIsNumeric() {
			return FvmAvailableTableContent.this.getIsNumeric(this);
		}
		
		private int getColIndex() {
			return index;
		}
	}
	
	public static final class WithoutData extends FvmAvailableTableContent {
		public WithoutData(TableWidgetCreationParams tableDef) {
			super(tableDef);
		}
		
		public int getNumRows() {
			return 0;
		}
		public boolean getIsNumeric(UaTableColDataSource dataSource) {
			return true;  // result is arbitrary since there are no rows anyway
		}
		public void getCellFormattedValue(UaFormattedValue formattedValue, int contentRow,
															UaTableColDataSource colDataSource) {
			// should never try to get value for cell if there is no data!
			throw new IllegalArgumentException("Attempt to get value for cell from table without data.");
		}
	}

	public static final class WithData extends FvmAvailableTableContent {
		private final IxData tableIxData;
		private final FieldPathParams rowFieldPathParams;
		private final FieldValueKey.Mutator tmpFieldValueKey;
		private final int numRows;
		private final UaTableColNumericCalculation[] numericCalculations;
		
		public WithData(TableWidgetCreationParams tableDef, IxData tableIxData, FieldPathParams tableFieldPathParams) {
			super(tableDef);
			// A negative field path is rejected because it keys both the row-count lookup and
			// every cell lookup.
			int tableFieldPath = tableDef.getFieldPath();
			if(tableDef == null || tableIxData == null || tableFieldPath < 0 ||
											tableFieldPathParams == null) {
				throw new IllegalArgumentException();
			}
			this.tableIxData = tableIxData;
			// Row-level parameters whose last index getCellFormattedValue replaces with the
			// requested row before each lookup, making this object and tmpFieldValueKey shared
			// scratch state.
			this.rowFieldPathParams = new FieldPathParams(tableFieldPathParams, 0);
			this.tmpFieldValueKey = FieldValueKey.createMutable(tableFieldPath, rowFieldPathParams);
			

			// The value stored at the table's own field path is read as the row count, for example
			// "12" gives 12 rows; a missing or unparsable value is logged and gives 0 rows.
			String numRowsString = (String)tableIxData.lookup(new FieldValueKey(
																																tableFieldPath,
																																tableFieldPathParams));
			// if num rows string is not parsable, use default value of 0
			int tmpNumRows;
			try {
				if(numRowsString == null) {
					throw new Exception("Could not get number of rows from data.");
				}
				tmpNumRows = Integer.parseInt(numRowsString);
			} catch(Exception e) {
				Log.error("Unable to parse number of rows in data.", e);
				tmpNumRows = 0;
			}
			this.numRows = tmpNumRows;

			// Start all numeric calculations now in background--a table with data will need it at
			// some point or another.
			UaTableColDataSource[] dataSources = getFieldPathColDataSources();
			this.numericCalculations = new UaTableColNumericCalculation[dataSources.length];
			// One calculation per column, in the same order as the data sources, so getIsNumeric
			// can pick the calculation by the matching index.
			for(int i = 0; i < dataSources.length; i++) {
				this.numericCalculations[i] = new UaTableColNumericCalculation(this, dataSources[i]);
				this.numericCalculations[i].start();
			}
		}
		
		public int getNumRows() {
			return numRows;
		}

		/**
		 * Returns false for a data source that does not belong to this content; otherwise the
		 * answer comes from that column's calculation.
		 */
		public boolean getIsNumeric(UaTableColDataSource dataSource) {
			FieldPathColDataSource[] dataSources = getFieldPathColDataSources();
			for(int i = 0; i < dataSources.length; i++) {
				if(dataSources[i].getIsSameAs(dataSource)) {
					return numericCalculations[i].getIsNumeric();
				}
			}
			return false;
		}

		public void getCellFormattedValue(UaFormattedValue formattedValue, int contentRow,
															UaTableColDataSource colDataSource) {
			TableWidgetCreationParams tableDef = getTableDef();
			// Precondition: colDataSource must be a FieldPathColDataSource; any other type fails
			// the cast with ClassCastException.
			int colIndex = ((FieldPathColDataSource)colDataSource).getColIndex();
			int colFieldPathId = tableDef.getColumnFieldPathId(colIndex);
			Object valueObj;
			// The row parameters and key are shared by all calls, so updating them and doing the
			// lookup happen under one lock, keeping concurrent calls from reading a key set up for
			// another cell.
			synchronized(tmpFieldValueKey) {
				// replace parameters in the mutator field value key
				rowFieldPathParams.replaceLastIndex(contentRow);
				tmpFieldValueKey.update(colFieldPathId, rowFieldPathParams);
				
				// lookup value
				valueObj = tableIxData.lookup(tmpFieldValueKey.getFieldValueKey());
			}
			
			// translate value to string [null should be translated to an empty string]
			if(valueObj == null) {
				formattedValue.setValueAndFormat("");
			} else {
				// Apply markup filter.
				UaTextFilter valueFilterIfAny = tableDef.getFilterForColumn(colIndex);
				// A column filter takes priority and receives only the value's toString, so a
				// ModifiedValue in a boolean, date or time column is passed on as plain text; for
				// instance a boolean column turns "true" into Yes.
				if (valueFilterIfAny != null) {
					formattedValue.setValueAndFormat(valueFilterIfAny.filterValue(
																	valueObj.toString()));
				} else if (valueObj instanceof ModifiedValue) {
					formattedValue.setValueAndFormat((ModifiedValue)valueObj);
				} else {
					formattedValue.setValueAndFormat(valueObj.toString());
				}
			}
		}
	}
}
