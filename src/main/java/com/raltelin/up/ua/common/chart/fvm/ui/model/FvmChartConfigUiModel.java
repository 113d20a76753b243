/*
 * Holds the editable state of a chart setup screen for a flat table and turns it into a chart
 * spec. The constructor reads each column's label, samples its cells to decide whether it is
 * numeric, applies defaults for the chart type, then overlays an existing chart spec if one is
 * given. Selection setters rebuild three index lists that map table rows and dropdown positions to
 * column indexes, then notify the attached view. Notifications only start after setView, so the
 * constructor's own changes send none. createNewChartSpec reads the per-column flags and
 * selections to build a bar, pie or line spec.
 */
package com.raltelin.up.ua.common.chart.fvm.ui.model;

import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.UaChartType;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.chart.mdd.model.MddChartSpec.BarChart;
import com.raltelin.chart.mdd.model.MddChartSpec.DimValueInclusionRule;
import com.raltelin.chart.mdd.model.MddChartSpec.FvmToRdscMapSpec;
import com.raltelin.chart.mdd.model.MddChartSpec.LineChart;
import com.raltelin.chart.mdd.model.MddChartSpec.PieChart;
import com.raltelin.chart.mdd.model.MddChartSpec.RdscChartSpec;
import com.raltelin.up.ua.common.chart.UaChartConfigScreenUiModel;
import com.raltelin.up.ua.common.chart.UaChartFrameUiModel;
import com.raltelin.up.ua.common.chart.fvm.ui.view.FvmChartConfigView;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meIntArrayList;
import com.raltelin.util.text.DefaultNumberParser;

/**
 * Each column is in one of three states: included (listed in the column-dimension inclusion rule),
 * user selected (a fixed dimension), or excluded. The setters below keep the two flags from both
 * being true.
 */
public class FvmChartConfigUiModel implements UaChartConfigScreenUiModel {
	private static final String DEFAULT_COL_DIM_LABEL = "Column Headers";
	private static final String DEFAULT_PIE_SLICE_DIM_LABEL = "Slice Values";
	/**
	 * Relation id passed to every chart spec that createNewChartSpec builds.
	 */
	private static final String FD_RELATION_ID = "flat-data";
	/**
	 * Dimension whose values are column names. Inclusion rules are written against it, and
	 * getColumnInclusionRuleIfAny looks rules up by it.
	 */
	private static final String COLUMN_DIMENSION_ID = "column-dimension";
	/**
	 * computeIsColumnNumeric tests at most this many leading rows, so a column is judged only on
	 * its first 100 cells.
	 */
	private static final int NUM_CONTIGUOUS_NUMERIC_ROWS_TO_ASSERT_NUMERIC_COLUMN = 100;

	/**
	 * Callbacks for a view: one of the two dropdown lists changed, or the rows of the column table
	 * changed.
	 */
	public interface View {
		void sliceLabelOrBarGroupOrLineXColumnDropDownChanged();
		void sliceValuesDropDownChanged();
		void tableChanged();
	}

	// non-final data fields
	private FvmChartConfigView fdGraphicConfigViewIfAny;
	/**
	 * Index of the column used as pie slice labels, bar groups or the x axis, or -1 for none.
	 */
	private int selectedSliceLabelBarGroupOrLineXColIndexIfAny = -1; // if equals sliceValuesColumnIndexIfAny, implies should be skipped in sliceLabelOrXdropdowns
	/**
	 * Pie slice values column. It stays -1 for bar, line and scatter charts, and only the pie
	 * branch of createNewChartSpec reads it.
	 */
	private int sliceValuesColumnIndexIfAny = -1;
	private String xAxisLabelIfAny = null;
	private String yAxisLabelIfAny = null;
	private boolean showPoints = false;
	/**
	 * cycleValueForRow uses this value directly as an index into the per-column flag arrays. A
	 * value of -1 makes cycleValueForRow do nothing.
	 */
	private int columnSelectedAsRowInTableIfAny = 0; // First column *as row*. Note that some columns are used for pie, and thus aren't represented as a row.
	
	// final data fields
	private final UaChartType chartType;
	private final TableWidgetAdapter tableWidget;
	private final String[] columnNames;
	/**
	 * Parallel to columnNames, filled once in the constructor from sampled cell values.
	 */
	private final boolean[] columnIsNumericArray;
	/**
	 * Per-column flags, parallel to columnNames, edited through the setColumnIs... setters and
	 * cycleValueForRow.
	 */
	private final boolean[] columnIsIncludedArray;
	private final boolean[] columnIsUserSelectedArray;

