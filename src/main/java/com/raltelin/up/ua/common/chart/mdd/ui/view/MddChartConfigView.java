/*
 * Builds the chart configuration controls for an MddChartConfigUiModel and keeps them in step with
 * it. The controls are a data-set combo, a panel of dimension combos whose layout depends on the
 * chart type, a show-points checkbox for line charts, a series combo for XY charts, and
 * include/exclude checkboxes for the values of one dimension. User edits pass from widget
 * listeners into model setters, and each is followed by changeListener.configChanged(). Changes
 * made in the model come back through the View callbacks, which refresh the options and
 * selections. The class is also the CombosPanelUiModel of the dimension panel, so the panel gets
 * its combo models here and reports selections to comboChanged.
 */
package com.raltelin.up.ua.common.chart.mdd.ui.view;

import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModelView;
import com.raltelin.up.ua.common.chart.UaChartFrameView;
import com.raltelin.up.ua.common.chart.mdd.ui.model.MddChartConfigUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.util.j2me.J2meArrayUtils;

/** UI components of MddChartConfigUiModel. */
public final class MddChartConfigView implements MddChartConfigUiModel.View, CombosPanelUiModel {
	private static final String OPTION_LABEL_NONE = "None";
	private static final String SHOW_POINTS = "Show Points";
	private final ContainerUaHlWidget chartDimConfigCombosPanel;
	/**
	 * Set through setCombosPanelView rather than in the constructor, so every use checks for null
	 * first; until it is set, comboChanged reads the selection as -1.
	 */
	private CombosPanelUiModelView chartDimCombosPanelView;
	private final EnumUaHlWidget relationComboBox;
	private final EnumUaHlWidget seriesComboBox;
	private final EnumUaHlWidget dimValueDimComboBox;
	private final ContainerUaHlWidget dimValueInclusionContainer;
	private final ContainerUaHlWidget dimValueSelectionContainer;
	/**
	 * False while populateDimValueSelectionContainer rewrites checkbox states, so
	 * DimValueCheckboxListener passes none of those changes on to the model.
	 */
	private boolean dimValueListenersEnabled = true;
	private final MddChartConfigUiModel configUiModel;
	private final Toolkit.Utils toolkitUtils;
	private final UaChartFrameView.ConfigChangeListener changeListener; 
	
