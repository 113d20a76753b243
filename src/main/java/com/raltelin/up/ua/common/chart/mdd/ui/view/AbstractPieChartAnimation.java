package com.raltelin.up.ua.common.chart.mdd.ui.view;

/**
 * Base of the pie chart animations: the selected slice moves out to maxOffsetForSelectedSlice
 * (the small margin) over SLICE_OFFSET_TIME ms.
 */
abstract class AbstractPieChartAnimation extends Animation {
	protected static final long SLICE_OFFSET_TIME = 100L;

	protected final int maxOffsetForSelectedSlice;
	private final PieChartRenderer pieChartRenderer;

	protected AbstractPieChartAnimation(final Animation.CompletionListener listenerIfAny, final Animation.Context animationContext,
			final PieChartRenderer pieChartRenderer) {
		super(listenerIfAny, animationContext);
		if (pieChartRenderer == null) {
			throw new IllegalArgumentException();
		}
		this.pieChartRenderer = pieChartRenderer;
		this.maxOffsetForSelectedSlice = animationContext.getChartRendererParamsProvider().getSmallMargin();
	}

	protected final PieChartRenderer getPieChartRenderer() {
		return pieChartRenderer;
	}

	/**
	 * A slice offset moving linearly over SLICE_OFFSET_TIME ms: offsetAtFullTime when t is
	 * SLICE_OFFSET_TIME or more, offsetAtZeroTime when t is 0. With t the time since a start this
	 * moves from the second to the first; with t the time left, from the first to the second.
	 */
	protected static int getSelectedSliceOffset(final long t, final int offsetAtFullTime, final int offsetAtZeroTime) {
		final long clamped = Math.max(0L, Math.min(SLICE_OFFSET_TIME, t));
		return offsetAtZeroTime + (int) ((offsetAtFullTime - offsetAtZeroTime) * clamped / SLICE_OFFSET_TIME);
	}
}
