/*
 * Main-menu change listener that forwards each change from a provider to the app model that owns
 * the wrapped provider.
 */
package com.raltelin.up.ua.common.app;

class ModalFrameUaAppUiModelImpl$1 implements MainMenu.Provider.Listener {
    final ModalFrameUaAppUiModelImpl.MainMenuProviderWrapper wrapper;    
    
    ModalFrameUaAppUiModelImpl$1(ModalFrameUaAppUiModelImpl.MainMenuProviderWrapper wrapper) {
        super();
        this.wrapper = wrapper;
    }

    /**
     * {@inheritDoc}
     * @see MainMenu.Provider.Listener#menuChanged()
     */
    @Override
    public void menuChanged() {
        // If _access$1 is true for the owning model, the change is only marked with
        // setMenuWasUpdated. Otherwise the wrapper notifies its listener right away with
        // "immediate".
        if (ModalFrameUaAppUiModelImpl._access$1(ModalFrameUaAppUiModelImpl.MainMenuProviderWrapper._access$1(wrapper))) {
            ModalFrameUaAppUiModelImpl._access$2(ModalFrameUaAppUiModelImpl.MainMenuProviderWrapper._access$1(wrapper)).setMenuWasUpdated();
        } else {
            wrapper.notifyListener("immediate");
        }
    }
}