	public MddChartConfigView(
			final MddChartConfigUiModel configUiModel, final Toolkit.Utils toolkitUtils,
			final UaChartFrameView.ControlsFromApp controlsFromApp,
			final ContainerUaHlWidget rootContainer, final UaChartFrameView.ConfigChangeListener changeListener) {
		if (configUiModel == null || controlsFromApp == null || toolkitUtils == null ||
				rootContainer == null || changeListener == null) {
			throw new IllegalArgumentException();
		}
		this.configUiModel = configUiModel;
		this.toolkitUtils = toolkitUtils;
		this.changeListener = changeListener;
		this.relationComboBox = toolkitUtils.createEnum("Data Set", true,
				configUiModel.getRelationIndexIfAny(), configUiModel.getRelationNames());
		relationComboBox.setDataChangedListener(new DataChangeListener() {
			@Override
			public void dataChanged() {
				relationComboSelectionChanged();
			}
		});
		// ensure the chart has the right combo boxes
		if (UaChartType.BAR_CHART.equals(configUiModel.getChartType())) {
			// getComboBoxModels gives a plain bar chart only a group combo and a stacked bar chart
			// only a segment combo, so the unused dimension is cleared to -1 before the combos
			// panel is built from those models.
			configUiModel.setBarSeriesDimIndexIfAny(-1);
		} else if (UaChartType.STACKED_BAR_CHART.equals(configUiModel.getChartType())) {
			configUiModel.setBarGroupDimIndexIfAny(-1);
		}
		// Passes this as the panel's CombosPanelUiModel, so getComboBoxModels and comboChanged
		// below define and drive the dimension combos.
		chartDimConfigCombosPanel = toolkitUtils.createCombosPanel(rootContainer, this);
		if (configUiModel.getIsLineChart()) {
			final BooleanUaHlWidget showPointsCheckbox = toolkitUtils.createCheckBox(
					SHOW_POINTS, true, configUiModel.getShowPoints());
			showPointsCheckbox.setDataChangedListener(new DataChangeListener() {
				public void dataChanged() {
					configUiModel.setShowPoints(showPointsCheckbox.getIsChecked());
				}
			});
			// Added to rootContainer here, ahead of the relation combo and the other widgets,
			// which are added at the end of the constructor.
			rootContainer.addWidget(showPointsCheckbox);
		}
		if (configUiModel.getIsXYChart()) {
			this.seriesComboBox = toolkitUtils.createEnum("Select Series from", true,
					configUiModel.getLineYAxisDimIndex(), configUiModel.getRelationDimNames());
			this.seriesComboBox.setDataChangedListener(new DataChangeListener() {
				public void dataChanged() {
					seriesSelectionChanged();
				}
			});
		} else {
			// Charts that are not XY get no series combo; relationChanged and the layout code
			// below check for null.
			this.seriesComboBox = null;
		}
		// dim value selection and inclusion
		this.dimValueInclusionContainer = toolkitUtils.createContainer(
				rootContainer, "Include or Exclude Values", 4);
		this.dimValueDimComboBox = toolkitUtils.createEnum("Select Values from", true,
				configUiModel.getDimValueDimIndexIfAny(), configUiModel.getRelationDimNames());
		this.dimValueDimComboBox.setDataChangedListener(new DataChangeListener() {
			public void dataChanged() {
				dimValueDimSelectionChanged();
			}
		});
		final String valueSelectionContainerLabel = "Values to Include in Chart";
		this.dimValueSelectionContainer = toolkitUtils.createContainer(
				dimValueInclusionContainer, valueSelectionContainerLabel, 4);
		// Fills the value checkboxes now, so the container holds one per current dimension value
		// when it is attached.
		populateDimValueSelectionContainer();
		this.dimValueInclusionContainer.addWidget(dimValueDimComboBox);
		this.dimValueInclusionContainer.addWidget(dimValueSelectionContainer);
		rootContainer.addWidget(relationComboBox);
		rootContainer.addWidget(chartDimConfigCombosPanel);
		if (this.seriesComboBox != null) {
			rootContainer.addWidget(seriesComboBox);
		}
		rootContainer.addWidget(dimValueInclusionContainer);
		// Registered last, so model callbacks into the View methods only arrive after every field
		// above is set.
		configUiModel.setView(this);
	}
	
	/*
	 * =============================================================================
	 * MddChartConfigUiModel.View 
	 * =========================================================================
	 */
	
	public void relationChanged() {
		// A new data set changes every dimension list, so the panel is rebuilt and both dimension
		// combos get the new names and the model's current indices before the value checkboxes are
		// refilled and the frame is notified.
		allDimensionOptionsChanged();
		this.dimValueDimComboBox.setOptions(configUiModel.getRelationDimNames());
		this.dimValueDimComboBox.setSelectedOptionIndex(configUiModel.getDimValueDimIndexIfAny());
		if (this.seriesComboBox != null) {
			this.seriesComboBox.setOptions(configUiModel.getRelationDimNames());
			this.seriesComboBox.setSelectedOptionIndex(configUiModel.getLineYAxisDimIndex());
		}
		dimValuesChanged();
		changeListener.configChanged();
	}
	
	public void allDimensionOptionsChanged() {
		if (chartDimCombosPanelView != null) {
			chartDimCombosPanelView.combosRebuilt();
		}
	}

	public void barGroupDimensionOptionsChanged() {
		if (chartDimCombosPanelView != null) {
			// Both bar callbacks refresh combo 1, the second entry in getComboBoxModels, which is
			// the group combo for bar charts and the segment combo for stacked bar charts.
			chartDimCombosPanelView.comboValuesChanged(1);
		}
	}

	public void barSeriesDimensionOptionsChanged() {
		if (chartDimCombosPanelView != null) {
			chartDimCombosPanelView.comboValuesChanged(1);
		}
	}
	
	public void dimValuesChanged() {
		populateDimValueSelectionContainer();
	}
	
	public void lineOptionsChanged() {
		if (chartDimCombosPanelView != null) {
			chartDimCombosPanelView.combosRebuilt();
		}
	}
	
	/*
	 * =============================================================================
	 * CombosPanelUiModel
	 * =========================================================================
	 */

