package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;

/**
 * Touch on a pie chart: a tap on a slice selects it (turning the pie), a tap on the selected
 * slice drills down; dragging turns the pie, and on release it turns on by inertia until the
 * slice nearest the selection point is centred there and becomes the selected one.
 */
final class PieChartTouchInteractionHandler {

	interface Controls {
		PieChartRotationState getChartRotationState(MddPieChartScreenModel pieChartScreen);

		Animation.Context getAnimationContext();

		void setChartAnimation(MddPieChartScreenModel pieChartScreen, Animation animationIfAny);

		void redraw();
	}

	private static final double RADIANS_TO_DEGREES = 57.29577951308232;
	/** Turning time (ms) used when the release gives no usable speed. */
	private static final double SETTLE_TIME = 200.0;

	private final MddPieChartScreenModel pieChart;
	private final PieChartRenderer pieChartRenderer;
	private final Controls controls;

	private boolean isDown;
	private boolean isRotating;
	private double downAngle;
	private int downRotation;
	private double lastAngle;
	private long lastTime;
	private double angularVelocity;

	public PieChartTouchInteractionHandler(final MddPieChartScreenModel pieChart, final PieChartRenderer pieChartRenderer, final Controls controls) {
		if (pieChart == null || pieChartRenderer == null || controls == null) {
			throw new IllegalArgumentException();
		}
		this.pieChart = pieChart;
		this.pieChartRenderer = pieChartRenderer;
		this.controls = controls;
	}

	public void handleTouchEvent(final int eventType, final int x, final int y, final long eventTime,
			final ChartPointerNavigationHandler.SelectionListener selectionListener) {
		final PieChartRotationState rotationState = controls.getChartRotationState(pieChart);
		switch (eventType) {
		case UaInputMechanism.TOUCH__DOWN:
			isDown = true;
			isRotating = false;
			downAngle = computeAngle(x, y);
			lastAngle = downAngle;
			lastTime = eventTime;
			downRotation = rotationState.getRotationAngle();
			angularVelocity = 0.0;
			break;
		case UaInputMechanism.TOUCH__MOVE:
			if (isDown) {
				final double angle = computeAngle(x, y);
				if (!isRotating && Math.abs(normalize(angle - downAngle)) >= 5.0) {
					isRotating = true;
					controls.setChartAnimation(pieChart, null);
				}
				if (isRotating) {
					// Slices are drawn at their angle less the rotation, so the rotation turns against
					// the finger's angle to make the pie follow the finger.
					if (eventTime > lastTime) {
						angularVelocity = -normalize(angle - lastAngle) / (eventTime - lastTime);
					}
					lastAngle = angle;
					lastTime = eventTime;
					rotationState.setRotationAngle(downRotation - (int) normalize(angle - downAngle));
					rotationState.setSelectedSliceOffset(0);
					controls.redraw();
				}
			}
			break;
		case UaInputMechanism.TOUCH__UP:
			if (isRotating) {
				settle(rotationState, eventTime);
			}
			isDown = false;
			isRotating = false;
			break;
		case UaInputMechanism.TOUCH__CANCEL:
			if (isRotating) {
				settle(rotationState, eventTime);
			}
			isDown = false;
			isRotating = false;
			break;
		case UaInputMechanism.TOUCH__TAP:
			final int sliceIndex = pieChartRenderer.getSliceIndexAtPointIfAny(x, y);
			if (sliceIndex >= 0) {
				if (sliceIndex == pieChart.getSelectedSliceIndex()) {
					selectionListener.handleSelection();
				} else {
					pieChart.setSelectedSliceIndexWithTransition(eventTime, sliceIndex);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Picks the slice whose middle comes nearest the selection point (0 degrees) and turns the pie
	 * there, slowing evenly from the release speed.
	 */
	private void settle(final PieChartRotationState rotationState, final long eventTime) {
		final int rotation = rotationState.getRotationAngle();
		int bestSlice = 0;
		double bestTarget = 0.0;
		double bestDistance = Double.MAX_VALUE;
		for (int s = 0; s < pieChart.getNumSlices(); s++) {
			// A slice's middle is drawn at its mid angle less the rotation.
			final double target = rotation + normalize(pieChart.computeSliceMidAngle(s) - rotation);
			final double distance = Math.abs(target - rotation);
			if (distance < bestDistance) {
				bestDistance = distance;
				bestTarget = target;
				bestSlice = s;
			}
		}
		pieChart.setSelectedSliceIndex(bestSlice);
		final double turn = bestTarget - rotation;
		double velocity = angularVelocity;
		if (turn == 0.0 || velocity == 0.0 || (velocity > 0.0) != (turn > 0.0)) {
			velocity = turn / SETTLE_TIME;
		}
		if (velocity == 0.0) {
			rotationState.setRotationAngle((int) bestTarget);
			controls.redraw();
			return;
		}
		// Even deceleration that stops exactly at the target: turn = v*T/2.
		final double time = 2.0 * turn / velocity;
		final double deceleration = -velocity / time;
		final Animation animation = new PieChartInertialRotationAnimation(
			new Animation.CompletionListener() {
				public void animationCompleted() {
					controls.setChartAnimation(pieChart, null);
				}
			}, controls.getAnimationContext(), pieChart, pieChartRenderer, rotationState,
			rotation, bestTarget, velocity, deceleration, eventTime);
		controls.setChartAnimation(pieChart, animation);
	}

	/** The angle (degrees, counterclockwise as the renderer's) of the point about the pie's centre as last drawn. */
	private double computeAngle(final int x, final int y) {
		final PieChartRenderingState state = pieChartRenderer.getLastRenderingState();
		return Math.atan2(state.getYPieCenter() - y, x - state.getXPieCenter()) * RADIANS_TO_DEGREES;
	}

	/** The angle brought into -180..180. */
	private static double normalize(final double angle) {
		double a = angle % 360.0;
		if (a > 180.0) {
			a -= 360.0;
		} else if (a < -180.0) {
			a += 360.0;
		}
		return a;
	}
}
