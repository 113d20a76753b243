/*
 * Named context-menu action that, when executed, calls _access$25 on the app model that owns the
 * frame context menu, reached through the menu's _access$0.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class ModalFrameUaAppUiModelImpl$5 extends AbstractUpUaAction {
    final ModalFrameUaAppUiModelImpl.FrameContextMenu menu;
    
    ModalFrameUaAppUiModelImpl$5(ModalFrameUaAppUiModelImpl.FrameContextMenu menu, String name) {
        super(name);
        this.menu = menu;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.Action#execute()
     */
    public void execute() {
        ModalFrameUaAppUiModelImpl._access$25(ModalFrameUaAppUiModelImpl.FrameContextMenu._access$0(menu));
    }
}
