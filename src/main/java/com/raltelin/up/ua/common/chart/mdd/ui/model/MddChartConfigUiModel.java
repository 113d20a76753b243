package com.raltelin.up.ua.common.chart.mdd.ui.model;

import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartConfigScreenUiModel;
import com.raltelin.up.ua.common.chart.UaChartFrameUiModel;
import com.raltelin.up.ua.common.mdd.MddDefinition;
import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The chart-type-specific part of the add/edit dialog for a chart over an MDD: the relation
 * (data set), the dimensions the chart draws (bars, bar groups or segments, slices, or the x axis
 * and the lines), and which values of one dimension to include. The relation's other dimensions
 * become the chart's fixed dimensions.
 */
public final class MddChartConfigUiModel implements UaChartConfigScreenUiModel {

	public interface View {
		void relationChanged();

		void allDimensionOptionsChanged();

		void barGroupDimensionOptionsChanged();

		void barSeriesDimensionOptionsChanged();

		void dimValuesChanged();

		void lineOptionsChanged();
	}

	private final UaChartType chartType;
	private final RdRelList rels;

	private View viewIfAny;
	private int relationIndex;
	private RdDimList relDims;
	private int barDimIndex;
	private int barGroupDimIndexIfAny = -1;
	private int barSeriesDimIndexIfAny = -1;
	private int pieSliceDimIndex;
	private int lineYAxisDimIndex;
	private int lineXAxisDimIndex;
	private int dimValueDimIndexIfAny = -1;
	private boolean[] dimValueIsIncluded = new boolean[0];
	private boolean showPoints;

	public MddChartConfigUiModel(final UaChartType chartType, final UaChartSpec initChartIfAny, final MddDefinition mddDef) {
		if (chartType == null || mddDef == null) {
			throw new IllegalArgumentException();
		}
		this.chartType = chartType;
		this.rels = mddDef.getRelSet();
		final MddChartSpec.RdscChartSpec initSpecIfAny = (initChartIfAny == null) ? null : initChartIfAny.getRdscChartSpec();
		final RdRel initRelIfAny = (initSpecIfAny == null) ? null : rels.getRelByIdIfAny(initSpecIfAny.getRelationId());
		selectRelation((initRelIfAny == null) ? 0 : rels.getIndexInListIfAny(initRelIfAny));
		if (initRelIfAny != null) {
			initFrom(initSpecIfAny);
		}
	}

	public void setView(final View view) {
		this.viewIfAny = view;
	}

	public UaChartType getChartType() {
		return chartType;
	}

	public boolean getIsLineChart() {
		return UaChartType.LINE_CHART.equals(chartType);
	}

	public boolean getIsXYChart() {
		return UaChartType.LINE_CHART.equals(chartType) || UaChartType.SCATTER_CHART.equals(chartType);
	}

	public boolean getShowPoints() {
		return showPoints;
	}

	public void setShowPoints(final boolean showPoints) {
		this.showPoints = showPoints;
	}

	public String[] getRelationNames() {
		return rels.getRelNames();
	}

	public int getRelationIndexIfAny() {
		return relationIndex;
	}

	public void setRelationIndex(final int relationIndexIfAny) {
		if (relationIndexIfAny >= 0 && relationIndexIfAny != relationIndex) {
			selectRelation(relationIndexIfAny);
			if (viewIfAny != null) {
				viewIfAny.relationChanged();
			}
		}
	}

	public String[] getRelationDimNames() {
		return relDims.getDimLabels();
	}

	public int getBarDimIndexIfAny() {
		return barDimIndex;
	}

	public void setBarDimIndex(final int barDimIndexIfAny) {
		if (barDimIndexIfAny >= 0) {
			final RdDim groupIfAny = getDimIfAny(getAllowedBarGroupDims(), barGroupDimIndexIfAny);
			final RdDim seriesIfAny = getDimIfAny(getAllowedBarSeriesDims(), barSeriesDimIndexIfAny);
			this.barDimIndex = barDimIndexIfAny;
			this.barGroupDimIndexIfAny = indexOf(getAllowedBarGroupDims(), groupIfAny);
			this.barSeriesDimIndexIfAny = indexOf(getAllowedBarSeriesDims(), seriesIfAny);
			if (viewIfAny != null) {
				viewIfAny.barGroupDimensionOptionsChanged();
				viewIfAny.barSeriesDimensionOptionsChanged();
			}
		}
	}

	/** Index into getAllowedBarGroupDimNames, or -1 for no bar groups. */
	public int getBarGroupDimIndexIfAny() {
		return barGroupDimIndexIfAny;
	}

	public void setBarGroupDimIndexIfAny(final int barGroupDimIndexIfAny) {
		this.barGroupDimIndexIfAny = barGroupDimIndexIfAny;
	}

