package com.raltelin.up.ua.common.platform.ll3d.api;

/**
 * An image made by an Ll3dTextureFactoryDrawable, for a renderer to map onto its scene.
 */
public interface Ll3dTexture {
}
