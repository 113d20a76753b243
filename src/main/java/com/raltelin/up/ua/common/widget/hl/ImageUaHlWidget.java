/*
 * Shows an image fetched from a URL, centred horizontally in its value area and top-aligned below
 * a padding, with a focus highlight drawn when focused; the widget is never enabled.
 * readImageFromUrl records the URL and starts a load at once if an on-screen component exists;
 * otherwise the component starts the load when it is created. A load fetches the image on a new
 * thread, then posts a task to the event thread that stores the image, or the theme's red X when
 * the result is null, fires a value-changed event and invalidates. Going off screen drops both the
 * image and the component, and a posted task whose component is no longer current does nothing.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.geometry.Rect;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

public final class ImageUaHlWidget extends LeafLabeledUaHlWidget {

	private final Toolkit.WidgetSpec spec;
	/**
	 * Null before a load finishes and after going off screen; while null, the value view's
	 * preferred width and height are 0.
	 */
	private UaLlUiPlatform.Image imageIfAny;
	private final UaLlUiPlatform lowLevelUiPlatform;
	/**
	 * Kept across going off and back on screen, so each new on-screen component loads it again.
	 */
	private String urlString;
	private ImageOnScreenComponent onScreenComponentIfAny;
	/**
	 * Written by the on-screen component's focus callback and read by ImageRenderer at paint time.
	 */
	private boolean hasFocus;
	private UaThemeAttrs themeAttrs;

	// ////////////////////////////// Constructors /////////////////////////////

	public ImageUaHlWidget(Toolkit.WidgetSpec spec, UaTheme uaTheme,
			UaLlUiPlatform lowLevelUiPlatform) {
		super(spec, uaTheme, false, false, true);
		this.spec = spec;
		this.lowLevelUiPlatform = lowLevelUiPlatform;
		hasFocus = false;
		// Theme attributes are read once here; image attributes are looked up from them by nesting
		// level whenever they are needed.
		themeAttrs = getUaTheme().getAttrs();
	}

	// ///////////////////////////// Public API ////////////////////////////////
	public void readImageFromUrl(String urlString) {
		this.urlString = urlString;
		// When the widget is not on screen, only the URL is stored and the load waits for
		// component creation.
		if (onScreenComponentIfAny != null)
			onScreenComponentIfAny.loadImage();
	}

	@Override
	LeafLabeledOnScreenComponent getLeafLabeledOnScreenComponentIfAny() {
		return getImageOnScreenComponentIfAny();
	}

	// ////////////////////////// Message Handling /////////////////////////////
	@Override
	public void addActionsToList(UaMenuActionList actionList,
			UaHlWidget descendantWithFocus) {
		getActionProvider().addActionsToList(actionList, descendantWithFocus);
	}

	@Override
	public boolean executeDefaultAction() {
		return getActionProvider().executeDefaultAction();
	}

	// ///////////////////////////// Parent Class /////////////////////////////
	@Override
	protected Toolkit.WidgetSpec getWidgetSpec() {
		return spec;
	}

	// ////////////////////////// Enablement Handling /////////////////////////
	@Override
	protected boolean getEnablement() {
		return false; // Image field are always disabled
	}

	@Override
	protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget parent) {
		onScreenComponentIfAny = new ImageOnScreenComponent(parent);
		return onScreenComponentIfAny;
	}

	// ///////////////////////// Private Helpers //////////////////////////////
	private ImageOnScreenComponent getImageOnScreenComponentIfAny() {
		return onScreenComponentIfAny;
	}

	private UaThemeAttrs.ForImage getImageFieldAttrs() {
		// Image padding and focus colours depend on how deeply this widget sits inside round
		// containers.
		int nestingLevel = getNestingLevelInRoundContainers(this);
		return themeAttrs.getForImage(nestingLevel);
	}

	private final class ImageRenderer implements UaLlUiPlatform.Painter {
		@Override
		public void paint(UaGraphicsContext g, int x, int y, int w, int h) {
			if (getIsVisible()) {
				int width = g.getWidth();
				int height = g.getHeight();

				UaThemeAttrs.ForImage attrs = getImageFieldAttrs();

				// The highlight is painted before the image, so the image stays on top of it.
				if (hasFocus) {
					UaTheme.drawHighlight(g, getUaTheme().getAttrs(), 0, 0,
							width, height, attrs.getFocusColor(),
							attrs.getFocusColorGradientTop(),
							attrs.getFocusColorGradientBottom(), null);
				}
				if (imageIfAny != null) {
					int imageWidth = imageIfAny.getWidth();

					// centre horizontally, top justified vertically
					int dx = (width - imageWidth) >> 1;
					int dy = attrs.getVerticalPadding();
					UaTheme.drawImage(g, imageIfAny, dx, dy, width - dx,
							height - dy);
				}
			}
		}

	}

	final class ImageOnScreenComponent extends LeafLabeledOnScreenComponent {
		final ImageUaHlWidget widget;

		ImageOnScreenComponent(ContainerUaMlWidget parent) {
			super(parent, new ImageRenderer());
			this.widget = ImageUaHlWidget.this;
			// Starts loading immediately when a URL was set before this component existed.
			if (urlString != null)
				loadImage();
		}

		@Override
		protected void setOffScreenImpl() {
			// Clearing the component makes any pending load result fail the identity check and be
			// discarded.
			imageIfAny = null;
			onScreenComponentIfAny = null;
		}

		@Override
		protected void layoutMlWidgetsIfAny(int x, int y, int width, int height) {
			// noop
		}

		@Override
		void accept(LeafLabeledOnScreenComponentVisitor visitor) {
			visitor.visit(this);
		}

		@Override
		protected int getPreferredWidthOfValueView(LabeledUaHlWidget.LabelLayout labelLayout,
				int availableWidth) {
			final int pad = getImageFieldAttrs().getHorizontalPadding();

			int widthMargin = getUaTheme().getAttrs().getWidthMargin();
			// This is the space left after the last label line, the separator and one margin.
			int availWidthForValue = availableWidth
					- labelLayout.getWidthOfLastLineOfText()
					- getUaTheme().getAttrs().getLabelValueSeparatorWidth()
					- widthMargin;

			if (imageIfAny == null) {
				return 0;
			} else {
				int preferredWidth = imageIfAny.getWidth() + (pad << 1);
				// Example: an image width of 80 with pad 4 wants 88; if only 70 is left after the
				// label, the whole availableWidth is returned instead.
				return (availWidthForValue < preferredWidth ? availableWidth
						: preferredWidth);
			}
		}

		@Override
		protected void getPreferredSizeOfValueView(Rect.Dimensions outSize,
				LabeledUaHlWidget.LabelLayout labelLayout, int availableWidth,
				int availableHeight) {
			if (imageIfAny == null) {
				outSize.setWidth(0);
				outSize.setHeight(0);
			} else {
				final int vPad = getImageFieldAttrs().getVerticalPadding();
				outSize.setWidth(getPreferredWidthOfValueView(labelLayout,
						availableWidth));
				// The height is the image height plus vertical padding above and below.
				outSize.setHeight(imageIfAny.getHeight() + (vPad << 1));
			}
		}

		@Override
		protected int getPreferredHeight(LabeledUaHlWidget.LabelLayout labelLayout,
				int availableWidth, int availableHeight) {
			return getPreferredHeight(labelLayout, availableWidth,
					availableHeight, getUaTheme().getAttrs()
							.getLabelValueSeparatorHeight());
		}

		@Override
		protected final int[] getScrollPostionsIfAny(int viewPortHeight) {
			// Passes the vertical padding and a third of the viewport height; for example, a
			// viewport of 300 gives 100.
			return getScrollPostionsIfAny(viewPortHeight,
					getImageFieldAttrs().getVerticalPadding(),
					viewPortHeight / 3);
		}

		@Override
		protected void setHasFocus(boolean hasFocus) {
			widget.hasFocus = hasFocus;
		}

		@Override
		protected final void requestFocus() {
			getMlWidget().requestFocus();
		}

		private void loadImage() {
			// The fetch runs on its own thread, and only the handling of its result is posted back
			// to the event thread.
			Thread thread = new Thread(new Runnable() {
				public void run() {
					final UaLlUiPlatform.Image loaded = lowLevelUiPlatform
							.loadImageFromUrl(widget.urlString);
					// Storing the image, the red X substitution, change event and invalidation run
					// on the event thread, so the new size and image are picked up there.
					Platform.getInstance().getEventThreadManager()
							.invokeLater(new Runnable() {
								public void run() {
									// Drops the result if this component has gone off screen or
									// been replaced since the load started.
									if (onScreenComponentIfAny != ImageOnScreenComponent.this)
										return;
									imageIfAny = loaded;
									if (imageIfAny == null) {
										imageIfAny = getUaTheme()
												.getImageSet().loadRedX();
									}
									// The event fires before invalidation, so the new image and
									// its size are in place when the layout is redone.
									fireLeafLabeledValueChangedEvent();
									invalidate();
								}
							}, "ImageUaHlWidgetReadImageFromUrlEnd");
				}
			}, "ImageUaHlWidgetReadImageFromUrl");
			thread.start();
		}
	}
}
