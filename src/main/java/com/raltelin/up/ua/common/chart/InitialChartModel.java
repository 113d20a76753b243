package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.mdd.model.MddChartSpec;

/**
 * What the add/edit chart dialog starts from.
 */
public final class InitialChartModel {
	private InitialChartModel() {
	}

	/** The chart whose settings fill the dialog. */
	public static final class InitialChartEntry {
		private final MddChartSpec.RdscChartSpec chartSpec;

		public InitialChartEntry(final MddChartSpec.RdscChartSpec chartSpec) {
			if (chartSpec == null) {
				throw new IllegalArgumentException();
			}
			this.chartSpec = chartSpec;
		}

		public MddChartSpec.RdscChartSpec getChartSpec() {
			return chartSpec;
		}
	}
}