	// most fields will be in same order as the full set of column names.
	// but all columns used as the slice label or x-dim will not appear *at all* in the indexesOfColsShownInTableList.
	private final J2meIntArrayList indexesOfColsShownInTableList;
	/**
	 * Column indexes offered in the label/group/x dropdown, in column order. It omits only the
	 * slice values column.
	 */
	private final J2meIntArrayList indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList;
	/**
	 * Column indexes offered in the slice values dropdown. It holds numeric columns other than the
	 * label/group/x column.
	 */
	private final J2meIntArrayList indexesOfColsShownInSliceValueDropdownList;

	/**
	 * Throws IllegalArgumentException on a null chart type or table widget, on a chart type
	 * outside bar, stacked bar, pie, line and scatter, or on an initial spec that is not a bar,
	 * pie or line chart.
	 */
	public FvmChartConfigUiModel(
			UaChartType chartType, UaChartSpec initChartIfAny,
			TableWidgetAdapter tableWidget)
	{
		////////
		// validate against main mandatory fields
		if (chartType == null || tableWidget == null) throw new IllegalArgumentException();		
		
		this.chartType = chartType;
		// Must be assigned before the numeric check below, because computeIsColumnNumeric reads
		// cells through this.tableWidget.
		this.tableWidget = tableWidget;
		
		// finish intializing final fields
		{
			UaTableColDataSource[] colDataSources = tableWidget.getTableContent().getAllAvailableColDataSources();
			
			// column names
			this.columnNames = new String[colDataSources.length];
			for (int i = 0; i < colDataSources.length; ++i)
				this.columnNames[i] = colDataSources[i].getLabel();

			// is column numeric
			this.columnIsNumericArray = new boolean[colDataSources.length];
			// Samples cell values, so cost grows with column count times min(100, row count).
			for (int i = 0; i < colDataSources.length; ++i)
				this.columnIsNumericArray[i] = this.computeIsColumnNumeric(colDataSources[i]);
				
			// given the properties above, we can now initialize rest of fields with know capacities
			this.columnIsIncludedArray = new boolean[this.columnNames.length];
			this.columnIsUserSelectedArray = new boolean[this.columnNames.length];
			this.indexesOfColsShownInTableList = new J2meIntArrayList(this.columnNames.length);
			this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList = new J2meIntArrayList(this.columnNames.length);
			this.indexesOfColsShownInSliceValueDropdownList = new J2meIntArrayList(this.columnNames.length);
		}
		
		// setup default column selections
		if (chartType.equals(UaChartType.BAR_CHART) || chartType.equals(UaChartType.STACKED_BAR_CHART)) {
			// first column is bar group + all numeric columns are included
			setSelectedSliceBarGroupOrLineXColIndexIfAny(0);
			// Bar charts keep no slice values column. Setting -1 also rebuilds the lists so the
			// table shows every column except column 0.
			setSliceValuesColumnIndexIfAny(-1);
			// Column 0 may itself be flagged included if it is numeric. getIncludedColumnLabels
			// drops the selected column when the spec is built.
			includeNumericColumnsExcludeOtherColumns();
		} else if (chartType.equals(UaChartType.PIE_CHART)) {
			// first *non-numeric* column is slice labels, and the first *numeric* column (if any) is slice values. everything else is excluded.
			setSelectedSliceBarGroupOrLineXColIndexIfAny(this.getFirstColumnIfAnyWhereNumericIs(false));
			// Reached only when no column is non-numeric. Columns 0 and 1 then become labels and
			// values, and the values column is set first.
			if (this.selectedSliceLabelBarGroupOrLineXColIndexIfAny == -1) {
				// no non-numeric column: fall back to the first two columns.
				setSliceValuesColumnIndexIfAny(1);
				setSelectedSliceBarGroupOrLineXColIndexIfAny(0);
			}
			else
				setSliceValuesColumnIndexIfAny(this.getFirstColumnIfAnyWhereNumericIs(true));
			// Pie charts draw from the single slice values column, so no column starts as included
			// or user selected.
			excludeAllColumns();
		} else if (chartType.equals(UaChartType.LINE_CHART) || chartType.equals(UaChartType.SCATTER_CHART)) {
			// first column is x-axis + all numeric columns are included, all non-numeric columns are excluded.
			setSelectedSliceBarGroupOrLineXColIndexIfAny(0);
			// The slice values column keeps its initial -1. This call also sets the x-axis label
			// to column 0's name.
			includeNumericColumnsExcludeOtherColumns();
		} else throw new IllegalArgumentException(); // be sure all possibilities are considered

		// use initChart if needed.
		if (initChartIfAny != null) {
			// The spec's own fields replace the defaults above. Any column flag the spec does not
			// mention keeps its default value.
			MddChartSpec.RdscChartSpec initRdscChartSpec = initChartIfAny.getRdscChartSpec();
			FvmToRdscMapSpec fvmToRdscMapSpecIfAny = initChartIfAny.getFvmToRdscMapSpecIfAny();

			DimValueInclusionRule columnInclusionRule;

			if (initRdscChartSpec instanceof MddChartSpec.BarChart) {
				MddChartSpec.BarChart spec = (MddChartSpec.BarChart) initRdscChartSpec;

				// slicelabel/bar group
				this.setSelectedSliceBarGroupOrLineXColIndexIfAny(FvmToRdscMapSpec.getColumnFromDimensionId(spec.getBarGroupDimIdIfAny()));

				// user selected dimensions
				this.setUserSelectedColumns(spec);

				// included columns (if there are any)
				columnInclusionRule = getColumnInclusionRuleIfAny(spec);
				// With no rule on the column dimension, the included flags set by the chart-type
				// defaults stay as they are.
				if (columnInclusionRule != null)
					this.setIncludedColumns(columnInclusionRule);

			} else if (initRdscChartSpec instanceof MddChartSpec.PieChart) {
				MddChartSpec.PieChart spec = (MddChartSpec.PieChart) initRdscChartSpec;
				
				// dimension for the slices
				int sliceColumn = FvmToRdscMapSpec.getColumnFromDimensionId(spec.getSliceDimId());			
				this.setSelectedSliceBarGroupOrLineXColIndexIfAny(sliceColumn);
				
				
				// user selected dimensions
				this.setUserSelectedColumns(spec);
				
				// included columns (if there are any)
				columnInclusionRule = getColumnInclusionRuleIfAny(spec);

				// slice values column (if there is an inclusion rule)
				if (columnInclusionRule != null) {
					// Each rule value is matched to the first column with the same name. Later
					// values overwrite earlier ones, so for values ["A","B"] where both name
					// columns, B's column wins.
					int count = columnInclusionRule.getNumDimValues();
					for (int idx = 0; idx < count; idx++){
						String inclusionValue = columnInclusionRule.getDimValue(idx);
						for(int nameIdx = 0; nameIdx < this.columnNames.length; nameIdx++) {
							if (this.columnNames[nameIdx].equals(inclusionValue)) {
								this.setSliceValuesColumnIndexIfAny(nameIdx);
								break;
							}
						}
					}
				}

			} else if (initRdscChartSpec instanceof MddChartSpec.LineChart) {
				MddChartSpec.LineChart spec = (MddChartSpec.LineChart) initRdscChartSpec;

				// initially set x-dim to be the line group dimension. remainder of screen is built upon that.
				int xAxisColumn = FvmToRdscMapSpec.getColumnFromDimensionId(spec.getXAxisDimId());			
				this.setSelectedSliceBarGroupOrLineXColIndexIfAny(xAxisColumn);
				
				// Reads back the label that createNewChartSpec stores as the column dimension
				// label for line charts. With no map spec, it becomes the empty string.
				this.yAxisLabelIfAny = (fvmToRdscMapSpecIfAny != null) ? fvmToRdscMapSpecIfAny.getColumnDimensionLabel() : "";
				this.setShowPoints(spec.getShowDataPoints());
				
				// user selected dimensions
				this.setUserSelectedColumns(spec);
				
				// included columns (if there are any)
				columnInclusionRule = getColumnInclusionRuleIfAny(spec);
				if (columnInclusionRule != null)
					this.setIncludedColumns(columnInclusionRule);
			} else {
				// Unlike the branches above, this rejects spec types such as a future chart kind
				// instead of ignoring them.
				throw new IllegalArgumentException(); // be sure to cover all possibilities
			}
			
			// resolve conflict between user selected and included dimensions (specified rule wins)
			this.setUserSelectedIndexFalseIfConflict(columnIsIncludedArray, columnIsUserSelectedArray);
	
		}
	}

