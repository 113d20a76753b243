/*
 * A graphics context whose drawing createTexture turns into a 3D texture, and which dispose then
 * releases.
 */
package com.raltelin.up.ua.common.platform.ll3d.api;

import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

public interface Ll3dTextureFactoryDrawable extends UaGraphicsContext {

	public abstract Ll3dTexture createTexture();

	public abstract void dispose();

}
