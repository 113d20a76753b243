package com.raltelin.up.ua.common.widget.ll;

import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * A widget element on which the element's painter can draw any arbitrary graphics.
 */
public interface CanvasUaLlWidget extends UaLlWidget {

	/**
	 * Specifies the element painter for this widget to use when it is its turn to paint.
	 */
	public void setPainter(UaLlUiPlatform.Painter painter);

	/**
	 * Returns the set of input mechanisms supported by the widget.
	 */
	UaInputMechanism[] getSupportedInputMechanisms();

}
