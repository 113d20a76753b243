package com.raltelin.up.ua.common.chart.mdd.model;

import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meIntArrayList;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The data that charts draw: relations whose tuples are addressed by a value of each of their
 * dimensions. A dimension value is named by its index within the dimension and shown by its label.
 */
public interface MddChartDataModel {

	/** The sum of the tuples matched by a set of dimension values: the value and its label. */
	public static final class TupleSumValue {
		private final String label;
		private final double value;

		public TupleSumValue(final String label, final double value) {
			this.label = label;
			this.value = value;
		}

		public String getLabel() {
			return label;
		}

		public double getValue() {
			return value;
		}
	}

	/** Values of one dimension, in display order: each with its index in the dimension and its label. */
	public static class DimValueList {
		private final String dimId;
		private final int[] dimValueIndices;
		private final String[] dimValueLabels;

		public DimValueList(final String dimId, final int[] dimValueIndices, final String[] dimValueLabels) {
			if (dimId == null || dimValueIndices == null || dimValueLabels == null
					|| dimValueIndices.length != dimValueLabels.length) {
				throw new IllegalArgumentException();
			}
			this.dimId = dimId;
			this.dimValueIndices = J2meArrayUtils.cloneInts(dimValueIndices);
			this.dimValueLabels = J2meArrayUtils.cloneStrings(dimValueLabels);
		}

		public final String getDimId() {
			return dimId;
		}

		public final int getNumDimValues() {
			return dimValueIndices.length;
		}

		public final int getDimValueIndex(final int i) {
			return dimValueIndices[i];
		}

		public final String getDimValueLabel(final int i) {
			return dimValueLabels[i];
		}

		/** @return the position of the dimension value index in this list, or -1 */
		public final int findDimValueIndex(final int dimValueIndex) {
			for (int i = 0; i < dimValueIndices.length; i++) {
				if (dimValueIndices[i] == dimValueIndex) {
					return i;
				}
			}
			return -1;
		}

		public int hashCode() {
			return dimId.hashCode() ^ J2meArrayUtils.hashCode(dimValueLabels);
		}

		public boolean equals(final Object o) {
			if (o == null || o.getClass() != getClass()) {
				return false;
			}
			final DimValueList that = (DimValueList) o;
			return dimId.equals(that.dimId) && J2meArrayUtils.equals(dimValueIndices, that.dimValueIndices)
				&& J2meArrayUtils.equals(dimValueLabels, that.dimValueLabels);
		}
	}

	/** The values of a dimension the user can pick from. */
	public static final class SelectableDimValueSet extends DimValueList {
		public SelectableDimValueSet(final String dimId, final int[] dimValueIndices, final String[] dimValueLabels) {
			super(dimId, dimValueIndices, dimValueLabels);
		}

		/** Leaves out the values that the chart's inclusion rule for this dimension excludes. */
		public SelectableDimValueSet filterForChart(final MddChartSpec.RdscChartSpec chart) {
			final MddChartSpec.DimValueInclusionRule ruleIfAny = chart.getDimValueInclusionRuleIfAny(getDimId());
			if (ruleIfAny == null) {
				return this;
			}
			final J2meIntArrayList indices = new J2meIntArrayList(getNumDimValues());
			final WlArrayList labels = new WlArrayList(getNumDimValues());
			for (int i = 0; i < getNumDimValues(); i++) {
				if (ruleIfAny.getIncludesDimValue(getDimValueLabel(i))) {
					indices.add(getDimValueIndex(i));
					labels.add(getDimValueLabel(i));
				}
			}
			final String[] labelArray = new String[labels.getSize()];
			labels.toArray(labelArray);
			return new SelectableDimValueSet(getDimId(), indices.toArray(), labelArray);
		}
	}

	/** The label of a dimension. */
	public String getDimLabel(MddChartSpec.FvmToRdscMapSpec mapSpecIfAny, String dimId);

	/** @return the index of the dimension value with this label, or -1 */
	public int getDimValueIndex(String dimId, String dimValueLabel);

	public String getDimValueLabel(String dimId, int dimValueIndex);

	/** @return the preferred value index of the dimension for this chart, or -1 */
	public int getPreferredDimValueIndexIfAny(MddChartSpec.RdscChartSpec chart, String dimId);

	/** Sums the relation's tuples that have the given value of each given dimension. */
	public TupleSumValue computeTupleSumValue(String relationId, String[] dimIds, int[] dimValueIndices);

	/**
	 * The values of the target dimension that occur in the relation's tuples together with the
	 * given values of the other dimensions, less those the chart excludes.
	 */
	public SelectableDimValueSet computeSelectableDimValueSet(String targetDimId, MddChartSpec.RdscChartSpec chart,
			String[] otherDimIds, int[] otherDimValueIndices);

	/** True if every dimension the chart uses is known here. */
	public boolean computeCanResolveReferencesByChart(MddChartSpec.RdscChartSpec chart);
}
