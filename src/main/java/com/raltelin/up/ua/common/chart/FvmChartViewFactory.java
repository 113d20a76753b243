/*
 * Creates the type-specific part of the chart configuration dialog by building an
 * FvmChartConfigView over the given model, utilities, container and change listener.
 */
package com.raltelin.up.ua.common.chart;

import com.raltelin.up.ua.common.chart.fvm.ui.model.FvmChartConfigUiModel;
import com.raltelin.up.ua.common.chart.fvm.ui.view.FvmChartConfigView;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

public final class FvmChartViewFactory implements UaChartViewFactory
{
	@Override
	public void createConfigView(UaChartConfigScreenUiModel configUiModel, UaChartFrameView.ControlsFromApp controlsFromApp, Toolkit.Utils toolkitUtils, ContainerUaHlWidget rootContainer, UaChartFrameView.ConfigChangeListener changeListener) {
		// The cast assumes the model came from the matching UI model factory; any other
		// implementation throws ClassCastException here.
		new FvmChartConfigView((FvmChartConfigUiModel) configUiModel, toolkitUtils, controlsFromApp, rootContainer, changeListener);
	}
}
