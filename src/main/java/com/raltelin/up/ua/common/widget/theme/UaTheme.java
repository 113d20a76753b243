/*
 * Supplies the look of the widget layer: a UaTheme ties a per-density image name set, an image
 * loader and a Renderer to one low-level UI platform. Static helpers on the outer class handle
 * text truncation, focus highlights and border measurements. Construction reads a density index
 * from UaThemeAttrs and resolves the ImageNameSet for it, letting the platform substitute its own
 * set. It then builds the ImageSet and the Renderer over that same set. Renderer methods turn
 * widget state into file names through ImageNameSet, load the images through the platform, and
 * assemble them into three-, nine- or fifteen-piece layouts on a UaGraphicsContext. ImageNameSet
 * composes paths from fixed stems and per-density pixel sizes, and caches some of them after first
 * use.
 */
package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * Contains Theme definition.
 */
public final class UaTheme
{
	// Screen Background/Titlebar
	public final static String TITLE_DROP_SHADOW_IMG_NAME = "background/title-shadow.png";
	public final static String TITLE_BKGND_IMG_NAME = "background/title-background.png";

	/**
	 * Suffix that the shorter truncateTextToFit overloads and both drawTruncatedText methods
	 * append after cutting a string. If even this suffix is wider than the target width, it
	 * becomes the text being cut and is trimmed itself.
	 */
	private final static String DEFAULT_TRUNCATION_TEXT = "...";

	/**
	 * Inset in pixels that drawHighlight keeps on the left and right of the highlight area. It
	 * also keeps this inset at the top or bottom edge whose style rounds the corners.
	 */
	private final static int BORDER_WIDTH = 1;

	/**
	 * Default name set for density index 0. The arguments follow the ImageNameSet constructor
	 * order, so here the title icon is 24, the button 32, the container border 8 and the table
	 * header 7 pixels. For example, getButtonFileName("button-left-") yields
	 * "button/button-32px/button-left-32px.png".
	 */
	private static final ImageNameSet IMAGE_NAME_SET__MEDIUM = new ImageNameSet(
		24, 32, 32, 24, 12, 64, 24, 12, 6,
		8, 24, 3, 32, 10, 26, 32, 7, 168, 32, 200);

	/**
	 * Default set for density index 1. The same positions give a 48-pixel button, a 16-pixel
	 * container border and a 14-pixel table header, and most other sizes are larger than in the
	 * medium set.
	 */
	private static final ImageNameSet IMAGE_NAME_SET__HIGH = new ImageNameSet(
		48, 64, 64, 32, 16, 128, 24, 16,
		12, 16, 48, 8, 48, 20, 52, 48, 14,
		168, 64, 400);

	/**
	 * Default set for density index 2. It differs from the high set only in the button and
	 * dropdown sizes, which are 64 instead of 48.
	 */
	private static final ImageNameSet IMAGE_NAME_SET__XHIGH = new ImageNameSet(
		48, 64, 64, 32, 16, 128, 24, 16,
		12, 16, 48, 8, 64, 20, 52, 64, 14,
		168, 64, 400);

	/**
	 * Default set for density index 3, built from the same twenty values as the extra-high set.
	 */
	private static final ImageNameSet IMAGE_NAME_SET__TABLET = new ImageNameSet(
		48, 64, 64, 32, 16, 128, 24, 16,
		12, 16, 48, 8, 64, 20, 52, 64, 14,
		168, 64, 400);

	/**
	 * Lookup table indexed by the density index from UaThemeAttrs. The order medium, high,
	 * extra-high, tablet fixes which index selects which set, and the table's length bounds the
	 * indices that getImageNameSet accepts.
	 */
	private static final ImageNameSet[] IMAGE_NAME_SET =
	{
		IMAGE_NAME_SET__MEDIUM,
		IMAGE_NAME_SET__HIGH,
		IMAGE_NAME_SET__XHIGH,
		IMAGE_NAME_SET__TABLET,
	};

	/**
	 * One renderer per theme, built over the resolved name set, so every widget that draws through
	 * this theme uses images of the same density.
	 */
	private final Renderer renderer;
	/**
	 * Platform through which ImageSet loads images; it is read on every load, not copied into the
	 * ImageSet.
	 */
	private final UaLlUiPlatform llPlatform;
	private final UaThemeAttrs themeAttrs;
	/**
	 * Name set resolved once at construction. ImageSet reads it through its outer-instance
	 * reference, and the Renderer receives the same object.
	 */
	private final ImageNameSet imageNameSet;
	private final ImageSet imageSet;

	public UaTheme(UaLlUiPlatform lowLevelUiPlatform)
	{
		// Builds default attributes from the platform and delegates to the two-argument
		// constructor, so the density index comes from UaThemeAttrs.createDefault.
		this(UaThemeAttrs.createDefault(lowLevelUiPlatform), lowLevelUiPlatform);
	}

	public UaTheme(UaThemeAttrs themeAttrs, UaLlUiPlatform lowLevelUiPlatform)
	{
		// Both arguments are required; a null for either fails before any field is set.
		if (themeAttrs == null || lowLevelUiPlatform == null)
		{
			throw new IllegalArgumentException();
		}

		// The density index read from the attributes selects the name set. An index outside 0 to 3
		// makes getImageNameSet throw, so construction fails.
		int densityIndex = themeAttrs.getDensityIndex();
		this.llPlatform = lowLevelUiPlatform;
		this.themeAttrs = themeAttrs;
		// Must run before the Renderer is created, because the renderer is handed this field's
		// value as an argument; reversing the two steps would give it null.
		this.imageNameSet = getImageNameSet(densityIndex);
		// The inner ImageSet keeps a reference to this theme and reads llPlatform and imageNameSet
		// each time it loads, not when it is created.
		this.imageSet = new ImageSet();
		this.renderer = new Renderer(lowLevelUiPlatform, imageNameSet);
	}

	public Renderer getRenderer()
	{
		return renderer;
	}

	public ImageNameSet getImageNameSet()
	{
		return imageNameSet;
	}

	public ImageSet getImageSet()
	{
		return imageSet;
	}

	public UaThemeAttrs getAttrs()
	{
		return themeAttrs;
	}

	/**
	 * Returns a platform-supplied replacement for the default set if there is one, otherwise the
	 * default set itself. For example, index 1 yields IMAGE_NAME_SET__HIGH unless the platform
	 * returns another set for it.
	 */
	public static ImageNameSet getImageNameSet(int densityIndex)
	{
		// Valid indices run from 0 to IMAGE_NAME_SET.length - 1, that is 0 to 3. Anything else is
		// rejected before the table is read.
		if (densityIndex < 0 || densityIndex >= IMAGE_NAME_SET.length)
		{
			throw new IllegalArgumentException();
		}

		// The default set is passed to the platform so the platform can choose a replacement per
		// density. A null answer means no replacement.
		ImageNameSet imageNameSet = Platform.getInstance().getImageNameSetIfAny(IMAGE_NAME_SET[densityIndex]);
		if (imageNameSet == null)
		{
			imageNameSet = IMAGE_NAME_SET[densityIndex];
		}
		return imageNameSet;
	}

	// ---- Text ----

	public static void prepDrawableForText(
			UaGraphicsContext context,
			UaThemeAttrs.ForFont fontAttrs)
	{
		// Unpacks font and color from the attribute bundle and sets both on the context.
		prepDrawableForText(context, fontAttrs.getFont(), fontAttrs.getColor());
	}

	public static void prepDrawableForText(
			UaGraphicsContext context,
			UaLlUiPlatform.Font font,
			int color)
	{
		// Font and color stay set on the context for later draw calls. Callers therefore set them
		// before drawing and may override the color afterwards, as the disabled branches in
		// Renderer do with a fixed gray.
		context.setFont(font);
		context.setColor(color);
	}

	public static String truncateTextToFit(String text, UaLlUiPlatform.Font font, int width)
	{
		// Truncates the whole string with the default "..." suffix. The text must not be null,
		// because its length is taken before anything else.
		return truncateTextToFit(text, 0, text.length(), font, width, DEFAULT_TRUNCATION_TEXT);
	}

	public static String truncateTextToFit(String text, UaLlUiPlatform.Font font,
			int width, String truncationText)
	{
		// Same as the two-argument form, but with a caller-chosen suffix in place of "...".
		return truncateTextToFit(text, 0, text.length(), font, width, truncationText);
	}

	public static String truncateTextToFit(
			String text,
			int startIdx, int endIdx,
			UaLlUiPlatform.Font font,
			int width,
			String truncationText)
	{
		// A zero or negative width yields an empty string without measuring anything, whatever the
		// text.
		if (width <= 0)
		{
			text = "";
		}
		else if (font.getTextWidth(text, startIdx, endIdx) > width)
		{
			// Reached only when the requested range is wider than width. The suffix width is then
			// reserved in every trial below.
			int ellipsisWidth = font.getTextWidth(truncationText);

			// if even '...' won't fit, just set the string to '...'
			if (ellipsisWidth > width)
			{
				// When even the suffix alone is too wide, the suffix becomes the text being cut
				// and nothing is appended. The loop below then trims it, for example to "..", to
				// "." or, if no prefix fits, to an empty string.
				text = truncationText;
				truncationText = "";
				ellipsisWidth = 0;
				startIdx = 0;
				endIdx = text.length();
			}

			// An empty or inverted range has nothing to keep, so the result is empty.
			if (endIdx <= startIdx)
			{
				text = "";
			}
			else
			{
				// skip final character
				//
				while (--endIdx > startIdx)
				{
					// The first trial already drops the last character, since the full range is
					// known to be too wide. The loop stops at the first shorter prefix that fits
					// together with the suffix. For "Hello", where "Hell..." is too wide but
					// "Hel..." fits, endIdx stops at 3 and the result is "Hel...". If no prefix of
					// at least one character fits, endIdx reaches startIdx and only the suffix is
					// returned.
					if (font.getTextWidth(text, startIdx, endIdx) + ellipsisWidth <= width)
					{
						break;
					}
				}
				// Keeps only the measured range, so characters before startIdx and after the cut
				// point are dropped from the result.
				text = text.substring(startIdx, endIdx) + truncationText;
			}
		}

		// When the range fits, text is returned exactly as passed in: the entire string, not the
		// substring from startIdx to endIdx. The range-aware drawTruncatedText detects this case
		// with equals and then draws the original range itself.
		return text;
	}

	public static void drawTruncatedText(UaGraphicsContext context, String text,
		int x, int y, int width)
	{
		// Measures with the font currently set on the context, which is the same font drawText
		// will use, so the fit matches what is drawn.
		final UaLlUiPlatform.Font font = context.getFont();

		text = truncateTextToFit(text, font, width, DEFAULT_TRUNCATION_TEXT);
		// Draws the whole returned string, which is either the original text or a truncated copy
		// that ends in the suffix.
		context.drawText(text, 0, text.length(), x, y);
	}

