/*
 * Builds and keeps in sync the controls for setting up a chart from a table: a combo panel whose
 * combos depend on the chart type, a vertical axis label field for XY charts, a show-points
 * checkbox for line charts, and one option list per table column choosing include, user-selects or
 * exclude. Each control writes its choice into FvmChartConfigUiModel and then calls the config
 * change listener. The model calls back through the View methods after the constructor registers
 * this object. The combo panel view arrives later through setCombosPanelView, so combo notices are
 * dropped until then.
 */
package com.raltelin.up.ua.common.chart.fvm.ui.view;

import com.raltelin.chart.UaChartType;
import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModelView;
import com.raltelin.up.ua.common.chart.UaChartFrameView;
import com.raltelin.up.ua.common.chart.fvm.ui.model.FvmChartConfigUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;

public final class FvmChartConfigView implements FvmChartConfigUiModel.View, CombosPanelUiModel {
    /**
     * Row options are matched back to actions by string equality, so these labels must stay
     * distinct from each other and from the include label.
     */
    private static final String EXCLUDE_FROM_CHART = "Exclude";
    private static final String INCLUDE_AS = "Include as ";
    private static final String SHOW_POINTS = "Show Points";
    private static final String USER_SELECTS_VALUE = "User selects value";

    /**
     * Null until the combos panel calls setCombosPanelView; every combo-related method checks it
     * before use.
     */
    private CombosPanelUiModelView combosPanelViewIfAny;
    /**
     * Cleared while populateDimValueContainer rewrites the option widgets, so their programmatic
     * changes are not sent to the model as user edits.
     */
    private boolean dimValueListenersEnabled = true;

    private final FvmChartConfigUiModel configUiModel;
    private final Toolkit.Utils toolkitUtils;
    private final UaChartFrameView.ConfigChangeListener changeListener;

    private final ContainerUaHlWidget chartDimConfigCombosPanel;
    private final ContainerUaHlWidget dimValueContainer;

    public FvmChartConfigView(FvmChartConfigUiModel configUiModel, Toolkit.Utils toolkitUtils, UaChartFrameView.ControlsFromApp controlsFromApp, ContainerUaHlWidget rootContainer, UaChartFrameView.ConfigChangeListener changeListener) {
        // Any null argument fails fast with IllegalArgumentException before a widget is created.
        if (configUiModel == null || controlsFromApp == null || toolkitUtils == null || rootContainer == null || changeListener == null)
            throw new IllegalArgumentException();

        this.configUiModel = configUiModel;
        this.toolkitUtils = toolkitUtils;
        this.changeListener = changeListener;

        // Passing this makes this object the source the panel asks for its combo models and
        // reports combo changes to.
        this.chartDimConfigCombosPanel = this.toolkitUtils.createCombosPanel(rootContainer, this);

        ContainerUaHlWidget chartAxisConfigTextPanelIfAny;
        if (this.configUiModel.getIsXyChart())
            chartAxisConfigTextPanelIfAny = createChartAxisConfigTextPanel(toolkitUtils, rootContainer, configUiModel);
        else
            chartAxisConfigTextPanelIfAny = null;

        if (this.configUiModel.getIsLineChart()) {
            final BooleanUaHlWidget showPointsCheckbox =
                    this.toolkitUtils.createCheckBox(SHOW_POINTS, true, this.configUiModel.getShowPoints());
            showPointsCheckbox.setDataChangedListener(new DataChangeListener() {
                public void dataChanged() {
                    FvmChartConfigView.this.configUiModel.setShowPoints(showPointsCheckbox.getIsChecked());
                    FvmChartConfigView.this.changeListener.configChanged();
                }
            });
            rootContainer.addWidget(showPointsCheckbox);
        }

        this.dimValueContainer = this.toolkitUtils.createContainer(rootContainer, this.configUiModel.getIsXyChart() ? "Configure Data Series" : "Configure Values", 4);
        // The rows are filled before the container is attached, and again on every tableChanged.
        populateDimValueContainer();

        // Attachment order fixes the on-screen order: the checkbox was already added, then combos,
        // the axis label panel for XY charts only, then the column rows.
        rootContainer.addWidget(chartDimConfigCombosPanel);
        if (chartAxisConfigTextPanelIfAny != null)
            rootContainer.addWidget(chartAxisConfigTextPanelIfAny);
        rootContainer.addWidget(dimValueContainer);

        // Registered last, so model callbacks only arrive once every widget field is set.
        this.configUiModel.setView(this);
    }

    public void tableChanged() {
        populateDimValueContainer();
    }

    public void sliceLabelOrBarGroupOrLineXColumnDropDownChanged() {
        // Combo 0 is the label, group or horizontal axis column for every chart type.
        if (combosPanelViewIfAny != null)
            combosPanelViewIfAny.comboValuesChanged(0);
    }

    public void sliceValuesDropDownChanged() {
        // Combo 1 exists only for pie charts, where it selects the slice values column.
        if (combosPanelViewIfAny != null)
            combosPanelViewIfAny.comboValuesChanged(1);
    }