	/**
	 * Fixed at construction; every branch in this class switches on it.
	 */
	public UaChartType getChartType() {
		return this.chartType;
	}

	public String[] getColumnNames() {
		return J2meArrayUtils.cloneStrings(columnNames);
	}
	
	public String getColumnName(int index) {
		return this.columnNames[index];
	}
	
	/**
	 * May return -1 when no column is selected.
	 */
	public int getSliceLabelBarGroupOrLineXColumnIndex() {
		return this.selectedSliceLabelBarGroupOrLineXColIndexIfAny;
	}
	
	public int getSliceValuesColumnIndexIfAny() {
		return this.sliceValuesColumnIndexIfAny;
	}
	
	/**
	 * Rebuilds all three lists and notifies the view, but does not clear the slice values column
	 * when it is the same index.
	 */
	public void setSelectedSliceBarGroupOrLineXColIndexIfAny(int colIndex) {
		this.selectedSliceLabelBarGroupOrLineXColIndexIfAny = colIndex;

		// the x-axis label follows the selected x column.
        if(UaChartType.LINE_CHART.equals(this.getChartType()) || UaChartType.SCATTER_CHART.equals(getChartType())) {
            // For line and scatter charts, each selection overwrites any x-axis label set earlier
            // with the chosen column's name.
            setXAxisLabel(this.columnNames[colIndex]);
        }

		// changes in this field affect all lists of columns
		this.populateColumnsLists();
		
		// changes affect these views
		if (this.fdGraphicConfigViewIfAny != null) {
			if (this.sliceValuesColumnIndexIfAny != -1) this.fdGraphicConfigViewIfAny.sliceValuesDropDownChanged(); // because sliceLabelOrBarGroupOrXColumnDropdownList will change wrt sliceValuesColumnIndexIfAny
			this.fdGraphicConfigViewIfAny.tableChanged();
		}
	}

