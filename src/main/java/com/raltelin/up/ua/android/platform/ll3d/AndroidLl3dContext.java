package com.raltelin.up.ua.android.platform.ll3d;

import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer;

import javax.microedition.khronos.opengles.GL11;

/**
 * The OpenGL ES 1.1 context a renderer draws with; the widget sets the GL of each frame.
 */
public final class AndroidLl3dContext implements Ll3dRenderer.Context {
    private GL11 gl;

    public void setGl(GL11 gl) {
        this.gl = gl;
    }
}