    public ComboBoxUiModel[] getComboBoxModels() {
        // Models are rebuilt on each call: bar and stacked bar get one combo, pie gets two, line
        // and scatter get one, and any other type is logged and gets an empty array.
        UaChartType chartType = configUiModel.getChartType();

        ComboBoxUiModel[] models;

        String[] columnNames = configUiModel.getColumnNamesForSliceLabelOrBarGroupOrXColumnDropdown();
        int selectedColIndex = configUiModel.getSliceLabelBarGroupOrLineXColumnIndex();
        // The model stores a column index, but the combo needs its position in the dropdown list,
        // so it is converted here.
        int dropDownIndex = configUiModel.getSliceLabelOrBarGroupOrXColumnDropdownIndexForColumnIndex(selectedColIndex);
        if (UaChartType.BAR_CHART.equals(chartType) || UaChartType.STACKED_BAR_CHART.equals(chartType)) {
            models = new ComboBoxUiModel[] {
                new ComboBoxUiModel("Group Bars by", columnNames, dropDownIndex)
            };
        } else if (UaChartType.PIE_CHART.equals(chartType)) {

            models = new ComboBoxUiModel[] {
                new ComboBoxUiModel("Pie Slice Labels", columnNames, dropDownIndex),
                new ComboBoxUiModel("Pie Slice Values", configUiModel.getColumnNamesForSliceValueDropdown(), configUiModel.getSliceValueDropdownIndexForColumnIndex(configUiModel.getSliceValuesColumnIndexIfAny()))
            };
        } else if (UaChartType.LINE_CHART.equals(chartType) || UaChartType.SCATTER_CHART.equals(chartType)) {
            models = new ComboBoxUiModel[] {
                new ComboBoxUiModel("Horizontal Axis Values", columnNames, dropDownIndex)
            };
        } else {
            Log.error("Unknown chart type (" + chartType + ").");
            models = new ComboBoxUiModel[0];
        }

        return models;
    }

    /**
     * Handles a user pick in combo comboIndex by mapping the dropdown position back to a column
     * index and storing it in the model field that combo controls.
     */
    public void comboChanged(int comboIndex) {
        if (combosPanelViewIfAny == null)
            return;

        int selectionIndex = this.combosPanelViewIfAny.getComboSelectedIndex(comboIndex);
        // A position of -1 means nothing is selected, so the model is left alone and no change is
        // reported.
        if (selectionIndex == -1)
            return;

        // Computed with the first dropdown's mapping; for pie combo 1 it is ignored and the slice
        // value dropdown's own mapping is used instead.
        int columnIndex = configUiModel.getColumnIndexForSliceLabelOrBarGroupOrXColumnDropdownIndex(selectionIndex);
        UaChartType chartType = configUiModel.getChartType();
        if (UaChartType.BAR_CHART.equals(chartType) || UaChartType.STACKED_BAR_CHART.equals(chartType)) {
             configUiModel.setSelectedSliceBarGroupOrLineXColIndexIfAny(columnIndex);
        } else if (UaChartType.PIE_CHART.equals(chartType)) {
            switch (comboIndex) {
                case 0:
                    configUiModel.setSelectedSliceBarGroupOrLineXColIndexIfAny(columnIndex);
                    break;
                case 1:
                    configUiModel.setSliceValuesColumnIndexIfAny(configUiModel.getColumnIndexForSliceValueDropdownIndex(selectionIndex));
                    break;
                default:
                    Log.error("Unknown pie chart dimension combo box (" + comboIndex + ").");
                    break;
            }
        } else if (UaChartType.LINE_CHART.equals(chartType) || UaChartType.SCATTER_CHART.equals(chartType)) {
            configUiModel.setSelectedSliceBarGroupOrLineXColIndexIfAny(columnIndex);
        } else {
            Log.error("Unknown chart type (" + chartType + ").");
        }
        // Reached after every branch, including the logged unknown type or combo cases.
        changeListener.configChanged();
    }

    public String getMessageForNoCombosIfAny() {
        // Always null, so no message text is ever supplied.
        return null;
    }

    public void setCombosPanelView(CombosPanelUiModelView newCombosPanelView) {
        this.combosPanelViewIfAny = newCombosPanelView;
    }

    /**
     * Numeric columns get the include option first, so positions differ by column type: numeric
     * gives include 0, user selects 1, exclude 2; non-numeric gives user selects 0, exclude 1.
     */
    private String[] getRowActions(int columnIndex) {
        return
            configUiModel.getIsColumnNumeric(columnIndex)
                ? new String[] { includeAsChartType(), USER_SELECTS_VALUE, EXCLUDE_FROM_CHART }
                : new String[] { USER_SELECTS_VALUE, EXCLUDE_FROM_CHART };
    }

    private String includeAsChartType() {
        // If the chart type's short name were "Pie", the label would be "Include as pie".
        return INCLUDE_AS + configUiModel.getChartType().getShortName().toLowerCase();
    }

