package com.raltelin.up.ua.android.view;

import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;

/**
 * A modal dialog shown in the main activity.
 */
public interface AndroidUiPlatformDialog extends UaUiPlatformFrame.ForDialog {
    void show();

    /**
     * Takes the dialog off the screen without telling its model.
     */
    void cancel();
}
