package com.raltelin.up.ua.common.chart.globe.model;

/**
 * The model of the globe chart a platform may offer (UaChartType.GLOBE_CHART). No platform here
 * draws a globe: the UI properties carry none (null), and the globe is left out of the chart
 * types offered for configuration.
 */
public abstract class GlobeChartModel {
}
