package com.raltelin.up.ua.common.chart.line.ui;

import com.raltelin.up.ua.common.chart.mdd.ui.view.MddChartNavView;

/**
 * The data of a line chart as the 3D line chart view draws it.
 */
public final class LineChartUiModel {

	/** Values of each line at each x-axis value, with the labels of both. */
	public static final class LineChartData {
		private final String xAxisLabel;
		private final String[] xValueLabels;
		private final String[] lineLabels;
		private final double[][] values;
		private final boolean showLines;
		private final boolean showDataPoints;

		public LineChartData(final String xAxisLabel, final String[] xValueLabels, final String[] lineLabels,
				final double[][] values, final boolean showLines, final boolean showDataPoints) {
			this.xAxisLabel = xAxisLabel;
			this.xValueLabels = xValueLabels;
			this.lineLabels = lineLabels;
			this.values = values;
			this.showLines = showLines;
			this.showDataPoints = showDataPoints;
		}

		public String getXAxisLabel() {
			return xAxisLabel;
		}

		public int getNumXValues() {
			return xValueLabels.length;
		}

		public String getXValueLabel(final int x) {
			return xValueLabels[x];
		}

		public int getNumLines() {
			return lineLabels.length;
		}

		public String getLineLabel(final int line) {
			return lineLabels[line];
		}

		public double getValue(final int line, final int x) {
			return values[line][x];
		}

		public boolean getShowLines() {
			return showLines;
		}

		public boolean getShowDataPoints() {
			return showDataPoints;
		}
	}

	private final MddChartNavView navView;
	private final LineChartData data;

	public LineChartUiModel(final MddChartNavView navView, final LineChartData data) {
		if (navView == null || data == null) {
			throw new IllegalArgumentException();
		}
		this.navView = navView;
		this.data = data;
	}

	public LineChartData getData() {
		return data;
	}

	public MddChartNavView getNavView() {
		return navView;
	}
}