	/**
	 * Changing the values column alters both dropdowns and the table rows, so all three view
	 * callbacks fire.
	 */
	public void setSliceValuesColumnIndexIfAny(int colIndex) {
		this.sliceValuesColumnIndexIfAny = colIndex;

		// changes in this field affect all lists of columns
		this.populateColumnsLists();
		
		// changes affect these views
		if (this.fdGraphicConfigViewIfAny != null) {
			this.fdGraphicConfigViewIfAny.sliceValuesDropDownChanged(); // because sliceValuesDropDownList will change wrt sliceValuesColumnIndexIfAny
			this.fdGraphicConfigViewIfAny.sliceLabelOrBarGroupOrLineXColumnDropDownChanged(); // because sliceLabelOrBarGroupOrXColumnDropdownList excludes sliceValuesColumnIndexIfAny
			this.fdGraphicConfigViewIfAny.tableChanged();
		}
	}

	public int getColumnIndexSelectedAsRowInTableIfAny() {
		return this.columnSelectedAsRowInTableIfAny;
	}
	
	/**
	 * Sends no view notification, unlike the other setters.
	 */
	public void setColumnSelectedAsRowInTableIfAny(int colIndexIfAny) {
		this.columnSelectedAsRowInTableIfAny = colIndexIfAny;
	}
	
	/**
	 * True for both line and scatter, whereas getIsLineChart is true only for LINE_CHART.
	 */
	public boolean getIsXyChart() {
		return UaChartType.LINE_CHART.equals(this.chartType) || UaChartType.SCATTER_CHART.equals(this.chartType);
	}
	
	/**
	 * The argument is a column index into columnIsIncludedArray; -1 gives false instead of
	 * indexing the array.
	 */
	public boolean getIsColumnIncluded(int rowIfAny) {
		return (rowIfAny == -1) ? false : columnIsIncludedArray[rowIfAny];
	}
	
	public boolean getIsColumnUserSelected(int rowIfAny) {
		return (rowIfAny == -1) ? false : columnIsUserSelectedArray[rowIfAny];
	}
	
	/**
	 * Maps a column index to its position among the table rows, by searching
	 * indexesOfColsShownInTableList.
	 */
	public int getSelectedRowForIndexIfAny(int columnIndex) {
		return this.indexesOfColsShownInTableList.find(columnIndex);
	}

	/**
	 * Inverse of getSelectedRowForIndexIfAny: table row position to column index.
	 */
	public int getIndexForSelectedRow(int columnSelectedAsRow) {
		return this.indexesOfColsShownInTableList.get(columnSelectedAsRow);
	}
	
	/**
	 * Converts between a column index and a position in the label/group/x dropdown. The getter
	 * below this one converts back.
	 */
	public int getSliceLabelOrBarGroupOrXColumnDropdownIndexForColumnIndex(int colIndex) {
		return this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList.find(colIndex);
	}
	
