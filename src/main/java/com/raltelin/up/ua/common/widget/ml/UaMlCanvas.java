package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaCanvas;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * The canvas of a middle-level widget: it has the widget's size and hands painting on to the
 * widget's painter.
 */
final class UaMlCanvas implements UaCanvas {
	private int width = 0;
	private int height = 0;
	private UaLlUiPlatform.Painter painterIfAny = null;

	public void setSize(final int width, final int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void setPainter(final UaLlUiPlatform.Painter painterIfAny) {
		this.painterIfAny = painterIfAny;
	}

	public void paint(final UaGraphicsContext graphics, final int clipX, final int clipY, final int clipWidth, final int clipHeight) {
		if (painterIfAny != null) {
			painterIfAny.paint(graphics, clipX, clipY, clipWidth, clipHeight);
		}
	}
}
