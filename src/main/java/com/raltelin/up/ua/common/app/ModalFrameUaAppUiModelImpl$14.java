/*
 * Supplies the home screen's menu actions on demand. It reads them each time from the object
 * returned by _access$48 on the app model and keeps no copy.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.UaMenuActionList;

class ModalFrameUaAppUiModelImpl$14 implements UaMenuActionList.Provider {

    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$14(ModalFrameUaAppUiModelImpl impl) {
        this.impl = impl;
    }

    /**
     * {@inheritDoc}
     * @see com.raltelin.up.ua.common.action.UaMenuActionList.Provider#getActionListIfAny()
     */
    public UaMenuActionList getActionListIfAny() {
        return ModalFrameUaAppUiModelImpl._access$48(impl).getHomeScreenActions();
    }
}