	public int getColumnIndexForSliceLabelOrBarGroupOrXColumnDropdownIndex(int dropDownIndex) {
		return this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList.get(dropDownIndex);
	}
	
	/**
	 * Same conversions for the slice values dropdown.
	 */
	public int getSliceValueDropdownIndexForColumnIndex(int colIndex) {
		return this.indexesOfColsShownInSliceValueDropdownList.find(colIndex);
	}

	public int getColumnIndexForSliceValueDropdownIndex(int dropDownIndex) {
		return this.indexesOfColsShownInSliceValueDropdownList.get(dropDownIndex);
	}
	
	/**
	 * Position i in the result corresponds to
	 * getColumnIndexForSliceLabelOrBarGroupOrXColumnDropdownIndex(i), so the view can map a chosen
	 * entry back to a column.
	 */
	public String[] getColumnNamesForSliceLabelOrBarGroupOrXColumnDropdown() {
		String[] names = new String[this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList.getSize()];
		for (int i = 0; i < names.length; ++i)
			names[i] = this.columnNames[this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList.get(i)];
		return names;
	}

	public String[] getColumnNamesForSliceValueDropdown() {
		String[] names = new String[this.indexesOfColsShownInSliceValueDropdownList.getSize()];
		for (int i = 0; i < names.length; ++i)
			names[i] = this.columnNames[this.indexesOfColsShownInSliceValueDropdownList.get(i)];
		return names;
	}
	
	/**
	 * The argument indexes the per-column arrays. Clearing the user-selected flag keeps the three
	 * states mutually exclusive.
	 */
	public void setColumnIsIncluded(int selectedRow) {
		this.columnIsIncludedArray[selectedRow] = true;
		this.columnIsUserSelectedArray[selectedRow] = false;
		
		// changes affect these views
		if (this.fdGraphicConfigViewIfAny != null)
			this.fdGraphicConfigViewIfAny.tableChanged();
	}

	/**
	 * Marks the column as a fixed dimension. createNewChartSpec passes it through getColumnIds
	 * rather than the inclusion rule.
	 */
	public void setColumnIsUserSelected(int selectedRow) {
		this.columnIsIncludedArray[selectedRow] = false;
		this.columnIsUserSelectedArray[selectedRow] = true;
		
		// changes affect these views
		if (this.fdGraphicConfigViewIfAny != null)
			this.fdGraphicConfigViewIfAny.tableChanged();
}

	/**
	 * Neither flag set, so the column appears in no dimension list or inclusion rule of the new
	 * spec.
	 */
	public void setColumnIsExcluded(int selectedRow) {
		this.columnIsIncludedArray[selectedRow] = false;
		this.columnIsUserSelectedArray[selectedRow] = false;

		// changes affect these views
		if (this.fdGraphicConfigViewIfAny != null)
			this.fdGraphicConfigViewIfAny.tableChanged();
	}
	
	/**
	 * Column count minus the label/group/x column and the slice values column. For example, 5
	 * columns with selection 0 and no values column give 4 rows.
	 */
	public int getNumColumnsAppearingAsRowsInTable() {
		return this.indexesOfColsShownInTableList.getSize();
	}
	
	/**
	 * Only after this call do setters forward changes. Passing null stops notifications.
	 */
	public void setView(FvmChartConfigView fdGraphicConfigView) {
		this.fdGraphicConfigViewIfAny = fdGraphicConfigView;
	}
	
	public String getXAxisLabelIfAny() {
		return this.xAxisLabelIfAny;
	}

	public String getYAxisLabelIfAny() {
		return this.yAxisLabelIfAny;
	}
	
	/**
	 * Also overwritten by setSelectedSliceBarGroupOrLineXColIndexIfAny for line and scatter
	 * charts.
	 */
	public void setXAxisLabel(String xAxisLabel) {
		this.xAxisLabelIfAny = xAxisLabel;
	}

	public void setYAxisLabel(String yAxisLabel) {
		this.yAxisLabelIfAny = yAxisLabel;
	}
	
	/**
	 * Cycles the current column through included, user selected, excluded, and back to included.
	 * Each step fires tableChanged.
	 */
	public void cycleValueForRow() {
		int rowIfAny = this.getColumnIndexSelectedAsRowInTableIfAny();
		if (rowIfAny != -1) {
			if (this.getIsColumnIncluded(rowIfAny))
				this.setColumnIsUserSelected(rowIfAny);
			else if (this.getIsColumnUserSelected(rowIfAny))
				this.setColumnIsExcluded(rowIfAny);
			else {
				this.setColumnIsIncluded(rowIfAny);
			}
		}
	}
	
