/*
 * Animates a pie chart coasting to a stop under constant angular deceleration, then animates the
 * selected slice's offset. The angle follows theta0 + uTheta*t + dTheta*t²/2, with t in
 * milliseconds since startTime, and the last 100 ms hold thetaTarget while the offset changes.
 * Each frame writes the angle and offset into the shared PieChartRotationState before rendering.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

final class PieChartInertialRotationAnimation extends AbstractPieChartAnimation {
	private final MddPieChartScreenModel pieChart;
	private final PieChartRenderer pieChartRenderer;
	private final PieChartRotationState rotationState;
	
	private final double theta0;
	private final double thetaTarget;
	private final double uTheta;
	private final double dTheta;
	private final long startTime;
	private final long endTime;
	
	public PieChartInertialRotationAnimation(
			final Animation.CompletionListener listenerIfAny, final Animation.Context animationContext,
			final MddPieChartScreenModel pieChart,
			final PieChartRenderer pieChartRenderer, final PieChartRotationState rotationState,
			final double theta0, final double thetaTarget, final double uTheta, final double dTheta, final long startTime) {
		super(listenerIfAny, animationContext, pieChartRenderer);
		
		if (pieChart == null || pieChartRenderer == null || rotationState == null) throw new IllegalArgumentException();
		
		this.pieChart = pieChart;
		this.pieChartRenderer = pieChartRenderer;
		this.rotationState = rotationState;
		
		this.theta0 = theta0;
		this.thetaTarget = thetaTarget;
		this.uTheta = uTheta;
		this.dTheta = dTheta;
		this.startTime = startTime;
		
		// Velocity uTheta + dTheta*t reaches zero at t = -uTheta/dTheta, and 100 ms is added for
		// the offset phase; for example, uTheta 0.36 and dTheta -0.0009 give startTime + 400 +
		// 100.
		endTime = startTime - (long)(uTheta / dTheta) + 100L;
	}

	protected boolean paint(final UaGraphicsContext graphics) {
		final long t = getLastPaintTime();
		long tSinceStart = t - startTime;
		long tUntilFinish = endTime  - t;
		if (tUntilFinish <= 0L) {
			tUntilFinish = 0L;
		}
		if (tSinceStart < 0L) {
			tSinceStart = 0L;
		}
		
		int selectedSliceOffset = 0;
		int offsetAngle = 0;
		if (tUntilFinish > 100L) {
			// tSinceStart is clamped to 0 above, so a paint before startTime draws theta0; with
			// the example values, 200 ms in gives theta0 + 72 - 18 = theta0 + 54 degrees.
			offsetAngle = (int)(theta0 + uTheta * tSinceStart + 0.5 * dTheta * tSinceStart*tSinceStart);
		} else {
			selectedSliceOffset = getSelectedSliceOffset(tUntilFinish, 0, maxOffsetForSelectedSlice);
			offsetAngle = (int) (thetaTarget);
		}
			
		rotationState.setRotationAngle(offsetAngle);
		rotationState.setSelectedSliceOffset(selectedSliceOffset);
		pieChartRenderer.render(pieChart, graphics, pieChart.getSelectedSliceIndex(), offsetAngle, selectedSliceOffset);

		// The frame at or after endTime is still drawn, with tUntilFinish clamped to 0, and then
		// the animation reports that it is done.
		return tUntilFinish > 0L;
	}
}
