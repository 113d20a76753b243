package com.raltelin.up.ua.common.chart.mdd.ui.view;

/**
 * How a pie chart is turned (degrees) and how far its selected slice is pushed out (pixels); kept
 * per chart while the user navigates.
 */
final class PieChartRotationState {
	private int rotationAngle;
	private int selectedSliceIndex;
	private int selectedSliceOffset;

	public PieChartRotationState(final int rotationAngle, final int selectedSliceIndex, final int selectedSliceOffset) {
		this.rotationAngle = rotationAngle;
		this.selectedSliceIndex = selectedSliceIndex;
		this.selectedSliceOffset = selectedSliceOffset;
	}

	public int getRotationAngle() {
		return rotationAngle;
	}

	public void setRotationAngle(final int rotationAngle) {
		this.rotationAngle = rotationAngle;
	}

	public int getSelectedSliceIndex() {
		return selectedSliceIndex;
	}

	public void setSelectedSliceIndex(final int selectedSliceIndex) {
		this.selectedSliceIndex = selectedSliceIndex;
	}

	public int getSelectedSliceOffset() {
		return selectedSliceOffset;
	}

	public void setSelectedSliceOffset(final int selectedSliceOffset) {
		this.selectedSliceOffset = selectedSliceOffset;
	}
}