	/**
	 * -1 gives false, which keeps populateColumnsLists and callers from indexing the array with
	 * it.
	 */
	public boolean getIsColumnNumeric(int indexIfAny) {
		return (indexIfAny == -1) ? false : columnIsNumericArray[indexIfAny];
	}	
	
	public boolean getShowPoints() {
		return showPoints;
	}

	public void setShowPoints(boolean showPoints) {
		this.showPoints = showPoints;
	}
	
	public boolean getIsLineChart() {
		return UaChartType.LINE_CHART == this.chartType;
	}
	
	@Override
	public UaChartSpec createNewChartSpec(UaChartFrameUiModel.CommonChartConfigParams chartConfigParams) throws Exception {
		RdscChartSpec chartSpec;
		
		UaChartType chartType = getChartType();
		String yAxisLabelIfAny = getYAxisLabelIfAny();			
		
		String columnDimensionLabel;
		if (UaChartType.BAR_CHART.equals(chartType) || UaChartType.STACKED_BAR_CHART.equals(chartType)) {
			// Included column names, minus the bar group column, become the allowed values of the
			// column dimension.
			DimValueInclusionRule inclusionRule = new DimValueInclusionRule(COLUMN_DIMENSION_ID, false, getIncludedColumnLabels());

			chartSpec = new BarChart(
					chartConfigParams.getChartId(), chartConfigParams.getChartName(),
					FD_RELATION_ID, getColumnIds(this.columnIsUserSelectedArray), chartConfigParams.getDrillDownChartIdIfAny(),
					new DimValueInclusionRule[] { inclusionRule },
					COLUMN_DIMENSION_ID, FvmToRdscMapSpec.getDimensionIdFromColumn(this.selectedSliceLabelBarGroupOrLineXColIndexIfAny),
					null, false);
			columnDimensionLabel = DEFAULT_COL_DIM_LABEL;
		} else if (UaChartType.PIE_CHART.equals(chartType)) {
			// The pie rule allows exactly one column name. It expects sliceValuesColumnIndexIfAny
			// to hold a column index.
			DimValueInclusionRule inclusionRule = new DimValueInclusionRule(COLUMN_DIMENSION_ID, false, new String[]{this.columnNames[this.sliceValuesColumnIndexIfAny]});

			// users will (confusingly) select slice dims, but internally we also have the column dimension.  Thus user selected array + 1
			String[] userSelected = this.getColumnIds(this.columnIsUserSelectedArray);
			// For user-selected columns 2 and 4, the result is [column-dimension, id(2), id(4)].
			String[] augmentedUserSelectedDims = new String[userSelected.length+1];
			System.arraycopy(userSelected, 0, augmentedUserSelectedDims, 1, userSelected.length);  //Copy old dims into the new array
			augmentedUserSelectedDims[0] = COLUMN_DIMENSION_ID; // Need to add column dimension to the list
			chartSpec = new PieChart(
					chartConfigParams.getChartId(), chartConfigParams.getChartName(),
					FD_RELATION_ID, augmentedUserSelectedDims, chartConfigParams.getDrillDownChartIdIfAny(),
					new DimValueInclusionRule[] { inclusionRule },
					FvmToRdscMapSpec.getDimensionIdFromColumn(this.selectedSliceLabelBarGroupOrLineXColIndexIfAny));
			columnDimensionLabel = DEFAULT_PIE_SLICE_DIM_LABEL;
		} else if (UaChartType.LINE_CHART.equals(chartType) || UaChartType.SCATTER_CHART.equals(chartType)) {
			// Same inclusion rule as bar charts, with the x column removed from the included
			// names.
			DimValueInclusionRule inclusionRule = new DimValueInclusionRule(COLUMN_DIMENSION_ID, false, getIncludedColumnLabels());

			chartSpec = new LineChart(
					chartConfigParams.getChartId(), chartConfigParams.getChartName(),
					FD_RELATION_ID, this.getColumnIds(this.columnIsUserSelectedArray), FvmToRdscMapSpec.getDimensionIdFromColumn(this.selectedSliceLabelBarGroupOrLineXColIndexIfAny),
					null, COLUMN_DIMENSION_ID,	new DimValueInclusionRule[] { inclusionRule },
					UaChartType.LINE_CHART.equals(chartType), UaChartType.SCATTER_CHART.equals(chartType),
					chartConfigParams.getDrillDownChartIdIfAny());
			// Only this branch can yield a null label, because bar and pie use constants.
			columnDimensionLabel = yAxisLabelIfAny;
		} else {
			throw new IllegalArgumentException();
		}
		
		// fall back to an empty label if none was set.
		if (columnDimensionLabel == null) columnDimensionLabel = "";
		
		// For line charts, the constructor reads this label back as yAxisLabelIfAny when the spec
		// is reopened.
		return new UaChartSpec(chartSpec, new FvmToRdscMapSpec(columnDimensionLabel));
	}

