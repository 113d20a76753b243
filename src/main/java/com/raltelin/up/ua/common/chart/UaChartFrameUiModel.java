package com.raltelin.up.ua.common.chart;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The chart frame: either the navigation over the charts of a chart set, or the dialog that adds
 * or edits one chart. Saving or removing a chart hands the new chart set to the application.
 */
public final class UaChartFrameUiModel {

	/** What the chart frame asks of the application. */
	public static interface ControlsFromApplication {
		public void processGraphicNavCompleted(boolean preferToShowData);

		public void saveChartSet(UaChartSet chartSet);

		public void removeChartSet();

		public Action getPublishSettingsActionIfAdmin(UaChartSet chartSet);

		public boolean getIsRootFrame();
	}

	public static interface View {
		public void screenChanged();
	}

	public static interface ScreenUiModelVisitor {
		public void visit(AddOrEditChartScreen screen);

		public void visit(ChartNavScreen screen);
	}

	public static interface AddOrEditChartScreenView {
		public void chartTypeChanged();

		public void configChanged();
	}

	/** The settings of the dialog that every chart type has. */
	public static final class CommonChartConfigParams {
		private final String chartId;
		private final String chartName;
		private final String drillDownChartIdIfAny;

		public CommonChartConfigParams(final String chartId, final String chartName, final String drillDownChartIdIfAny) {
			this.chartId = chartId;
			this.chartName = chartName;
			this.drillDownChartIdIfAny = drillDownChartIdIfAny;
		}

		public String getChartId() {
			return chartId;
		}

		public String getChartName() {
			return chartName;
		}

		public String getDrillDownChartIdIfAny() {
			return drillDownChartIdIfAny;
		}
	}

	public static abstract class Screen {
		public abstract void accept(ScreenUiModelVisitor visitor);
	}

	public final class ChartNavScreen extends Screen {
		private final UaChartNavUiModel chartNavUiModel;

		private ChartNavScreen(final UaChartNavUiModel chartNavUiModel) {
			this.chartNavUiModel = chartNavUiModel;
		}

		public UaChartNavUiModel getChartNavUiModel() {
			return chartNavUiModel;
		}

		public void accept(final ScreenUiModelVisitor visitor) {
			visitor.visit(this);
		}
	}

	/**
	 * The add/edit chart dialog. Chart type and drill-down chart are indexes into the offered
	 * types and into the other charts of the set.
	 */
	public final class AddOrEditChartScreen extends Screen {
		private final boolean isAdd;
		private final UaChartSpec initialChartIfAny;
		private final UaChartSpec templateChartIfAny;
		private final String chartId;
		private final UaChartSpec[] otherCharts;
		private final boolean initialIsPrimaryChart;
		private final boolean initialIsPrimaryViewOfIxn;

		private String chartName;
		private int chartTypeIndex;
		private int drillDownChartIndexIfAny;
		private boolean isPrimaryChart;
		private boolean isPrimaryViewOfIxn;
		private UaChartConfigScreenUiModel configUiModelIfAny;
		private AddOrEditChartScreenView dialogViewIfAny;