	/** Index into getAllowedBarSeriesDimNames, or -1 for unstacked bars. */
	public int getBarSeriesDimIndexIfAny() {
		return barSeriesDimIndexIfAny;
	}

	public void setBarSeriesDimIndexIfAny(final int barSeriesDimIndexIfAny) {
		this.barSeriesDimIndexIfAny = barSeriesDimIndexIfAny;
	}

	/** The dims bars can be grouped by: all but the bar dim. */
	public String[] getAllowedBarGroupDimNames() {
		return getLabels(getAllowedBarGroupDims());
	}

	/** The dims bars can be stacked by: all but the bar dim. */
	public String[] getAllowedBarSeriesDimNames() {
		return getLabels(getAllowedBarSeriesDims());
	}

	public int getPieSliceDimIndexIfAny() {
		return pieSliceDimIndex;
	}

	public void setPieSliceDimIndex(final int pieSliceDimIndexIfAny) {
		if (pieSliceDimIndexIfAny >= 0) {
			this.pieSliceDimIndex = pieSliceDimIndexIfAny;
		}
	}

	/** The dims the x axis can show: all but the lines' dim. */
	public String[] getLineAxisDimOrDimValueNames() {
		return getLabels(getLineXAxisDims());
	}

	public int getLineXAxisDimIndexIfAny() {
		return lineXAxisDimIndex;
	}

	public void setLineXAxisDimOrValIndex(final int lineXAxisDimIndexIfAny) {
		if (lineXAxisDimIndexIfAny >= 0) {
			this.lineXAxisDimIndex = lineXAxisDimIndexIfAny;
		}
	}

	public int getLineYAxisDimIndex() {
		return lineYAxisDimIndex;
	}

	/** The lines' dim, whose values are also the ones to include or exclude. */
	public void setLineYAxisDimIndex(final int lineYAxisDimIndexIfAny) {
		if (lineYAxisDimIndexIfAny >= 0 && lineYAxisDimIndexIfAny != lineYAxisDimIndex) {
			final RdDim xAxisDimIfAny = getDimIfAny(getLineXAxisDims(), lineXAxisDimIndex);
			this.lineYAxisDimIndex = lineYAxisDimIndexIfAny;
			final int xIndex = indexOf(getLineXAxisDims(), xAxisDimIfAny);
			this.lineXAxisDimIndex = (xIndex >= 0) ? xIndex : 0;
			selectDimValueDim(lineYAxisDimIndexIfAny);
			if (viewIfAny != null) {
				viewIfAny.lineOptionsChanged();
				viewIfAny.dimValuesChanged();
			}
		}
	}

	public int getDimValueDimIndexIfAny() {
		return dimValueDimIndexIfAny;
	}

	public void setDimValueDimIndex(final int dimValueDimIndexIfAny) {
		if (dimValueDimIndexIfAny != this.dimValueDimIndexIfAny) {
			selectDimValueDim(dimValueDimIndexIfAny);
			if (getIsXYChart() && dimValueDimIndexIfAny >= 0) {
				final RdDim xAxisDimIfAny = getDimIfAny(getLineXAxisDims(), lineXAxisDimIndex);
				this.lineYAxisDimIndex = dimValueDimIndexIfAny;
				final int xIndex = indexOf(getLineXAxisDims(), xAxisDimIfAny);
				this.lineXAxisDimIndex = (xIndex >= 0) ? xIndex : 0;
				if (viewIfAny != null) {
					viewIfAny.lineOptionsChanged();
				}
			}
			if (viewIfAny != null) {
				viewIfAny.dimValuesChanged();
			}
		}
	}

	public int getNumDimValues() {
		return dimValueIsIncluded.length;
	}

	public String getDimValue(final int i) {
		return relDims.getDim(dimValueDimIndexIfAny).getValueLabel(i);
	}

	public boolean getDimValueIsIncluded(final int i) {
		return dimValueIsIncluded[i];
	}

	public void toggleDimValueIsIncluded(final int i) {
		dimValueIsIncluded[i] = !dimValueIsIncluded[i];
	}