	private void excludeAllColumns() {
		J2meArrayUtils.fillBoolean(this.columnIsIncludedArray, false);
		J2meArrayUtils.fillBoolean(this.columnIsUserSelectedArray, false);
	}
	
	/**
	 * Bulk copy is valid because both arrays were created with the column count as length.
	 */
	private void includeNumericColumnsExcludeOtherColumns() {
		// all numeric columns are included, none are user selected.
		System.arraycopy(this.columnIsNumericArray, 0, this.columnIsIncludedArray, 0, this.columnIsIncludedArray.length);
		J2meArrayUtils.fillBoolean(this.columnIsUserSelectedArray, false);
	}
	
	/**
	 * Parses the formatted text of the first min(100, row count) cells. Any NaN result marks the
	 * column non-numeric, and a table with no rows makes every column numeric. For example, with
	 * 250 rows and rows 0 to 99 numeric, the column counts as numeric even if a later cell is
	 * text.
	 */
	private boolean computeIsColumnNumeric(UaTableColDataSource colDataSource) {
		int numColumnRowsToTest = Math.min(NUM_CONTIGUOUS_NUMERIC_ROWS_TO_ASSERT_NUMERIC_COLUMN, this.tableWidget.getTableContent().getNumRows());
		DefaultNumberParser parser = new DefaultNumberParser();
		// Reused for every sampled row of this column; getCellFormattedValue fills it in place.
		UaFormattedValue formattedValue = new UaFormattedValue();
		
		for (int i = 0; i < numColumnRowsToTest; ++i) {
			this.tableWidget.getTableContent().getCellFormattedValue(formattedValue, i, colDataSource);
			String valueLabel = formattedValue.getValue();
			if (Double.isNaN(parser.parseDouble(valueLabel)))
				return false;
		}
		return true;
	}
	
