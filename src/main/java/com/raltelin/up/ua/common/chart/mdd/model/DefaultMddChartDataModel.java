package com.raltelin.up.ua.common.chart.mdd.model;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.mdd.MddDefinition;
import com.raltelin.up.ua.common.mdd.MultidimDataSet;
import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.mdd.Tuple;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaNumberUtils;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.MddWidgetController;
import com.raltelin.util.text.NumberParser;

/**
 * The chart data of an MDD widget: the tuples of its relations, in its current data set. The
 * preferred dimension values are those of the MDD's namespace, so a row picked in the table and
 * a slice or bar picked in a chart set the same preference.
 */
public final class DefaultMddChartDataModel implements MddChartDataModel {
	private final NumberParser numberParser;
	private final FrameWidgetAdapter frameWidget;
	private final MddWidgetController mddWidget;

	public DefaultMddChartDataModel(final NumberParser numberParser, final FrameWidgetAdapter frameWidget,
			final MddWidgetController mddWidget) {
		if (numberParser == null || frameWidget == null || mddWidget == null) {
			throw new IllegalArgumentException();
		}
		this.numberParser = numberParser;
		this.frameWidget = frameWidget;
		this.mddWidget = mddWidget;
	}

	public MddDefinition getMddDefinition() {
		return mddWidget.getMddDefinition();
	}

	/** The MDD's current table layout: the relations it joins come first for a default chart. */
	public MddWidgetController getMddWidget() {
		return mddWidget;
	}

	public FrameWidgetAdapter getFrameWidget() {
		return frameWidget;
	}

	/** A bar chart's single data series has no dimension (a null id) and no label. */
	public String getDimLabel(final MddChartSpec.FvmToRdscMapSpec mapSpecIfAny, final String dimIdIfAny) {
		return (dimIdIfAny == null) ? "" : getDim(dimIdIfAny).getLabel();
	}

	public int getDimValueIndex(final String dimId, final String dimValueLabel) {
		return getDim(dimId).getDimValueSelForLabel(dimValueLabel);
	}

	public String getDimValueLabel(final String dimId, final int dimValueIndex) {
		return getDim(dimId).getValueLabel(dimValueIndex);
	}

	/** The namespace's preferred value, unless the chart's rule for the dim leaves it out (-1). */
	public int getPreferredDimValueIndexIfAny(final MddChartSpec.RdscChartSpec chart, final String dimId) {
		final RdDim dim = getDim(dimId);
		final int preferred = dim.getPrefValueIfAny();
		final MddChartSpec.DimValueInclusionRule ruleIfAny = chart.getDimValueInclusionRuleIfAny(dimId);
		if (preferred >= 0 && ruleIfAny != null && !ruleIfAny.getIncludesDimValue(dim.getValueLabelIfAny(preferred))) {
			return -1;
		}
		return preferred;
	}

	public void setPreferredDimValueIndex(final String dimId, final int dimValueIndex) {
		final RdDim dim = getDim(dimId);
		getMddDefinition().getDimState().setMostPrefDimValue(dim, dimValueIndex, this);
	}

	/**
	 * Sums the relation's tuples holding the given values (dims the relation lacks don't
	 * restrict). One tuple gives its value as the server formatted it; several give their sum at
	 * the widest precision among them; none give 0.
	 */
	public TupleSumValue computeTupleSumValue(final String relationId, final String[] dimIds, final int[] dimValueIndices) {
		final Tuple[] tuples = getMatchingTuples(getRel(relationId), dimIds, dimValueIndices);
		if (tuples.length == 1) {
			final double value = numberParser.parseDouble(tuples[0].getValue());
			if (Double.isNaN(value)) {
				Log.warn("Failed to parse chart value " + tuples[0].getValue());
				return new TupleSumValue("-", 0);
			}
			return new TupleSumValue(tuples[0].getValue(), value);
		}
		double sum = 0;
		int maxPrecision = 0;
		for (int t = 0; t < tuples.length; t++) {
			final String formatted = tuples[t].getValue();
			final double value = numberParser.parseDouble(formatted);
			if (Double.isNaN(value)) {
				Log.warn("Failed to parse chart value " + formatted);
				continue;
			}
			sum += value;
			final int dot = formatted.indexOf('.');
			if (dot >= 0 && formatted.length() - 1 - dot > maxPrecision) {
				maxPrecision = formatted.length() - 1 - dot;
			}
		}
		return new TupleSumValue(UaNumberUtils.doubleToString(sum, maxPrecision), sum);
	}