	public static void drawTruncatedText(
		UaGraphicsContext context,
		String text,
		int startIdx, int endIdx,
		int x, int y, int width)
	{
		final UaLlUiPlatform.Font font = context.getFont();

		final String origText = text;
		// truncateTextToFit returns the original string when the range fits, so equality means the
		// range itself can be drawn. A truncated result is a new string whose content starts at
		// index 0.
		text = truncateTextToFit(text, startIdx, endIdx, font, width, DEFAULT_TRUNCATION_TEXT);
		if (text.equals(origText))
		{
			context.drawText(origText, startIdx, endIdx, x, y);
		}
		else
		{
			context.drawText(text, 0, text.length(), x, y);
		}
	}

	// ---- Backgrounds/Decorations ----

	public static void drawHighlight(
		UaGraphicsContext context,
		final UaThemeAttrs themeAttrs,
		final int x, final int y,
		final int width, int height,
		final int focusColor,
		final UaThemeAttrs.HighlightArea highlightStyleIfAny)
	{
		// Passes focusColor for both gradient ends, so the fill is one flat color.
		drawHighlight(context, themeAttrs, x, y, width, height,
			focusColor, focusColor, focusColor, highlightStyleIfAny);
	}

	public static void drawHighlight(
		UaGraphicsContext context,
		final UaThemeAttrs themeAttrs,
		final int x, final int y,
		final int width, int height,
		final int focusColor,
		final int focusGradientColorTop,
		final int focusGradientColorBottom,
		final UaThemeAttrs.HighlightArea highlightStyleIfAny)
	{
		// A null highlight area means style 0 for both edges. Only style 1 rounds an edge; any
		// other value leaves it square.
		final int topHighlightStyle =
			(highlightStyleIfAny != null ? highlightStyleIfAny.getTopHighlightStyle() : 0);
		final int bottomHighlightStyle =
			(highlightStyleIfAny != null ? highlightStyleIfAny.getBottomHighlightStyle() : 0);

		// arcDiameter is twice the corner radius because fillArc takes the bounding box of the
		// whole circle, and each corner is one 90-degree sweep of that circle.
		final int cornerRadius = themeAttrs.getCornerRadius();
		final int arcDiameter = cornerRadius << 1;

		// The area is inset by BORDER_WIDTH on both sides; with x 0 and width 100 it starts at x 1
		// and is 98 pixels wide.
		final int areaX = x + UaTheme.BORDER_WIDTH;
		final int areaWidth = width - (UaTheme.BORDER_WIDTH << 1);

		// Both a solid color and a gradient spanning y to y + height are set before any fill, so
		// the strips, arcs and body below share one paint setup.
		context.setColor(focusColor);

		context.setLinearGradient(
			areaX, y, areaX, y + height,
			focusGradientColorTop, focusGradientColorBottom);

		// style 1 rounds the corners of that edge
		int areaTopY = y;
		// Rounded top with y 0 and radius 4: a 4-pixel strip between the corners at y 1, two
		// quarter arcs in 8 by 8 boxes at y 1, and the body starting at y 5, the arcs' center
		// line.
		if (topHighlightStyle == 1)
		{
			areaTopY++;
			areaTopY += cornerRadius;
			context.fillRect(
				areaX + cornerRadius, y + UaTheme.BORDER_WIDTH,
				areaWidth - arcDiameter, cornerRadius);
			context.fillArc(
				areaX, y + UaTheme.BORDER_WIDTH,
				arcDiameter, arcDiameter, 90, 90);
			context.fillArc(
				areaX + areaWidth - arcDiameter, y + UaTheme.BORDER_WIDTH,
				arcDiameter, arcDiameter, 0, 90);
		}

		int areaBottomY = y + height;
		// Mirror of the top case. With y 0, height 40 and radius 4, the arc boxes start at y 31,
		// the strip spans y 35 to 39, and the body ends at y 35, one border width plus one radius
		// above the bottom.
		if (bottomHighlightStyle == 1)
		{
			final int arcY = y + height - arcDiameter - UaTheme.BORDER_WIDTH;
			areaBottomY -= (cornerRadius + UaTheme.BORDER_WIDTH);
			context.fillRect(
				areaX + cornerRadius, areaBottomY,
				areaWidth - arcDiameter,
				cornerRadius);
			context.fillArc(areaX, arcY, arcDiameter, arcDiameter, 180, 90);
			context.fillArc(areaX + areaWidth - arcDiameter, arcY,
				arcDiameter, arcDiameter, 270, 90);
		}

		// Body between the computed edges. With both styles at 0, it covers y to y + height at the
		// full area width, with no top or bottom inset.
		context.fillRect(areaX, areaTopY, areaWidth, (areaBottomY - areaTopY));
	}

	public static void drawImage(UaGraphicsContext context, UaLlUiPlatform.Image image,
		int x, int y, int maxWidth, int maxHeight)
	{
		// The clip confines the image to maxWidth by maxHeight from its top-left corner. The pop
		// must pair with this push, or later drawing stays clipped.
		context.pushClip(x, y, maxWidth, maxHeight);
		context.drawImage(image, x, y);
		context.popClip();
	}

