package com.raltelin.up.ua.android.platform.ll3d;

import android.graphics.Bitmap;

import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dTexture;

/**
 * A texture whose image is a bitmap.
 */
final class AndroidLl3dTexture implements Ll3dTexture {
    private final Bitmap bitmap;

    AndroidLl3dTexture(Bitmap bitmap) {
        if (bitmap == null)
            throw new IllegalArgumentException();
        this.bitmap = bitmap;
    }
}
