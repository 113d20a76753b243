package com.raltelin.up.ua.common.chart.mdd.ui.view;

/**
 * The geometry of the pie last drawn, for hit tests and animations.
 */
interface PieChartRenderingState {
	int getXPieCenter();

	int getYPieCenter();

	int getOffsetAngle();

	float getSliceMidpointAngle(int sliceIndex);
}