	/**
	 * The values of the target dim in the chart relation's tuples that hold the other values, in
	 * value order, less those the chart's rule leaves out.
	 */
	public SelectableDimValueSet computeSelectableDimValueSet(final String targetDimId, final MddChartSpec.RdscChartSpec chart,
			final String[] otherDimIds, final int[] otherDimValueIndices) {
		final RdDim target = getDim(targetDimId);
		final Tuple[] tuples = getMatchingTuples(getRel(chart.getRelationId()), otherDimIds, otherDimValueIndices);
		final boolean[] found = new boolean[target.getNumValues()];
		int count = 0;
		for (int t = 0; t < tuples.length; t++) {
			final int sel = tuples[t].getDimValueSel(target);
			if (sel >= 0 && sel < found.length && !found[sel]) {
				found[sel] = true;
				count++;
			}
		}
		final int[] indices = new int[count];
		final String[] labels = new String[count];
		int k = 0;
		for (int v = 0; v < found.length; v++) {
			if (found[v]) {
				indices[k] = v;
				labels[k++] = target.getValueLabel(v);
			}
		}
		return new SelectableDimValueSet(targetDimId, indices, labels).filterForChart(chart);
	}

	/** True if the chart's relation is in the MDD and has every dimension the chart uses. */
	public boolean computeCanResolveReferencesByChart(final MddChartSpec.RdscChartSpec chart) {
		final RdRel relIfAny = getMddDefinition().getRelSet().getRelByIdIfAny(chart.getRelationId());
		if (relIfAny == null) {
			return false;
		}
		final String[] dimIds = chart.getReferencedDimIds();
		for (int i = 0; i < dimIds.length; i++) {
			if (relIfAny.getRelDimList().getDimByIdIfAny(dimIds[i]) == null) {
				return false;
			}
		}
		return true;
	}

	private Tuple[] getMatchingTuples(final RdRel rel, final String[] dimIds, final int[] dimValueIndices) {
		final MultidimDataSet mds = mddWidget.getMds();
		final Tuple[] all = mds.getTuples(rel);
		final RdDimList relDims = rel.getRelDimList();
		int count = 0;
		final Tuple[] matching = new Tuple[all.length];
		for (int t = 0; t < all.length; t++) {
			boolean matches = true;
			for (int d = 0; d < dimIds.length && matches; d++) {
				final RdDim dimIfAny = relDims.getDimByIdIfAny(dimIds[d]);
				matches = dimIfAny == null || all[t].getDimValueSel(dimIfAny) == dimValueIndices[d];
			}
			if (matches) {
				matching[count++] = all[t];
			}
		}
		final Tuple[] result = new Tuple[count];
		System.arraycopy(matching, 0, result, 0, count);
		return result;
	}

	private RdDim getDim(final String dimId) {
		final RdDim dimIfAny = getMddDefinition().getJoinRelDimSet().getDimByIdIfAny(dimId);
		if (dimIfAny == null) {
			throw new IllegalArgumentException("Unknown dimension " + dimId);
		}
		return dimIfAny;
	}

	private RdRel getRel(final String relationId) {
		final RdRel relIfAny = getMddDefinition().getRelSet().getRelByIdIfAny(relationId);
		if (relIfAny == null) {
			throw new IllegalArgumentException("Unknown relation " + relationId);
		}
		return relIfAny;
	}
}