    private ContainerUaHlWidget createChartAxisConfigTextPanel(Toolkit.Utils toolkitUtils, ContainerUaHlWidget parentContainer, final FvmChartConfigUiModel model) {
        ContainerUaHlWidget c = toolkitUtils.createContainer(parentContainer, null, 2);

        final TextUaHlWidget yAxisLabel = toolkitUtils.createString("Vertical Axis Label", true, false, model.getYAxisLabelIfAny(), true, false, 32, true);
        // Each edit of the label text goes straight into the model and is reported as a config
        // change.
        yAxisLabel.setDataChangedListener(new DataChangeListener() {
            public void dataChanged() {
                model.setYAxisLabel(yAxisLabel.getText());
                FvmChartConfigView.this.changeListener.configChanged();
            }
        });
        c.addWidget(yAxisLabel);

        return c;
    }

    /**
     * Reuses existing option widgets by position and creates more only when there are more rows
     * than widgets; extra widgets are hidden, not removed. With 5 widgets and 3 rows, widgets 0 to
     * 2 are relabelled and 3 and 4 hidden.
     */
    private void populateDimValueContainer() {
        int numDimValues = this.configUiModel.getNumColumnsAppearingAsRowsInTable();

        int numWidgets = this.dimValueContainer.getNumWidgets();

        // Show configuration for all selected columns
        int numIncluded = 0;
        EnumUaHlWidget lastIncluded = null;

        // At this point, we're programatically populating the enums.
        // We don't want their listeners to be called.
        this.dimValueListenersEnabled = false;

        int i = 0;
        for (; i < numDimValues; i++) {
            // Row i shows whichever column the model maps to that row.
            int columnIndexForRow = configUiModel.getIndexForSelectedRow(i);

            String[] actions = getRowActions(columnIndexForRow);
            // Gives -1 when the column's state has no option in the list, as for an included
            // column that is not numeric.
            int index = getRowActionIndex(actions, columnIndexForRow);

            EnumUaHlWidget enumWidget;
            if (i >= numWidgets) {
                enumWidget = toolkitUtils.createEnum(this.configUiModel.getColumnName(columnIndexForRow), true, index, actions);
                this.dimValueContainer.addWidget(enumWidget);
                // The listener captures the row position, not the column, so it looks up the row's
                // current column when the user changes it.
                enumWidget.setDataChangedListener(new DimValueEnumListener(i));
            } else {
                enumWidget = (EnumUaHlWidget) dimValueContainer.getWidget(i);
                enumWidget.setLabel(this.configUiModel.getColumnName(columnIndexForRow));
                enumWidget.setOptions(actions);
                enumWidget.setSelectedOptionIndex(index);
                // Re-enables a reused widget that an earlier pass disabled as the only included
                // column.
                enumWidget.setEnablement(true);
                enumWidget.setIsVisible(true);
            }
            if (configUiModel.getIsColumnIncluded(columnIndexForRow)) {
                ++numIncluded;
                lastIncluded = enumWidget;
            }
        }

        for (; i < numWidgets; i++) {
            this.dimValueContainer.getWidget(i).setIsVisible(false);
        }

        // Don't allow the only included column to be changed, so at least one stays included.
        if (numIncluded == 1)
            lastIncluded.setEnablement(false);

        this.dimValueListenersEnabled = true;
    }

    /**
     * Picks the column's current state, checking included before user-selected, and finds its
     * label in actions.
     */
    private int getRowActionIndex(String[] actions, int columnIndexForRow) {
        String action;
        if (this.configUiModel.getIsColumnIncluded(columnIndexForRow))
            action = includeAsChartType();
        else if (this.configUiModel.getIsColumnUserSelected(columnIndexForRow))
            action = USER_SELECTS_VALUE;
        else
            action = EXCLUDE_FROM_CHART;

        int i = 0;
        for (; i < actions.length; i++) {
            if (actions[i].equals(action))
                return i;
        }
        return -1;
    }

    /**
     * Turns a user choice in one row's option widget into an include, user-select or exclude call
     * on the model.
     */
    private class DimValueEnumListener implements DataChangeListener {
        private final int dimValueIndex;

        private DimValueEnumListener(int dimValueIndex) {
            this.dimValueIndex = dimValueIndex;
        }

        public void dataChanged() {
            // Skipped while rows are being repopulated, so setOptions and setSelectedOptionIndex
            // do not echo back into the model.
            if (!dimValueListenersEnabled)
                return;

            EnumUaHlWidget enumWidget = (EnumUaHlWidget) dimValueContainer.getWidget(this.dimValueIndex);
            int columnIndex = configUiModel.getIndexForSelectedRow(this.dimValueIndex);

            // The options are rebuilt from the column's numeric status, so the selected index maps
            // to the same label that populateDimValueContainer showed.
            String[] actions = getRowActions(columnIndex);
            String action = actions[enumWidget.getSelectedOptionIndexIfAny()];

            if (action.equals(USER_SELECTS_VALUE))
                configUiModel.setColumnIsUserSelected(columnIndex);
            else if (action.equals(EXCLUDE_FROM_CHART))
                configUiModel.setColumnIsExcluded(columnIndex);
            else
                configUiModel.setColumnIsIncluded(columnIndex);

            changeListener.configChanged();
        }
    }

}
