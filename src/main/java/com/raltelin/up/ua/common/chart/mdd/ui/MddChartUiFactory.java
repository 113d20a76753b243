package com.raltelin.up.ua.common.chart.mdd.ui;

import com.raltelin.up.ua.common.chart.UaChartConfigScreenUiModel;
import com.raltelin.up.ua.common.chart.UaChartFrameView;
import com.raltelin.up.ua.common.chart.UaChartViewFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddChartConfigUiModel;
import com.raltelin.up.ua.common.chart.mdd.ui.view.MddChartConfigView;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

/**
 * Renders the configuration view of a chart over an MDD.
 */
public final class MddChartUiFactory implements UaChartViewFactory {
	public void createConfigView(final UaChartConfigScreenUiModel configUiModel, final UaChartFrameView.ControlsFromApp controlsFromApp,
			final Toolkit.Utils toolkitUtils, final ContainerUaHlWidget rootContainer,
			final UaChartFrameView.ConfigChangeListener changeListener) {
		// Only models from MddChartUiModelFactory fit this cast.
		new MddChartConfigView((MddChartConfigUiModel) configUiModel, toolkitUtils, controlsFromApp, rootContainer, changeListener);
	}
}
