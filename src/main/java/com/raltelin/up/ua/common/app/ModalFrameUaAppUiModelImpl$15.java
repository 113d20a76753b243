/*
 * Runnable that switches the frame stack, reached through _access$6, to a given interaction when
 * it runs.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.interaction.Interaction;

class ModalFrameUaAppUiModelImpl$15 implements Runnable {

    final ModalFrameUaAppUiModelImpl impl;
    
    ModalFrameUaAppUiModelImpl$15(ModalFrameUaAppUiModelImpl impl, Interaction interaction) {
        this.impl = impl;
        this.interaction = interaction;
    }
    private final Interaction interaction;
    /**
     * {@inheritDoc}
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // Any exception from the switch is caught and turned into a "Could not display data."
        // message, so no exception escapes run.
        try {
            ModalFrameUaAppUiModelImpl._access$6(impl).switchToInteraction(interaction);
        } catch (Exception ex) {
            ModalFrameUaAppUiModelImpl._access$40(impl, "Could not display data.");
        }
    }
}
