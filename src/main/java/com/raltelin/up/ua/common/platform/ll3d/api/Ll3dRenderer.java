package com.raltelin.up.ua.common.platform.ll3d.api;

/**
 * Draws a 3D scene into an Ll3dCanvas's surface. The canvas calls init once before the first
 * frame, sizeChanged when the surface size changes, draw for each frame and dispose when the
 * renderer is replaced.
 */
public interface Ll3dRenderer {

	void init(Context context);

	void sizeChanged(Context context, int width, int height);

	void draw(Context context);

	void dispose();

	/**
	 * The platform's graphics context the renderer draws with.
	 */
	public static interface Context {
	}
}
