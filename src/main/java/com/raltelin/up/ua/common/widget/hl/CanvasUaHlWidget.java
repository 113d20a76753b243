/*
 * Hosts a client-supplied Renderer inside a lightweight canvas widget and passes focus, selection,
 * layout and paint calls on to it. The widget itself is the Painter installed on the canvas, and
 * it forwards paint only while visible, on screen and with a renderer set. Preferred height comes
 * from Renderer.performLayout through a LayoutCallback and is cached until invalidatePainting asks
 * for a new layout. Pointer delays are kept on the outer widget, so a component created later by
 * setOnScreen picks the tap-highlighting input handler.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.ClassUtil;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public final class CanvasUaHlWidget extends NotLabeledUaHlWidget implements UaLlUiPlatform.Painter {
	private final Toolkit.WidgetSpec spec;
	/**
	 * May be null; every call on it is guarded.
	 */
	private Renderer rendererIfAny;

	private CanvasOnScreenComponent onScreenComponentIfAny;
	/**
	 * Written by the component's onDown and onUp and read through getIsDown; it lives on the outer
	 * widget, so it survives a component being replaced.
	 */
	private boolean isDown;
	
	/**
	 * -1 means not set. If either delay differs from -1 when a component is built, the
	 * highlighting pointer handler is used.
	 */
	private long downDelayMsIfAny = -1;
	private long upDelayMsIfAny = -1;
	
	
	public CanvasUaHlWidget(final Toolkit.WidgetSpec spec, final UaTheme uaTheme) {
		super(spec, uaTheme);
		this.spec = spec;
	}
	
		
	/**
	 * Does nothing off screen; passing true also drops the cached preferred height.
	 */
	public final void invalidatePainting(final boolean doInvalidateLayout) {
		if (onScreenComponentIfAny != null) {
			onScreenComponentIfAny.invalidatePainting(doInvalidateLayout);
		}
	}
	
	
	/**
	 * Triggers no repaint or relayout; a height cached from an earlier renderer stays until
	 * invalidatePainting(true).
	 */
	public final void setRenderer(final Renderer renderer) {
		this.rendererIfAny = renderer;
	}
	
	public final void addActionsToList(final UaMenuActionList actionList,
									   final UaHlWidget descendantWithFocus) {
		getActionProvider().addActionsToList(actionList, descendantWithFocus);
	}
	
	protected final Toolkit.WidgetSpec getWidgetSpec() {
		return spec;
	}
	
	protected final boolean getEnablement() {
		return true;
	}
	
	protected final WidgetOnScreenComponent setOnScreen(final ContainerUaMlWidget parentContainer) {
		onScreenComponentIfAny = new CanvasOnScreenComponent(parentContainer);
		return onScreenComponentIfAny;
	}

	protected final WidgetOnScreenComponent getOnScreenComponentIfAny() {
		return getOnScreenComponentIfAnyImpl();
	}
	
	/**
	 * Coordinates go to the renderer unchanged; with no renderer or no on-screen component nothing
	 * is drawn.
	 */
	public final void paint(final UaGraphicsContext paintingContext,
							final int x, final int y, final int width, final int height) {
		
		if (getIsVisible()) {
			final CanvasOnScreenComponent onScreenComponent = getOnScreenComponentIfAnyImpl();
			if ((rendererIfAny != null) && (onScreenComponent != null)) {
				rendererIfAny.paint(paintingContext, x, y, width, height);
			}
		}
	}
	
	/**
	 * The values are stored for components built later, and the current component switches to the
	 * tap-highlighting handler.
	 */
	public final void setPointerAdapterUpDownDelaysIfAnys(final long downDelayMsIfAny,
														  final long upDelayMsIfAny) {
		this.downDelayMsIfAny = downDelayMsIfAny;
		this.upDelayMsIfAny = upDelayMsIfAny;
		if (onScreenComponentIfAny != null) {
			onScreenComponentIfAny.setPointerAdapterUpDownDelaysIfAnys(downDelayMsIfAny, upDelayMsIfAny);
		}
	}
	
	
	private final CanvasOnScreenComponent getOnScreenComponentIfAnyImpl() {
		return onScreenComponentIfAny;
	}
		
	
	private final class CanvasOnScreenComponent extends NotLabeledOnScreenComponent 
												implements UaMlInputUtils.SelectionHandler {
		private final LwUaMlWidget canvasWidget;

		private int preferredHeightIfComputed = -1;
		private int prevWidthUsedForLayoutIfAny = -1;
		
		/**
		 * Registers the outer widget as the canvas painter, picks the input handler from the
		 * stored delays, reports focus lost, and tells the renderer its surface was cleared.
		 */
		CanvasOnScreenComponent(final ContainerUaMlWidget parentContainer) {
			super(parentContainer);
			
			this.canvasWidget = parentContainer.addLwCanvasWidget();
			this.canvasWidget.setPainter(CanvasUaHlWidget.this);
			setSelectionHandler(this,
								((downDelayMsIfAny != -1) || (upDelayMsIfAny != -1)) ?
									new PointerInputHandler(this, getMlWidget(), new DefaultTapAnimationHighlighter())
								  : new PointerInputHandler(this, getMlWidget()));
			
			setHasFocus(false);
			if (rendererIfAny != null) {
				rendererIfAny.handleCleared();
			}
		}
			
		public final void setPointerAdapterUpDownDelaysIfAnys(final long downDelayMsIfAny,
															  final long upDelayMsIfAny) {
			setSelectionHandler(this,
								new PointerInputHandler(this, getMlWidget(),
														new DefaultTapAnimationHighlighter()));
		}
		
		public final void onDown(final int x, final int y) {
			isDown = true;
		}
		public final void onUp(final int x, final int y) {
			isDown = false;
		}
		/**
		 * The renderer is told first, then the default action runs.
		 */
		public final void onPointerSelect() {
			if (rendererIfAny != null) {
				rendererIfAny.handleSelected();
			}
			executeDefaultAction();
		}
		public final void onKeySelect() {
			onPointerSelect();
		}
		public final boolean getIsDown() {
			return isDown;
		}
		
		
		/**
		 * Takes all the width offered; when none is offered (0 or less), it uses the device's
		 * maximum content width.
		 */
		protected final int getPreferredWidth(final int availableWidth) {
			return (availableWidth > 0) ? availableWidth :
										  Platform.getInstance().getDevice().getMaxContentWidth();
		}
		/**
		 * The height depends only on the width; availableHeight is not used.
		 */
		protected final int getPreferredHeight(final int width, final int availableHeight) {
			return performLayout(width);
		}
		
		protected final UaMlWidget getMlWidget() {
			return canvasWidget;
		}
		protected final void layout() {
			canvasWidget.setFrame(getX(), getY(), getWidth(), getHeight());
		}
		protected final void setOffScreenImpl() {
			onScreenComponentIfAny = null;
		}
		protected final void setHasFocus(final boolean hasFocus) {
			if (rendererIfAny != null) {
				if (hasFocus) {
					rendererIfAny.handleFocusReceived();
				} else {
					rendererIfAny.handleFocusLost();
				}
			}
		}
		
		protected final String toString(final String indent) {
			return indent + boundsToString() + " " + ClassUtil.getSimpleName(getClass()) + " (\"" +
				getLabelIfNonEmpty() + "\")";
		}
		
		
		/**
		 * The cache is keyed on the width the renderer reported, not the width asked for. If width
		 * 240 yields an extent of 240 by 80, a second call with 240 returns 80 without asking the
		 * renderer, but if the renderer reported 200, a call with 240 lays out again. With no
		 * renderer both values become 0.
		 */
		private final int performLayout(final int width) {
			if ((preferredHeightIfComputed >= 0) && (width == prevWidthUsedForLayoutIfAny)) {
				return preferredHeightIfComputed;
			} else {
				final LayoutCallbackImpl layoutCallback = new LayoutCallbackImpl();

				if (rendererIfAny != null) {
					rendererIfAny.performLayout(width, Integer.MAX_VALUE, layoutCallback);
				}
				preferredHeightIfComputed = Math.max(layoutCallback.getHeight(), 0);
				prevWidthUsedForLayoutIfAny = Math.max(layoutCallback.getWidth(), 0);
				return preferredHeightIfComputed;
			}
		}
		/**
		 * Clearing the height forces performLayout to call the renderer again, here with
		 * Integer.MAX_VALUE as the width, before the repaint request.
		 */
		private final void invalidatePainting(final boolean doInvalidateLayout) {
			if (doInvalidateLayout) {
				preferredHeightIfComputed = -1;
				performLayout(Integer.MAX_VALUE);
			}
			invalidate();
		}
		
		
		/**
		 * Negative extents are clamped to 0, and both stay 0 if the renderer never calls
		 * setExtent.
		 */
		private final class LayoutCallbackImpl implements Renderer.LayoutCallback {
			private int width = 0;
			private int height = 0;
			
			public final int getWidth() {
				return width;
			}
			public final int getHeight() {
				return height;
			}
			
			public final void setExtent(final int width, final int height) {
				final int adjustedHeight = (height < 0) ? 0 : height;				
				this.width = (width < 0) ? 0 : width;
				this.height = adjustedHeight;
			}
		}
	}
	
	
	public static interface Renderer {
		public void handleCleared();
		public void handleFocusReceived();
		public void handleFocusLost();
		public void handleSelected();
		
		/**
		 * This widget always passes Integer.MAX_VALUE as availableHeight; the result must be
		 * reported through layoutCallback.setExtent.
		 */
		public void performLayout(final int availableWidth, final int availableHeight,
								  final LayoutCallback layoutCallback);
		public void paint(final UaGraphicsContext paintingContext,
						  final int x, final int y, final int width, final int height);
		
		public static interface LayoutCallback {
			public void setExtent(final int width, final int height);
		}
	}
}