	/** @throws IllegalArgumentException when a dimension the chart type needs isn't chosen */
	public UaChartSpec createNewChartSpec(final UaChartFrameUiModel.CommonChartConfigParams params) throws Exception {
		final RdRel rel = rels.getRel(relationIndex);
		final MddChartSpec.DimValueInclusionRule[] rules = createRules();
		final MddChartSpec.RdscChartSpec spec;
		if (UaChartType.BAR_CHART.equals(chartType) || UaChartType.STACKED_BAR_CHART.equals(chartType)) {
			final RdDim barDim = getDim(relDims, barDimIndex);
			final RdDim groupIfAny = getDimIfAny(getAllowedBarGroupDims(), barGroupDimIndexIfAny);
			final RdDim seriesIfAny = getDimIfAny(getAllowedBarSeriesDims(), barSeriesDimIndexIfAny);
			if (groupIfAny != null && groupIfAny == seriesIfAny) {
				throw new IllegalArgumentException("Bars can't be grouped and stacked by the same dimension.");
			}
			spec = new MddChartSpec.BarChart(params.getChartId(), params.getChartName(), rel.getId(),
				getFixedDimIds(new RdDim[] { barDim, groupIfAny, seriesIfAny }), params.getDrillDownChartIdIfAny(), rules,
				barDim.getId(), (groupIfAny == null) ? null : groupIfAny.getId(), (seriesIfAny == null) ? null : seriesIfAny.getId(),
				UaChartType.STACKED_BAR_CHART.equals(chartType));
		} else if (UaChartType.PIE_CHART.equals(chartType)) {
			final RdDim sliceDim = getDim(relDims, pieSliceDimIndex);
			spec = new MddChartSpec.PieChart(params.getChartId(), params.getChartName(), rel.getId(),
				getFixedDimIds(new RdDim[] { sliceDim }), params.getDrillDownChartIdIfAny(), rules, sliceDim.getId());
		} else if (getIsXYChart()) {
			final RdDim lineDim = getDim(relDims, lineYAxisDimIndex);
			final RdDim xAxisDim = getDim(getLineXAxisDims(), lineXAxisDimIndex);
			spec = new MddChartSpec.LineChart(params.getChartId(), params.getChartName(), rel.getId(),
				getFixedDimIds(new RdDim[] { lineDim, xAxisDim }), xAxisDim.getId(), null, lineDim.getId(), rules,
				getIsLineChart(), showPoints || !getIsLineChart(), params.getDrillDownChartIdIfAny());
		} else {
			throw new IllegalArgumentException("Unknown chart type (" + chartType + ").");
		}
		return new UaChartSpec(spec, null);
	}

	private void selectRelation(final int relationIndexIfAny) {
		this.relationIndex = Math.max(relationIndexIfAny, 0);
		this.relDims = rels.getIsEmpty() ? RdDimList.getEmpty() : rels.getRel(relationIndex).getRelDimList();
		final int numDims = relDims.getNumDims();
		this.barDimIndex = 0;
		this.barGroupDimIndexIfAny = -1;
		this.barSeriesDimIndexIfAny = -1;
		this.pieSliceDimIndex = Math.max(numDims - 1, 0);
		this.lineYAxisDimIndex = 0;
		this.lineXAxisDimIndex = 0;
		selectDimValueDim(getIsXYChart() && numDims > 0 ? 0 : -1);
	}

	private void initFrom(final MddChartSpec.RdscChartSpec spec) {
		final RdDimList dims = relDims;
		if (spec instanceof MddChartSpec.BarChart) {
			final MddChartSpec.BarChart bar = (MddChartSpec.BarChart) spec;
			barDimIndex = Math.max(dims.getIndexInListIfAny(dims.getDimByIdIfAny(bar.getBarDimId())), 0);
			barGroupDimIndexIfAny = indexOf(getAllowedBarGroupDims(), dims.getDimByIdIfAny(bar.getBarGroupDimIdIfAny()));
			barSeriesDimIndexIfAny = indexOf(getAllowedBarSeriesDims(), dims.getDimByIdIfAny(bar.getBarSeriesDimIdIfAny()));
		} else if (spec instanceof MddChartSpec.PieChart) {
			final int index = dims.getIndexInListIfAny(dims.getDimByIdIfAny(((MddChartSpec.PieChart) spec).getSliceDimId()));
			pieSliceDimIndex = (index >= 0) ? index : pieSliceDimIndex;
		} else if (spec instanceof MddChartSpec.LineChart) {
			final MddChartSpec.LineChart line = (MddChartSpec.LineChart) spec;
			lineYAxisDimIndex = Math.max(dims.getIndexInListIfAny(dims.getDimByIdIfAny(line.getLineDimId())), 0);
			lineXAxisDimIndex = Math.max(indexOf(getLineXAxisDims(), dims.getDimByIdIfAny(line.getXAxisDimId())), 0);
			showPoints = line.getShowDataPoints();
			selectDimValueDim(lineYAxisDimIndex);
		}
		for (int r = 0; r < spec.getNumDimValueInclusionRules(); r++) {
			final MddChartSpec.DimValueInclusionRule rule = spec.getDimValueInclusionRule(r);
			final RdDim dimIfAny = dims.getDimByIdIfAny(rule.getDimId());
			if (dimIfAny != null) {
				selectDimValueDim(dims.getIndexInList(dimIfAny));
				for (int v = 0; v < dimValueIsIncluded.length; v++) {
					dimValueIsIncluded[v] = rule.getIncludesDimValue(dimIfAny.getValueLabel(v));
				}
				break;
			}
		}
	}

