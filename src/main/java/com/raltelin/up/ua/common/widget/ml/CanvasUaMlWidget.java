package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * A middle-level widget whose painter draws arbitrary graphics.
 */
public interface CanvasUaMlWidget extends UaMlWidget {
	void setPainter(UaLlUiPlatform.Painter painterIfAny);

	UaInputMechanism[] getSupportedInputMechanisms();
}
