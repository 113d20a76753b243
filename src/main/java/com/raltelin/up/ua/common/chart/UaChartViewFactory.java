package com.raltelin.up.ua.common.chart;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

/**
 * A UaChartViewFactory is responsible for rendering the configuration view of a chart.
 */
public interface UaChartViewFactory {

    /**
     * Renders the configuration view for uiModel into parent, passing configuration changes to
     * configChangeClient.
     */
    public void createConfigView(UaChartConfigScreenUiModel uiModel,
            UaChartFrameView.ControlsFromApp controlsFromApp,
            Toolkit.Utils toolkitUtils, ContainerUaHlWidget parent,
            final UaChartFrameView.ConfigChangeListener configChangeClient);
}
