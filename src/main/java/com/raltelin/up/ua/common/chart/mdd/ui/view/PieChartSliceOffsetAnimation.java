/*
 * Animates the selected slice's offset from initialOffset to targetOffset over OFFSET_ANIM_TIME
 * (100 ms) without turning the chart. The angle is read from the shared PieChartRotationState on
 * each frame, so the chart stays where an earlier rotation left it, and the new offset is written
 * back for later animations.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

final class PieChartSliceOffsetAnimation extends AbstractPieChartAnimation {
	private static final long OFFSET_ANIM_TIME = 100L;

	private final MddPieChartScreenModel pieChart;
	private final PieChartRenderer pieChartRenderer;
	private final PieChartRotationState rotationState;
	private final int initialOffset;
	private final int targetOffset;
	private final long startTime, endTime;
	
	public PieChartSliceOffsetAnimation(
			final Animation.CompletionListener listenerIfAny, final Animation.Context animationContext,
			final MddPieChartScreenModel pieChart,
			final PieChartRenderer pieChartRenderer, final PieChartRotationState rotationState,
			final int initialOffset, final int targetOffset, final long startTime) {
		super(listenerIfAny, animationContext, pieChartRenderer);
		
		if (pieChart == null || pieChartRenderer == null || rotationState == null) throw new IllegalArgumentException();
		
		this.pieChart = pieChart;
		this.pieChartRenderer = pieChartRenderer;
		this.rotationState = rotationState;
		this.initialOffset = initialOffset;
		this.targetOffset = targetOffset;
		
		this.startTime = startTime;
		endTime = startTime + OFFSET_ANIM_TIME;
	}

	protected boolean paint(final UaGraphicsContext graphics) {
		final long t = getLastPaintTime();
		final long tSinceStart = t - startTime;
		long tUntilFinish = endTime - t;
		if (tUntilFinish <= 0L) {
			// Clamped so the last frame, painted at or after endTime, is drawn with zero time left
			// before the animation reports completion.
			tUntilFinish = 0L;
		}
		
		// getSelectedSliceOffset gets the remaining time, not the elapsed time, together with the
		// two offsets as its bounds.
		final int selectedSliceOffset = getSelectedSliceOffset(tUntilFinish, initialOffset, targetOffset);
		final int offsetAngle = rotationState.getRotationAngle();
		rotationState.setSelectedSliceOffset(selectedSliceOffset);
		pieChartRenderer.render(pieChart, graphics, pieChart.getSelectedSliceIndex(), offsetAngle, selectedSliceOffset);

		return tUntilFinish > 0L;
	}
}
