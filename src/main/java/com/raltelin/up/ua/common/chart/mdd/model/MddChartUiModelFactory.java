package com.raltelin.up.ua.common.chart.mdd.model;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.chart.UaChartConfigScreenUiModel;
import com.raltelin.up.ua.common.chart.UaChartModel;
import com.raltelin.up.ua.common.chart.UaChartNavUiModel;
import com.raltelin.up.ua.common.chart.UaChartUiModelFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddChartConfigUiModel;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.util.text.DefaultNumberParser;

/**
 * Builds the chart models for the MDD widget given at construction.
 */
public final class MddChartUiModelFactory implements UaChartUiModelFactory {
	private final FrameWidgetAdapter frameWidget;
	private final MddWidgetController mddWidget;

	public MddChartUiModelFactory(final FrameWidgetAdapter frameWidget, final MddWidgetController mddWidget) {
		if (frameWidget == null || mddWidget == null) {
			throw new IllegalArgumentException();
		}
		this.frameWidget = frameWidget;
		this.mddWidget = mddWidget;
	}

	public UaChartNavUiModel createChartNavUiModel(final UaChartModel.ControlsFromApplication controlsForChartNav,
			final UaChartSet chartSet, final String preferredInitChartIdIfAny) {
		final DefaultMddChartModel model = new DefaultMddChartModel(controlsForChartNav, chartSet,
			new DefaultMddChartDataModel(new DefaultNumberParser(), frameWidget, mddWidget));
		return new UaChartNavUiModel(model, preferredInitChartIdIfAny);
	}

	public UaChartConfigScreenUiModel createConfigScreenUiModel(final UaChartType uaChartType, final UaChartSpec initChartIfAny) {
		return new MddChartConfigUiModel(uaChartType, initChartIfAny, mddWidget.getMddDefinition());
	}
}
