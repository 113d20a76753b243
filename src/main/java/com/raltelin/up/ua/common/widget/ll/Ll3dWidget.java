package com.raltelin.up.ua.common.widget.ll;

import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * A low-level widget capable of displaying 3D graphics, drawn by a
 * {@link com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer}.
 */
public interface Ll3dWidget extends UaLlWidget {
    
    /**
     * Returns the low-level UI platform of this widget.
     */
    UaLlUiPlatform getLowLevelUiPlatform();
    
    /**
     * Installs the given renderer.
     */
    void setRenderer(Ll3dRenderer ll3dRenderer);

    /**
     * Requests that the low-level UI platform update the screen with a newly
     * rendered version of the scene represented by this widget.
     */
    void requestRender();

    /**
     * Returns the set of input mechanisms supported by the widget.
     */
    UaInputMechanism[] getSupportedInputMechanisms();

}
