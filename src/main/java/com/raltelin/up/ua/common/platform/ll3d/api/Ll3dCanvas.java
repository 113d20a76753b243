/*
 * Declares the surface a 3D widget draws on. It hands out drawables for building textures, takes a
 * renderer and render requests, supplies byte buffers, reports its input mechanisms, shows action
 * menus and exposes the low-level UI platform.
 */
package com.raltelin.up.ua.common.platform.ll3d.api;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

public interface Ll3dCanvas {

	public abstract Ll3dTextureFactoryDrawable createTextureFactoryDrawable(int width, int height);
	
	public abstract void setRenderer(Ll3dRenderer renderer);
	
	public abstract void requestRender();
	
	public abstract Ll3dByteBufferFactory getByteBufferFactory();
	
	public abstract UaInputMechanism[] getSupportedInputMechanisms();
	
	/**
	 * Shows a menu of actions.
	 */
	public abstract void showMenu(Action[] itemsIfAny);
	
	public abstract UaLlUiPlatform getLowLevelUiPlatform();
	
}
