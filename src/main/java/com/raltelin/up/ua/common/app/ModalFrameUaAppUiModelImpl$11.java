/*
 * Action that publishes default chart settings for a view. It flags the view through _access$0,
 * stores the message's chart set under its settings key on the object from the app model's
 * _access$56, and then runs a callback against the target widget adapter.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.chart.mdd.ui.PublishDefaultSettingsMessage;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

class ModalFrameUaAppUiModelImpl$11 extends AbstractUpUaAction {
    final ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView view;
    
    ModalFrameUaAppUiModelImpl$11(ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView view, String name, PublishDefaultSettingsMessage message, CallbackAction action, WidgetAdapter adapter) {
        super(name);
        this.view = view;
        this.message = message;
        this.callback = action;
        this.targetWidgetAdapter = adapter;
    }
    private final PublishDefaultSettingsMessage message;

    private final CallbackAction callback;

    private final WidgetAdapter targetWidgetAdapter;

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.Action#execute()
     */
    public void execute() {
        ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView._access$0(view, true);
        // The chart set is added before the callback runs, so the local chart set under this key
        // is already in place when the callback works on the widget adapter.
        ModalFrameUaAppUiModelImpl._access$56(ModalFrameUaAppUiModelImpl.ControlsForGraphicNavView._access$1(view)).addLocalChartSet(message.getIxnSettingsKey(), message.getChartSet());
        callback.executeOnWidgetAdapter(targetWidgetAdapter);
    }
}
