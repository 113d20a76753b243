/*
 * A native action callback for one table action button. It always reports having actions and adds
 * the button spec's action to menu lists; the default action is queued to the event thread through
 * TableUaHlWidget$7, and the back gesture is left unhandled.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.widget.NativeActionCallback;

class TableUaHlWidget$6 implements NativeActionCallback {
    

    TableUaHlWidget$6( TableUaHlWidget.ActionButtonSpec buttonSpec) {
        spec=buttonSpec;
    }

    final TableUaHlWidget.ActionButtonSpec spec;

    public boolean getHasActions() {
        return true;
    }

    public void addActionsToList(final UaMenuActionList actionList, final UaHlWidget descendantWithFocus) {
        actionList.add(TableUaHlWidget.ActionButtonSpec.getAction(spec));
    }

    public boolean executeDefaultAction() {
        // The action runs later on the event thread, labelled with the action's label, while this
        // method returns true at once without waiting for it.
        Platform.getInstance().getEventThreadManager().invokeLater(
            new TableUaHlWidget$7(this),
            TableUaHlWidget.ActionButtonSpec.getAction(spec).getLabel());
        return true;
    }

    public boolean handleBackGesture() {
        return false;
    }
}
