/*
 * A read-only view of table content: row count, column data sources, formatted cell values, tree
 * depth per row and a numeric flag per column.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.uam.data.UaFormattedValue;

public interface UaAvailableTableContent {
    String getLabel();
    int    getNumRows();
    UaTableColDataSource[] getAllAvailableColDataSources();
    void   getCellFormattedValue(final UaFormattedValue formattedValue, final int row, final UaTableColDataSource colDataSource);
    int    getDepthOfTreeNodeAtRow(final int row);
    boolean getIsNumeric(final UaTableColDataSource colDataSource);
    boolean getRowsMeaningfulOnlyWithFirstColDataSource();
}
