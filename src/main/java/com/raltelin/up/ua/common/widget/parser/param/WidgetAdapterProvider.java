package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * Hands the widget adapter, once it has been created, to the actions made before it.
 */
public final class WidgetAdapterProvider {
    private WidgetAdapter widgetAdapterIfSet;

    public void setWidgetAdapter(WidgetAdapter widgetAdapter) {
        this.widgetAdapterIfSet = widgetAdapter;
    }

    public WidgetAdapter getWidgetAdapterIfSet() {
        return widgetAdapterIfSet;
    }
}