	/**
	 * Returns the first rule on the column dimension, or null if there is none. Rules on other
	 * dimensions are ignored.
	 */
	private DimValueInclusionRule getColumnInclusionRuleIfAny(MddChartSpec.RdscChartSpec chartSpec) {
		DimValueInclusionRule ret = null;
		
		final int numRules = chartSpec.getNumDimValueInclusionRules();
		for (int i = 0; i < numRules; ++i) {
			MddChartSpec.DimValueInclusionRule rule = chartSpec.getDimValueInclusionRule(i);
			if (COLUMN_DIMENSION_ID.equals(rule.getDimId())) {
				ret = rule;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Returns the lowest column index whose numeric flag equals the argument, or -1 if no column
	 * matches.
	 */
	private int getFirstColumnIfAnyWhereNumericIs(boolean isNumeric) {
		for (int i = 0; i < this.columnIsNumericArray.length; ++i)
			if (this.columnIsNumericArray[i] == isNumeric) return i;
		return -1;
	}
	
	/**
	 * Counts the true flags, then fills in column order. The loop stops once the count is reached.
	 * For example, flags [F,T,F,T] give the dimension ids of columns 1 and 3.
	 */
	private String[] getColumnIds(boolean[] isColumnIdIncluded) {
		int numTrue = 0;
		for (int i = 0; i < isColumnIdIncluded.length; ++i)
			if (isColumnIdIncluded[i]) ++numTrue;
		
		String[] cols = new String[numTrue];
		for (int i = 0, k = 0; k < cols.length; ++i)
			if (isColumnIdIncluded[i]) cols[k++] = FvmToRdscMapSpec.getDimensionIdFromColumn(i);
		return cols;
	}

	/**
	 * Same two passes as getColumnIds but yields column names. For example, flags [T,F,T] give
	 * names 0 and 2.
	 */
	private String[] getColumnLabels(boolean[] isColumnIdIncluded) {
		int numTrue = 0;
		for (int i = 0; i < isColumnIdIncluded.length; ++i)
			if (isColumnIdIncluded[i]) ++numTrue;
		
		String[] cols = new String[numTrue];
		for (int i = 0, k = 0; k < cols.length; ++i)
			if (isColumnIdIncluded[i]) cols[k++] = this.columnNames[i];
		return cols;
	}
	
	private String[] getIncludedColumnLabels() {
		// Drops the label/group/x column even when its included flag is set. For example, bar
		// defaults include a numeric column 0, yet its name is not written out.
		boolean[] columnIsIncludedArrayAndIsNotUsedAsXColOrSliceLabel = new boolean[this.columnIsIncludedArray.length];
		for (int i = 0; i < columnIsIncludedArrayAndIsNotUsedAsXColOrSliceLabel.length; ++i)
			columnIsIncludedArrayAndIsNotUsedAsXColOrSliceLabel[i] = this.columnIsIncludedArray[i]
					&& this.selectedSliceLabelBarGroupOrLineXColIndexIfAny != i;

		return this.getColumnLabels(columnIsIncludedArrayAndIsNotUsedAsXColOrSliceLabel);
	}
	
	/**
	 * Clears all user selections first, so only the spec's fixed dimensions remain. Ids that map
	 * to a negative column are skipped.
	 */
	private void setUserSelectedColumns(MddChartSpec.RdscChartSpec chartSpec) {
		for (int i = 0; i < this.columnIsUserSelectedArray.length; ++i)
			this.columnIsUserSelectedArray[i] = false;
		
		final int numFixedDims = chartSpec.getNumFixedDims();
		for (int i = 0; i < numFixedDims; ++i) {
			int column = FvmToRdscMapSpec.getColumnFromDimensionId(chartSpec.getFixedDimId(i));
			if (column < 0) continue;
			this.columnIsUserSelectedArray[column] = true;
		}
	}
	
	/**
	 * Every column whose name equals a rule value is marked, so duplicate column names are all
	 * included. A null rule leaves every column excluded.
	 */
	private void setIncludedColumns(MddChartSpec.DimValueInclusionRule columnInclusionRule) {
		for (int i = 0; i < this.columnIsIncludedArray.length; ++i)
			this.columnIsIncludedArray[i] = false;

		if (columnInclusionRule != null) {
			final int numDimValues = columnInclusionRule.getNumDimValues();
			for (int i = 0; i < numDimValues; ++i) {
				String columnName = columnInclusionRule.getDimValue(i);
				
				for (int j = 0; j < this.columnNames.length; ++j)
					if (this.columnNames[j].equals(columnName))
						this.columnIsIncludedArray[j] = true;
			}
		}
	}
	
	/**
	 * An included flag wins over a user-selected flag on the same column.
	 */
	private void setUserSelectedIndexFalseIfConflict(boolean[] isIncludedArray, boolean[] isUserSelectedArray) {
		for (int i = 0; i < isIncludedArray.length; ++i)
			if (isIncludedArray[i] && isUserSelectedArray[i])
				isUserSelectedArray[i] = false;
	}
	
	private void populateColumnsLists() {
		// initialize lists (listed as: column, lists contained)
		// 1) sliceLabelIfAny - not included in indexesOfColsShownInTableList or in sliceValueDropdownList
		// 2) sliceValuesColumnIfAny - not included in indexesOfColsShownInTableList or in sliceLabelOrBarGroupOrXColumnDropdownList
		// 3) everything else: Included in all lists (the slice value dropdown only takes numeric columns).
		this.indexesOfColsShownInTableList.clear();
		// Example: 4 columns, selection 1, values column 3, numeric flags [T,F,T,T] give table
		// [0,2], label dropdown [0,1,2] and values dropdown [0,2,3].
		for (int i = 0; i < this.columnNames.length; ++i)
			if (i != this.getSliceLabelBarGroupOrLineXColumnIndex() && i != this.getSliceValuesColumnIndexIfAny())
				this.indexesOfColsShownInTableList.add(i);
		this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList.clear();
		for (int i = 0; i < this.columnNames.length; ++i)
			if (i != this.getSliceValuesColumnIndexIfAny())
				this.indexesOfColsShownInSliceLabelOrBarGroupOrXColumnDropdownList.add(i);
		this.indexesOfColsShownInSliceValueDropdownList.clear();
		for (int i = 0; i < this.columnNames.length; ++i)
			if (i != this.getSliceLabelBarGroupOrLineXColumnIndex() && this.getIsColumnNumeric(i))
				this.indexesOfColsShownInSliceValueDropdownList.add(i);
	}
}
