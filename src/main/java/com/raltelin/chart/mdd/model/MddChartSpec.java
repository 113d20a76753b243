package com.raltelin.chart.mdd.model;

import com.raltelin.chart.UaChartType;
import com.raltelin.util.ObjectUtil;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Specs of the charts drawn over the relations of a multidimensional data set (MDD): pie, bar and
 * line charts. A chart names its relation, the dimensions whose value the user picks (fixed dims),
 * the dimensions it draws, rules that include or exclude dimension values, and an optional
 * drill-down chart.
 */
public final class MddChartSpec {
	private MddChartSpec() {
	}

	public static interface RdscChartSpecVisitor {
		public void visit(PieChart chart) throws Exception;

		public void visit(BarChart chart) throws Exception;

		public void visit(LineChart chart) throws Exception;
	}

	/**
	 * Says which values of one dimension a chart shows: by default all values but the listed ones,
	 * or only the listed ones.
	 */
	public static final class DimValueInclusionRule {
		private final String dimId;
		private final boolean defaultIsToIncludeDimValue;
		private final String[] dimValues;

		public DimValueInclusionRule(final String dimId, final boolean defaultIsToIncludeDimValue, final String[] dimValues) {
			if (dimId == null || dimValues == null) {
				throw new IllegalArgumentException();
			}
			this.dimId = dimId;
			this.defaultIsToIncludeDimValue = defaultIsToIncludeDimValue;
			this.dimValues = J2meArrayUtils.cloneStrings(dimValues);
		}

		public String getDimId() {
			return dimId;
		}

		public boolean getDefaultIsToIncludeDimValue() {
			return defaultIsToIncludeDimValue;
		}

		public int getNumDimValues() {
			return dimValues.length;
		}

		public String getDimValue(final int i) {
			return dimValues[i];
		}

		/** True if the chart shows the dimension value with this label. */
		public boolean getIncludesDimValue(final String dimValueLabel) {
			final boolean listed = J2meArrayUtils.contains(dimValues, dimValueLabel);
			return defaultIsToIncludeDimValue ? !listed : listed;
		}

		public int hashCode() {
			return dimId.hashCode() ^ J2meArrayUtils.hashCode(dimValues) ^ (defaultIsToIncludeDimValue ? 1 : 0);
		}

		public boolean equals(final Object o) {
			if (!(o instanceof DimValueInclusionRule)) {
				return false;
			}
			final DimValueInclusionRule that = (DimValueInclusionRule) o;
			return dimId.equals(that.dimId) && defaultIsToIncludeDimValue == that.defaultIsToIncludeDimValue
				&& J2meArrayUtils.equals(dimValues, that.dimValues);
		}

		void writeTo(final TextWriter out) {
			out.write(dimId);
			out.write(defaultIsToIncludeDimValue);
			out.write(dimValues);
		}

		static DimValueInclusionRule readFrom(final TextReader in) {
			return new DimValueInclusionRule(in.readString(), in.readBoolean(), in.readStrings());
		}
	}

	/**
	 * How a flat table is seen as one relation: each table column is a dimension, and the column
	 * dimension has the column labels as values, under the label held here.
	 */
	public static final class FvmToRdscMapSpec {
		private static final String COLUMN_DIM_ID_PREFIX = "fvm-column-";

		private final String columnDimensionLabel;

		public FvmToRdscMapSpec(final String columnDimensionLabel) {
			if (columnDimensionLabel == null) {
				throw new IllegalArgumentException();
			}
			this.columnDimensionLabel = columnDimensionLabel;
		}

		public String getColumnDimensionLabel() {
			return columnDimensionLabel;
		}

		public static String getDimensionIdFromColumn(final int columnIndex) {
			return COLUMN_DIM_ID_PREFIX + columnIndex;
		}

