/*
 * Action that dismisses the interaction returned by _access$50 on the app model, or tells the user
 * there is none.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.interaction.Interaction;

class ModalFrameUaAppUiModelImpl$17 implements Action.Executable {

    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$17(ModalFrameUaAppUiModelImpl impl) {
        this.impl = impl;
    }

    /**
     * {@inheritDoc}
     * @see Action.Executable#execute()
     */
    public boolean execute() {
        Interaction curIx = ModalFrameUaAppUiModelImpl._access$50(impl);
        // A null interaction is not treated as an error: the user gets a message and execute still
        // returns true.
        if (curIx != null) {
            ModalFrameUaAppUiModelImpl._access$65(impl, curIx);
        } else {
            ModalFrameUaAppUiModelImpl._access$40(impl, "No activitity to dismiss.");
        }
        return true;
    }
}
