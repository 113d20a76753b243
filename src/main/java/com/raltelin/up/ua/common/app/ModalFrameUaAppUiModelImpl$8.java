/*
 * Context-menu action that logs out by calling performLogout on the object returned by _access$27
 * of the menu's owning app model.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class ModalFrameUaAppUiModelImpl$8 extends AbstractUpUaAction  {
    final ModalFrameUaAppUiModelImpl.FrameContextMenu menu;
    
    ModalFrameUaAppUiModelImpl$8(ModalFrameUaAppUiModelImpl.FrameContextMenu menu, String name) {
        super(name);
        this.menu = menu;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.Action#execute()
     */
    public void execute() {
        ModalFrameUaAppUiModelImpl._access$27(ModalFrameUaAppUiModelImpl.FrameContextMenu._access$0(menu)).performLogout();
    }
}
