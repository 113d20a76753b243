/*
 * Context-menu action that calls _access$26 on the menu's owning app model. Its constructor passes
 * the localeChoices string on as the action name.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;

class ModalFrameUaAppUiModelImpl$7 extends AbstractUpUaAction {
    final ModalFrameUaAppUiModelImpl.FrameContextMenu menu;
    
    ModalFrameUaAppUiModelImpl$7(ModalFrameUaAppUiModelImpl.FrameContextMenu menu, String localeChoices) {
        super(localeChoices);
        this.menu = menu;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.Action#execute()
     */
    public void execute() {
        ModalFrameUaAppUiModelImpl._access$26(ModalFrameUaAppUiModelImpl.FrameContextMenu._access$0(menu));
    }
}
