/*
 * Named context-menu action that asks the object from _access$23 on the menu's owning app model to
 * perform a syncup, passing true.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class ModalFrameUaAppUiModelImpl$6 extends AbstractUpUaAction {
    final ModalFrameUaAppUiModelImpl.FrameContextMenu menu;
    
    ModalFrameUaAppUiModelImpl$6(ModalFrameUaAppUiModelImpl.FrameContextMenu menu, String name) {
        super(name);
        this.menu = menu;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.Action#execute()
     */
    public void execute() {
        ModalFrameUaAppUiModelImpl._access$23(ModalFrameUaAppUiModelImpl.FrameContextMenu._access$0(menu)).performSyncup(true);
    }
}
