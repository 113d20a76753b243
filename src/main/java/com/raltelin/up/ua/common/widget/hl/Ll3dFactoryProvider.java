package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dByteBufferFactory;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dTextureFactoryDrawable;

/**
 * The platform's factories for 3D widgets.
 */
public interface Ll3dFactoryProvider {
	Ll3dByteBufferFactory getByteBufferFactory();

	/**
	 * @param width a power of two
	 * @param height a power of two
	 */
	Ll3dTextureFactoryDrawable createLl3dTextureFactoryDrawable(int width, int height);
}