	private void selectDimValueDim(final int dimIndexIfAny) {
		this.dimValueDimIndexIfAny = (dimIndexIfAny < relDims.getNumDims()) ? dimIndexIfAny : -1;
		this.dimValueIsIncluded = new boolean[(dimValueDimIndexIfAny >= 0) ? relDims.getDim(dimValueDimIndexIfAny).getNumValues() : 0];
		for (int i = 0; i < dimValueIsIncluded.length; i++) {
			dimValueIsIncluded[i] = true;
		}
	}

	/** A rule only when some value of the chosen dim is left out. */
	private MddChartSpec.DimValueInclusionRule[] createRules() {
		final WlArrayList included = new WlArrayList(dimValueIsIncluded.length);
		for (int i = 0; i < dimValueIsIncluded.length; i++) {
			if (dimValueIsIncluded[i]) {
				included.add(getDimValue(i));
			}
		}
		if (dimValueDimIndexIfAny < 0 || included.getSize() == dimValueIsIncluded.length) {
			return new MddChartSpec.DimValueInclusionRule[0];
		}
		final String[] values = new String[included.getSize()];
		included.toArray(values);
		return new MddChartSpec.DimValueInclusionRule[] {
			new MddChartSpec.DimValueInclusionRule(relDims.getDim(dimValueDimIndexIfAny).getId(), false, values)
		};
	}

	private String[] getFixedDimIds(final RdDim[] drawnDimIfAnys) {
		final WlArrayList ids = new WlArrayList(relDims.getNumDims());
		for (int d = 0; d < relDims.getNumDims(); d++) {
			final RdDim dim = relDims.getDim(d);
			boolean drawn = false;
			for (int i = 0; i < drawnDimIfAnys.length; i++) {
				drawn |= (drawnDimIfAnys[i] == dim);
			}
			if (!drawn) {
				ids.add(dim.getId());
			}
		}
		final String[] result = new String[ids.getSize()];
		ids.toArray(result);
		return result;
	}

	private RdDim[] getAllowedBarGroupDims() {
		return getDimsExcept(new RdDim[] { getDimIfAny(relDims, barDimIndex) });
	}

	private RdDim[] getAllowedBarSeriesDims() {
		return getDimsExcept(new RdDim[] { getDimIfAny(relDims, barDimIndex) });
	}

	private RdDim[] getLineXAxisDims() {
		return getDimsExcept(new RdDim[] { getDimIfAny(relDims, lineYAxisDimIndex) });
	}

	private RdDim[] getDimsExcept(final RdDim[] excludedIfAnys) {
		final WlArrayList dims = new WlArrayList(relDims.getNumDims());
		for (int d = 0; d < relDims.getNumDims(); d++) {
			boolean excluded = false;
			for (int i = 0; i < excludedIfAnys.length; i++) {
				excluded |= (excludedIfAnys[i] == relDims.getDim(d));
			}
			if (!excluded) {
				dims.add(relDims.getDim(d));
			}
		}
		final RdDim[] result = new RdDim[dims.getSize()];
		dims.toArray(result);
		return result;
	}

	private static RdDim getDim(final RdDimList dims, final int index) {
		if (index < 0 || index >= dims.getNumDims()) {
			throw new IllegalArgumentException("No dimension chosen.");
		}
		return dims.getDim(index);
	}

	private static RdDim getDim(final RdDim[] dims, final int index) {
		if (index < 0 || index >= dims.length) {
			throw new IllegalArgumentException("No dimension chosen.");
		}
		return dims[index];
	}

	private static RdDim getDimIfAny(final RdDimList dims, final int indexIfAny) {
		return (indexIfAny >= 0 && indexIfAny < dims.getNumDims()) ? dims.getDim(indexIfAny) : null;
	}

	private static RdDim getDimIfAny(final RdDim[] dims, final int indexIfAny) {
		return (indexIfAny >= 0 && indexIfAny < dims.length) ? dims[indexIfAny] : null;
	}

	private static int indexOf(final RdDim[] dims, final RdDim dimIfAny) {
		for (int i = 0; i < dims.length; i++) {
			if (dims[i] == dimIfAny) {
				return i;
			}
		}
		return -1;
	}

	private static String[] getLabels(final RdDim[] dims) {
		final String[] labels = new String[dims.length];
		for (int i = 0; i < dims.length; i++) {
			labels[i] = dims[i].getLabel();
		}
		return labels;
	}
}
