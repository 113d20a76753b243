package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TabularWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaTableModel;
import com.raltelin.up.uam.data.UaFormattedValue;

/**
 * The model for the details of a single table row. It exposes the row's
 * columns one by one (name, formatted value and action provider).
 */
public final class RowDetailsUiModel {
   private final TabularWidgetAdapter widgetAdapter;
   private final UaTableModel tableModel;
   private final UaTableModel.ColDataSource[] dataSources;
   private final int rowNumber;
   /**
    * One buffer is shared by every getColumnValue call, so each call overwrites the value left by
    * the previous one.
    */
   private final UaFormattedValue tmpFormattedValue = new UaFormattedValue();
   
   
   /**
    * @param tableModel The model for the table.
    * @param rowNumber The row number of the row this model shows.
    * @param widgetAdapter The parent {@link WidgetAdapter parent} widget adapter. 
    * Must be instance of {@link TabularWidgetAdapter}.
    */
   public RowDetailsUiModel (
      UaTableModel tableModel, int rowNumber, WidgetAdapter widgetAdapter) {
      // The row number is not checked here; an out-of-range row only shows up when a cell value is
      // read.
      if ((tableModel == null) || (widgetAdapter == null) || 
         (!(widgetAdapter instanceof TabularWidgetAdapter))) {
         throw new IllegalArgumentException();
      }
      this.tableModel = tableModel;
      // The column list is read once here; the column count and every per-column getter index this
      // same array.
      this.dataSources = tableModel.getAllColDataSources();
      this.rowNumber = rowNumber;
      // The instanceof check above guarantees this cast succeeds.
      this.widgetAdapter = (TabularWidgetAdapter) widgetAdapter;
   }

   /**
    * Returns the frame specific actions.
    * 
    * @return Always <code>null</code>.
    */
   protected UaMenuActionList getFrameSpecificActionsIfAny () {
      return null;
   }
   
   /**
    * Returns the title for the frame, "Row Details".
    * 
    * @return The title for the frame. Never <code>null</code>.
    */
   public String getTitle () {
      return "Row Details";
   }
   
   /**
    * Returns the widget adapter passed to the constructor.
    * 
    * @return The widget adapter. It is a 
    * {@link TabularWidgetAdapter tabular widget adapter}.  Never <code>null</code>.
    */
   public WidgetAdapter getWidgetAdapter () {
      return widgetAdapter;
   }
   
   /**
    * Returns the number of columns.
    * 
    * @return The number of columns.
    */
   public int getColumnCount () {
      return dataSources.length;
   }
   
   /**
    * Returns the stringified cell value at the given column for the
    * particular row this instance represents.
    * 
    * @param column The column.
    * @return The stringified cell value.
    * @throws ArrayIndexOutOfBoundsException If the column >= {@link #getColumnCount() column count}.
    */
   public String getColumnValue (int column) {
      // The shared buffer is filled first and then read.
      tableModel.getCellFormattedValue(
         tmpFormattedValue, rowNumber, dataSources[column]);
      return tmpFormattedValue.getValue();
   }
   
   /**
    * Returns the name (label) for the given column.
    * 
    * @param column The column.
    * @return The name (label) for the given column.
    * @throws ArrayIndexOutOfBoundsException If the column >= {@link #getColumnCount() column count}.
    */
   public String getColumnName (int column) {
      return dataSources[column].getLabel();
   }
   
   /**
    * Returns the action provider for the given column.
    * 
    * @param column The column.
    * @return The action provider for the given column.
    * @throws ArrayIndexOutOfBoundsException If the column >= {@link #getColumnCount() column count}.
    */
   public NativeActionCallback getActionProviderForColumn (int column) {
      // The provider is looked up from the adapter on every call rather than cached.
      return widgetAdapter.getDynamicActionProviderForColumn(dataSources[column]);
   }
   
   /**
    * Returns the actions that are applicable to the rows, as provided
    * by the widget adapter.
    * 
    * @return The actions that are applicable to the rows.
    */
   public Action[] getActionsOnRows () {
      return widgetAdapter.getActionsOnRows();
   }
}