	public ComboBoxUiModel[] getComboBoxModels() {
		final UaChartType chartType = configUiModel.getChartType();
		final ComboBoxUiModel[] models;
		// Combo 1 lists "None" at position 0 ahead of the allowed names, so the model index is
		// shifted by one: -1 (no group) selects "None", and group index 2 selects position 3.
		if (UaChartType.BAR_CHART.equals(chartType)) {
			models = new ComboBoxUiModel[] {
					new ComboBoxUiModel(
							"One Bar for Each", configUiModel.getRelationDimNames(),
							configUiModel.getBarDimIndexIfAny()),
					new ComboBoxUiModel(
							"Group Bars by", getAllowedBarGroupDimOptions(),
							configUiModel.getBarGroupDimIndexIfAny() + 1)
			};
		} else if (UaChartType.STACKED_BAR_CHART.equals(chartType)) {
			models = new ComboBoxUiModel[] {
					new ComboBoxUiModel("One Bar for Each",
							configUiModel.getRelationDimNames(),
							configUiModel.getBarDimIndexIfAny()),
					new ComboBoxUiModel("One Bar Segment for Each",
							getAllowedBarSeriesDimOptions(),
							configUiModel.getBarSeriesDimIndexIfAny() + 1)
			};
		} else if (UaChartType.PIE_CHART.equals(chartType)) {
			models = new ComboBoxUiModel[] {
					new ComboBoxUiModel("One Slice for Each",
							configUiModel.getRelationDimNames(),
							configUiModel.getPieSliceDimIndexIfAny())
			};
		} else if (UaChartType.LINE_CHART.equals(chartType) ||
				UaChartType.SCATTER_CHART.equals(chartType)) {
			models = new ComboBoxUiModel[] {
					new ComboBoxUiModel("Horizontal Axis Values",
							configUiModel.getLineAxisDimOrDimValueNames(),
							configUiModel.getLineXAxisDimIndexIfAny())
			};
		} else {
			Log.error("Unknown chart type (" + chartType + ").");
			models = new ComboBoxUiModel[0];
		}
		return models;
	}
	
	public String getMessageForNoCombosIfAny() {
		return null;
	}
	
	public void setCombosPanelView(final CombosPanelUiModelView newCombosPanelView) {
		this.chartDimCombosPanelView = newCombosPanelView;
	}
	
	public void comboChanged(final int comboIndex) {
		// With no panel view set, the selection is taken as -1.
		final int selectionIndexIfAny =
				chartDimCombosPanelView != null
				? chartDimCombosPanelView.getComboSelectedIndex(comboIndex) : -1;
		final UaChartType chartType = configUiModel.getChartType();
		if (UaChartType.BAR_CHART.equals(chartType)) {
			switch (comboIndex) {
			case 0:
				configUiModel.setBarDimIndex(selectionIndexIfAny);
				break;
			case 1:
				// Undoes the "None" shift from getComboBoxModels: position 0 gives -1, position 3
				// gives group index 2, and no selection stays -1.
				configUiModel.setBarGroupDimIndexIfAny(selectionIndexIfAny >= 0 ? selectionIndexIfAny - 1 : -1);
				break;
			default:
				Log.error("Unknown dimension combo box (" + comboIndex + ").");
				break;
			}
		} else if (UaChartType.STACKED_BAR_CHART.equals(chartType)) {
			switch (comboIndex) {
			case 0:
				configUiModel.setBarDimIndex(selectionIndexIfAny);
				break;
			case 1:
				configUiModel.setBarSeriesDimIndexIfAny(selectionIndexIfAny >= 0 ? selectionIndexIfAny - 1 : -1);
				break;
			default:
				Log.error("Unknown dimension combo box (" + comboIndex + ").");
				break;
			}
		} else if (UaChartType.PIE_CHART.equals(chartType)) {
			// The pie layout has a single combo, so comboIndex is not checked here.
			configUiModel.setPieSliceDimIndex(selectionIndexIfAny);
		} else if (UaChartType.LINE_CHART.equals(chartType) ||
				UaChartType.SCATTER_CHART.equals(chartType)) {
			switch (comboIndex) {
			case 0:
				configUiModel.setLineXAxisDimOrValIndex(selectionIndexIfAny);
				break;
			default:
				Log.error("Unknown dimension combo box (" + comboIndex + ").");
				break;
			}
		} else {
			Log.error("Unknown chart type (" + chartType + ").");
		}		
		// Runs for every combo change, including the logged unknown cases.
		changeListener.configChanged();
	}
	
	/*
	 * =============================================================================
	 * Implementation
	 * =========================================================================
	 */
		
