package com.raltelin.up.ua.android.platform.ll3d;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dByteBufferFactory;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dTextureFactoryDrawable;
import com.raltelin.up.ua.common.widget.hl.Ll3dFactoryProvider;

/**
 * The 3D factories of the Android platform.
 */
public final class AndroidLl3dFactoryProvider implements Ll3dFactoryProvider {
    private final AbstractMainApplication mainApplication;
    private final Ll3dByteBufferFactory byteBufferFactory = new Ll3dByteBufferFactory() {
    };

    public AndroidLl3dFactoryProvider(AbstractMainApplication mainApplication) {
        if (mainApplication == null)
            throw new IllegalArgumentException();
        this.mainApplication = mainApplication;
    }

    @Override
    public Ll3dByteBufferFactory getByteBufferFactory() {
        return byteBufferFactory;
    }

    @Override
    public Ll3dTextureFactoryDrawable createLl3dTextureFactoryDrawable(int width, int height) {
        return new AndroidLl3dTextureFactoryDrawable(mainApplication, width, height);
    }
}
