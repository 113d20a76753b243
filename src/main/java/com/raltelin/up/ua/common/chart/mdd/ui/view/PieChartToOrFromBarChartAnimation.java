package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;

/**
 * Between a pie chart and the bar chart that has one of its bars broken into the pie's slices:
 * the pie's other slices and labels fade out while its selected slice stays, then the bar chart
 * fades in with the matching bar set at full contrast (bar to pie runs the same in reverse).
 */
final class PieChartToOrFromBarChartAnimation extends AbstractPieChartAnimation {
	private static final long HALF_TIME = 300L;

	private final MddPieChartScreenModel pieChart;
	private final MddBarChartScreenModel barChart;
	private final boolean isPieToBar;
	private final long startTime;
	private final BarChartRenderer barChartRenderer;
	private final BarChartScrollState barScrollState;

	public PieChartToOrFromBarChartAnimation(
			final MddTransitionScreenModel.PieChartToOrFromBarChartTransitionScreenModel transition,
			final Animation.CompletionListener listenerIfAny, final Animation.Context animationContext,
			final AbstractChartRenderer.ParamsProvider paramsProvider, final PieChartRenderer pieChartRenderer,
			final BarChartScrollState barScrollState, final UaLlUiPlatform.FontFamily fontFamily) {
		super(listenerIfAny, animationContext, pieChartRenderer);
		if (transition == null || barScrollState == null) {
			throw new IllegalArgumentException();
		}
		this.pieChart = transition.getPieChart();
		this.barChart = transition.getBarChart();
		this.isPieToBar = transition.getIsPieToBar();
		this.startTime = transition.getStartTime();
		this.barScrollState = barScrollState;
		this.barChartRenderer = new BarChartRenderer(paramsProvider);
		this.barChartRenderer.setFontFamily(fontFamily);
	}

	protected boolean paint(final UaGraphicsContext graphics) {
		long elapsed = getLastPaintTime() - startTime;
		if (elapsed < 0L) {
			elapsed = 0L;
		}
		if (elapsed >= 2 * HALF_TIME) {
			if (isPieToBar) {
				barScrollState.setScrollPosition(barChartRenderer.getScrollPosition());
			}
			return false;
		}
		// Time as if going from pie to bar.
		final long t = isPieToBar ? elapsed : (2 * HALF_TIME - elapsed);
		setNextY(0);
		if (t < HALF_TIME) {
			final float fade = 1.0f - (float) t / HALF_TIME;
			getPieChartRenderer().render(pieChart, graphics, fade, fade, maxOffsetForSelectedSlice, null, 0.0f);
		} else {
			final float contrast = (float) (t - HALF_TIME) / HALF_TIME;
			barChartRenderer.render(barChart, graphics, contrast, barChart.getSelectedAbscissaDimValueIndex());
		}
		return true;
	}
}
