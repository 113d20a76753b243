/*
 * Adapts an RdTableContent to the generic available-table-content interface. Label, row count,
 * cell values, tree depth and the column list are forwarded directly. Whether a column is numeric
 * comes from one UaTableColNumericCalculation per column, which is built and started in the
 * constructor. The calculations are kept in an array parallel to the content's column array, and
 * lookups match a column to its calculation by position.
 */
package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.widget.table.UaAvailableTableContent;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;
import com.raltelin.up.ua.common.widget.table.UaTableColNumericCalculation;
import com.raltelin.up.uam.data.UaFormattedValue;

/**
 * Implements a <code>UaAvailableTableContent</code> using its inner 
 * <code>RdTableContent</code>.
 * @see RdTableContent
 */
public final class RdAvailableTableContent implements UaAvailableTableContent {
		
	
	// === //
	// Sealed Constructor //
	// === //
	private final RdTableContent tableContent;

		// One per column data source of the table content.
	private final UaTableColNumericCalculation[] numericCalculations;	
	
	public RdAvailableTableContent(final RdTableContent tableContent) {
		if (tableContent == null) {
			throw new IllegalArgumentException();
		}
		this.tableContent = tableContent;
		final RdTableColDataSource[] allColDataSources = tableContent.getAllColDataSources();
		// Entry i of this array belongs to column i of getAllColDataSources, and getIsNumeric
		// relies on that alignment.
		this.numericCalculations = new UaTableColNumericCalculation[allColDataSources.length];
		for (int i = 0; i < allColDataSources.length; ++i) {
			this.numericCalculations[i] = new UaTableColNumericCalculation(this, allColDataSources[i]);
			// Each calculation is started at construction time rather than on the first query.
			this.numericCalculations[i].start();
		}
	}
	

	// === //
	// Implementation of <code>UaAvailableTableContent</code> //
	// === //
	
	public String getLabel() {
		return tableContent.getLabel();
	}
	
	
	public int getNumRows() {
		return tableContent.getNumRows();
	}
	
	
	public void getCellFormattedValue(final UaFormattedValue formattedValue, final int row, final UaTableColDataSource colDataSource) {
		// The column must be an RdTableColDataSource; a column of any other type raises
		// ClassCastException here.
		RdTableColDataSource rdColDataSource = (RdTableColDataSource)colDataSource;
		tableContent.getCellFormattedValue(formattedValue,row,rdColDataSource);
	}
	
	
	public boolean getIsNumeric(final UaTableColDataSource colDataSource) {
		// Columns are scanned in the same order the constructor used, so index i selects the
		// matching calculation; this depends on getAllColDataSources returning a stable order.
		final RdTableColDataSource[] allColDataSources = this.tableContent.getAllColDataSources();
		for (int i = 0; i < allColDataSources.length; ++i) {
			if (allColDataSources[i].getIsSameAs(colDataSource)) {
				return this.numericCalculations[i].getIsNumeric();
			}
		}
		// We will get here for non-existent cols.
		return false;
	}
	
	
	public int getDepthOfTreeNodeAtRow(final int row) {
		return tableContent.getDepthOfTreeNodeAtRow(row);
	}
	
	
	public boolean getRowsMeaningfulOnlyWithFirstColDataSource() {
		// A key column that must come first makes rows meaningful only alongside that first
		// column.
		return tableContent.getHasKeyColThatMustAppearAsFirstCol();
	}
	
	
	public UaTableColDataSource[] getAllAvailableColDataSources() {
		return tableContent.getAllColDataSources();
	}

	
}
