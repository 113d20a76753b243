/*
 * Frame model for the table configuration screen that wraps a JoinConfigUiModel. Its only
 * frame-specific action is Apply, offered only when the join model reports that the configuration
 * can be saved.
 */
package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.mdd.JoinConfigUiModel;

public final class ConfigureTableUaFrameUiModel extends WidgetUaFrameUiModel {

// ===============
// Member Variables
// ===============

    private final JoinConfigUiModel joinConfigUiModel;

// ===============
// Public Methods
// ===============

    public ConfigureTableUaFrameUiModel(
            final WidgetUaFrameUiModel.Container container,
            final JoinConfigUiModel joinConfigUiModel) {
        // The parent constructor runs first, so it gets the container even when the check below
        // then throws.
        super(container, "Table Configuration");

        if (joinConfigUiModel == null) {
            throw new IllegalArgumentException();
        }

        this.joinConfigUiModel = joinConfigUiModel;
    }

    public JoinConfigUiModel getJoinConfigUiModel() {
        return joinConfigUiModel;
    }

    public Action.Context getActionContext() {
        return getContainer().getActionContext();
    }

// ======================
// Abstract-Method Blocks
// ======================

    protected UaMenuActionList getFrameSpecificActionsIfAny() {
        final UaMenuActionList rval;

        // When saving is not allowed, the method returns null rather than an empty list.
        if (!joinConfigUiModel.getCanSaveTableConfig()) {
            rval = null;
        } else {
            Action applyChangesAction = new AbstractUpUaAction("Apply") {
                public void execute() {
                    // The configuration is saved before the frame closes.
                    joinConfigUiModel.saveTableConfig();
                    closeFrame();
                }
            };

            rval = new UaMenuActionList(applyChangesAction);
        }

        return rval;
    }
}
