package com.raltelin.up.ua.common.frame;

/**
 * Gives access to the frame currently shown. The enclosing model shows frames and handles back.
 */
public interface FrameStackController {
    public interface EnclosingModel {
        void showFrame(final UaUiPlatformFrame frame, final int transition);

        /**
         * Handles the back gesture.
         */
        public void handleBack();
    }

    /**
     * Can be null.
     */
    UaUiPlatformFrame getCurrentFrameIfAny();
}
