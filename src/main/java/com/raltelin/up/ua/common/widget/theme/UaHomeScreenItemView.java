package com.raltelin.up.ua.common.widget.theme;

import com.raltelin.up.ua.common.app.kpi.UaKpiValue;
import com.raltelin.up.ua.common.app.kpi.UaKpiValueAggregationUtils;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.hl.CanvasUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaAnimator;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;

/**
 * Base view for one home screen item. It owns the focus and selection state and the sorted KPIs,
 * while subclasses supply the renderer, painting and refresh.
 */
public abstract class UaHomeScreenItemView
{
		//////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC INTERFACE: NESTED TYPES
	//////////////////////////////////////////////////////////////////////////////////////

	public static interface UiModel
	{
		/**
		  * Gets the title of the home screen item.
		 */
		String getTitle();
		
		/**
		  * Gets the status of the home screen item.
		 */
		String getStatus();
		
		/**
		  * Gets the description of the home screen item.
		 */
		String getDescription();
		
		/**
		  * Gets the icon displayed for the home screen item.
		 */
		UaLlUiPlatform.Image getIconIfAny();
		/**
		 * Gets an icon that should be applied over (the right half of) {@link #getIconIfAny()}, if that is provided.
		 */
		UaLlUiPlatform.Image getDecoratorIconIfAny();

		/**
		 * If an icon is specified by {@link #getDecoratorIconIfAny()}, the optional description of the decoration to be used
		 * is provided.
		 */
		String getDecoratorIconAnnotationIfAny();

		/**
		  * Gets the KPI values for the home screen item.
		 */
		UaKpiValue[] getKpiValuesIfAny();
		
		/**
		  * Gets the icon displayed next to the value in each KPI of the home screen item. 
		 */
		UaLlUiPlatform.Image getKpiIconIfAny(final String kpiName);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC INTERFACE: CONSTANTS
	//////////////////////////////////////////////////////////////////////////////////////

	// /////////////////////////////////////////
	// CHARACTERS
	// /////////////////////////////////////////
	protected static final char NON_BREAKING_SPACE = 160;

	// /////////////////////////////////////////
	// STRINGS
	// /////////////////////////////////////////
	protected static final String KPI_LABEL_VALUE_DELIMITER = ":" + NON_BREAKING_SPACE;

	// /////////////////////////////////////////
	// DURATIONS, DELAYS, ETC.
	// /////////////////////////////////////////
	protected static final long KPI_ANIMATION_DURATION = 1000;

	//////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC INTERFACE: CONSTRUCTION
	//////////////////////////////////////////////////////////////////////////////////////

	public UaHomeScreenItemView(CanvasUaHlWidget hlWidget, UiModel uiModel, UaTheme theme)
	{
		if (hlWidget == null || uiModel == null || theme == null)
		{
			throw new IllegalArgumentException();
		}

		this.canvasWidget = hlWidget;

		// Touch properties may be absent; in that case both the down and up delays fall back to
		// 200 ms.
		final Platform.TouchProperties props = Platform.getInstance().getTouchPropertiesIfAny();
		final long defaultUpDelayMs = 200;
		canvasWidget.setPointerAdapterUpDownDelaysIfAnys(
				props == null ? defaultUpDelayMs : props.getHomeScreenDownDelayMsIfAny(),
				props == null ? defaultUpDelayMs : props.getHomeScreenUpDelayMsIfAny());

		this.uiModel = uiModel;
		this.theme = theme;

		// KPIs are read and sorted only here and the field is final, so later model changes to the
		// KPI list are not picked up by refresh.
		this.kpiValuesIfAny = uiModel.getKpiValuesIfAny();
		if (kpiValuesIfAny != null)
		{
			UaKpiValueAggregationUtils.sortKpis(kpiValuesIfAny);
			// currKpiStartIndex stays -1 when KPIs are null or empty and becomes 0 otherwise.
			if (kpiValuesIfAny.length > 0)
			{
				currKpiStartIndex = 0;
			}
		}

		// An animator exists exactly when currKpiStartIndex starts at 0, so a null animatorIfAny
		// means there is nothing to cycle.
		this.animatorIfAny = 
				(kpiValuesIfAny != null && kpiValuesIfAny.length > 0) ? new UaAnimator() : null;

	}

	public UaHlWidget getWidget()
	{
		return this.canvasWidget;
	}

	public boolean getIsSelected()
	{
		return isSelected;
	}