		/** @return the column of a dimension id made by getDimensionIdFromColumn, otherwise -1 */
		public static int getColumnFromDimensionId(final String dimIdIfAny) {
			if (dimIdIfAny == null || !dimIdIfAny.startsWith(COLUMN_DIM_ID_PREFIX)) {
				return -1;
			}
			try {
				return Integer.parseInt(dimIdIfAny.substring(COLUMN_DIM_ID_PREFIX.length()));
			} catch (final NumberFormatException e) {
				return -1;
			}
		}

		public int hashCode() {
			return columnDimensionLabel.hashCode();
		}

		public boolean equals(final Object o) {
			return (o instanceof FvmToRdscMapSpec)
				&& columnDimensionLabel.equals(((FvmToRdscMapSpec) o).columnDimensionLabel);
		}
	}

	/** A chart over one relation of an MDD. */
	public static abstract class RdscChartSpec {
		private final String chartId;
		private final String chartName;
		private final String relationId;
		private final String[] fixedDimIds;
		private final String drillDownChartIdIfAny;
		private final DimValueInclusionRule[] dimValueInclusionRules;

		protected RdscChartSpec(final String chartId, final String chartName, final String relationId,
				final String[] fixedDimIds, final String drillDownChartIdIfAny,
				final DimValueInclusionRule[] dimValueInclusionRulesIfAny) {
			if (chartId == null || chartName == null || relationId == null || fixedDimIds == null
					|| J2meArrayUtils.containsNull(fixedDimIds)) {
				throw new IllegalArgumentException();
			}
			this.chartId = chartId;
			this.chartName = chartName;
			this.relationId = relationId;
			this.fixedDimIds = J2meArrayUtils.cloneStrings(fixedDimIds);
			this.drillDownChartIdIfAny = drillDownChartIdIfAny;
			if (dimValueInclusionRulesIfAny == null) {
				this.dimValueInclusionRules = new DimValueInclusionRule[0];
			} else {
				this.dimValueInclusionRules = new DimValueInclusionRule[dimValueInclusionRulesIfAny.length];
				System.arraycopy(dimValueInclusionRulesIfAny, 0, dimValueInclusionRules, 0, dimValueInclusionRulesIfAny.length);
			}
		}

		public final String getChartId() {
			return chartId;
		}

		public final String getChartName() {
			return chartName;
		}

		public final String getRelationId() {
			return relationId;
		}

		public final int getNumFixedDims() {
			return fixedDimIds.length;
		}

		public final String getFixedDimId(final int i) {
			return fixedDimIds[i];
		}

		public final String getDrillDownChartIdIfAny() {
			return drillDownChartIdIfAny;
		}

		public final int getNumDimValueInclusionRules() {
			return dimValueInclusionRules.length;
		}

		public final DimValueInclusionRule getDimValueInclusionRule(final int i) {
			return dimValueInclusionRules[i];
		}

		/** @return the rule for the given dimension, or null if there is none */
		public final DimValueInclusionRule getDimValueInclusionRuleIfAny(final String dimId) {
			for (int i = 0; i < dimValueInclusionRules.length; i++) {
				if (dimValueInclusionRules[i].getDimId().equals(dimId)) {
					return dimValueInclusionRules[i];
				}
			}
			return null;
		}

		public abstract UaChartType getChartType();

		/** e.g. "Pie" */
		public final String getChartTypeName() {
			return getChartType().getShortName();
		}

		/** The ids of the dimensions this chart draws, besides its fixed dims; none is null. */
		protected abstract String[] getDrawnDimIds();

		/** Every dimension id the chart uses: fixed dims, drawn dims and the dims of its rules, each once. */
		public final String[] getReferencedDimIds() {
			final WlArrayList ids = new WlArrayList(fixedDimIds.length + 4);
			addAllOnce(ids, fixedDimIds);
			addAllOnce(ids, getDrawnDimIds());
			for (int i = 0; i < dimValueInclusionRules.length; i++) {
				addAllOnce(ids, new String[] { dimValueInclusionRules[i].getDimId() });
			}
			final String[] result = new String[ids.getSize()];
			ids.toArray(result);
			return result;
		}