	private void relationComboSelectionChanged() {
		final int newIndexIfAny = relationComboBox.getSelectedOptionIndexIfAny(); 
		// The index, which may be -1 when nothing is selected, goes straight to the model before
		// the frame is notified.
		configUiModel.setRelationIndex(newIndexIfAny);
		changeListener.configChanged();
	}
	
	private void seriesSelectionChanged() {
		final int newSeriesDimIndexIfAny = seriesComboBox.getSelectedOptionIndexIfAny();
		configUiModel.setLineYAxisDimIndex(newSeriesDimIndexIfAny);
		changeListener.configChanged();
	}
	
	private void dimValueDimSelectionChanged() {
		final int newDimValueDimIndexIfAny = dimValueDimComboBox.getSelectedOptionIndexIfAny();
		configUiModel.setDimValueDimIndex(newDimValueDimIndexIfAny);
		changeListener.configChanged();
	}

	private String[] getAllowedBarGroupDimOptions() {
		// Options are "None" followed by the model's allowed names, which is why the combo
		// position and the model index differ by one.
		return J2meArrayUtils.prependString(OPTION_LABEL_NONE, configUiModel.getAllowedBarGroupDimNames());
	}
	
	private String[] getAllowedBarSeriesDimOptions() {
		return J2meArrayUtils.prependString(OPTION_LABEL_NONE, configUiModel.getAllowedBarSeriesDimNames());
	}
	
	private void populateDimValueSelectionContainer() {
		// grow dim value selection container to accommodate all dimension values
		final int numDimValues = configUiModel.getNumDimValues();
		final int numWidgets = dimValueSelectionContainer.getNumWidgets();
		int numDimValuesIncluded = 0;
		BooleanUaHlWidget lastIncludedDimValueCheckbox = null;
		int numWidgetsVisible = 0;
		// DimValueCheckboxListener toggles rather than sets, so if setIsChecked below fired
		// dataChanged with listeners on, it would flip the model value being restored.
		dimValueListenersEnabled = false;
		for (int i=0; i<numDimValues; ++i) {
			BooleanUaHlWidget checkbox = null;
			final boolean isIncluded = configUiModel.getDimValueIsIncluded(i);
			final String label = "Include " + configUiModel.getDimValue(i) + "?";
			// Existing checkboxes are reused in place. Each keeps the listener for index i it got
			// when created, which still matches because widget position equals value index. Each
			// is re-enabled in case an earlier pass disabled it as the last included value.
			if (i < numWidgets) {
				checkbox = ((BooleanUaHlWidget)dimValueSelectionContainer.getWidget(i));
				checkbox.setLabel(label);
				checkbox.setIsChecked(isIncluded);
				checkbox.setEnablement(true);
				checkbox.setIsVisible(true);
			} else {
				checkbox = toolkitUtils.createCheckBox(label, true, isIncluded);
				dimValueSelectionContainer.addWidget(checkbox);
				// The listener captures the value index i, so it follows whatever value later
				// occupies this position.
				checkbox.setDataChangedListener(new DimValueCheckboxListener(i));
			}
			if (isIncluded) {
				++numDimValuesIncluded;
				lastIncludedDimValueCheckbox = checkbox;
			}
			++numWidgetsVisible;
		}
		// Checkboxes beyond the current value count are hidden rather than removed, so a later,
		// longer value list can reuse them; for example, 5 checkboxes and 3 values leave positions
		// 3 and 4 hidden.
		for (int i=numWidgetsVisible; i<numWidgets; ++i) {
			dimValueSelectionContainer.getWidget(i).setIsVisible(false);
		}
		// keep the last included value from being excluded
		if (numDimValuesIncluded == 1) {
			// Only reached with exactly one included value, when lastIncludedDimValueCheckbox has
			// been set; with none or several included, every visible checkbox stays enabled.
			lastIncludedDimValueCheckbox.setEnablement(false);
		}
		dimValueListenersEnabled = true;
	}
	
	/**
	 * Forwards a click on the checkbox at dimValueIndex to the model as a toggle, and ignores
	 * changes while dimValueListenersEnabled is false.
	 */
	private class DimValueCheckboxListener implements DataChangeListener {
		private final int dimValueIndex;
		
		private DimValueCheckboxListener(final int dimValueIndex) {
			this.dimValueIndex = dimValueIndex;
		}
		
		public void dataChanged() {
			if (dimValueListenersEnabled) {
				configUiModel.toggleDimValueIsIncluded(dimValueIndex);
			}
		}
	}
	
}
