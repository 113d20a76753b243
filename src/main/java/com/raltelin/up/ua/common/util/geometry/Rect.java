package com.raltelin.up.ua.common.util.geometry;

/**
 * A rectangle by its top-left corner and size; the bottom is y + height (exclusive).
 */
public final class Rect {
	private int x;
	private int y;
	private int width;
	private int height;

	public Rect(final int x, final int y, final int width, final int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getBottom() {
		return y + height;
	}

	/**
	 * Moves the bottom edge, keeping the top.
	 */
	public void setBottom(final int bottom) {
		this.height = bottom - y;
	}

	/**
	 * Moves the rectangle, keeping its size.
	 */
	public void setPosition(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	public void offsetBy(final int dx, final int dy) {
		this.x += dx;
		this.y += dy;
	}

	/**
	 * A width and height.
	 */
	public static final class Dimensions {
		private int width;
		private int height;

		public Dimensions(final int width, final int height) {
			this.width = width;
			this.height = height;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public void setWidth(final int width) {
			this.width = width;
		}

		public void setHeight(final int height) {
			this.height = height;
		}
	}
}