		private AddOrEditChartScreen(final MddChartSpec.RdscChartSpec templateSpecIfAny, final UaChartType chartTypeIfAny,
				final boolean isAdd) {
			this.isAdd = isAdd;
			this.templateChartIfAny = (templateSpecIfAny == null) ? null : findChart(templateSpecIfAny.getChartId());
			this.initialChartIfAny = isAdd ? null : templateChartIfAny;
			this.chartId = (initialChartIfAny != null) ? initialChartIfAny.getRdscChartSpec().getChartId() : createNewChartId();

			final WlArrayList others = new WlArrayList(5);
			final int numCharts = (chartSetIfAny == null) ? 0 : chartSetIfAny.getNumCharts();
			for (int i = 0; i < numCharts; i++) {
				if (!chartSetIfAny.getChart(i).getRdscChartSpec().getChartId().equals(chartId)) {
					others.add(chartSetIfAny.getChart(i));
				}
			}
			this.otherCharts = new UaChartSpec[others.getSize()];
			others.toArray(otherCharts);

			final UaChartType chartType = (chartTypeIfAny != null) ? chartTypeIfAny
				: (templateChartIfAny != null) ? templateChartIfAny.getRdscChartSpec().getChartType() : null;
			final int typeIndex = J2meArrayUtils.computeIndexInArrayIfAny(supportedChartTypes, chartType);
			this.chartTypeIndex = (typeIndex >= 0) ? typeIndex : ((supportedChartTypes.length > 0) ? 0 : -1);

			this.chartName = (initialChartIfAny != null) ? initialChartIfAny.getRdscChartSpec().getChartName() : "";
			this.drillDownChartIndexIfAny = -1;
			if (initialChartIfAny != null) {
				final String drillDownIdIfAny = initialChartIfAny.getRdscChartSpec().getDrillDownChartIdIfAny();
				for (int i = 0; i < otherCharts.length; i++) {
					if (otherCharts[i].getRdscChartSpec().getChartId().equals(drillDownIdIfAny)) {
						drillDownChartIndexIfAny = i;
					}
				}
			}
			this.initialIsPrimaryChart = (otherCharts.length == 0)
				|| (initialChartIfAny != null && chartSetIfAny.getChart(0) == initialChartIfAny);
			this.isPrimaryChart = initialIsPrimaryChart;
			this.initialIsPrimaryViewOfIxn = (chartSetIfAny != null) && chartSetIfAny.getIsPrimaryViewForIxn();
			this.isPrimaryViewOfIxn = initialIsPrimaryViewOfIxn;
			this.configUiModelIfAny = createConfigUiModelIfAny();
		}

		public void accept(final ScreenUiModelVisitor visitor) {
			visitor.visit(this);
		}

		public void setDialogView(final AddOrEditChartScreenView dialogView) {
			this.dialogViewIfAny = dialogView;
		}

		public boolean getIsAdd() {
			return isAdd;
		}

		public String getChartName() {
			return chartName;
		}

		public void setChartName(final String chartName) {
			this.chartName = (chartName == null) ? "" : chartName;
		}

		public String[] getChartTypeNames() {
			final String[] names = new String[supportedChartTypes.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = supportedChartTypes[i].getName();
			}
			return names;
		}

		public int getChartTypeIndex() {
			return chartTypeIndex;
		}

		/** A new type gets a new type-specific configuration. */
		public void setChartTypeIndex(final int chartTypeIndexIfAny) {
			if (chartTypeIndexIfAny != chartTypeIndex) {
				this.chartTypeIndex = chartTypeIndexIfAny;
				this.configUiModelIfAny = createConfigUiModelIfAny();
			}
		}

		public UaChartConfigScreenUiModel getChartTypeSpecificConfigUiModel() {
			return configUiModelIfAny;
		}

		public boolean getIsPrimaryChart() {
			return isPrimaryChart;
		}

		public void setIsPrimaryChart(final boolean isPrimaryChart) {
			this.isPrimaryChart = isPrimaryChart;
		}

		/** The only chart of a set is always its primary chart. */
		public boolean getCanEditIsPrimaryChart() {
			return otherCharts.length > 0;
		}

		public boolean getIsPrimaryViewOfIxn() {
			return isPrimaryViewOfIxn;
		}

		public void setIsPrimaryViewOfIxn(final boolean isPrimaryViewOfIxn) {
			this.isPrimaryViewOfIxn = isPrimaryViewOfIxn;
		}

		public String[] getDrillDownChartNames() {
			final String[] names = new String[otherCharts.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = otherCharts[i].getRdscChartSpec().getChartName();
			}
			return names;
		}

		public int getDrillDownChartIndexIfAny() {
			return drillDownChartIndexIfAny;
		}

		public void setDrillDownChartIndexIfAny(final int drillDownChartIndexIfAny) {
			this.drillDownChartIndexIfAny = drillDownChartIndexIfAny;
		}

		/** @return why the chart can't be saved, or null when it can */
		public String computeErrorMessage() {
			if (configUiModelIfAny == null) {
				return "Choose a chart type.";
			}
			final String name = chartName.trim();
			if (name.length() == 0) {
				return "Enter a name for the chart.";
			}
			for (int i = 0; i < otherCharts.length; i++) {
				if (otherCharts[i].getRdscChartSpec().getChartName().trim().equals(name)) {
					return "Another chart is already named \"" + name + "\".";
				}
			}
			try {
				createChart();
			} catch (final Exception e) {
				return "The chart settings are incomplete.";
			}
			return null;
		}

