/*
 * Builds the two UI models the chart frame needs for this table: the chart navigation model and
 * the configuration screen model for one chart type. One table widget adapter, required at
 * construction, is shared by both.
 */
package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.chart.fd.FvmMddChartModel;
import com.raltelin.up.ua.common.chart.fvm.ui.model.FvmChartConfigUiModel;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.util.text.DefaultNumberParser;

public final class FvmChartUiModelFactory implements UaChartUiModelFactory
{
	private final TableWidgetAdapter tableWidget;
	public FvmChartUiModelFactory(TableWidgetAdapter tableWidget) {
		if (tableWidget == null)
			throw new IllegalArgumentException();
		this.tableWidget = tableWidget;
	}
	
	@Override
	public UaChartNavUiModel createChartNavUiModel(UaChartModel.ControlsFromApplication controlsForChartNav, UaChartSet chartSet, String preferredInitChartIdIfAny) {
		// Each call builds a new chart model with its own new DefaultNumberParser and the shared
		// adapter, then wraps it with the preferred initial chart id as given.
		FvmMddChartModel graphicModel = new FvmMddChartModel(controlsForChartNav, chartSet, new DefaultNumberParser(), tableWidget);
		return new UaChartNavUiModel(graphicModel, preferredInitChartIdIfAny);
	}
	
	@Override
	public UaChartConfigScreenUiModel createConfigScreenUiModel(UaChartType uaChartType, UaChartSpec initChartIfAny) {
		return new FvmChartConfigUiModel(uaChartType, initChartIfAny, tableWidget);
	}
}
