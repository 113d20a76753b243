/*
 * Animates a change of slice selection on the old chart in three phases. First comes about 100 ms
 * of the old slice's offset, then a rotation by the shortest signed angle between the two slices'
 * mid angles at 360 degrees per second, then about 100 ms of the new slice's offset. It starts
 * from the angle already in the shared PieChartRotationState and writes the angle and offset back
 * on each frame, so a following animation picks up where this one ends.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddTransitionScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

final class PieChartRotationAnimation extends AbstractPieChartAnimation {
	private final PieChartRenderer pieChartRenderer;
	private final PieChartRotationState rotationState;
	private final MddPieChartScreenModel oldPieChart;

	private final int oldSelection;
	private final int newSelection;
	private final int initialOffsetAngle;
	private final int totalRotationAngle;
	private final long totalRotationDuration;
	private final long startTime;
	private final long endTime;
	
	public PieChartRotationAnimation(final MddTransitionScreenModel.PieChartSelectionTransitionScreenModel transition,
			final Animation.CompletionListener listenerIfAny, final Animation.Context animationContext,
			final PieChartRenderer pieChartRenderer, final PieChartRotationState rotationState) {
		super(listenerIfAny, animationContext, pieChartRenderer);
		
		if (transition == null || rotationState == null) throw new IllegalArgumentException();
		
		this.pieChartRenderer = pieChartRenderer;
		this.rotationState = rotationState;
		
		this.oldPieChart = transition.getOldPieChart();
		this.oldSelection = oldPieChart.getSelectedSliceIndex();
		this.newSelection = transition.getNewPieChart().getSelectedSliceIndex();
		this.initialOffsetAngle = rotationState.getRotationAngle();
		
		// Signed angle between the old and new selections, taking the shorter way round.
		final int oldSelectionAngle = oldPieChart.computeSliceMidAngle(oldSelection);
		final int newSelectionAngle = oldPieChart.computeSliceMidAngle(newSelection);
		final int unsignedAngleDiff = (newSelectionAngle - oldSelectionAngle + 360) % 360;
		// For example, mid angles 30 and 300 give (300 - 30 + 360) % 360 = 270, which is over 180,
		// so the rotation is -90 degrees rather than +270.
		totalRotationAngle = unsignedAngleDiff > 180 ? unsignedAngleDiff - 360 : unsignedAngleDiff;
		
		// Rotation runs at 360 degrees per second, framed by the slice offset animations.
		totalRotationDuration = Math.abs(totalRotationAngle) * 1000L / 360L;
		startTime = transition.getStartTime();
		endTime = startTime + 200L + totalRotationDuration;
	}

	public boolean paint(final UaGraphicsContext graphics) {
		final long t = getLastPaintTime();
		long tSinceStart = t - startTime;
		final long tUntilFinish = endTime - t;
		final boolean repeat;
		
		if (tUntilFinish <= 0L) {
			// Once endTime is reached nothing is drawn; only the final angle and the full offset
			// are stored, and the animation reports that it is done.
			rotationState.setRotationAngle(initialOffsetAngle + totalRotationAngle);
			rotationState.setSelectedSliceOffset(maxOffsetForSelectedSlice);
			repeat = false;
		} else {
			int selectedSlice, offsetAngle;
			int selectedSliceOffset;
			if (tSinceStart < 0L) {
				tSinceStart = 0L;
			}
			
			if (tSinceStart < 100L) {
				selectedSlice = oldSelection;
				offsetAngle = initialOffsetAngle;
				selectedSliceOffset = getSelectedSliceOffset(tSinceStart, 0, maxOffsetForSelectedSlice);
			} else if (tUntilFinish < 100L) {
				selectedSlice = newSelection;
				offsetAngle = initialOffsetAngle + totalRotationAngle;
				selectedSliceOffset = getSelectedSliceOffset(tUntilFinish, 0, maxOffsetForSelectedSlice);
			} else {
				selectedSlice = oldSelection;
				final long tSinceStartOfRotation = tSinceStart - 100L;
				// For example, with a 250 ms rotation, 225 ms after start gives 125 / 250 = 0.5
				// and half the total angle; the old selection index stays in use while turning.
				final float rotateRatio = (float)tSinceStartOfRotation / totalRotationDuration;
				offsetAngle = initialOffsetAngle + (int)(totalRotationAngle * rotateRatio);
				selectedSliceOffset = 0;
			}
			
			rotationState.setRotationAngle(offsetAngle);
			rotationState.setSelectedSliceOffset(selectedSliceOffset);
			// Always renders oldPieChart; the new selection shows only through selectedSlice.
			pieChartRenderer.render(oldPieChart, graphics, selectedSlice, offsetAngle, selectedSliceOffset);
			repeat = true;
		}
		
		return repeat;
	}
}
