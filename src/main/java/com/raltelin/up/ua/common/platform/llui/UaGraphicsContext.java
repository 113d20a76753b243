package com.raltelin.up.ua.common.platform.llui;

/**
 * Coordinates and sizes are in pixels. The getters report this context's drawing area and its
 * current font.
 */
public interface UaGraphicsContext {

	/**
	 * @param str Any string.
	 * @param x Pixel.
	 * @param y Pixel.
	 * @param anchor Text anchor value.
	 */
	public abstract void drawAndClipText(String str, int x, int y, int anchor);

	public abstract void drawArc(int x, int y, int width, int height,
			int startAngle, int arcAngle);

	public abstract void drawImage(UaLlUiPlatform.Image image, int x, int y);

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	public abstract void drawRect(int x, int y, int width, int height);

	public abstract void drawRoundRect(int x, int y, int width, int height,
			int arcWidth, int arcHeight);

	public abstract void drawText(String str, int x, int y, int anchor);

	public abstract void drawText(String str, int x, int y, int anchor,
			int maxWidthIfAny);

	public abstract void fillArc(int x, int y, int width, int height,
			int startAngle, int arcAngle);

	/**
	 * @param w Pixel.
	 * @param h Pixel.
	 */
	public abstract void fillRect(int x, int y, int w, int h);

	/**
	 * @param w Pixel.
	 * @param h Pixel.
	 */
	public abstract void fillRoundRect(int x, int y, int w, int h,
			int arcWidth, int arcHeight);

	/**
	 * Colour is a single int; setLinearGradient takes its two colours the same way.
	 */
	public abstract void setColor(int argb);

	public abstract UaLlUiPlatform getLowLevelUiPlatform();

	/**
	 * Sets the font to use for subsequent text drawing via drawText().
	 */
	public abstract void setFont(UaLlUiPlatform.Font font);

	public abstract int getHeight();

	public abstract int getWidth();

	public abstract UaLlUiPlatform.Font getFont();

	/**
	 * Draws the outline of the path given by the x and y coordinate arrays.
	 */
	public abstract void drawPathOutline(int[] xes, int[] ysIfAny, boolean isPartialArcSegment);

	/**
	 * Fills the path given by the x and y coordinate arrays.
	 */
	public abstract void fillPathOutline(int[] xes, int[] ysIfAny);
	
	/**
	 * The image parameter is named as optional, unlike in drawImage.
	 */
	public abstract void tileImage(UaLlUiPlatform.Image imageIfAny, int x, int y, int width, int height);

	/**
	 * Sets a linear gradient to be used for subsequent fills.
	 */
	public abstract void setLinearGradient(int x1,
			int y1, int x2, int y2, int color1, int color2);

	public abstract void fillTriangle(int x1, int y1, int x2, int y2, int x3,
			int y3);

	/**
	 * pushClip and pushRoundedClip are each paired with popClip, so clips nest like a stack.
	 */
	public abstract void pushClip(int x, int y, int width, int height);

	public abstract void popClip();

	public abstract void pushRoundedClip(int x, int y, int width, int height, int arcWidth, int arcHeight);
	
}
