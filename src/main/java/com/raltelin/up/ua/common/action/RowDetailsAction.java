package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.app.RowDetailsUiModel;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.table.TabularWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaTableModel;

public final class RowDetailsAction
    extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget
{
    public RowDetailsAction(Action.Context actionContext,
        final ControlsFromApp controlsFromApp)
    {
        // The label is fixed as "Expand Row", and the host controls are required.
        super("Expand Row", actionContext);
        if(controlsFromApp == null) throw new IllegalArgumentException();

        this.controlsFromApp = controlsFromApp;
    }// end public RowDetailsAction(Context, ControlsFromApp)

    public void executeOnWidgetAdapter(WidgetAdapter widget)
    {
        // Non-tabular widgets, including null, are ignored without any message.
        if(widget instanceof TabularWidgetAdapter)
        {

            final UaTableModel modelIfAny = ((TabularWidgetAdapter)widget).getTableModel();
            // A missing table model also ends silently, unlike a missing selection, which shows an
            // error alert.
            if(modelIfAny == null) return;

            final int selectedRowIfAny = modelIfAny.getSelectedRowIfAny();

            // A negative row index means no row is selected.
            if(selectedRowIfAny < 0)
            {
                showError("Could not display details for selected row.");
            }// end if (selectedRowIfAny < 0)
            else
            {
                final RowDetailsUiModel rowUiModel = new RowDetailsUiModel(
                    modelIfAny, selectedRowIfAny, widget);

                controlsFromApp.showRowDetails(rowUiModel);
            }// end if (selectedRowIfAny >= 0)
        }// end if (widget instanceof TabularWidgetAdapter)
    }// end public void executeOnWidgetAdapter(WidgetAdapter)


    /** Interface implemented by whatever component hosts this action. */
    public static interface ControlsFromApp
    {
        public void showRowDetails(RowDetailsUiModel rowUiModel);
    }// end public static interface ControlsFromApp

    private final ControlsFromApp controlsFromApp;



}// end public final class RowDetailsAction
