package com.raltelin.chart;

import com.raltelin.chart.mdd.model.MddChartSpec;

/**
 * Visits a chart spec by its kind (pie, bar or line).
 */
public interface UaChartVisitor extends MddChartSpec.RdscChartSpecVisitor {
}