	public static double getContainerTopBorderHeight(final ImageSet imageSet,
			final ImageNameSet imageNameSet, final boolean tableStyle)
	{
		// Only the top edge has a square variant for table-style containers. The height comes from
		// the loaded image itself, so it follows the density's border size.
		final UaLlUiPlatform.Image topImage = tableStyle ?
			imageSet.loadImage(imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_TOP_SQUARE_IDX)) :
			imageSet.loadImage(imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_TOP_IDX));
		return topImage.getHeight();
	}

	public static double getContainerRightBorderWidth(final ImageSet imageSet,
		final ImageNameSet imageNameSet, final boolean tableStyle)
	{
		// Width of the loaded right border image. No square variant exists for this edge, so
		// tableStyle does not change the image.
		final UaLlUiPlatform.Image rightImage = imageSet.loadImage(imageNameSet
			.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_RIGHT_IDX));
		return rightImage.getWidth();
	}

	public static double getContainerBottomBorderHeight(final ImageSet imageSet,
		final ImageNameSet imageNameSet, final boolean tableStyle)
	{
		// Height of the loaded bottom border image, which is the same image for both styles.
		final UaLlUiPlatform.Image bottomImage = imageSet
			.loadImage(imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_BOTTOM_IDX));
		return bottomImage.getHeight();
	}

	public static double getContainerLeftBorderWidth(final ImageSet imageSet,
		final ImageNameSet imageNameSet, final boolean tableStyle)
	{
		// Width of the loaded left border image, which is the same image for both styles.
		final UaLlUiPlatform.Image leftImage = imageSet.loadImage(imageNameSet
			.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_LEFT_IDX));
		return leftImage.getWidth();
	}

	// ========================================================================

	/**
	 * Typesafe interfaces defining a theme provider.
	 */
	public interface Provider
	{
		UaTheme getTheme();
	}

	public final class ImageSet
	{
		/**
		 * Explicit reference to the enclosing theme. Every loader below reads the name set and the
		 * platform through it.
		 */
		final UaTheme theme = UaTheme.this;

		public UaLlUiPlatform.Image loadReportImage(final int width)
		{
			// The name set supplies the fixed base name "default-report", and
			// UaHomeScreenIconUtils.getImageName receives it together with the requested width to
			// form the file name.
			return loadImage(UaHomeScreenIconUtils.getImageName(this.theme.imageNameSet.getReportIconName(), width));
		}

		public UaLlUiPlatform.Image loadFolderImage(final int width)
		{
			// Same pattern as the report icon, with the folder base name; the task, email and
			// document loaders below differ only in the base name they pass.
			return loadImage(UaHomeScreenIconUtils.getImageName(this.theme.imageNameSet.getFolderIconName(), width));
		}

		public UaLlUiPlatform.Image loadTaskImage(final int width)
		{
			return loadImage(UaHomeScreenIconUtils.getImageName(this.theme.imageNameSet.getTaskIconName(), width));
		}

		public UaLlUiPlatform.Image loadEmailImage(final int width)
		{
			return loadImage(UaHomeScreenIconUtils.getImageName(this.theme.imageNameSet.getEmailIconName(), width));
		}

		public UaLlUiPlatform.Image loadDocumentImage(final int width)
		{
			return loadImage(UaHomeScreenIconUtils.getImageName(this.theme.imageNameSet.getDocumentIconName(), width));
		}

		public UaLlUiPlatform.Image loadRelatedTaskImage(final boolean isPressed)
		{
			// Picks the pressed or normal menu icon, both sized by relatedTaskIconSize. For
			// example, a pressed icon at medium density is "icon/menu/menu-icon-down-32px.png".
			return loadImage(isPressed ? this.theme.imageNameSet.getRelatedTaskDownIconName() : this.theme.imageNameSet
				.getRelatedTaskIconName());
		}

		public UaLlUiPlatform.Image loadScreenBackgroundImage()
		{
			// The name is fixed at construction. Every default set here passes 168, so it is
			// "background/screen-background-168px.png" at all four densities.
			return loadImage(this.theme.imageNameSet.getScreenBackgroundFileName());
		}

		public UaLlUiPlatform.Image loadRedX()
		{
			return loadImage(this.theme.imageNameSet.getRedXName());
		}

		public UaLlUiPlatform.Image loadLogo()
		{
			return loadImage(this.theme.imageNameSet.getLogoName());
		}

		public UaLlUiPlatform.Image loadTableHeaderDropShadow()
		{
			return loadImage(this.theme.imageNameSet.getTableHeaderDropShadowName());
		}

		public UaLlUiPlatform.Image loadHomeScreenNewDataDecoratorIcon(final int size)
		{
			// The new-data decorator is the "star" decorator at the caller's size, for example
			// "icon/home-screen/decorator/icon-decorator-star-24px.png" for size 24.
			return loadImage(this.theme.imageNameSet.getHomeScreenNewDataDecoratorFileName(size));
		}

		public UaLlUiPlatform.Image loadHomeScreenDecoratorIcon(final int number,
				final int size)
		{
			// Counts below 1 give the plain decorator and counts above 9 give the "9-plus" one;
			// ImageNameSet does the clamping.
			return loadImage(this.theme.imageNameSet.getHomeScreenDecoratorFileName(
					number, size));
		}

		public UaLlUiPlatform.Image loadHomeScreenKpiIcon(final String displayString,
				final int size)
		{
			// displayString is used verbatim as the file stem under "icon/home-screen/kpi/".
			return loadImage(this.theme.imageNameSet
					.getHomeScreenKpiIconFileName(displayString, size));
		}

		public UaLlUiPlatform.Image loadHomeScreenImage(final String imageId,
			final int desiredWidth, final UaLlUiPlatform.Image defaultImage)
		{
			// The default is mandatory because it is the result both for a missing id and for a
			// failed load.
			if (defaultImage == null)
			{
				throw new IllegalArgumentException();
			}
			UaLlUiPlatform.Image image = defaultImage;
			// A null id skips loading and returns the default directly.
			if (imageId != null)
			{
				// The file name comes from UaHomeScreenIconUtils with the desired width. When the
				// platform returns null for it, the default is used instead, so this method never
				// returns null.
				final String imageName = UaHomeScreenIconUtils.getImageName(imageId, desiredWidth);
				image = loadImage(imageName);
				if (image == null)
				{
					// fall back to the default image
					image = defaultImage;
				}
			}
			return image;
		}

		private UaLlUiPlatform.Image loadImage(String fileName)
		{
			// The single point where ImageSet reaches the platform. Every loader above goes
			// through it and returns the platform's result unchanged.
			return this.theme.llPlatform.loadImage(fileName);
		}
	}

	/**
	 * This class provides services for rendering elements with the specified style and colors.
	 */
	public static final class Renderer
	{
		private final static String CONTAINER_BACKGROUND_BOTTOM_LEFT_ROUND = "container-background-bottom-left-round-";
		private final static String CONTAINER_BACKGROUND_BOTTOM_MIDDLE = "container-background-bottom-middle-";
		private final static String CONTAINER_BACKGROUND_BOTTOM_RIGHT_ROUND = "container-background-bottom-right-round-";
		private final static String CONTAINER_BACKGROUND_MIDDLE = "container-background-middle-";
		private final static String CONTAINER_BACKGROUND_TOP = "container-background-top-";
		private final static String CONTAINER_BACKGROUND_TOP_LEFT_ROUND = "container-background-top-left-round-";
		private final static String CONTAINER_BACKGROUND_TOP_RIGHT_ROUND = "container-background-top-right-round-";
		private final static String CONTAINER_BORDER_BOTTOM = "container-border-bottom-";
		private final static String CONTAINER_BORDER_BOTTOM_LEFT = "container-border-bottom-left-";
		private final static String CONTAINER_BORDER_BOTTOM_RIGHT = "container-border-bottom-right-";
		private final static String CONTAINER_BORDER_LEFT = "container-border-left-";
		private final static String CONTAINER_BORDER_RIGHT = "container-border-right-";
		private final static String CONTAINER_BORDER_TOP = "container-border-top-";
		private final static String CONTAINER_BORDER_TOP_LEFT = "container-border-top-left-";
		private final static String CONTAINER_BORDER_TOP_LEFT_SQUARE = "container-border-top-left-square-";
		private final static String CONTAINER_BORDER_TOP_RIGHT = "container-border-top-right-";
		private final static String CONTAINER_BORDER_TOP_RIGHT_SQUARE = "container-border-top-right-square-";
		private final static String CONTAINER_BORDER_TOP_SQUARE = "container-border-top-square-";

		/**
		 * Platform used for most image loads in the renderer. drawRoundRectContainer and
		 * drawTableHeader load through the context's platform instead.
		 */
		private final UaLlUiPlatform lowLevelUiPlatform;
		private final ImageNameSet imageNameSet;

		public Renderer(final UaLlUiPlatform lowLevelUiPlatform, final ImageNameSet imageNameSet)
		{
			// Both values are stored without checks; UaTheme passes its own platform and its
			// resolved name set.
			this.lowLevelUiPlatform = lowLevelUiPlatform;
			this.imageNameSet = imageNameSet;
		}

		public void drawContainerRowBackground(
			UaGraphicsContext context,
			UaThemeAttrs.ForContainerRow rowBgAttrs,
			int level,
			int x, int y, int width, int height,
			boolean isTopRound, boolean isBottomRound)
		{
			// Alternates between level0 and level1 images for even and odd nesting levels; for
			// example, level 3 uses level1 images. A negative level gives a negative remainder,
			// such as -1 for -3, which fails as an array index in getContainerBackgroundFileName.
			final int levelIndex = (level % 2); // modulo 2 level
			// Corners use the round images only when the matching flag is set. Otherwise they use
			// the plain top or middle tiles, so stacked rows join without corners. The right edge,
			// the left edge and the middle always use the middle tile.
			drawNineImageRegion(context,
				isTopRound ?
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_TOP_LEFT_ROUND_IDX, levelIndex) :
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_TOP_IDX, levelIndex),
				this.imageNameSet.getContainerBackgroundFileName(
					ImageNameSet.CONTAINER_BACKGROUND_TOP_IDX, levelIndex),
				isTopRound ?
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_TOP_RIGHT_ROUND_IDX, levelIndex) :
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_TOP_IDX, levelIndex),
				this.imageNameSet.getContainerBackgroundFileName(
					ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX, levelIndex),
				isBottomRound ?
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_BOTTOM_RIGHT_ROUND_IDX, levelIndex) :
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX, levelIndex),
				isBottomRound ?
					this.imageNameSet.getContainerBackgroundFileName(
							ImageNameSet.CONTAINER_BACKGROUND_BOTTOM_MIDDLE_IDX, levelIndex) :
					this.imageNameSet.getContainerBackgroundFileName(
							ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX, levelIndex),
				isBottomRound ?
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_BOTTOM_LEFT_ROUND_IDX, levelIndex) :
					this.imageNameSet.getContainerBackgroundFileName(
						ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX, levelIndex),
				this.imageNameSet.getContainerBackgroundFileName(
					ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX, levelIndex),
				this.imageNameSet.getContainerBackgroundFileName(
					ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX, levelIndex),
				x, y, width, height);
		}

		/**
		 * Draw a rounded container in the specified rectangle, along with the optional label, icon
		 * and highlighting.
		 */
		public void drawRoundRectContainer(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForContainer attrs,
			final UaThemeAttrs themeAttrs,
			final int width,
			int height,
			final String labelIfAny,
			final String iconNameIfAny,
			final boolean hasFocus,
			final boolean isTableStyle,
			final UaThemeAttrs.HighlightArea highlightArea)
		{
			final UaLlUiPlatform uiPlatform = context.getLowLevelUiPlatform();
			final int topPadding = attrs.getVerticalPadding();
			final int hPad = attrs.getHorizontalPadding();
			final int cornerRadius = themeAttrs.getCornerRadius();
			// currentY marks where the filled rectangle begins. It starts at the top padding and
			// moves down past the label.
			int currentY = topPadding;

			// The highlight is drawn first so the label, icon and fill are painted over it.
			if (hasFocus)
			{
				drawHighlight(context, themeAttrs, 0, 0, width, height,
					attrs.getFocusColor(),
					attrs.getFocusColorGradientTop(),
					attrs.getFocusColorGradientBottom(),
					highlightArea);
			}

			if (labelIfAny != null)
			{
				final UaThemeAttrs.ForFont labelFontAttrs = attrs.getLabelAttrs();
				prepDrawableForText(context, labelFontAttrs);
				context.drawText(labelIfAny, hPad, currentY,
					this.lowLevelUiPlatform.getTextAnchorTopLeft());
				// The label takes its font height plus another top padding; padding 6 and a
				// 14-pixel font move currentY from 6 to 26.
				currentY += (labelFontAttrs.getFont().getHeight() + topPadding);
			}

			if (iconNameIfAny != null)
			{
				// The icon is loaded through the context's platform and right-aligned inside the
				// horizontal padding at the top padding, independent of the label.
				UaLlUiPlatform.Image icon = uiPlatform.loadImage(iconNameIfAny);
				context.drawImage(icon, width - hPad - icon.getWidth(), topPadding);
			}

			// With width 200, height 100, horizontal padding 8, top padding 6 and currentY 26, the
			// rectangle sits at (9, 27) with size 182 by 66. The arc sizes are twice the corner
			// radius, as in drawHighlight.
			final int roundRectX = hPad + 1;
			final int roundRectY = currentY + 1;
			final int roundRectW = width - 2 - (hPad << 1);
			final int roundRectH = height - 2 - currentY - topPadding;
			context.setColor(attrs.getFillColor());
			context.fillRoundRect(roundRectX, roundRectY, roundRectW, roundRectH,
				cornerRadius << 1, cornerRadius << 1);
		}

		/**
		 * Draw a rounded container border in the specified rectangle.
		 */
		public void drawRoundRectContainerBorder(final UaGraphicsContext context,
			final int width, final int height)
		{
			// Convenience form at the context origin with rounded top corners.
			drawRoundRectContainerBorder(context, 0, 0, width, height, false);
		}

		public void drawRoundRectContainerBorder(
			final UaGraphicsContext context,
			final int x, final int y,
			final int width, final int height,
			final boolean isTableStyle)
		{
			// Passes null for the middle, so only the frame is drawn and the interior is left as
			// it was. Table style swaps only the top row for square variants.
			drawNineImageRegion(context,
				isTableStyle ?
					this.imageNameSet.getContainerBorderFileName(
						ImageNameSet.CONTAINER_BORDER_TOP_LEFT_SQUARE_IDX) :
					this.imageNameSet.getContainerBorderFileName(
						ImageNameSet.CONTAINER_BORDER_TOP_LEFT_IDX),
				isTableStyle ?
					this.imageNameSet.getContainerBorderFileName(
						ImageNameSet.CONTAINER_BORDER_TOP_SQUARE_IDX) :
					this.imageNameSet.getContainerBorderFileName(
						ImageNameSet.CONTAINER_BORDER_TOP_IDX),
				isTableStyle ?
					this.imageNameSet.getContainerBorderFileName(
						ImageNameSet.CONTAINER_BORDER_TOP_RIGHT_SQUARE_IDX) :
					this.imageNameSet.getContainerBorderFileName(
						ImageNameSet.CONTAINER_BORDER_TOP_RIGHT_IDX),
				this.imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_RIGHT_IDX),
				this.imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_BOTTOM_RIGHT_IDX),
				this.imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_BOTTOM_IDX),
				this.imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_BOTTOM_LEFT_IDX),
				this.imageNameSet.getContainerBorderFileName(ImageNameSet.CONTAINER_BORDER_LEFT_IDX),
				null,
				x, y, width, height);
		}

		public void drawReadOnlyTextField(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForTextField attrs,
			final UaThemeAttrs.ForFont labelFieldAttrs,
			final UaThemeAttrs themeAttrs,
			final String labelIfAny,
			final String iconNameIfAny,
			final UaMultiLineText multiLineText,
			final int topMargin,
			final int width, final int height,
			final boolean hasFocus,
			final boolean leftJustify,
			final UaThemeAttrs.HighlightArea highlightStyle)
		{
			// The highlight is drawn first so the label and text are painted over it.
			if (hasFocus)
			{
				drawHighlight(context, themeAttrs, 0, 0,
					width, height,
					attrs.getFocusColor(),
					attrs.getFocusColorGradientTop(),
					attrs.getFocusColorGradientBottom(),
					highlightStyle);
			}

			int currentX = 0;
			int currentY = attrs.getVerticalPadding() + topMargin;
			// Left-justified fields start at x 0; otherwise the content is inset by the horizontal
			// padding. The vertical start is the vertical padding plus topMargin either way.
			if (!leftJustify)
			{
				currentX = attrs.getHorizontalPadding();
				currentY = attrs.getVerticalPadding() + topMargin;
			}

			if (labelIfAny != null)
			{
				prepDrawableForText(context, labelFieldAttrs);
				context.drawText(labelIfAny, currentX, currentY,
					this.lowLevelUiPlatform.getTextAnchorTopLeft());
				// The body text starts directly below the label, with no extra gap.
				currentY += labelFieldAttrs.getFont().getHeight();
			}

			// The body text starts at the label's bottom, or at the padded top when there is no
			// label.
			multiLineText.paint(context, currentX, currentY);
		}

		public void drawHorizontalSeparator(final UaGraphicsContext context,
			final UaThemeAttrs.ForSeparator attrs, final int x, final int y, final int width)
		{
			// The name is, for example, "separator/horizontal-separator-3px.png" at medium
			// density. The image is tiled across width at the rendered height from the attributes,
			// starting below the top padding.
			final UaLlUiPlatform.Image separatorImage = this.lowLevelUiPlatform
				.loadImage(this.imageNameSet.getSeparatorFileName("horizontal-separator-"));
			final int separatorY = y + attrs.getVerticalPaddingTop();
			final int separatorHeight = attrs.getRenderedHeight();
			context.tileImage(separatorImage, x, separatorY, width, separatorHeight);
		}

		public void drawButton(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForButtonField attrs,
			final int width, final int height,
			final String label,
			final boolean hasFocus,
			final boolean isButtonDown,
			final boolean disabled)
		{
			// Draws at the context origin.
			drawButton(context, attrs, 0, 0, width, height, label,
				hasFocus, isButtonDown, disabled);
		}

		public void drawButton(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForButtonField attrs,
			final int x, final int y,
			final int width, final int height,
			final String label,
			final boolean hasFocus,
			final boolean isButtonDown,
			final boolean disabled)
		{
			// A zero or negative size returns before any image is loaded or any text is drawn.
			if (width <= 0 || height <= 0)
			{
				return;
			}

			final int halfXPadding = attrs.getHorizPadding();
			final int vPaddingTop = attrs.getVerticalPaddingTop();
			final int vPaddingBottom = attrs.getVerticalPaddingBottom();
			final int hInnerPadding = attrs.getHorizontalInnerPadding();
			// Text width excludes the outer and inner padding on both sides; width 120, padding 4
			// and inner padding 6 give 100.
			final int maxWidth = width - (halfXPadding << 1) - (hInnerPadding << 1);

			// States are checked in priority order: disabled, then pressed, then focused, then
			// normal. Each state picks its own left, middle and right images, for example
			// "button/button-32px/button-disabled-left-32px.png" at medium density.
			if (disabled)
			{
				// The strip's height is that of its images. The height argument only affects where
				// the label is centered.
				drawThreeImageRegion(context,
					this.imageNameSet.getButtonFileName("button-disabled-left-"),
					this.imageNameSet.getButtonFileName("button-disabled-middle-"),
					this.imageNameSet.getButtonFileName("button-disabled-right-"),
					halfXPadding + x, vPaddingTop + y,
					width - halfXPadding - halfXPadding);
			}
			else if (isButtonDown)
			{
				drawThreeImageRegion(context,
					this.imageNameSet.getButtonFileName("button-down-highlight-left-"),
					this.imageNameSet.getButtonFileName("button-down-highlight-middle-"),
					this.imageNameSet.getButtonFileName("button-down-highlight-right-"),
					halfXPadding + x, vPaddingTop + y,
					width - halfXPadding - halfXPadding);
			}
			else if (hasFocus)
			{
				drawThreeImageRegion(
					context,
					this.imageNameSet.getButtonFileName("button-highlight-left-"),
					this.imageNameSet.getButtonFileName("button-highlight-middle-"),
					this.imageNameSet.getButtonFileName("button-highlight-right-"),
					halfXPadding + x, vPaddingTop + y,
					width - halfXPadding - halfXPadding);
			}
			else
			{
				drawThreeImageRegion(
					context,
					this.imageNameSet.getButtonFileName("button-left-"),
					this.imageNameSet.getButtonFileName("button-middle-"),
					this.imageNameSet.getButtonFileName("button-right-"),
					halfXPadding + x,
					vPaddingTop + y,
					width - halfXPadding - halfXPadding);
			}
			final UaThemeAttrs.ForFont fontAttrs = attrs.getFontAttrs();
			final UaLlUiPlatform.Font font = fontAttrs.getFont();
			// label must not be null, since truncateTextToFit takes its length.
			final String truncatedStr = UaTheme.truncateTextToFit(label, font, maxWidth);
			prepDrawableForText(context, font, fontAttrs.getColor());
			if (disabled)
			{
				// The disabled gray replaces the font color after prepDrawableForText, so it is
				// the color in effect when the text is drawn.
				context.setColor(0xFFD0D0D0);
			}

			final int textHeight = font.getHeight();
			final int bgHeight = height - vPaddingTop - vPaddingBottom;
			// Centers the text between the vertical paddings using integer halves. Height 40,
			// paddings of 4 and 4, and font height 15 give bgHeight 32 and a start at 4 + 16 - 7 =
			// 13.
			final int textStartY = vPaddingTop + ((bgHeight / 2) - (textHeight / 2));

			final int textPadding = halfXPadding + hInnerPadding;
			// The clip width equals maxWidth, so the truncated label stays between the inner
			// paddings.
			context.drawAndClipText(
				truncatedStr, textPadding + x, textStartY + y, width - (textPadding << 1));

		}

		public void drawCheckbox(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForCheckboxField attrs,
			final UaMultiLineText label,
			final boolean checked,
			final boolean hasFocus,
			final boolean disabled)
		{
			final int halfPad = attrs.getHorizPadding();

			// Both the box and the label are centered in the context's full height, and the shift
			// by one halves the difference; height 40 and a 26-pixel box give y 7.
			final int checkboxY = (context.getHeight() - attrs.getCheckboxHeight()) >> 1;
			final int textY = (context.getHeight() - label.getRequiredHeight()) >> 1;


			final int checkBoxX = halfPad;
			// The box image depends on focus and disabled state, one of four cached names.
			final UaLlUiPlatform.Image image = this.lowLevelUiPlatform
				.loadImage(this.imageNameSet.getCheckboxFileName(hasFocus, disabled));
			context.drawImage(image, checkBoxX, checkboxY);

			UaLlUiPlatform.Image markOverlay = null;
			// The check-mark overlay is loaded and drawn at the box's position only when checked.
			if (checked)
			{
				markOverlay = this.lowLevelUiPlatform.loadImage(this.imageNameSet
					.getCheckmarkFileName(hasFocus, disabled));
			}
			if (markOverlay != null)
			{
				context.drawImage(markOverlay, checkBoxX, checkboxY);
			}

			// The label starts after the left padding plus the box-and-spacing width from the
			// attributes.
			final int labelX = halfPad + attrs.getBoxAndSpacingWidth();
			prepDrawableForText(context, attrs.getFontAttrs());
			if (disabled)
			{
				context.setColor(0xFFD0D0D0);
			}
			label.paint(context, labelX, textY);
		}

		public void drawDropDown(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForDropDown attrs,
			final int width, final int height,
			final String selectedItemText,
			final boolean hasFocus,
			final boolean isButtonDown,
			final boolean disabled,
			final boolean verticalPadding)
		{
			final int halfXPadding = attrs.getHorizPadding();
			int vPaddingTop = 0;
			int vPaddingBottom = 0;
			// Vertical padding applies only when requested. Otherwise the background and arrow
			// start at y 0 and the text is centered over the full height.
			if (verticalPadding)
			{
				vPaddingTop = attrs.getVerticalPaddingTop();
				vPaddingBottom = attrs.getVerticalPaddingBottom();
			}
			final int hInnerPadding = attrs.getHorizontalInnerPadding();
			// Both arrow variants are loaded up front. The plain one supplies the width reserved
			// for layout and is drawn only in the normal state; the highlight variant is drawn in
			// the other three states.
			final UaLlUiPlatform.Image dropDownArrow = this.lowLevelUiPlatform
				.loadImage(this.imageNameSet.getDropdownFileName(false, disabled));
			final UaLlUiPlatform.Image dropDownArrowFocus = this.lowLevelUiPlatform
				.loadImage(this.imageNameSet.getDropdownFileName(true, disabled));
			final int dropDownArrowWidth = dropDownArrow.getWidth();
			// The text width reserves the arrow plus an inner padding on each side of it. Width
			// 200, padding 4, inner padding 6 and a 16-pixel arrow give 200 - 42 = 158.
			final int maxWidth = width -
				((halfXPadding << 1) + (hInnerPadding << 1) + dropDownArrowWidth + hInnerPadding);

			// With the same numbers, the arrow sits at x 174, so text running from x 10 to at most
			// 168 keeps a 6-pixel gap before it. The arrow's top is the top padding, not centered.
			final int dropDownArrowX = width - halfXPadding -
				dropDownArrowWidth - hInnerPadding;
			final int dropDownArrowY = vPaddingTop;
			if (disabled)
			{
				// draw background
				drawThreeImageRegion(
					context,
					this.imageNameSet.getButtonFileName("button-disabled-left-"),
					this.imageNameSet.getButtonFileName("button-disabled-middle-"),
					this.imageNameSet.getButtonFileName("button-disabled-right-"),
					halfXPadding, vPaddingTop,
					width - halfXPadding - halfXPadding);

				// draw dropdown icon
				context.drawImage(dropDownArrowFocus, dropDownArrowX, dropDownArrowY);
			}
			else if (isButtonDown)
			{
				// draw background
				drawThreeImageRegion(
					context,
					this.imageNameSet.getButtonFileName("button-down-highlight-left-"),
					this.imageNameSet.getButtonFileName("button-down-highlight-middle-"),
					this.imageNameSet.getButtonFileName("button-down-highlight-right-"),
					halfXPadding, vPaddingTop,
					width - halfXPadding - halfXPadding);

				// draw dropdown icon
				context.drawImage(dropDownArrowFocus, dropDownArrowX, dropDownArrowY);
			}
			else if (hasFocus)
			{
				// draw background
				drawThreeImageRegion(
					context,
					this.imageNameSet.getButtonFileName("button-highlight-left-"),
					this.imageNameSet.getButtonFileName("button-highlight-middle-"),
					this.imageNameSet.getButtonFileName("button-highlight-right-"),
					halfXPadding, vPaddingTop,
					width - halfXPadding - halfXPadding);

				// draw dropdown icon
				context.drawImage(dropDownArrowFocus, dropDownArrowX, dropDownArrowY);
			}
			else
			{
				// draw background
				drawThreeImageRegion(
					context,
					this.imageNameSet.getButtonFileName("button-left-"),
					this.imageNameSet.getButtonFileName("button-middle-"),
					this.imageNameSet.getButtonFileName("button-right-"),
					halfXPadding, vPaddingTop,
					width - halfXPadding - halfXPadding);

				// draw dropdown icon
				context.drawImage(dropDownArrow, dropDownArrowX, dropDownArrowY);
			}

			// compute font and color
			final UaThemeAttrs.ForFont fontAttrs = attrs.getFontAttrs();
			final UaLlUiPlatform.Font font = fontAttrs.getFont();
			final String truncatedStr =
				UaTheme.truncateTextToFit(selectedItemText, font, maxWidth);

			// The disabled gray overrides the font color afterwards, as in drawButton.
			prepDrawableForText(context, fontAttrs);
			if (disabled)
			{
				context.setColor(0xFFD0D0D0);
			}

			final int textHeight = font.getHeight();
			final int bgHeight = height - vPaddingTop - vPaddingBottom;
			// Same integer centering as drawButton, measured inside the paddings chosen above.
			final int textStartY = vPaddingTop + ((bgHeight / 2) - (textHeight / 2));

			final int textX = halfXPadding + hInnerPadding;
			// The text is drawn unclipped; truncation to maxWidth is what keeps it clear of the
			// arrow.
			context.drawText(truncatedStr, textX, textStartY,
				this.lowLevelUiPlatform.getTextAnchorTopLeft());
		}

		public void drawTableHeaderBackground(
			final UaGraphicsContext context,
			final int columnWidth, final int columnHeight,
			final boolean hasFocus,
			final UaThemeAttrs.ForTableHeader headerThemeAttrs,
			final boolean leftOfFrozenDivider, final boolean rightOfFrozenDivider)
		{
			// Headers left of the divider start halfXPadding in, and all others start at x 0.
			// Every header starts at the top padding.
			final int halfXPadding = headerThemeAttrs.getHorizPadding();
			final int vPaddingTop = headerThemeAttrs.getVerticalPaddingTop();

			drawTableHeaderBackground(context,
				leftOfFrozenDivider ? halfXPadding : 0,
				vPaddingTop, columnWidth, columnHeight,
				hasFocus, headerThemeAttrs, leftOfFrozenDivider, rightOfFrozenDivider);
		}

		public void drawTableHeaderBackground(
			final UaGraphicsContext context,
			final int startX, final int startY,
			final int columnWidth, final int headerHeight,
			final boolean hasFocus,
			final UaThemeAttrs.ForTableHeader headerThemeAttrs,
			final boolean leftOfFrozenDivider, final boolean rightOfFrozenDivider)
		{
			// Focus swaps every piece to the highlight set, so for example
			// "table-head-middle-middle-" becomes "table-head-highlight-middle-middle-".
			String headImgPrefix = "table-head-";
			if (hasFocus)
			{
				headImgPrefix = "table-head-highlight-";
			}

			// draw contents
			drawFifteenImageRegion(context,
				computeTableHeaderFilename(0, 0, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(1, 0, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(2, 0, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(0, 1, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(1, 1, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(2, 1, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(0, 2, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(1, 2, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(2, 2, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(0, 3, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(1, 3, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(2, 3, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(0, 4, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(1, 4, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				computeTableHeaderFilename(2, 4, headImgPrefix, leftOfFrozenDivider,
					rightOfFrozenDivider),
				startX, startY, columnWidth, headerHeight);
		}

		public void drawTableHeader(
			final UaGraphicsContext context,
			final UaThemeAttrs.ForTable attrs,
			final UaThemeAttrs.ForTableHeader headerThemeAttrs,
			final int columnWidth, final int headerHeight,
			final UaMultiLineText multiLineText,
			final Boolean isSortAscendingIfSorted)
		{
			final int columnPadding = attrs.getColumnPadding();
			final int padTop = headerThemeAttrs.getVerticalPaddingTop();
			final int padBot = headerThemeAttrs.getVerticalPaddingBottom();
			final int padInnerTop = headerThemeAttrs.getVerticalInnerPaddingTop();

			final int startTextX = columnPadding;
			// endTextX is the last pixel column of the cell; the arrow is kept to its left.
			final int endTextX = columnWidth - 0 - 1;

			prepDrawableForText(context, headerThemeAttrs.getFontAttrs());

			final int bgHeight = headerHeight - padTop - padBot;

			// Compute text clipping area
			//
			int endClippedTextX = endTextX;
			// The outer clip bounds everything, the arrow included, to the column; it is popped
			// last.
			context.pushClip(0, 0, endClippedTextX, headerHeight);

			// Draw the sort arrow, if necessary
			//
			if (isSortAscendingIfSorted != null)
			{
				context.setColor(headerThemeAttrs.getFontAttrs().getColor());

				final String sortArrowFileName =
					this.imageNameSet.getTableHeaderSortArrowFileName(
						isSortAscendingIfSorted.booleanValue());
				final UaLlUiPlatform.Image image =
					context.getLowLevelUiPlatform().loadImage(sortArrowFileName);

				// An arrow shorter than the area between the paddings is centered in it. Otherwise
				// it is placed at the top padding plus the inner top padding.
				final int imageHeight = image.getHeight();

				// center, unless it's too big..
				final int imageTop = (imageHeight < bgHeight) ?
					padTop + ((bgHeight / 2) - (imageHeight / 2)) :
					padTop + padInnerTop;

				// The arrow sits after the text plus twice the column padding and is pulled left
				// if it would pass endTextX. Column width 120, padding 4, arrow width 10 and text
				// width 110 give 118, which is moved to 109.
				int imageLeft = multiLineText.getRequiredWidth() + (attrs.getColumnPadding() << 1);
				if (imageLeft + image.getWidth() > endTextX)
				{
					imageLeft = endTextX - image.getWidth();
				}
				context.drawImage(image, imageLeft, imageTop);
				// The text is clipped at the arrow's left edge, so a long label does not overlap
				// it.
				endClippedTextX = imageLeft;
			}
			// The inner clip equals the outer one when the column is unsorted.
			context.pushClip(0, 0, endClippedTextX, headerHeight);

			// ...and vertically centered...
			//
			final int textHeight = multiLineText.getRequiredHeight();
			final int textStartY = (textHeight < bgHeight) ?
				padTop + ((bgHeight / 2) - (textHeight / 2)) :
				padTop + padInnerTop;

			multiLineText.paint(context, startTextX, textStartY);

			// Pops the inner clip. Together with the next pop it must match the two pushes above.
			context.popClip();

			// Pops the outer clip, restoring the caller's clip.
			context.popClip();
		}

		/**
		 * Compute the full height of the header cell for the specified column width.
		 *
		 * @param labelText the text value
		 * @param columnWidth the allocated column width
		 * @param isSortAscendingIfSorted the sort direction, or null if the column is not sorted
		 * @param multiLineText the multi-line text used to measure the label
		 * @param unconstrainedLineCount the maximum number of header lines
		 * @param tabHeaderThemeAttrs a description of the table header style to used
		 * @return the full height, in pixels, of the header cell
		 */
		public int computeTableHeaderHeight(
			final String labelText,
			int columnWidth,
			final Boolean isSortAscendingIfSorted,
			final UaMultiLineText multiLineText,
			final int unconstrainedLineCount,
			final UaThemeAttrs.ForTableHeader tabHeaderThemeAttrs)
		{
			// Account for the width of the sort arrow image
			//
			if (isSortAscendingIfSorted != null)
			{
				final String sortArrowFileName =
					this.imageNameSet.getTableHeaderSortArrowFileName(
						isSortAscendingIfSorted.booleanValue());

				final UaLlUiPlatform.Image image =
					this.lowLevelUiPlatform.loadImage(sortArrowFileName);

				// The label is measured for the width left after the arrow, which is loaded
				// through the renderer's platform.
				columnWidth -= image.getWidth();
			}

			final int preferredWrappedTextHeight = multiLineText.getPreferredHeight(columnWidth,
				labelText, unconstrainedLineCount, false);

			// Pad the interior text based on the specified theme-based padding requirements, and
			// return the overall height.
			//
			return tabHeaderThemeAttrs.computeHeight(preferredWrappedTextHeight);
		}

		/**
		 * Draw a text label at the specified location.
		 */
		public void drawLabel(final UaGraphicsContext context,
			final String label,
			final UaThemeAttrs.ForFont labelAttrs)
		{
			prepDrawableForText(context, labelAttrs);
			// Draws at the context origin with a top-left anchor.
			context.drawText(label, 0, 0, this.lowLevelUiPlatform.getTextAnchorTopLeft());
		}

		/**
		 * Draws a horizontal strip: the left cap at its native size at x, the right cap flush with
		 * x + width, and the middle tiled between them at its own height.
		 */
		private final int drawThreeImageRegion(
			final UaGraphicsContext context,
			final String leftImageName,
			final String middleImageName,
			final String rightImageName,
			final int x, final int y, final int width)
		{
			final UaLlUiPlatform.Image leftEdgeImage =
				this.lowLevelUiPlatform.loadImage(leftImageName);
			final int leftWidth = leftEdgeImage.getWidth();
			final int leftHeight = leftEdgeImage.getHeight();
			context.drawImage(leftEdgeImage, x, y);

			final UaLlUiPlatform.Image rightEdgeImage =
				this.lowLevelUiPlatform.loadImage(rightImageName);
			final int rightWidth = rightEdgeImage.getWidth();
			final int rightHeight = rightEdgeImage.getHeight();
			context.drawImage(rightEdgeImage, x + width - rightWidth, y);

			final UaLlUiPlatform.Image middleImage =
				this.lowLevelUiPlatform.loadImage(middleImageName);
			final int middleHeight = middleImage.getHeight();
			// With width 100 and 10-pixel caps, the middle is tiled for 80 pixels starting at x +
			// 10.
			context.tileImage(middleImage, x + leftWidth, y,
				width - leftWidth - rightWidth, middleHeight);

			// Returns the tallest of the three image heights, which is the height the strip
			// occupies.
			return Math.max(leftHeight, Math.max(middleHeight, rightHeight));
		}

		/**
		 * Draw a nine-region rectangle, comprised of the specified corner, edge, and middle
		 * images.  If the middle image is specified it will be tiled, otherwise it will not be
		 * drawn at all.  The corners will be drawn using their "native" size, no tiling will be
		 * performed.  The four edges are tiled between the corners along their side of the region.
		 */
		private final void drawNineImageRegion(
			final UaGraphicsContext context,
			final String topLeftCornerImage,
			final String topEdgeImage,
			final String topRightCornerImage,
			final String rightEdgeImage,
			final String bottomRightCornerImage,
			final String bottomEdgeImage,
			final String bottomLeftCornerImage,
			final String leftEdgeImage,
			final String middleImageNameIfAny,
			final int x, final int y, final int width, final int height)
		{
			// --- Corners ---
			UaLlUiPlatform.Image topLeftCorner =
				this.lowLevelUiPlatform.loadImage(topLeftCornerImage);
			final int topLeftCornerWidth = topLeftCorner.getWidth();
			final int topLeftCornerHeight = topLeftCorner.getHeight();
			// Corners are drawn first, each at its native size and anchored to its own corner of
			// the region.
			context.drawImage(topLeftCorner, x, y);

			UaLlUiPlatform.Image topRightCorner =
				this.lowLevelUiPlatform.loadImage(topRightCornerImage);
			final int topRightCornerWidth = topRightCorner.getWidth();
			final int topRightCornerHeight = topRightCorner.getHeight();
			context.drawImage(topRightCorner, x + width - topRightCornerWidth, y);

			UaLlUiPlatform.Image bottomRightCorner =
				this.lowLevelUiPlatform.loadImage(bottomRightCornerImage);
			final int bottomRightCornerWidth = bottomRightCorner.getWidth();
			final int bottomRightCornerHeight = bottomRightCorner.getHeight();
			context.drawImage(bottomRightCorner,
				x + width - bottomRightCornerWidth,
				y + height - bottomRightCornerHeight);

			UaLlUiPlatform.Image bottomLeftCorner =
				this.lowLevelUiPlatform.loadImage(bottomLeftCornerImage);
			final int bottomLeftCornerWidth = bottomLeftCorner.getWidth();
			final int bottomLeftCornerHeight = bottomLeftCorner.getHeight();
			context.drawImage(bottomLeftCorner, x, y + height - bottomLeftCornerHeight);

			// --- Edges ---
			final UaLlUiPlatform.Image topImage = this.lowLevelUiPlatform.loadImage(topEdgeImage);
			final int topEdgeHeight = topImage.getHeight();
			// The top edge is tiled between the top corners at its own height; with width 100 and
			// 8-pixel corners it spans 84 pixels from x + 8.
			context.tileImage(topImage, x + topLeftCornerWidth, y,
				width - topLeftCornerWidth - topRightCornerWidth, topEdgeHeight);

			final UaLlUiPlatform.Image bottomImage = this.lowLevelUiPlatform
				.loadImage(bottomEdgeImage);
			final int bottomEdgeHeight = bottomImage.getHeight();
			// The bottom edge is tiled the same way between the bottom corners, with its bottom at
			// y + height.
			context.tileImage(bottomImage, x + bottomLeftCornerWidth,
				y + height - bottomEdgeHeight,
				width - bottomLeftCornerWidth - bottomRightCornerWidth, bottomEdgeHeight);

			final UaLlUiPlatform.Image leftImage = this.lowLevelUiPlatform
				.loadImage(leftEdgeImage);
			// The left edge's tile width is at least the top-left corner's width, so the edge
			// column is as wide as the corner above it.
			final int leftEdgeWidth = Math.max(leftImage.getWidth(), topLeftCorner.getWidth());
			context.tileImage(leftImage, x, y + topLeftCornerHeight, leftEdgeWidth,
				height - topLeftCornerHeight - bottomLeftCornerHeight);

			final UaLlUiPlatform.Image rightImage = this.lowLevelUiPlatform
				.loadImage(rightEdgeImage);
			// The right edge works the same way and is placed flush with the region's right side.
			final int rightEdgeWidth = Math.max(rightImage.getWidth(), topRightCorner.getWidth());
			context.tileImage(rightImage, x + width - rightEdgeWidth,
				y + topRightCornerHeight, rightEdgeWidth,
				height - topRightCornerHeight - bottomRightCornerHeight);

			// --- Middle ---
			if (middleImageNameIfAny != null)
			{
				UaLlUiPlatform.Image middleImage =
					this.lowLevelUiPlatform.loadImage(middleImageNameIfAny);

				// The middle spans from the top-left corner's inner edges to the right and bottom
				// corners; its height uses the left-side corners. A 100 by 50 region with 8-pixel
				// corners gets an 84 by 34 middle at (x + 8, y + 8).
				context.tileImage(middleImage, x + topLeftCornerWidth,
					y + topLeftCornerHeight,
					width - topLeftCornerWidth - topRightCornerWidth,
					height - topLeftCornerHeight - bottomLeftCornerHeight);
			}
		}

		/**
		 * Draw a fifteen-region rectangle from a grid of three columns and five rows of images,
		 * given in row order. The corners and the middle row are drawn at their native height,
		 * the remaining regions are tiled.
		 */
		private final void drawFifteenImageRegion(UaGraphicsContext context,
			final String topLeftCornerImage, // 1
			final String topEdgeImage, // 2
			final String topRightCornerImage, // 3
			final String leftTopEdgeImage, // 4
			final String middleTopImage, // 5
			final String rightTopEdgeImage, // 6
			final String leftMiddleEdgeImage, // 7
			final String middleMiddleEdge, // 8
			final String rightMiddleEdgeImage, // 9
			final String leftBottomEdgeImage, // 10
			final String middleBottomEdge, // 11
			final String rightBottomEdgeImage, // 12
			final String bottomLeftCornerImage, // 13
			final String bottomEdgeImage, // 14
			final String bottomRightCornerImage, // 15
			final int x, final int y, final int width, final int height)
		{
			// - Corners -
			UaLlUiPlatform.Image topLeftCorner =
				this.lowLevelUiPlatform.loadImage(topLeftCornerImage);
			final int topLeftCornerWidth = topLeftCorner.getWidth();
			final int topLeftCornerHeight = topLeftCorner.getHeight();
			// Corners are placed exactly as in drawNineImageRegion.
			context.drawImage(topLeftCorner, x, y);
			UaLlUiPlatform.Image topRightCorner =
				this.lowLevelUiPlatform.loadImage(topRightCornerImage);
			final int topRightCornerWidth = topRightCorner.getWidth();
			final int topRightCornerHeight = topRightCorner.getHeight();
			context.drawImage(topRightCorner, x + width - topRightCornerWidth, y);
			UaLlUiPlatform.Image bottomRightCorner =
				this.lowLevelUiPlatform.loadImage(bottomRightCornerImage);
			final int bottomRightCornerWidth = bottomRightCorner.getWidth();
			final int bottomRightCornerHeight = bottomRightCorner.getHeight();
			context.drawImage(bottomRightCorner, x + width - bottomRightCornerWidth, y + height
				- bottomRightCornerHeight);
			UaLlUiPlatform.Image bottomLeftCorner =
				this.lowLevelUiPlatform.loadImage(bottomLeftCornerImage);
			final int bottomLeftCornerWidth = bottomLeftCorner.getWidth();
			final int bottomLeftCornerHeight = bottomLeftCorner.getHeight();
			context.drawImage(bottomLeftCorner, x, y + height - bottomLeftCornerHeight);

			// - Top Edges -
			final UaLlUiPlatform.Image topImage = this.lowLevelUiPlatform.loadImage(topEdgeImage);
			// The top and bottom edges are tiled between their corners at the edge images' own
			// heights.
			context.tileImage(topImage, x + topLeftCornerWidth, y, width - topLeftCornerWidth
				- topRightCornerWidth, topImage.getHeight());

			// - Bottom Edges -
			final UaLlUiPlatform.Image bottomImage = this.lowLevelUiPlatform
				.loadImage(bottomEdgeImage);
			final int bottomEdgeHeight = bottomImage.getHeight();
			context.tileImage(bottomImage, x + bottomLeftCornerWidth,
				y + height - bottomEdgeHeight,
				width - bottomLeftCornerWidth - bottomRightCornerWidth, bottomEdgeHeight);

			// - Left Edges -
			UaLlUiPlatform.Image leftTopImage =
				this.lowLevelUiPlatform.loadImage(leftTopEdgeImage);
			UaLlUiPlatform.Image leftMiddleImage =
				this.lowLevelUiPlatform.loadImage(leftMiddleEdgeImage);
			UaLlUiPlatform.Image leftBottomImage =
				this.lowLevelUiPlatform.loadImage(leftBottomEdgeImage);
			final int middleEdgeHeight = leftMiddleImage.getHeight();
			// Left column split: the space between the corners, minus the native middle piece, is
			// halved for the upper tile, and the lower tile takes the rest including any odd
			// pixel. Height 40, 6-pixel corners and a 7-pixel middle give 10 pixels above, the
			// middle at y + 16, and 11 pixels below starting at y + 23.
			final int topEdgeHeight =
				(height - topLeftCornerHeight - bottomLeftCornerHeight - middleEdgeHeight) / 2;
			final int startMiddleEdgeY = y + topLeftCornerHeight + topEdgeHeight;
			context.tileImage(leftTopImage, x, y + topLeftCornerHeight,
				leftTopImage.getWidth(), topEdgeHeight);
			// The middle piece is drawn once at its native size, not tiled.
			context.drawImage(leftMiddleImage, x, startMiddleEdgeY);
			context.tileImage(leftBottomImage, x, startMiddleEdgeY + middleEdgeHeight,
				leftBottomImage.getWidth(),
				height - topLeftCornerHeight - topEdgeHeight - middleEdgeHeight - bottomLeftCornerHeight);

			// - Right Edges -
			UaLlUiPlatform.Image rightTopImage =
				this.lowLevelUiPlatform.loadImage(rightTopEdgeImage);
			UaLlUiPlatform.Image rightMiddleImage =
				this.lowLevelUiPlatform.loadImage(rightMiddleEdgeImage);
			UaLlUiPlatform.Image rightBottomImage =
				this.lowLevelUiPlatform.loadImage(rightBottomEdgeImage);
			final int rightMiddleEdgeHeight = rightMiddleImage.getHeight();
			// The right column is split the same way from its own corners and middle image, so it
			// can differ from the left column when those heights differ.
			final int rightTopEdgeHeight = (height - topRightCornerHeight - bottomRightCornerHeight
				- rightMiddleEdgeHeight) / 2;
			final int rightStartMiddleEdgeY = y + topRightCornerHeight + rightTopEdgeHeight;
			// All right-column pieces are placed at the top-right corner's left edge, x + width -
			// topRightCornerWidth.
			context.tileImage(rightTopImage, x + width - topRightCornerWidth,
				y + topRightCornerHeight, rightTopImage.getWidth(), rightTopEdgeHeight);
			context.drawImage(rightMiddleImage, x + width - topRightCornerWidth,
				rightStartMiddleEdgeY);
			context.tileImage(rightBottomImage, x + width - topRightCornerWidth,
				rightStartMiddleEdgeY + rightMiddleEdgeHeight, rightBottomImage.getWidth(),
				height - topRightCornerHeight - rightTopEdgeHeight - rightMiddleEdgeHeight - bottomRightCornerHeight);

			// - Middle Edges -
			UaLlUiPlatform.Image topMiddleImage =
				this.lowLevelUiPlatform.loadImage(middleTopImage);
			UaLlUiPlatform.Image middleMiddleImage =
				this.lowLevelUiPlatform.loadImage(middleMiddleEdge);
			UaLlUiPlatform.Image bottomMiddleImage =
				this.lowLevelUiPlatform.loadImage(middleBottomEdge);
			final int middleMiddleHeight = middleMiddleImage.getHeight();
			// The middle column reuses the left column's split, so its three bands line up with
			// the left edge pieces.
			final int middleTopEdgeHeight = topEdgeHeight;
			final int middleStartMiddleEdgeY = startMiddleEdgeY;
			context.tileImage(topMiddleImage, x + topLeftCornerWidth, y + topLeftCornerHeight,
				width - topLeftCornerWidth - topRightCornerWidth, middleTopEdgeHeight);
			context.tileImage(middleMiddleImage, x + topLeftCornerWidth,
				middleStartMiddleEdgeY, width - topLeftCornerWidth - topRightCornerWidth,
				middleMiddleHeight);
			// The lower middle band spans between the bottom corners; its height is computed with
			// the left middle image's height, matching the left lower tile.
			context.tileImage(bottomMiddleImage, x + bottomLeftCornerWidth,
				middleStartMiddleEdgeY + middleMiddleHeight,
				width - bottomLeftCornerWidth - bottomRightCornerWidth,
				height - topLeftCornerHeight - topEdgeHeight - middleEdgeHeight - bottomLeftCornerHeight);
		}

		private String computeTableHeaderFilename(int col, int row, String useHeadImgPrefix,
			boolean leftOfFrozenDivider, boolean rightOfFrozenDivider)
		{
			// Prefix, cell name and the density's table-header size combine into a path. At medium
			// density, the top-left cell of a left header becomes
			// "table-header/table-header-7px/table-head-top-left-corner-round-7px.png".
			return this.imageNameSet.getTableHeaderFileName(useHeadImgPrefix +
				computeTableHeaderFilename(col, row, leftOfFrozenDivider, rightOfFrozenDivider));
		}

		/**
		 * Returns the image name portion for the given grid cell of a table header; the left
		 * column of a left header and the right column of a right header use edge images,
		 * all other cells use middle images.
		 */
		private String computeTableHeaderFilename(int col, int row, boolean leftOfFrozenDivider,
			boolean rightOfFrozenDivider)
		{
			// Column 0 of a left header takes the left edge pieces, and column 2 of a right header
			// takes the right ones. Every other cell, including all cells when neither flag is
			// set, uses the middle pieces.
			if (leftOfFrozenDivider && col == 0)
			{
				switch (row)
				{
					case 0:
						return "top-left-corner-round-";
					case 1:
						return "top-left-edge-";
					case 2:
						return "middle-left-edge-";
					case 3:
						return "bottom-left-edge-";
					case 4:
						return "bottom-left-corner-";
				}
			}
			else if (rightOfFrozenDivider && col == 2)
			{
				switch (row)
				{
					case 0:
						return "top-right-corner-round-";
					case 1:
						return "top-right-edge-";
					case 2:
						return "middle-right-edge-";
					case 3:
						return "bottom-right-edge-";
					case 4:
						return "bottom-right-corner-";
				}
			}
			else
			{
				switch (row)
				{
					case 0:
						return "top-middle-edge-";
					case 1:
						return "top-middle-";
					case 2:
						return "middle-middle-";
					case 3:
						return "bottom-middle-";
					case 4:
						return "bottom-middle-edge-";
				}
			}

			// Reached only for a row outside 0 to 4.
			return null;
		}
	}

	/**
	 * Description of the theme's image file names and sizes for a given screen density.
	 */
	public static final class ImageNameSet
	{
		/**
		 * Indices into the seven-entry background stem table and the first dimension of its cache.
		 * The values only need to be distinct and below 7.
		 */
		public final static int CONTAINER_BACKGROUND_BOTTOM_LEFT_ROUND_IDX = 0;
		public final static int CONTAINER_BACKGROUND_BOTTOM_MIDDLE_IDX = 1;
		public final static int CONTAINER_BACKGROUND_BOTTOM_RIGHT_ROUND_IDX = 2;
		public final static int CONTAINER_BACKGROUND_MIDDLE_IDX = 3;
		public final static int CONTAINER_BACKGROUND_TOP_LEFT_ROUND_IDX = 6;
		public final static int CONTAINER_BACKGROUND_TOP_IDX = 5;
		public final static int CONTAINER_BACKGROUND_TOP_RIGHT_ROUND_IDX = 4;
		/**
		 * Indices into the eleven-entry border stem table and its cache. The five private ones are
		 * used only inside this file, by the border size helpers and the border renderer.
		 */
		public final static int CONTAINER_BORDER_BOTTOM_LEFT_IDX = 0;
		public final static int CONTAINER_BORDER_BOTTOM_RIGHT_IDX = 1;
		public final static int CONTAINER_BORDER_TOP_LEFT_IDX = 4;
		public final static int CONTAINER_BORDER_TOP_LEFT_SQUARE_IDX = 5;
		public final static int CONTAINER_BORDER_TOP_RIGHT_IDX = 2;
		public final static int CONTAINER_BORDER_TOP_RIGHT_SQUARE_IDX = 3;
		private final static int CONTAINER_BORDER_BOTTOM_IDX = 6;
		private final static int CONTAINER_BORDER_LEFT_IDX = 7;
		private final static int CONTAINER_BORDER_RIGHT_IDX = 8;
		private final static int CONTAINER_BORDER_TOP_IDX = 9;
		private final static int CONTAINER_BORDER_TOP_SQUARE_IDX = 10;

		private final int titleIconSize;
		private final int homeScreenListIconSize;
		private final int homeScreenListDecoratorIconSize;
		private final int homeScreenListKpiIconSize;
		private final int homeScreenTileIconSize;
		private final int homeScreenTileDecoratorIconSize;
		private final int homeScreenTileKpiIconSize;
		private final int relatedTaskIconSize;
		private final int tableHeaderDropShadowSize;
		private final int tableHeaderSortArrowSize;
		private final int containerBorderSize;
		private final int containerBackgroundSize;
		private final int separatorSize;
		private final int buttonSize;
		private final int checkboxSize;
		private final int dropdownSize;
		private final int tableHeaderSize;
		private final int screenBackgroundSize;
		private final int redXSize;
		private final int logoSize;

		private final String taskIconName;
		private final String reportIconName;
		private final String folderIconName;
		private final String emailIconName;
		private final String documentIconName;

		private final String relatedTaskIconName;
		private final String relatedTaskDownIconName;

		private final String tableHeaderDropShadowName;
		private final String logoName;
		private final String redXName;
		private final String screenBackgroundFileName;

		private final String titleIconName;

		/**
		 * The partial names hold each piece's stem, and full paths are built from them on first
		 * request and stored at the same index.
		 */
		private final String containerBorderPartialFilenames[];
		private final String containerBorderFilenames[];
		private final String containerBackgroundPartialFilenames[];
		/**
		 * Cache of full background paths by piece and level. The second dimension has four slots,
		 * so level indices 0 to 3 are accepted.
		 */
		private final String containerBackgroundFilenames[][];

		/**
		 * Caches indexed by [focus][disabled], with 1 for true.
		 */
		private final String[][] checkBoxFileNames = new String[2][2];
		private final String[][] checkMarkFileNames = new String[2][2];
		private final String[][] dropDownFileNames = new String[2][2];


		public ImageNameSet(
				final int titleIconSize,
				final int relatedTaskIconSize,
				final int homeScreenListIconSize,
				final int homeScreenListDecoratorIconSize,
				final int homeScreenListKpiIconSize,
				final int homeScreenTileIconSize,
				final int homeScreenTileDecoratorIconSize,
				final int homeScreenTileKpiIconSize,
				final int tableHeaderDropShadowSize,
				final int containerBorderSize,
				final int containerBackgroundSize,
				final int separatorSize,
				final int buttonSize,
				final int tableHeaderSortArrowSize,
				final int checkboxSize,
				final int dropdownSize,
				final int tableHeaderSize,
				final int screenBackgroundSize,
				final int redXSize,
				final int logoSize)
		{
			this.titleIconSize = titleIconSize;
			this.homeScreenListIconSize = homeScreenListIconSize;
			this.homeScreenListDecoratorIconSize = homeScreenListDecoratorIconSize;
			this.homeScreenListKpiIconSize = homeScreenListKpiIconSize;
			this.homeScreenTileIconSize = homeScreenTileIconSize;
			this.homeScreenTileDecoratorIconSize = homeScreenTileDecoratorIconSize;
			this.homeScreenTileKpiIconSize = homeScreenTileKpiIconSize;
			this.relatedTaskIconSize = relatedTaskIconSize;
			this.tableHeaderDropShadowSize = tableHeaderDropShadowSize;
			this.tableHeaderSortArrowSize = tableHeaderSortArrowSize;
			this.containerBorderSize = containerBorderSize;
			this.containerBackgroundSize = containerBackgroundSize;
			this.separatorSize = separatorSize;
			this.buttonSize = buttonSize;
			this.checkboxSize = checkboxSize;
			this.dropdownSize = dropdownSize;
			this.tableHeaderSize = tableHeaderSize;
			this.screenBackgroundSize = screenBackgroundSize;
			this.redXSize = redXSize;
			this.logoSize = logoSize;
			// These home-screen base names carry no path or size; ImageSet passes them to
			// UaHomeScreenIconUtils together with a width.
			this.taskIconName = "default-task";
			this.reportIconName = "default-report";
			this.folderIconName = "default-folder";
			this.emailIconName = "default-mail";
			this.documentIconName = "default-document";

			// Sized names are fixed here with a "-<size>px.png" suffix; for example, the medium
			// set gets "icon/menu/menu-icon-32px.png".
			this.relatedTaskIconName = getNameForSize("icon/menu/menu-icon", relatedTaskIconSize);

			this.relatedTaskDownIconName =
				getNameForSize("icon/menu/menu-icon-down", relatedTaskIconSize);

			this.tableHeaderDropShadowName =
				getNameForSize("table-header/table-header-drop-shadow", tableHeaderDropShadowSize);

			this.logoName = getNameForSize("logo/raltelin-logo", logoSize);

			this.redXName = getNameForSize("icon/red-x/red-x", redXSize);

			this.screenBackgroundFileName =
				getNameForSize("background/screen-background", screenBackgroundSize);

			this.titleIconName =
				getNameForSize("icon/raltelin/raltelin-header-icon", titleIconSize);

			// Border stems are stored by index constant, so the table's order follows the
			// constants rather than the order of these statements.
			this.containerBorderPartialFilenames = new String[11];
			this.containerBorderFilenames = new String[this.containerBorderPartialFilenames.length];
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_BOTTOM_LEFT_IDX] =
				"container-border-bottom-left-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_BOTTOM_RIGHT_IDX] =
				"container-border-bottom-right-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_TOP_LEFT_IDX] =
				"container-border-top-left-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_TOP_LEFT_SQUARE_IDX]
				= "container-border-top-left-square-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_TOP_RIGHT_IDX] =
				"container-border-top-right-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_TOP_RIGHT_SQUARE_IDX] =
				"container-border-top-right-square-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_BOTTOM_IDX] =
				"container-border-bottom-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_LEFT_IDX] =
				"container-border-left-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_RIGHT_IDX] =
				"container-border-right-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_TOP_IDX] =
				"container-border-top-";
			this.containerBorderPartialFilenames[ImageNameSet.CONTAINER_BORDER_TOP_SQUARE_IDX] =
				"container-border-top-square-";

			// Background stems are likewise placed by constant; all seven slots are filled.
			this.containerBackgroundPartialFilenames = new String[7];
			this.containerBackgroundFilenames = new String[this.containerBackgroundPartialFilenames.length][4];

			this.containerBackgroundPartialFilenames[
				ImageNameSet.CONTAINER_BACKGROUND_BOTTOM_LEFT_ROUND_IDX] =
				"container-background-bottom-left-round-";
			this.containerBackgroundPartialFilenames[
				ImageNameSet.CONTAINER_BACKGROUND_BOTTOM_MIDDLE_IDX] =
				"container-background-bottom-middle-";
			this.containerBackgroundPartialFilenames[
				ImageNameSet.CONTAINER_BACKGROUND_BOTTOM_RIGHT_ROUND_IDX] =
				"container-background-bottom-right-round-";
			this.containerBackgroundPartialFilenames[
				ImageNameSet.CONTAINER_BACKGROUND_MIDDLE_IDX] = "container-background-middle-";
			this.containerBackgroundPartialFilenames[
				ImageNameSet.CONTAINER_BACKGROUND_TOP_RIGHT_ROUND_IDX] =
					"container-background-top-right-round-";
			this.containerBackgroundPartialFilenames[
				ImageNameSet.CONTAINER_BACKGROUND_TOP_IDX] = "container-background-top-";
			this.containerBackgroundPartialFilenames[
			   ImageNameSet.CONTAINER_BACKGROUND_TOP_LEFT_ROUND_IDX] =
			   "container-background-top-left-round-";
		}

		public int getTitleIconSize()
		{
			return this.titleIconSize;
		}

		/**
		 * Tile and list layouts use separate sizes, for example 64 versus 32 pixels at medium
		 * density.
		 */
		public int getHomeScreenIconSize(final boolean isTile)
		{
			return isTile ?
				this.homeScreenTileIconSize : this.homeScreenListIconSize;
		}

		public int getHomeScreenDecoratorIconSize(final boolean isTile)
		{
			return isTile ? this.homeScreenTileDecoratorIconSize :
				this.homeScreenListDecoratorIconSize;
		}

		public int getHomeScreenKpiIconSize(final boolean isTile)
		{
			return isTile ?
				this.homeScreenTileKpiIconSize : this.homeScreenListKpiIconSize;
		}

		public int getRelatedTaskIconSize()
		{
			return this.relatedTaskIconSize;
		}

		public int getTableHeaderDropShadowSize()
		{
			return this.tableHeaderDropShadowSize;
		}

		public int getContainerBorderSize()
		{
			return this.containerBorderSize;
		}

		public int getContainerBackgroundSize()
		{
			return this.containerBackgroundSize;
		}

		public int getSeparatorSize()
		{
			return this.separatorSize;
		}

		public int getButtonSize()
		{
			return this.buttonSize;
		}

		public int getTableHeaderSortArrowSize()
		{
			return this.tableHeaderSortArrowSize;
		}

		public int getCheckboxSize()
		{
			return this.checkboxSize;
		}

		public int getDropdownSize()
		{
			return this.dropdownSize;
		}

		public int getTableHeaderSize()
		{
			return this.tableHeaderSize;
		}

		public int getScreenBackgroundSize()
		{
			return this.screenBackgroundSize;
		}

		public int getRedXSize()
		{
			return this.redXSize;
		}

		public int getLogoSize()
		{
			return this.logoSize;
		}

		public String getFolderIconName()
		{
			return this.folderIconName;
		}

		public String getReportIconName()
		{
			return this.reportIconName;
		}

		public String getTaskIconName()
		{
			return this.taskIconName;
		}

		public String getEmailIconName()
		{
			return this.emailIconName;
		}

		public String getDocumentIconName()
		{
			return this.documentIconName;
		}

		public String getRelatedTaskIconName()
		{
			return this.relatedTaskIconName;
		}

		public String getRelatedTaskDownIconName()
		{
			return this.relatedTaskDownIconName;
		}

		public String getTableHeaderDropShadowName()
		{
			return this.tableHeaderDropShadowName;
		}

		public String getContainerBorderFileName(final int idx)
		{
			// Built once per index and then cached. At medium density, with border size 8,
			// CONTAINER_BORDER_TOP_IDX gives
			// "container-border/container-border-8px/container-border-top-8px.png". An index
			// outside 0 to 10 throws ArrayIndexOutOfBoundsException.
			String filename = this.containerBorderFilenames[idx];
			if (filename == null)
			{
				filename = new StringBuffer().append("container-border/container-border-").append(
					this.containerBorderSize).append("px/").append(
					this.containerBorderPartialFilenames[idx]).append(
					this.containerBorderSize).append("px.png").toString();
				this.containerBorderFilenames[idx] = filename;
			}
			return filename;
		}

		public String getContainerBackgroundFileName(final int patternIdx, final int levelIdx)
		{
			// Built once per piece and level and then cached. At medium density, with size 24, the
			// middle piece at level 1 gives
			// "container-background/container-background-24px/container-background-middle-level1-24px.png".
			String filename = this.containerBackgroundFilenames[patternIdx][levelIdx];
			if (filename == null)
			{
				filename = new StringBuffer().append(
					"container-background/container-background-").append(this.containerBackgroundSize)
					.append("px/").append(this.containerBackgroundPartialFilenames[patternIdx]).append("level").append(
					levelIdx).append("-").append(this.containerBackgroundSize).append("px.png").toString();
				this.containerBackgroundFilenames[patternIdx][levelIdx] = filename;
			}
			return filename;
		}

		public String getSeparatorFileName(String filenamePortion)
		{
			// No size folder here, only the size suffix; for example,
			// "separator/horizontal-separator-3px.png" at medium density.
			return new StringBuffer(32).append("separator/").append(filenamePortion)
				.append(this.separatorSize).append("px.png").toString();
		}

		public String getButtonFileName(String filenamePortion)
		{
			// Button paths repeat the size as both folder and suffix, for example
			// "button/button-48px/button-left-48px.png" at high density.
			return new StringBuffer().append("button/button-").append(this.buttonSize).append(
				"px/").append(filenamePortion).append(this.buttonSize).append("px.png").toString();
		}

		public String getTableHeaderSortArrowFileName(boolean ascending)
		{
			// An ascending arrow at medium density is "table-header/arrow/up-arrow-10px.png".
			String arrowName = ascending ? "up" : "down";
			return new StringBuffer().append("table-header/arrow/").append(arrowName).append(
				"-arrow-").append(this.tableHeaderSortArrowSize).append("px.png").toString();
		}

		public String getCheckboxFileName(boolean hasFocus, boolean isDisabled)
		{
			// A focused, enabled box at medium density is
			// "icon/checkbox/checkbox-highlight-26px.png". A focused, disabled box adds
			// "disabled-" after "highlight-".
			String filename = checkBoxFileNames[hasFocus ? 1 : 0][isDisabled ? 1 : 0];
			if (filename == null)
			{
				filename = new StringBuffer().append(
					"icon/checkbox/checkbox-").append(hasFocus ? "highlight-" : "").append(
					isDisabled ? "disabled-" : "").append(this.checkboxSize).append("px.png").toString();
				checkBoxFileNames[hasFocus ? 1 : 0][isDisabled ? 1 : 0] = filename;
			}
			return filename;
		}

		public String getCheckmarkFileName(boolean hasFocus, boolean isDisabled)
		{
			String filename = checkMarkFileNames[hasFocus ? 1 : 0][isDisabled ? 1 : 0];
			if (filename == null)
			{
				// Check marks use checkboxSize, the same size as the box they overlay in
				// drawCheckbox.
				filename = new StringBuffer().append("icon/check-mark/check-mark-").append(
					hasFocus ? "highlight-" : "").append(isDisabled ? "disabled-" : "").append(
					this.checkboxSize).append("px.png").toString();
				checkMarkFileNames[hasFocus ? 1 : 0][isDisabled ? 1 : 0] = filename;
			}
			return filename;
		}

		public String getDropdownFileName(boolean hasFocus, boolean isDisabled)
		{
			String filename = dropDownFileNames[hasFocus ? 1 : 0][isDisabled ? 1 : 0];
			if (filename == null)
			{
				// A plain, enabled arrow at medium density is
				// "icon/drop-down-arrow/drop-down-arrow-32px.png".
				filename = new StringBuffer().append(
					"icon/drop-down-arrow/drop-down-arrow-").append(hasFocus ? "highlight-" : "").append(
					isDisabled ? "disabled-" : "").append(this.dropdownSize).append("px.png").toString();
				dropDownFileNames[hasFocus ? 1 : 0][isDisabled ? 1 : 0] = filename;
			}
			return filename;
		}

		public String getTableHeaderFileName(String filenamePortion)
		{
			// The size appears as both folder and suffix, as with buttons.
			return new StringBuffer().append("table-header/table-header-").append(
				this.tableHeaderSize).append("px/").append(filenamePortion).append(
				this.tableHeaderSize).append("px.png").toString();
		}

		public String getHomeScreenNewDataDecoratorFileName(final int size)
		{
			return getHomeScreenDecoratorFileName("star", size);
		}

		public String getHomeScreenDecoratorFileName(final int number, final int size)
		{
			final String numberStr;
			// Counts of 0 or less give an empty part, counts above 9 give "9-plus", and 1 to 9
			// give the digit. At size 24, a count of 12 yields "icon-decorator-9-plus-24px.png"
			// and 0 yields "icon-decorator-24px.png".
			if (number <= 0)
			{
				numberStr = "";
			}
			else if (number > 9)
			{
				numberStr = "9-plus";
			}
			else
			{
				numberStr = Integer.toString(number);
			}

			return getHomeScreenDecoratorFileName(numberStr, size);
		}

		public String getHomeScreenDecoratorFileName(final String numberStr, final int size)
		{
			// The dash is added only for a non-empty number part, because the prefix already ends
			// in one.
			return new StringBuffer().append("icon/home-screen/decorator/icon-decorator-")
								  .append(numberStr)
								  .append(numberStr == null || numberStr.length() == 0 ? "" : "-")
								  .append(size).append("px.png")
								  .toString();
		}


		public String getHomeScreenKpiIconFileName(final String displayString, final int size)
		{
			// The result has the form "icon/home-screen/kpi/<displayString>-<size>px.png".
			return new StringBuffer().append("icon/home-screen/kpi/").append(displayString)
									 .append("-").append(size).append("px.png")
									 .toString();
		}

		public String getTitleIconName()
		{
			return this.titleIconName;
		}

		public String getScreenBackgroundFileName()
		{
			return this.screenBackgroundFileName;
		}

		public String getRedXName()
		{
			return this.redXName;
		}

		public String getLogoName()
		{
			return this.logoName;
		}

		public String getActionIconBackName()
		{
			// Action icon paths are fixed, without a size suffix, and are the same for every
			// density.
			return "icon/back-button/back-button.png";
		}

		public String getActionIconBackHighlightName()
		{
			return "icon/back-button/back-button.png";
		}

		public String getActionIconDismissName()
		{
			return "icon/x-button/x-button.png";
		}

		public String getActionIconDismissHighlightName()
		{
			return "icon/x-button/x-button-highlight.png";
		}

		public String getActionIconInvokeName()
		{
			return "icon/plus-button/plus-button.png";
		}

		public String getActionIconInvokeHighlightName()
		{
			return "icon/plus-button/plus-button-highlight.png";
		}

		private String getNameForSize(final String nameSpec,
			final int size)
		{
			// Appends "-<size>px.png" to the stem; "icon/red-x/red-x" with 32 gives
			// "icon/red-x/red-x-32px.png".
			return new StringBuffer(nameSpec).append('-').append(size)
											 .append("px.png").toString();
		}
	}

}