		public boolean isChanged() {
			if (initialChartIfAny == null) {
				return true;
			}
			if (isPrimaryChart != initialIsPrimaryChart || isPrimaryViewOfIxn != initialIsPrimaryViewOfIxn) {
				return true;
			}
			try {
				return !createChart().equals(initialChartIfAny);
			} catch (final Exception e) {
				return true;
			}
		}

		public void cancel() {
			showNavOrFinish(isAdd ? ((templateChartIfAny == null) ? null : templateChartIfAny.getRdscChartSpec().getChartId()) : chartId);
		}

		public void save() {
			final UaChartSpec newChart;
			try {
				newChart = createChart();
			} catch (final Exception e) {
				throw new IllegalStateException("Chart can't be saved: " + e.getMessage());
			}
			final WlArrayList charts = new WlArrayList(otherCharts.length + 1);
			final int numCharts = (chartSetIfAny == null) ? 0 : chartSetIfAny.getNumCharts();
			boolean replaced = false;
			for (int i = 0; i < numCharts; i++) {
				final UaChartSpec chart = chartSetIfAny.getChart(i);
				if (chart.getRdscChartSpec().getChartId().equals(chartId)) {
					charts.add(newChart);
					replaced = true;
				} else {
					charts.add(chart);
				}
			}
			if (!replaced) {
				charts.add(newChart);
			}
			final int index = charts.find(newChart);
			if (isPrimaryChart && index > 0) {
				charts.remove(index);
				charts.insertAt(newChart, 0);
			} else if (!isPrimaryChart && index == 0 && charts.getSize() > 1) {
				charts.remove(0);
				charts.insertAt(newChart, 1);
			}
			final UaChartSpec[] chartArray = new UaChartSpec[charts.getSize()];
			charts.toArray(chartArray);
			final MddChartSpec.FvmToRdscMapSpec flatTableMapSpecIfAny = (chartSetIfAny != null && chartSetIfAny.getFlatTableMddSpecIfAny() != null)
				? chartSetIfAny.getFlatTableMddSpecIfAny() : newChart.getFvmToRdscMapSpecIfAny();
			final boolean primaryView = isPrimaryChart ? isPrimaryViewOfIxn
				: (chartSetIfAny != null && chartSetIfAny.getIsPrimaryViewForIxn());
			final UaChartSet newChartSet = new UaChartSet(flatTableMapSpecIfAny, chartArray, primaryView);

			chartSetIfAny = newChartSet;
			controls.saveChartSet(newChartSet);
			showNavOrFinish(chartId);
		}

		private UaChartSpec createChart() throws Exception {
			final String drillDownChartIdIfAny = (drillDownChartIndexIfAny >= 0 && drillDownChartIndexIfAny < otherCharts.length)
				? otherCharts[drillDownChartIndexIfAny].getRdscChartSpec().getChartId() : null;
			return configUiModelIfAny.createNewChartSpec(new CommonChartConfigParams(chartId, chartName.trim(), drillDownChartIdIfAny));
		}

		private UaChartConfigScreenUiModel createConfigUiModelIfAny() {
			if (chartTypeIndex < 0 || chartTypeIndex >= supportedChartTypes.length) {
				return null;
			}
			final UaChartType chartType = supportedChartTypes[chartTypeIndex];
			final UaChartSpec initChartIfAny = (templateChartIfAny != null
					&& templateChartIfAny.getRdscChartSpec().getChartType() == chartType) ? templateChartIfAny : null;
			return factory.createConfigScreenUiModel(chartType, initChartIfAny);
		}
	}

	private final ControlsFromApplication controls;
	private final UaChartUiModelFactory factory;
	private final UaChartType[] supportedChartTypes;
	private final NavControls navControls = new NavControls();

	private UaChartSet chartSetIfAny;
	private Screen screenIfAny;
	private View viewIfAny;

