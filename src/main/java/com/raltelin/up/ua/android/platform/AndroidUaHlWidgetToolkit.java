/*
 * Builds the high-level widget toolkit on a given low-level UI platform, with a 3D factory
 * provider made from the application. It also creates its own low-level widget toolkit on that
 * same low-level platform and keeps both for the getters.
 */
package com.raltelin.up.ua.android.platform;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.platform.ll3d.AndroidLl3dFactoryProvider;
import com.raltelin.up.ua.common.platform.hl.UaHlWidgetToolkit;

public final class AndroidUaHlWidgetToolkit extends UaHlWidgetToolkit {
    private final AndroidUaLlWidgetToolkit androidUaLlWidgetToolkit;
    private final AndroidUaLlUiPlatform androidUpUaLowLevelUiPlatform;

    public AndroidUaHlWidgetToolkit(AbstractMainApplication mainApplication,
            AndroidUaLlUiPlatform uaLowLevelUiPlatform) {
        super(uaLowLevelUiPlatform, new AndroidLl3dFactoryProvider(mainApplication));
        // This check runs after super, so the 3D provider has already been built from the
        // application.
        if (mainApplication == null) {
            throw new IllegalArgumentException();
        }
        this.androidUpUaLowLevelUiPlatform = uaLowLevelUiPlatform;
        androidUaLlWidgetToolkit = new AndroidUaLlWidgetToolkit(mainApplication,
                uaLowLevelUiPlatform);
    }

    @Override
    public AndroidUaLlWidgetToolkit getUaLlWidgetToolkit() {
        return androidUaLlWidgetToolkit;
    }

    public AndroidUaLlUiPlatform getAndroidUpUaLowLevelUiPlatform() {
        return androidUpUaLowLevelUiPlatform;
    }

}
