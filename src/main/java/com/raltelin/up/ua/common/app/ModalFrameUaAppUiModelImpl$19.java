/*
 * Named menu action whose execute calls _access$64 on the app model with true. It holds no state
 * of its own beyond the model and its name.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class ModalFrameUaAppUiModelImpl$19 extends AbstractUpUaAction {
    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$19(ModalFrameUaAppUiModelImpl impl, String name) {
        super(name);
        this.impl = impl;
    }
    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.Action#execute()
     */
    public void execute() {
        ModalFrameUaAppUiModelImpl._access$64(impl, true);   
    }
}