	/**
	 * With charts in the set the frame starts on the chart with the given id (or the first one);
	 * without any it starts on the dialog that adds the first chart.
	 */
	public UaChartFrameUiModel(final ControlsFromApplication controls, final UaChartSet chartSetIfAny,
			final String initialChartIdIfAny, final UaChartUiModelFactory factory, final UaChartType[] supportedChartTypes) {
		if (controls == null || factory == null || supportedChartTypes == null) {
			throw new IllegalArgumentException();
		}
		this.controls = controls;
		this.factory = factory;
		this.supportedChartTypes = supportedChartTypes;
		this.chartSetIfAny = chartSetIfAny;

		if (chartSetIfAny != null && chartSetIfAny.getNumCharts() > 0) {
			this.screenIfAny = new ChartNavScreen(factory.createChartNavUiModel(navControls, chartSetIfAny, initialChartIdIfAny));
		} else {
			this.screenIfAny = new AddOrEditChartScreen(null, null, true);
		}
	}

	public void setView(final View view) {
		this.viewIfAny = view;
	}

	public Screen getScreenUiModelIfAny() {
		return screenIfAny;
	}

	/** Charts can stand in for the data only in the root frame of an interaction. */
	public boolean getChartCanBePrimaryView() {
		return controls.getIsRootFrame();
	}

	private void setScreen(final Screen screen) {
		this.screenIfAny = screen;
		if (viewIfAny != null) {
			viewIfAny.screenChanged();
		}
	}

	private void showNavOrFinish(final String chartIdIfAny) {
		if (chartSetIfAny != null && chartSetIfAny.getNumCharts() > 0) {
			setScreen(new ChartNavScreen(factory.createChartNavUiModel(navControls, chartSetIfAny, chartIdIfAny)));
		} else {
			controls.processGraphicNavCompleted(false);
		}
	}

	private UaChartSpec findChart(final String chartId) {
		final int numCharts = (chartSetIfAny == null) ? 0 : chartSetIfAny.getNumCharts();
		for (int i = 0; i < numCharts; i++) {
			if (chartSetIfAny.getChart(i).getRdscChartSpec().getChartId().equals(chartId)) {
				return chartSetIfAny.getChart(i);
			}
		}
		return null;
	}

	/** "chart1", "chart2", ...: the first not used in the set. */
	private String createNewChartId() {
		for (int n = 1; ; n++) {
			final String id = "chart" + n;
			if (findChart(id) == null) {
				return id;
			}
		}
	}

	private final class NavControls implements UaChartModel.ControlsFromApplication {
		public UaChartType[] getAvailableChartTypes() {
			return supportedChartTypes;
		}

		public void editOrCreateChart(final String title, final InitialChartModel.InitialChartEntry initialChartEntry,
				final UaChartType chartTypeIfAny, final boolean isAdd, final boolean isEdit) {
			setScreen(new AddOrEditChartScreen(initialChartEntry.getChartSpec(), chartTypeIfAny, isAdd || !isEdit));
		}

		public void removeChart(final MddChartSpec.RdscChartSpec chartSpec) {
			final WlArrayList charts = new WlArrayList(5);
			final int numCharts = (chartSetIfAny == null) ? 0 : chartSetIfAny.getNumCharts();
			for (int i = 0; i < numCharts; i++) {
				if (!chartSetIfAny.getChart(i).getRdscChartSpec().getChartId().equals(chartSpec.getChartId())) {
					charts.add(chartSetIfAny.getChart(i));
				}
			}
			if (charts.getIsEmpty()) {
				chartSetIfAny = null;
				controls.removeChartSet();
				controls.processGraphicNavCompleted(false);
			} else {
				final UaChartSpec[] chartArray = new UaChartSpec[charts.getSize()];
				charts.toArray(chartArray);
				chartSetIfAny = new UaChartSet(chartSetIfAny.getFlatTableMddSpecIfAny(), chartArray, chartSetIfAny.getIsPrimaryViewForIxn());
				controls.saveChartSet(chartSetIfAny);
				showNavOrFinish(null);
			}
		}

		public void processGraphicNavCompleted(final boolean userExplicitlySelectedGoBackToData) {
			controls.processGraphicNavCompleted(userExplicitlySelectedGoBackToData);
		}

		public Action getPublishSettingsActionIfAdmin(final UaChartSet chartSet) {
			return controls.getPublishSettingsActionIfAdmin(chartSet);
		}
	}
}
