package com.raltelin.up.ua.common.chart.mdd.model;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartModel;

/**
 * A chart model whose charts draw the relations of an MDD. It remembers, per dimension, the value
 * the user last chose (the preferred value), so that charts opened later start on it.
 */
public abstract class MddChartModel extends UaChartModel {

	protected MddChartModel(final UaChartModel.ControlsFromApplication controls, final UaChartSet chartSet) {
		super(controls, chartSet);
	}

	public abstract MddChartDataModel getDataModel();

	/** @return the preferred value index of the dimension for this chart, or -1 */
	public abstract int getPreferredDimValueIndexIfAny(MddChartSpec.RdscChartSpec chart, String dimId);

	public abstract void setPreferredDimValueIndex(String dimId, int dimValueIndex);

	/** @return the chart's inclusion rule for the dimension, or null */
	protected static MddChartSpec.DimValueInclusionRule findDimValueRuleForDimIfAny(final MddChartSpec.RdscChartSpec chart, final String dimId) {
		return chart.getDimValueInclusionRuleIfAny(dimId);
	}
}
