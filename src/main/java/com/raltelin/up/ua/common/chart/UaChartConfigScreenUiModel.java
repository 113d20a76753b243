package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSpec;

/**
 * The chart-type-specific part of the add/edit chart dialog.
 */
public interface UaChartConfigScreenUiModel {
	/**
	 * Builds the chart from this configuration and the dialog's common settings.
	 *
	 * @throws Exception when the configuration does not make a chart
	 */
	public UaChartSpec createNewChartSpec(UaChartFrameUiModel.CommonChartConfigParams chartConfigParams) throws Exception;
}
