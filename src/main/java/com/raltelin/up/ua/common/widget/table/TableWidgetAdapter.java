/*
 * Connects a table widget to interaction data. populateDataForSubtype stores the IxData and field
 * path params, builds fresh table content from them and pushes it into the table model. Menu
 * actions come from two sources: row actions built once from the definition and filtered by their
 * enabled state on each call, and special actions found in the cell values of the selected row. A
 * listener registered on the model writes the selected content row back into the interaction data,
 * so that write-back only happens after data has been populated.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.param.TableWidgetCreationParams;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;
import com.raltelin.up.uam.data.UaFormattedValue;

public final class TableWidgetAdapter extends TabularWidgetAdapter {
    
    /**
     * The same definition given to the super constructor, kept here with its table-specific type
     * for row actions, the selected-rows field path and the default action.
     */
    private final TableWidgetCreationParams tableDef;
    final private UaTableModelImpl.ControlsForContentProvider tableModel;
    /**
     * Not final: starts as initTableContent and is replaced on every populate.
     */
    private FvmAvailableTableContent tableContent;
    final private IxnFrameUpUaAction[] actionsOnRows;
    final private String transientDataKey;
    
    public TableWidgetAdapter(final TableUaHlWidget table,
    		                  final TableWidgetCreationParams tableDef,
                              final FrameWidgetAdapter enclosingFrame,
                              final UaTheme uaTheme,
                              final FvmAvailableTableContent initTableContent,
                              final UaTableModelImpl.ControlsForContentProvider tableModel) {
    	super(table, tableDef, enclosingFrame, uaTheme, tableModel);

        // These checks run after the super call, so the super constructor has already received the
        // arguments.
        if((tableDef == null) || (initTableContent == null) || (tableModel == null)) {
            throw new IllegalArgumentException();
        }
        this.tableDef = tableDef;
        this.tableContent = initTableContent;
        this.tableModel = tableModel;
        
        // Row actions are created once; whether each is enabled is recomputed every time they are
        // queried.
        this.actionsOnRows = IxnFrameUpUaAction.WithoutWidget.createActions(tableDef.getActionsForRowsWithoutWidgets(), this);
        // The key is "table" followed by the label, e.g. label "Orders" gives "tableOrders";
        // tables with equal labels get equal keys, and a null label appends "null".
        this.transientDataKey = new StringBuffer("table").append(tableDef.getLabel()).toString();
        
        // From here on, selection and data changes in the model are mirrored into ixData by
        // TableModelEventListener.
        tableModel.setAuxEventListener(new TableModelEventListener());
    }

    /**
     * isDynamicUpdate is ignored; every call rebuilds the content from scratch.
     */
    public final void populateDataForSubtype(final IxData ixData,
                                             final FieldPathParams params,
                                             final boolean isDynamicUpdate) {
        this.ixData = ixData;
        this.fieldPathParams = params;
        this.updateTableContent();
    }
    
    /**
     * Only the selected row's cell in the given column is examined; with no selection the answer
     * is false.
     */
    public boolean getHasDynamicActionsForColumn(final UaTableModel.ColDataSource dataSource) {
        final UaTableModel rawModel = tableModel.getTableModel();
        final UaFormattedValue formattedValue = new UaFormattedValue();
        final int row = rawModel.getSelectedRowIfAny();
        if(row < 0) {
            return false;
        }
        rawModel.getCellFormattedValue(formattedValue, row, dataSource);
        return ActionFactory.hasSpecialAction(formattedValue.getValue());
    }

    /**
     * Returns true on the first enabled row action; otherwise scans each column of the selected
     * row for a special action.
     */
    public boolean getHasDynamicActions() {
    	for(int i = 0; i < actionsOnRows.length; ++i) {
    		final IxnFrameUpUaAction actionOnRow = actionsOnRows[i];
    		if(actionOnRow.computeIsEnabled()) {
    			return true;
    		}
    	}
    	
        final UaTableModel rawModel = tableModel.getTableModel();
        final int numCols = rawModel.getNumColumns();
        final UaFormattedValue formattedValue = new UaFormattedValue();
        final int row = rawModel.getSelectedRowIfAny();
        // The row test sits in the loop condition, so with no selection (row < 0) no column is
        // read and the method falls through to false.
        for(int i = 0; ((row >= 0) && (i < numCols)); ++i) {
            rawModel.getCellFormattedValue(formattedValue, row, i);
            if(ActionFactory.hasSpecialAction(formattedValue.getValue())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nothing is added without a selected row; special cell actions are added before the row
     * actions.
     */
    public void addDynamicActionsForRowToList(final UaMenuActionList actionList) {
        final UaTableModel rawModel = tableModel.getTableModel();
        final int row = rawModel.getSelectedRowIfAny();
        if(row >= 0) {
            this.addSpecialActionsIfAnyToList(actionList);
            this.addActionsOnRowsToListIfAny(actionList);
        }
    }

    /**
     * widgetWithFocus is ignored; the list depends only on the selected row.
     */
    public void addDynamicActionsToList(final UaMenuActionList rv, final UaHlWidget widgetWithFocus) {
        this.addDynamicActionsForRowToList(rv);
    }

    public boolean handleBackGesture() {
        return false;
    }

    public TableWidgetCreationParams getTableDefinition() {
        return tableDef;
    }

    public UaTableModel getTableModel() {
        return tableModel.getTableModel();
    }
    
    public UaAvailableTableContent getTableContent() {
        return tableContent;
    }

    /**
     * Translates the model's selected table row into a content row index; getSelectedRowInFvmIfAny
     * computes the same value.
     */
    public int getSelectedContentRowIfAny() {
        return tableModel.getContentRowFromTableRowIfAny(tableModel.getTableModel().getSelectedRowIfAny());
    }
    
    public final String getDataKey() {
        return transientDataKey;
    }
    
    public void accept(final WidgetAdapterVisitor visitor) {
        visitor.visitTable(this);
    }

    public int getSelectedRowInFvmIfAny() {
        final int tableRowIfAny = tableModel.getTableModel().getSelectedRowIfAny();
        return tableModel.getContentRowFromTableRowIfAny(tableRowIfAny);
    }

    // row coloring is not implemented, so this does nothing
    public final void setRowColor(int row, int formatEncoding) {
    }

    /**
     * No-op.
     */
    public void setRowEmphasis (int emphasis) {
    }
    
    public final void resetModifiers() {
        super.resetModifiers();
    }

    // opens the detail view of the selected row, if any
    public boolean executeDefaultAction() {
        // True is returned even when no row is selected, so the default action counts as handled
        // either way.
        if (tableModel.getTableModel().getSelectedRowIfAny() >= 0) {
            tableDef.getDetailOrRowDetailsAction().executeOnWidgetAdapter(this);
        }
        return true;
    }


    /**
     * Keeps the selected-rows field of ixData in step with the model's selection.
     */
    private final class TableModelEventListener implements UaTableModel.EventListener {
        public void dataChanged() {
            // A data refresh can move or clear the selection, so the field is rewritten too.
            selectedRowChanged();
        }
        public void colLayoutChanged() {
        }
        public void selectedRowChanged() {
            final int selectedRowsFieldPath = tableDef.getSelectedRowsFieldPath();
            // Skipped before the first populate (ixData still null) and when the definition has no
            // selected-rows field path (a negative value).
            if((ixData != null) && (selectedRowsFieldPath >= 0)) {
                final int contentRowIfAny = getSelectedRowInFvmIfAny();
                // E.g. content row 3 writes "3"; no selection writes the empty string.
                final String s = (contentRowIfAny >= 0)? Integer.toString(contentRowIfAny) : "";
                final FieldValueKey fvk = new FieldValueKey(selectedRowsFieldPath, fieldPathParams);
                ixData.setValue(fvk, s);
            }
        }
    }

    private void updateTableContent() {
        // The model receives the same object that getTableContent later returns.
        this.tableContent = new FvmAvailableTableContent.WithData(this.tableDef, this.ixData, this.getFieldPathParams());
        this.tableModel.updateContent(this.tableContent);
    }

    /**
     * Reached only through addDynamicActionsForRowToList, which has already checked that a row is
     * selected; one UaFormattedValue is reused across columns, and each column's value may add one
     * special action.
     */
    private void addSpecialActionsIfAnyToList(final UaMenuActionList actionList) {
        final UaTableModel rawModel = tableModel.getTableModel();
        final int row = rawModel.getSelectedRowIfAny();
        final UaFormattedValue formattedValue = new UaFormattedValue();
        final int numCols = rawModel.getNumColumns();
        for(int i = 0; i < numCols; ++i) {
            rawModel.getCellFormattedValue(formattedValue, row, i);
            ActionFactory.addSpecialActionIfAny(formattedValue.getValue(), this, tableDef.getActionContext(), actionList);
        }
    }

    /**
     * Uses the same enabled test as getHasDynamicActions, so the menu matches what that method
     * reported.
     */
    private void addActionsOnRowsToListIfAny(final UaMenuActionList actionList) {
        for(int i = 0; i < actionsOnRows.length; ++i) {
    		final IxnFrameUpUaAction actionOnRow = actionsOnRows[i];
    		if(actionOnRow.computeIsEnabled()) {
    			actionList.add(actionOnRow);
    		}
        }
    }
}