		public abstract void accept(RdscChartSpecVisitor visitor) throws Exception;

		public int hashCode() {
			return chartId.hashCode() ^ chartName.hashCode() ^ relationId.hashCode();
		}

		public boolean equals(final Object o) {
			if (o == null || o.getClass() != getClass()) {
				return false;
			}
			final RdscChartSpec that = (RdscChartSpec) o;
			return chartId.equals(that.chartId) && chartName.equals(that.chartName)
				&& relationId.equals(that.relationId)
				&& J2meArrayUtils.equals(fixedDimIds, that.fixedDimIds)
				&& ObjectUtil.refEquals(drillDownChartIdIfAny, that.drillDownChartIdIfAny)
				&& J2meArrayUtils.equals(dimValueInclusionRules, that.dimValueInclusionRules)
				&& J2meArrayUtils.equals(getDrawnDimIdsWithNulls(), that.getDrawnDimIdsWithNulls());
		}

		/** The drawn dims with absent ones as null, and the chart's flags, for equals. */
		protected abstract Object[] getDrawnDimIdsWithNulls();

		protected abstract void writeSubtypeTo(TextWriter out);

		final void writeTo(final TextWriter out) {
			out.write(getChartType().getId());
			out.write(chartId);
			out.write(chartName);
			out.write(relationId);
			out.write(fixedDimIds);
			out.write(drillDownChartIdIfAny);
			out.write(dimValueInclusionRules.length);
			for (int i = 0; i < dimValueInclusionRules.length; i++) {
				dimValueInclusionRules[i].writeTo(out);
			}
			writeSubtypeTo(out);
		}

		static RdscChartSpec readFrom(final TextReader in) {
			final UaChartType type = UaChartType.fromIdIfAny(in.readString());
			final String chartId = in.readString();
			final String chartName = in.readString();
			final String relationId = in.readString();
			final String[] fixedDimIds = in.readStrings();
			final String drillDownChartIdIfAny = in.readString();
			final DimValueInclusionRule[] rules = new DimValueInclusionRule[in.readInt()];
			for (int i = 0; i < rules.length; i++) {
				rules[i] = DimValueInclusionRule.readFrom(in);
			}
			if (type == UaChartType.PIE_CHART) {
				return new PieChart(chartId, chartName, relationId, fixedDimIds, drillDownChartIdIfAny, rules, in.readString());
			} else if (type == UaChartType.BAR_CHART || type == UaChartType.STACKED_BAR_CHART) {
				return new BarChart(chartId, chartName, relationId, fixedDimIds, drillDownChartIdIfAny, rules,
					in.readString(), in.readString(), in.readString(), in.readBoolean());
			} else if (type == UaChartType.LINE_CHART || type == UaChartType.SCATTER_CHART) {
				final String xAxisDimId = in.readString();
				final String lineGroupDimIdIfAny = in.readString();
				final String lineDimId = in.readString();
				final boolean showLines = in.readBoolean();
				final boolean showDataPoints = in.readBoolean();
				return new LineChart(chartId, chartName, relationId, fixedDimIds, xAxisDimId, lineGroupDimIdIfAny,
					lineDimId, rules, showLines, showDataPoints, drillDownChartIdIfAny);
			}
			throw new IllegalArgumentException("Unknown chart type");
		}

		private static void addAllOnce(final WlArrayList list, final String[] ids) {
			for (int i = 0; i < ids.length; i++) {
				if (ids[i] != null && !list.containsNonNullObject(ids[i])) {
					list.add(ids[i]);
				}
			}
		}
	}

	/** One slice for each value of the slice dim. */
	public static final class PieChart extends RdscChartSpec {
		private final String sliceDimId;

		public PieChart(final String chartId, final String chartName, final String relationId,
				final String[] fixedDimIds, final String drillDownChartIdIfAny,
				final DimValueInclusionRule[] dimValueInclusionRules, final String sliceDimId) {
			super(chartId, chartName, relationId, fixedDimIds, drillDownChartIdIfAny, dimValueInclusionRules);
			if (sliceDimId == null) {
				throw new IllegalArgumentException();
			}
			this.sliceDimId = sliceDimId;
		}

