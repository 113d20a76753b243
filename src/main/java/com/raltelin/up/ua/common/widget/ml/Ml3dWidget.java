/*
 * Middle-level widget for 3D content. It holds a platform 3D widget from the toolkit and forwards
 * renderer setup, render requests and input mechanism queries to it. Frame, enablement,
 * invalidation and disposal come from the heavyweight base through getLlWidget.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.widget.ll.Ll3dWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

public final class Ml3dWidget extends HwUaMlWidget {
    private final Ll3dWidget ll3dWidget;

    Ml3dWidget(final ContainerUaMlWidget parentContainer, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager) {
        super(parentContainer, focusManager);
        // Assigned only after super() returns; getLlWidget returns null before that.
        ll3dWidget = llWidgetToolkit.createLl3d();
    }

    //
    // API methods

    public void setRenderer(final Ll3dRenderer renderer) {
        this.ll3dWidget.setRenderer(renderer);
    }

    //
    // HwUaMlWidget method

    @Override
    public UaLlWidget getLlWidget() {
        return this.ll3dWidget;
    }

    //
    // Other public methods

    public void requestRender() {
        // Only asks the platform widget for a render; nothing is drawn from this method.
        this.ll3dWidget.requestRender();
    }

    public UaInputMechanism[] getSupportedInputMechanisms() {
        // The platform widget's array is returned without a copy or any listeners attached here,
        // so callers hook the mechanisms themselves.
        return this.ll3dWidget.getSupportedInputMechanisms();
    }
}
