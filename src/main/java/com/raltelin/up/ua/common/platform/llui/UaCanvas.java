package com.raltelin.up.ua.common.platform.llui;

/**
 * A surface of a given size that a painter draws on.
 */
public interface UaCanvas {
	void setSize(int width, int height);

	int getWidth();

	int getHeight();

	/**
	 * The painter draws the canvas; null leaves it blank.
	 */
	void setPainter(UaLlUiPlatform.Painter painterIfAny);

	/**
	 * Has the painter draw the given area of the canvas.
	 */
	void paint(UaGraphicsContext graphics, int clipX, int clipY, int clipWidth, int clipHeight);
}
