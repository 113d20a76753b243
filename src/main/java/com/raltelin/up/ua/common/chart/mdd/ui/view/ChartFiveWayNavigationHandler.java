package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddBarChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddLineChartScreenModel;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddPieChartScreenModel;

/**
 * Moves the selection of the chart shown with the five-way navigation keys: left/right (or
 * up/down) select the previous/next slice or bar set, wrapping around for pies.
 */
final class ChartFiveWayNavigationHandler implements UaChartNavUiModel.ScreenModelVisitor {
	private int yMovement;
	private int xMovement;

	public void setNavigationAmounts(final int yMovement, final int xMovement) {
		this.yMovement = yMovement;
		this.xMovement = xMovement;
	}

	private int getStep() {
		final int movement = (xMovement != 0) ? xMovement : yMovement;
		return (movement > 0) ? 1 : (movement < 0) ? -1 : 0;
	}

	public void visit(final MddPieChartScreenModel pieChart) {
		final int step = getStep();
		final int numSlices = pieChart.getNumSlices();
		if (step != 0 && numSlices > 1) {
			final int next = (pieChart.getSelectedSliceIndex() + step + numSlices) % numSlices;
			pieChart.setSelectedSliceIndexWithTransition(System.currentTimeMillis(), next);
		}
	}

	public void visit(final MddBarChartScreenModel barChart) {
		final int next = barChart.getSelectedAbscissaDimValueIndex() + getStep();
		if (next != barChart.getSelectedAbscissaDimValueIndex() && next >= 0 && next < barChart.getNumAbscissaDimValues()) {
			barChart.setSelectedAbscissaDimValueIndexWithTransition(System.currentTimeMillis(), next);
		}
	}

	public void visit(final MddLineChartScreenModel lineChart) {
	}

	public void visit(final UaChartNavUiModel.BadChartScreenModel badChartScreenModel) {
	}

	public void visit(final UaChartNavUiModel.TransitionScreenModel transitionScreenModel) {
	}
}
