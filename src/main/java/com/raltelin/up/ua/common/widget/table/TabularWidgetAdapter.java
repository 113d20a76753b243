/*
 * Base for table-like widget adapters: it holds the native table widget, its creation params, the
 * theme and the model controls, and derives widths, padding, spacing and fonts from the theme at
 * the adapter's nesting level within a round container. Subclasses supply the model and the
 * dynamic row actions. getActionsOnRows merges the widget's static row actions with the subclass's
 * dynamic ones, and per-column callbacks look for a special action in the selected row's cell for
 * that column.
 */
package com.raltelin.up.ua.common.widget.table;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.TableUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.param.TabularWidgetCreationParams;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;
import com.raltelin.up.uam.data.UaFormattedValue;

public abstract class TabularWidgetAdapter extends WidgetAdapter {
	
    private final TableUaHlWidget table;
    /**
     * Its action context is passed to ActionFactory when special actions are built.
     */
    private final TabularWidgetCreationParams context;
	private final UaTheme uaTheme;
    /**
     * Created once, but each lookup reads the theme again, so font attributes follow the current
     * nesting level.
     */
    private final UaThemeAttrs.ForFont.Provider tableFontProvider;
    private final UaThemeAttrs.ForFont.Provider tableHeaderFontProvider;

    public abstract void accept(final WidgetAdapterVisitor visitor);
    public abstract UaTableModel getTableModel();
    public abstract boolean getHasDynamicActionsForColumn(final UaTableModel.ColDataSource dataSource);
    public abstract void addDynamicActionsForRowToList(final UaMenuActionList actionList);
    public abstract boolean handleBackGesture();
    public abstract void populateDataForSubtype(final IxData ixData, final FieldPathParams params, final boolean isDynamicUpdate);

    /**
     * widgetWithFocus is unused; nothing is added when no row is selected.
     */
    public final void addDynamicActionsForColumnToList(final UaMenuActionList actionList,
                                                       final UaHlWidget widgetWithFocus,
                                                       final UaTableModel.ColDataSource dataSource) {
        final UaTableModel rawModel = tableModel.getTableModel();
        final int row = rawModel.getSelectedRowIfAny();
        if(row >= 0) {
            final UaFormattedValue formattedValue = new UaFormattedValue();
            rawModel.getCellFormattedValue(formattedValue, row, dataSource);
            ActionFactory.addSpecialActionIfAny(formattedValue.getValue(), this, context.getActionContext(), actionList);            
        }
    }

    /**
     * A new list on each call: the widget's static actions first, then the subclass's dynamic
     * ones.
     */
    public final Action[] getActionsOnRows() {
    	final UaMenuActionList actionList = new UaMenuActionList();
    	
    	this.table.addStaticActionsForRowToList(actionList);
    	this.addDynamicActionsForRowToList(actionList);

    	return actionList.getActions();
    }

    /**
     * The same model controls object that is handed to the subclass.
     */
    private final UaTableModelImpl.ControlsForContentProvider tableModel;
    
    public TabularWidgetAdapter(final TableUaHlWidget nativeWidget,
            final TabularWidgetCreationParams context,
            final FrameWidgetAdapter enclosingFrame,
            final UaTheme uaTheme,
            final UaTableModelImpl.ControlsForContentProvider tableModel) {
        super(nativeWidget, context, enclosingFrame);
        // The theme is checked here because the theme-derived getters dereference it on every
        // call.
        if(uaTheme == null) {
            throw new IllegalArgumentException();
        }
        this.table = nativeWidget;
        this.tableModel = tableModel;
        this.context = context;
        this.uaTheme = uaTheme;
        this.tableFontProvider = new TableFontProvider();
        this.tableHeaderFontProvider = new TableHeaderFontProvider();
    }

    public final String toDebugString(final int indent) {
    	return this.toDebugStringDefault(indent);
    }

    /**
     * Each callback is bound to one column; its action queries delegate to this adapter, while
     * back gesture and default action report not handled.
     */
    public final NativeActionCallback getDynamicActionProviderForColumn(final UaTableModel.ColDataSource dataSource) {
        return new NativeActionCallback() {
    		public boolean getHasActions() {                                      
                return TabularWidgetAdapter.this.getHasDynamicActionsForColumn(dataSource);                                               
    		}

    		public void addActionsToList(final UaMenuActionList rv, final UaHlWidget widgetWithFocus) {
                TabularWidgetAdapter.this.addDynamicActionsForColumnToList(rv, widgetWithFocus, dataSource);
    		}

            public boolean handleBackGesture() {
                return false;
            }

            public boolean executeDefaultAction() {
            	return false;
            }
        };
    }

    protected final UaThemeAttrs.ForTable getThemeAttrs() {
        // The nesting level picks the attribute set and is recomputed on every call.
        return uaTheme.getAttrs().getForTable(getNestingLevelWithinRoundContainer());
    }
    
    protected final UaThemeAttrs.ForTableHeader getHeaderThemeAttrs() {
        return uaTheme.getAttrs().getForTableHeader(getNestingLevelWithinRoundContainer());
    }
    
    protected final UaThemeAttrs.ForFont.Provider getFontAttrsProvider() {
        return tableFontProvider;
    }
    
    protected final UaThemeAttrs.ForFont.Provider getHeaderFontAttrsProvider() {
        return tableHeaderFontProvider;
    }
    
    protected final int getMaxAvailableTableWidth() {
    	// The device's maximum content width is narrowed by the theme for this nesting level.
    	final int maxContentWidth = Platform.getInstance().getDevice().getMaxContentWidth();
        return uaTheme.getAttrs().getTableWidth(maxContentWidth, getNestingLevelWithinRoundContainer());
    }
    
    protected final int getColumnSpacing() {
        return getThemeAttrs().getColumnPadding();
    }
    
    protected final int getTablePadding() {
        return getThemeAttrs().getHorizPadding();
    }
    
    /**
     * Resolves the font when asked rather than at construction time.
     */
    private final class TableFontProvider implements UaThemeAttrs.ForFont.Provider {
        public UaThemeAttrs.ForFont getAttrs() {
            return getThemeAttrs().getFontAttrs();
        }
    }
    
    private final class TableHeaderFontProvider implements UaThemeAttrs.ForFont.Provider {
        public UaThemeAttrs.ForFont getAttrs() {
            return getHeaderThemeAttrs().getFontAttrs();
        }
    }
}