		public String getSliceDimId() {
			return sliceDimId;
		}

		public UaChartType getChartType() {
			return UaChartType.PIE_CHART;
		}

		protected String[] getDrawnDimIds() {
			return new String[] { sliceDimId };
		}

		protected Object[] getDrawnDimIdsWithNulls() {
			return new Object[] { sliceDimId };
		}

		public void accept(final RdscChartSpecVisitor visitor) throws Exception {
			visitor.visit(this);
		}

		protected void writeSubtypeTo(final TextWriter out) {
			out.write(sliceDimId);
		}
	}

	/**
	 * One bar for each value of the bar dim; with a bar group dim, bars are grouped by its values,
	 * and with a bar series dim each bar is stacked from one segment per series value.
	 */
	public static final class BarChart extends RdscChartSpec {
		private final String barDimId;
		private final String barGroupDimIdIfAny;
		private final String barSeriesDimIdIfAny;
		private final boolean isStacked;

		public BarChart(final String chartId, final String chartName, final String relationId,
				final String[] fixedDimIds, final String drillDownChartIdIfAny,
				final DimValueInclusionRule[] dimValueInclusionRules,
				final String barDimId, final String barGroupDimIdIfAny, final String barSeriesDimIdIfAny,
				final boolean isStacked) {
			super(chartId, chartName, relationId, fixedDimIds, drillDownChartIdIfAny, dimValueInclusionRules);
			if (barDimId == null) {
				throw new IllegalArgumentException();
			}
			this.barDimId = barDimId;
			this.barGroupDimIdIfAny = barGroupDimIdIfAny;
			this.barSeriesDimIdIfAny = barSeriesDimIdIfAny;
			this.isStacked = isStacked;
		}

		public String getBarDimId() {
			return barDimId;
		}

		public String getBarGroupDimIdIfAny() {
			return barGroupDimIdIfAny;
		}

		public String getBarSeriesDimIdIfAny() {
			return barSeriesDimIdIfAny;
		}

		public UaChartType getChartType() {
			return (isStacked || barSeriesDimIdIfAny != null) ? UaChartType.STACKED_BAR_CHART : UaChartType.BAR_CHART;
		}

		protected String[] getDrawnDimIds() {
			return new String[] { barDimId, barGroupDimIdIfAny, barSeriesDimIdIfAny };
		}

		protected Object[] getDrawnDimIdsWithNulls() {
			return new Object[] { barDimId, barGroupDimIdIfAny, barSeriesDimIdIfAny, isStacked ? Boolean.TRUE : Boolean.FALSE };
		}

		public void accept(final RdscChartSpecVisitor visitor) throws Exception {
			visitor.visit(this);
		}

		protected void writeSubtypeTo(final TextWriter out) {
			out.write(barDimId);
			out.write(barGroupDimIdIfAny);
			out.write(barSeriesDimIdIfAny);
			out.write(isStacked);
		}
	}

	/**
	 * Lines over the values of the x-axis dim: one line for each value of the line dim (and of the
	 * line group dim, if any).
	 */
	public static final class LineChart extends RdscChartSpec {
		private final String xAxisDimId;
		private final String lineGroupDimIdIfAny;
		private final String lineDimId;
		private final boolean showLines;
		private final boolean showDataPoints;

		public LineChart(final String chartId, final String chartName, final String relationId,
				final String[] fixedDimIds, final String xAxisDimId, final String lineGroupDimIdIfAny,
				final String lineDimId, final DimValueInclusionRule[] dimValueInclusionRules,
				final boolean showLines, final boolean showDataPoints, final String drillDownChartIdIfAny) {
			super(chartId, chartName, relationId, fixedDimIds, drillDownChartIdIfAny, dimValueInclusionRules);
			if (xAxisDimId == null || lineDimId == null) {
				throw new IllegalArgumentException();
			}
			this.xAxisDimId = xAxisDimId;
			this.lineGroupDimIdIfAny = lineGroupDimIdIfAny;
			this.lineDimId = lineDimId;
			this.showLines = showLines;
			this.showDataPoints = showDataPoints;
		}

