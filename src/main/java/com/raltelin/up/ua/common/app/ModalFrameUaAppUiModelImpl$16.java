/*
 * Back action. When the app model has a value from _access$33, that object's UI model handles a
 * back gesture for it. Otherwise the frame container handles the back press.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.frame.UaFrameUiModel;

class ModalFrameUaAppUiModelImpl$16 implements Action.Executable {

    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$16(ModalFrameUaAppUiModelImpl impl, UaFrameUiModel.Container frameContainer) {
        this.impl = impl;
        this.frameContainer = frameContainer;
    }
    private final UaFrameUiModel.Container frameContainer;

    /**
     * {@inheritDoc}
     * @see Action.Executable#execute()
     */
    public boolean execute() {
        if (ModalFrameUaAppUiModelImpl._access$33(impl) != null) {
            ModalFrameUaAppUiModelImpl._access$33(impl).getUiModel().handleBackGesture(ModalFrameUaAppUiModelImpl._access$33(impl), null);
        } else {
            frameContainer.handleBackPressed();
        }
        // The action is reported as handled in both branches.
        return true;
    }
}
