/*
 * Base for input widget adapters that switches dynamic actions off: both methods are final, so no
 * subclass can report or add dynamic menu actions.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;

public abstract class InputWidgetAdapter extends SimpleWidgetAdapter {

    public InputWidgetAdapter(UaHlWidget simpleWidget, CreationContext pc, FrameWidgetAdapter nfa) {
        super(simpleWidget, pc, nfa);
    }

    protected final boolean getHasDynamicActions() {
        return false;
    }

    protected final void addDynamicActionsToList(UaMenuActionList actionList, UaHlWidget widgetWithFocus) {
        //Dynamic actions are not supported on input widgets.
    }
}
