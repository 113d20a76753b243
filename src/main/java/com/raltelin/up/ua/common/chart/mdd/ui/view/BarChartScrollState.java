package com.raltelin.up.ua.common.chart.mdd.ui.view;

/**
 * How far (pixels) a bar chart is scrolled; kept per chart while the user navigates.
 */
final class BarChartScrollState {
	private int scrollPosition;

	public BarChartScrollState(final int scrollPosition) {
		this.scrollPosition = scrollPosition;
	}

	public int getScrollPosition() {
		return scrollPosition;
	}

	public void setScrollPosition(final int scrollPosition) {
		this.scrollPosition = scrollPosition;
	}
}
