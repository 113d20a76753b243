/*
 * Wraps one low-level canvas, made by the toolkit at construction: setting the painter and asking
 * for supported input mechanisms both go straight to that canvas, and getLlWidget hands it out as
 * this widget's low-level counterpart.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ll.CanvasUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

/**
 * The hardware canvas widget class. It makes a very thin wrapper unto the ll
 * canvas.
 * 
 */
public final class HwCanvasUaMlWidget extends HwUaMlWidget implements
		CanvasUaMlWidget {

	/**
	 * Set once in the constructor and never replaced, so every forwarded call reaches the same
	 * canvas.
	 */
	private final CanvasUaLlWidget canvasUaLlWidget;

	// package visible

	HwCanvasUaMlWidget(final ContainerUaMlWidget parentContainer,
			final UaLlWidgetToolkit llWidgetToolkit,
			final FocusManager focusManager) {
		super(parentContainer, focusManager);
		canvasUaLlWidget = llWidgetToolkit.createCanvas();
	}

	@Override
	public void setPainter(final UaLlUiPlatform.Painter painterIfAny) {
		// A null painter is passed through unchanged.
		canvasUaLlWidget.setPainter(painterIfAny);
	}

	public UaInputMechanism[] getSupportedInputMechanisms() {
		return canvasUaLlWidget.getSupportedInputMechanisms();
	}

	@Override
	public UaLlWidget getLlWidget() {
		return canvasUaLlWidget;
	}

}
