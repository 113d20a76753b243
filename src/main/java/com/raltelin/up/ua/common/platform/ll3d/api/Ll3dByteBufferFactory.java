package com.raltelin.up.ua.common.platform.ll3d.api;

/**
 * Makes the buffers a renderer hands to the platform's graphics library.
 */
public interface Ll3dByteBufferFactory {
}
