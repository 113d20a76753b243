/*
 * Declares the low-level UI services a platform provides: text anchor values, font families and
 * fonts, and image loading from a local path or a URL. Fonts come from a FontFamily by pixel
 * height and style, optionally with ShadowParameters, and an existing Font can derive a copy at
 * another height. Painter is the callback that draws into a graphics context within a given
 * rectangle.
 */
package com.raltelin.up.ua.common.platform.llui;

public interface UaLlUiPlatform {
	
	public abstract interface Image {
		
		public abstract int getHeight();
		
		public abstract int getWidth();

	}
	
	public abstract interface Painter {
		
		public abstract void paint(UaGraphicsContext context, int x, int y, int width, int height);
		
	}
	
	/**
	 * Immutable parameters for a text shadow: color, non-negative blur radius
	 * and x/y offsets.
	 */
	public static final class ShadowParameters {
		private final int color;
		private final float radius;
		private final int xOffset;
		private final int yOffset;
		public ShadowParameters(int color, float radius, int xOffset,
				int yOffset) {
			// A negative radius throws at construction, so no instance ever holds one, but zero is
			// accepted. Color and offsets are not checked and may be negative.
			if (radius < 0) {
				throw new IllegalArgumentException();
			}
			this.color = color;
			this.radius = radius;
			this.xOffset = xOffset;
			this.yOffset = yOffset;
		}
		public int getColor() {
			return color;
		}
		public float getRadius() {
			return radius;
		}
		public int getXOffset() {
			return xOffset;
		}
		public int getYOffset() {
			return yOffset;
		}
	}

	public abstract int getTextAnchorTopLeft();
	
	public abstract int getTextAnchorTopRight();

	public abstract FontFamily getFontFamilyForName(String name) throws Exception;

	public abstract String getDefaultFontFamilyName();

	public abstract FontFamily getDefaultFontFamily();
	
	/**
	 * Loads an image from a local resource path.
	 */
	public abstract Image loadImage(String localRelativePathToFile);
	
	/**
	 * Loads an image from the given url.
	 */
	public abstract Image loadImageFromUrl(String url);
	
	public interface Font {
		public static final int STYLE_PLAIN = 0;
		public static final int STYLE_BOLD = 1;
		public abstract int getTextWidth(String text);
		public abstract int getHeight();
		public abstract Font deriveByHeight(int iHeight);
		/**
		 * @return May be null.
		 */
		public abstract ShadowParameters getShadowParamsIfAny();
		int getTextWidth(String text, int strBegin, int strEnd);
	}
	
	public interface FontFamily {
		public abstract Font getPlainFont(int iHeight, int iWPerHeight);
		public abstract Font getPlainFont(int iHeight, int iWPerHeight,
				ShadowParameters shadowParametersIfAny);
		public abstract Font getBoldFont(int iHeight, int iWPerHeight);
		public abstract Font getBoldFont(int iHeight, int iWPerHeight,
				ShadowParameters shadowParametersIfAny);
		/**
		 * The STYLE_PLAIN and STYLE_BOLD constants declared on Font are the style values this
		 * interface defines.
		 */
		public abstract Font getFont(int iHeight, int style);
		public abstract Font getFont(int iHeight, int style,
				ShadowParameters shadowParametersIfAny);
	}

}