		public String getXAxisDimId() {
			return xAxisDimId;
		}

		public String getLineGroupDimIdIfAny() {
			return lineGroupDimIdIfAny;
		}

		public String getLineDimId() {
			return lineDimId;
		}

		public boolean getShowLines() {
			return showLines;
		}

		public boolean getShowDataPoints() {
			return showDataPoints;
		}

		public UaChartType getChartType() {
			return showLines ? UaChartType.LINE_CHART : UaChartType.SCATTER_CHART;
		}

		protected String[] getDrawnDimIds() {
			return new String[] { xAxisDimId, lineGroupDimIdIfAny, lineDimId };
		}

		protected Object[] getDrawnDimIdsWithNulls() {
			return new Object[] { xAxisDimId, lineGroupDimIdIfAny, lineDimId,
				showLines ? Boolean.TRUE : Boolean.FALSE, showDataPoints ? Boolean.TRUE : Boolean.FALSE };
		}

		public void accept(final RdscChartSpecVisitor visitor) throws Exception {
			visitor.visit(this);
		}

		protected void writeSubtypeTo(final TextWriter out) {
			out.write(xAxisDimId);
			out.write(lineGroupDimIdIfAny);
			out.write(lineDimId);
			out.write(showLines);
			out.write(showDataPoints);
		}
	}

	/**
	 * Writes the text form of chart specs: each value is its length, a colon and its characters;
	 * a null string is "~".
	 */
	public static final class TextWriter {
		private final StringBuffer out = new StringBuffer();

		public void write(final String valueIfAny) {
			if (valueIfAny == null) {
				out.append('~');
			} else {
				out.append(valueIfAny.length()).append(':').append(valueIfAny);
			}
		}

		public void write(final int value) {
			write(Integer.toString(value));
		}

		public void write(final long value) {
			write(Long.toString(value));
		}

		public void write(final boolean value) {
			write(value ? "1" : "0");
		}

		public void write(final String[] values) {
			write(values.length);
			for (int i = 0; i < values.length; i++) {
				write(values[i]);
			}
		}

		public void write(final RdscChartSpec spec) {
			spec.writeTo(this);
		}

		public String toString() {
			return out.toString();
		}
	}

	/** Reads what TextWriter wrote; malformed text throws IllegalArgumentException. */
	public static final class TextReader {
		private final String text;
		private int pos = 0;

		public TextReader(final String text) {
			if (text == null) {
				throw new IllegalArgumentException();
			}
			this.text = text;
		}

		public String readString() {
			if (pos >= text.length()) {
				throw new IllegalArgumentException("Chart text ends early");
			}
			if (text.charAt(pos) == '~') {
				pos++;
				return null;
			}
			final int colon = text.indexOf(':', pos);
			if (colon < 0) {
				throw new IllegalArgumentException("Bad chart text");
			}
			final int length = Integer.parseInt(text.substring(pos, colon));
			if (length < 0 || colon + 1 + length > text.length()) {
				throw new IllegalArgumentException("Bad chart text");
			}
			pos = colon + 1 + length;
			return text.substring(colon + 1, pos);
		}

		public int readInt() {
			return Integer.parseInt(readString());
		}

		public long readLong() {
			return Long.parseLong(readString());
		}

		public boolean readBoolean() {
			return "1".equals(readString());
		}

		public String[] readStrings() {
			final String[] values = new String[readInt()];
			for (int i = 0; i < values.length; i++) {
				values[i] = readString();
			}
			return values;
		}

		public RdscChartSpec readChartSpec() {
			return RdscChartSpec.readFrom(this);
		}

		public boolean getIsAtEnd() {
			return pos >= text.length();
		}
	}
}
