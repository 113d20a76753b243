/*
 * Animates the switch from one bar chart to another. When both charts share the same bar
 * dimensions, abscissa values, groups and series, the bars change in place while old labels fade
 * out and new ones fade in. Otherwise the new chart is scrolled from the old chart's position to
 * its own. Timing runs from the transition's start time to the context's last paint time, and
 * paint returns false once the computed duration has passed.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.util.ObjectUtil;

final class BarChartSelectionAnimation extends Animation {
	/**
	 * Milliseconds of animation, multiplied by the value of getMaxBarHeightDifference between the
	 * two charts.
	 */
	private static final long ANIMATION_TIME__PER_FIXED_DIMENSION = 600;

	/**
	 * Milliseconds per abscissa value scrolled past when the charts are not compatible.
	 */
	private static final long ANIMATION_TIME__PER_ABSCISSA_DIM_VALUE = 200;

	private static final float FADE_OUT_OLD_LABELS_DURATION_PERCENTAGE = 0.4f;
	private static final float FADE_IN_NEW_LABELS_DURATION_PERCENTAGE = 0.4f;

	private final BarChartRenderer barChartRenderer;
	private final MddBarChartScreenModel oldBarChart;
	private final MddBarChartScreenModel newBarChart;
	private final long startTime;
	private final int oldScrollPosition;
	private final int newScrollPosition;
	private final long animationDuration;
	private final boolean compatibleBarCharts;
	/**
	 * These two are set only for compatible charts; otherwise they stay zero and paint does not
	 * read them.
	 */
	private long fadeOutAnimationDuration;
	private long fadeInAnimationDuration;

	public BarChartSelectionAnimation(final MddTransitionScreenModel.BarChartSelectionTransitionScreenModel transition,
			final CompletionListener listenerIfAny, final Context animationContext,
			final BarChartRenderer barChartRenderer, final BarChartScrollState barChartScrollState) {
		super(listenerIfAny, animationContext);

		if (transition == null || barChartScrollState == null) {
			throw new IllegalArgumentException();
		}

		this.barChartRenderer = barChartRenderer;
		this.oldBarChart = transition.getOldBarChart();
		this.newBarChart = transition.getNewBarChart();
		this.startTime = transition.getStartTime();

		// Laying out each chart in turn lets the renderer report that chart's scroll position. The
		// new chart is laid out last, so the renderer is left laid out for the chart being shown.
		barChartRenderer.layout(this.oldBarChart);
		final int oldChartScrollPosition = barChartRenderer.getScrollPosition();
		barChartRenderer.layout(this.newBarChart);
		this.newScrollPosition = barChartRenderer.getScrollPosition();

		final int widthBarSetPlusSeparation = barChartRenderer.getWidthBarSetPlusSeparation();
		final MddChartSpec.BarChart oldBarChartSpec = this.oldBarChart.getBarChartSpec();
		final MddChartSpec.BarChart newBarChartSpec = this.newBarChart.getBarChartSpec();

		//check they have the same bar spec definition, same abscissa value list, same data series
		final boolean areCompatible =
				//same bar spec

				ObjectUtil.refEquals(oldBarChartSpec.getBarDimId(), newBarChartSpec.getBarDimId())

				&& ObjectUtil.refEquals(oldBarChartSpec.getBarGroupDimIdIfAny(), newBarChartSpec.getBarGroupDimIdIfAny())
				&& ObjectUtil.refEquals(oldBarChartSpec.getBarSeriesDimIdIfAny(), newBarChartSpec.getBarSeriesDimIdIfAny())

				//same abscissa, same bar grouping, same data series
				&& this.oldBarChart.getAbscissaDimValueList().equals(this.newBarChart.getAbscissaDimValueList())
				&& this.oldBarChart.getBarGroupMemberList().equals(this.newBarChart.getBarGroupMemberList())
				&& this.oldBarChart.getDataSeriesList().equals(this.newBarChart.getDataSeriesList())
				;

		if (areCompatible) {
			this.compatibleBarCharts = true;
			// Compatible charts start from the live position in barChartScrollState rather than
			// from the old chart's layout position.
			this.oldScrollPosition = barChartScrollState.getScrollPosition();
			final double maxBarHeightDifferencePercentage = this.oldBarChart.getMaxBarHeightDifference(this.newBarChart);
			// For example, a difference of 0.5 gives 300 ms, with 120 ms of fade-out and 120 ms of
			// fade-in.
			this.animationDuration = (long)(maxBarHeightDifferencePercentage * ANIMATION_TIME__PER_FIXED_DIMENSION); 
			this.fadeOutAnimationDuration = (long)(this.animationDuration * FADE_OUT_OLD_LABELS_DURATION_PERCENTAGE);
			this.fadeInAnimationDuration = (long)(this.animationDuration * FADE_IN_NEW_LABELS_DURATION_PERCENTAGE);
		} else {
			this.compatibleBarCharts = false;
			this.oldScrollPosition = oldChartScrollPosition;
			// Counts the distance in bar sets: a 300 px move at 60 px per bar set is 5 values,
			// which gives 1000 ms.
			final float abscissaDimValuesCount = Math.abs(this.newScrollPosition - this.oldScrollPosition) / (float)widthBarSetPlusSeparation;
			this.animationDuration = (long)(ANIMATION_TIME__PER_ABSCISSA_DIM_VALUE * abscissaDimValuesCount); 
		}
	}

	@Override
	public boolean paint(final UaGraphicsContext graphics) {
		final long now = getLastPaintTime();
		final long timeSinceStart = now - this.startTime;
		boolean result;
		// Once the duration has elapsed, no frame is drawn and returning false ends the animation.
		if (timeSinceStart >= this.animationDuration) {
			result = false;
		} else {
			final float animationProgress = (float)timeSinceStart / this.animationDuration;
			// The scroll position is interpolated linearly, so halfway through a move from 0 to
			// 300 it renders at 150.
			final int intermediateScrollPosition = this.oldScrollPosition + (int)((this.newScrollPosition - this.oldScrollPosition) * animationProgress);
			if (this.compatibleBarCharts) {
				float animationProportion = 0;
				boolean fadingInNewLabels = false;
				final long animationPointForStartingToHideOldLabels = this.animationDuration - this.fadeInAnimationDuration;

				// Labels go through three phases. First the old labels fade, with the proportion
				// falling from 1 to 0. Then comes a middle stretch at 0. Last, the new labels fade
				// in, with the proportion rising from 0 to 1. With 300 ms, time 60 gives 0.5
				// fading out, and time 240 gives (240 - 180) / 120 = 0.5 fading in.
				if (timeSinceStart < this.fadeOutAnimationDuration) {
					animationProportion = 1 - (float)timeSinceStart / this.fadeOutAnimationDuration;
				} else if (timeSinceStart > animationPointForStartingToHideOldLabels) {
					fadingInNewLabels = true;
					animationProportion = (float)(timeSinceStart - animationPointForStartingToHideOldLabels) / this.fadeInAnimationDuration;
				}
				this.barChartRenderer.renderTransition(this.oldBarChart, this.newBarChart, graphics, this.oldScrollPosition, animationProgress, fadingInNewLabels, animationProportion);
			} else {
				this.barChartRenderer.render(this.newBarChart, graphics, intermediateScrollPosition);
			}
			result = true;
		}

		return result;
	}
}
