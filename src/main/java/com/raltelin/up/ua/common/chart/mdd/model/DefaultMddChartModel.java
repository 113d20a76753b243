package com.raltelin.up.ua.common.chart.mdd.model;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartModel;
import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;

/**
 * The charts of an MDD widget over its data (DefaultMddChartDataModel).
 */
public final class DefaultMddChartModel extends MddChartModel {
	private final DefaultMddChartDataModel dataModel;

	public DefaultMddChartModel(final UaChartModel.ControlsFromApplication controls, final UaChartSet chartSet,
			final DefaultMddChartDataModel dataModel) {
		super(controls, chartSet);
		if (dataModel == null) {
			throw new IllegalArgumentException();
		}
		this.dataModel = dataModel;
	}

	public MddChartDataModel getDataModel() {
		return dataModel;
	}

	public int getPreferredDimValueIndexIfAny(final MddChartSpec.RdscChartSpec chart, final String dimId) {
		return dataModel.getPreferredDimValueIndexIfAny(chart, dimId);
	}

	public void setPreferredDimValueIndex(final String dimId, final int dimValueIndex) {
		dataModel.setPreferredDimValueIndex(dimId, dimValueIndex);
	}

	/**
	 * The charts offered for an MDD nobody configured charts for: over the first relation its
	 * table joins, a pie chart with a slice for each value of the table's column dimension (or,
	 * without one, of the relation's finest dimension other than the time of day), and a bar chart
	 * with a bar for each such value; the relation's other dimensions are fixed, each holding a
	 * value the user picks. Null when there is no such relation or dimension.
	 */
	public static UaChartSet computeDefaultChartSpecIfPossible(final DefaultMddChartDataModel dataModel) {
		final RdRelList joinRels = dataModel.getMddWidget().getTableConfigSpec().getJoinRelList();
		final RdRelList rels = joinRels.getIsEmpty() ? dataModel.getMddDefinition().getRelSet() : joinRels;
		if (rels.getIsEmpty()) {
			return null;
		}
		final RdRel rel = rels.getRel(0);
		final RdDimList relDims = rel.getRelDimList();
		final RdDim colDimIfAny = dataModel.getMddWidget().getTableConfigSpec().getPrimaryColDimIfAny();
		final RdDim sliceDim = (colDimIfAny != null && relDims.getContainsDim(colDimIfAny)) ? colDimIfAny
			: relDims.getMostFineGrainedDimOtherThanTodIfAny();
		if (sliceDim == null) {
			return null;
		}
		final RdDimList fixedDims = relDims.getWithDimsRemoved(RdDimList.fromDimArray(new RdDim[] { sliceDim }));
		final String[] fixedDimIds = new String[fixedDims.getNumDims()];
		for (int i = 0; i < fixedDimIds.length; i++) {
			fixedDimIds[i] = fixedDims.getDim(i).getId();
		}
		final MddChartSpec.PieChart pie = new MddChartSpec.PieChart("mdd-pie", rel.getName(), rel.getId(), fixedDimIds,
			null, null, sliceDim.getId());
		final MddChartSpec.BarChart bar = new MddChartSpec.BarChart("mdd-bar", rel.getName() + " by " + sliceDim.getLabel(),
			rel.getId(), fixedDimIds, null, null, sliceDim.getId(), null, null, false);
		if (!dataModel.computeCanResolveReferencesByChart(pie)) {
			return null;
		}
		return new UaChartSet(null, new UaChartSpec[] { new UaChartSpec(pie, null), new UaChartSpec(bar, null) }, false);
	}
}
