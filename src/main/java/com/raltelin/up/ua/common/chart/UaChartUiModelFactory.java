package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;

/**
 * Builds the chart models for one kind of data (a table or an MDD).
 */
public interface UaChartUiModelFactory {
	public UaChartNavUiModel createChartNavUiModel(UaChartModel.ControlsFromApplication controlsForChartNav,
			UaChartSet chartSet, String preferredInitChartIdIfAny);

	public UaChartConfigScreenUiModel createConfigScreenUiModel(UaChartType uaChartType, UaChartSpec initChartIfAny);
}