	public boolean getHasFocus()
	{
		return hasFocus;
	}

	public void setIsSelected(final boolean newIsSelected)
	{
		boolean willRepaint = (newIsSelected ^ isSelected);
		isSelected = newIsSelected;
		// Repaint only when the selection state actually changed.
		if (willRepaint)
		{
			canvasWidget.invalidatePainting(false);
		}
	}

	public void requestFocus()
	{
		canvasWidget.requestFocus();
	}

	/**
	 * Refreshes the rendering of the widget with updated UI model data from the caller.
	 */
	public abstract void refresh();

	//////////////////////////////////////////////////////////////////////////////////////
	// PROTECTED INTERFACE: METHODS
	//////////////////////////////////////////////////////////////////////////////////////

	protected void invalidatePainting(final boolean invalidateLayout)
	{
		// Passing true re-runs layout as well as painting.
		canvasWidget.invalidatePainting(invalidateLayout);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// PROTECTED INTERFACE: NESTED TYPES
	//////////////////////////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////////////////
		// Class AbstractRenderer
		//////////////////////////////////////////////////////////////////////
	protected abstract class AbstractRenderer implements CanvasUaHlWidget.Renderer
	{
		public abstract void performLayout(int allowedWidth, int allowedHeight, LayoutCallback layoutCallback);

		/**
		 * Losing focus also clears the selection, while gaining focus leaves it untouched.
		 */
		public final void handleFocusLost()
		{
			hasFocus = false;
			isSelected = false;
			canvasWidget.invalidatePainting(false);
		}

		public final void handleFocusReceived()
		{
			hasFocus = true;
			// -- do not affect the selection
			canvasWidget.invalidatePainting(false);
		}

		public final void handleSelected()
		{
			// -- only update the selection, not the focus.
			isSelected = true;
			canvasWidget.invalidatePainting(false);
		}

		public final void handleCleared()
		{
			// -- only update the selection, not the focus.
			isSelected = false;
			canvasWidget.invalidatePainting(false);
		}

		/**
		 * Schedules any pending KPI animation and calls {@link #paintHomeScreenItem} to paint this home screen item.
		 */
		public void paint(final UaGraphicsContext paintingContext, int x, int y, int width, int height)
		{
			// Check whether there's a pending KPI animation
			if (animationRunnableIfAny != null)
			{
				// Take the pending animation
				Runnable animationRunnable = animationRunnableIfAny;

				// Clear animation related data
				animationRunnableIfAny = null;

				// Run the animation, asynchronously, in the normal event processing cycle
				Platform.getInstance().getEventThreadManager().invokeLater(animationRunnable, "KpiAnimation");
			}
		
			// Subclasses paint by implementing paintHomeScreenItem. An override of paint that
			// skips this method would never dispatch a pending animation. The runnable is cleared
			// before dispatch, so each pending animation is queued once however often painting
			// repeats.
			paintHomeScreenItem(paintingContext, x, y, width, height);
		}

		/**
		 * Paints the content of this home screen item.
		 */
		protected abstract void paintHomeScreenItem(final UaGraphicsContext paintingContext, int x, int y, int width,
				int height);
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// PROTECTED INTERFACE: DATA
	//////////////////////////////////////////////////////////////////////////////////////

	/** The data used to populate the rendering of this item. */
	protected final UiModel uiModel;

	/** The {@code UaTheme} used for styling the content when rendering it. */
	protected final UaTheme theme;

	/** The low level widget that is delegated to. */
	protected final CanvasUaHlWidget canvasWidget;

	/** The animator used for KPI animations, or null if there are no KPIs. */
	protected final UaAnimator animatorIfAny;

	/**
	 * The sorted KPI values from the given UI model, or null if the UI model did not provide any KPIs.
	 */
	protected final UaKpiValue[] kpiValuesIfAny;

	/**
	 * The start index for the current displayed KPIs. Default is -1.
	 */
	protected int currKpiStartIndex = -1;

	//////////////////////////////////////////////////////////////////////////////////////
	// PRIVATE INTERFACE: DATA
	//////////////////////////////////////////////////////////////////////////////////////

	/** Whether the rendered row is a currently selected row. */
	private boolean isSelected;
	/** Whether the rendered row has focus. */
	private boolean hasFocus;

	/** A runnable-closure that animates KPI groups, if animation should be performed immediately before next paint. */
	private Runnable animationRunnableIfAny;
}
