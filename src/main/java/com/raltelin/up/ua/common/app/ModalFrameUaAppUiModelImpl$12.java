/*
 * Runnable that defers a call to the transition's _access$1. It passes the syncup flag captured at
 * construction, so the same value is used whenever the task later runs.
 */
package com.raltelin.up.ua.common.app;

class ModalFrameUaAppUiModelImpl$12 implements Runnable {

    final ModalFrameUaAppUiModelImpl.Transition transition;
    
    ModalFrameUaAppUiModelImpl$12(ModalFrameUaAppUiModelImpl.Transition transition, boolean b) {
        this.transition = transition;
        this.isSyncup = b;
    }
    private final boolean isSyncup;

    /**
     * {@inheritDoc}
     * @see java.lang.Runnable#run()
     */
    public void run() {
        ModalFrameUaAppUiModelImpl.Transition._access$1(transition, isSyncup);
    }
}
