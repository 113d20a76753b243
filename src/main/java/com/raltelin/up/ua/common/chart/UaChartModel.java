package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.action.Action;

/**
 * The charts of a chart set as the chart navigation sees them. Changes to the set (add, edit,
 * remove) and the end of navigation are handed to the application.
 */
public abstract class UaChartModel {

	/** What the chart navigation asks of whoever shows it. */
	public static interface ControlsFromApplication {
		public UaChartType[] getAvailableChartTypes();

		/**
		 * Opens the add/edit dialog with the given title, filled from the entry. With isAdd the
		 * saved chart is a new one; with isEdit it replaces the entry's chart.
		 */
		public void editOrCreateChart(String title, InitialChartModel.InitialChartEntry initialChartEntry,
				UaChartType chartTypeIfAny, boolean isAdd, boolean isEdit);

		public void removeChart(MddChartSpec.RdscChartSpec chartSpec);

		public void processGraphicNavCompleted(boolean userExplicitlySelectedGoBackToData);

		public Action getPublishSettingsActionIfAdmin(UaChartSet chartSet);
	}

	private final ControlsFromApplication controls;
	private final UaChartSet chartSet;

	protected UaChartModel(final ControlsFromApplication controls, final UaChartSet chartSet) {
		if (controls == null || chartSet == null) {
			throw new IllegalArgumentException();
		}
		this.controls = controls;
		this.chartSet = chartSet;
	}

	public final UaChartSet getChartSet() {
		return chartSet;
	}

	public final int getNumCharts() {
		return chartSet.getNumCharts();
	}

	public final UaChartSpec getChart(final int i) {
		return chartSet.getChart(i);
	}

	/** @return the chart with the given id, or null */
	public final UaChartSpec getChartById(final String chartId) {
		for (int i = 0; i < chartSet.getNumCharts(); i++) {
			final UaChartSpec chart = chartSet.getChart(i);
			if (chart.getRdscChartSpec().getChartId().equals(chartId)) {
				return chart;
			}
		}
		return null;
	}

	public final UaChartType[] getAvailableChartTypes() {
		return controls.getAvailableChartTypes();
	}

	public final boolean getAreChartsPrimaryView() {
		return chartSet.getIsPrimaryViewForIxn();
	}

	public final void removeChart(final MddChartSpec.RdscChartSpec chartSpec) {
		controls.removeChart(chartSpec);
	}

	public final void editOrCreateChart(final String title, final InitialChartModel.InitialChartEntry initialChartEntry,
			final UaChartType chartTypeIfAny, final boolean isAdd, final boolean isEdit) {
		controls.editOrCreateChart(title, initialChartEntry, chartTypeIfAny, isAdd, isEdit);
	}

	public final void processGraphicNavCompleted(final boolean userExplicitlySelectedGoBackToData) {
		controls.processGraphicNavCompleted(userExplicitlySelectedGoBackToData);
	}

	/** @return the action that publishes this chart set, or null when the user may not publish */
	public final Action getPublishSettingsActionIfAdmin() {
		return controls.getPublishSettingsActionIfAdmin(chartSet);
	}
}
