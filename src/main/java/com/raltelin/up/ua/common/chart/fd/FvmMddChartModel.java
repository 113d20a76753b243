package com.raltelin.up.ua.common.chart.fd;

import com.raltelin.chart.UaChartSet;
import com.raltelin.chart.UaChartSpec;
import com.raltelin.chart.mdd.model.MddChartSpec;
import com.raltelin.up.ua.common.chart.UaChartModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartDataModel;
import com.raltelin.up.ua.common.chart.mdd.model.MddChartModel;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.UaNumberUtils;
import com.raltelin.up.ua.common.widget.table.TableWidgetAdapter;
import com.raltelin.up.ua.common.widget.table.UaAvailableTableContent;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.collection.WlIntArrayList;
import com.raltelin.util.j2me.J2meArrayUtils;
import com.raltelin.util.j2me.collections.J2meHashMap;
import com.raltelin.util.j2me.collections.J2meHashSet;
import com.raltelin.util.j2me.collections.J2meIntArrayList;
import com.raltelin.util.j2me.collections.WlArrayList;
import com.raltelin.util.text.NumberParser;

/**
 * Presents a flat table as a multidimensional chart model with the single relation "flat-data".
 * The "column-dimension" has value index equal to the column data source index and label equal to
 * that column's label. The "row-dimension" has value index equal to the row number and label equal
 * to its decimal string. Every other dimension stands for one table column, and its values are
 * that column's distinct formatted cell values.
 */
public final class FvmMddChartModel extends MddChartModel implements MddChartDataModel {

  private static final String COLUMN_DIMENSION_ID = "column-dimension";
  private static final String ROW_DIMENSION_ID = "row-dimension";

  private static final String FD_RELATION_ID = "flat-data";

  private static final String ROW_DIMENSION_LABEL = "Row";

  /**
   * Scratch buffer shared by every getValue call, so reads from concurrent callers would overwrite
   * each other.
   */
  private final UaFormattedValue tmpFormattedValue = new UaFormattedValue();

  // Note that there is only a single relation in a flat data mdd model.  By
  // convention its ID is "flat-data"

  private final UaAvailableTableContent tableContent;
  private final UaTableColDataSource[] tableColDataSources;

  private final NumberParser numberParser;

  private final DimIdToColumnIndexMap dimIdToColumnIndex;

  // The following arrays are indexed according to tableColDataSources.

  private final DimIdValueMap[] columnIndexToUniqueValueSet;

  private final DimIdValueMap[] columnIndexToValueSet; // Contains duplicates

  private final DimIdToPreferredValueMap dimIdToPreferredValueIndex;

  public FvmMddChartModel(final UaChartModel.ControlsFromApplication controlsForGraphicNav,
                          final UaChartSet chartSet,
                          final NumberParser numberParser,
                          final TableWidgetAdapter tableWidget) {

    super(controlsForGraphicNav, chartSet);

    if ((numberParser == null) || (tableWidget == null)) {
      throw new IllegalArgumentException();
    }

    this.tableContent = tableWidget.getTableContent();

    this.tableColDataSources = tableContent.getAllAvailableColDataSources();

    this.numberParser = numberParser;

    this.dimIdToColumnIndex = new DimIdToColumnIndexMap();

    for (int i = 0; i < tableColDataSources.length; ++i) {
      final String dimId = MddChartSpec.FvmToRdscMapSpec.getDimensionIdFromColumn(i);
      this.dimIdToColumnIndex.put(dimId, i);
    }

    // Entries are filled only for columns that some chart in the set references; the rest stay
    // null. Any lookup through the dimension id of an unreferenced column therefore fails.
    this.columnIndexToUniqueValueSet = new DimIdValueMap[tableColDataSources.length];
    this.columnIndexToValueSet = new DimIdValueMap[tableColDataSources.length];

    // Figure out if each column is *used* as a dimension by the chart set.

    for (int c = 0; c < tableColDataSources.length; c++) {

      final String dimId = MddChartSpec.FvmToRdscMapSpec.getDimensionIdFromColumn(c);

      if (isReferencedByChartSet(dimId, chartSet)) {

        // If a dimension is used by the chart set, record the set of its
        // unique values as well as its value in every data row.

        final J2meHashSet uniqueValues = new J2meHashSet();

        // All unique values are *added* into uniqueLabels.  It is never
        // resorted nor filtered later.

        final WlArrayList uniqueLabels = new WlArrayList(5);

        // All values here are *added* in order of data row to labels.  It is
        // never resorted nor filtered later.

        final WlArrayList indexedLabels = new WlArrayList(10);

        final int numRows = tableContent.getNumRows();

        for (int r = 0; r < numRows; r++) {

          final String label = getValue(r, c);

          indexedLabels.add(label);

          // The hash set only detects repeats, while uniqueLabels keeps first-seen order, and that
          // order defines the value index. For cells "A","B","A" the unique labels are ["A","B"]
          // (A=0, B=1) and the indexed labels are ["A","B","A"].
          final boolean isNew = uniqueValues.add(label);

          if (isNew == true) {
            uniqueLabels.add(label);
          }
        }

        // Allocate arrays

        final String[] uniqueLabelsArray = new String[uniqueLabels.getSize()];
        uniqueLabels.toArray(uniqueLabelsArray);

        final String[] indexedLabelsArray = new String[indexedLabels.getSize()];
        indexedLabels.toArray(indexedLabelsArray);

        this.columnIndexToUniqueValueSet[c] = new DimIdValueMap(uniqueLabelsArray);
        this.columnIndexToValueSet[c] = new DimIdValueMap(indexedLabelsArray);
      }
    }
    
    final int prefRow = tableWidget.getSelectedContentRowIfAny();
    
    this.dimIdToPreferredValueIndex = new DimIdToPreferredValueMap();
    this.dimIdToPreferredValueIndex.put(COLUMN_DIMENSION_ID, 0);
    // The row dimension's preferred index is the selected row number itself, which is negative
    // when nothing is selected.
    this.dimIdToPreferredValueIndex.put(ROW_DIMENSION_ID, prefRow);
    
    // With no selection every column dimension gets 0. With a selection only referenced columns
    // get an entry, so a preferred lookup for an unreferenced column's dimension throws
    // IllegalArgumentException.
    if (prefRow < 0) {
      // No row selected
      for (int i = 0; i < tableColDataSources.length; ++i) {
        final String dimId = MddChartSpec.FvmToRdscMapSpec.getDimensionIdFromColumn(i);
        this.dimIdToPreferredValueIndex.put(dimId, 0);
      }
    }
    else {
      // Prefer the selected row's value in each referenced column
      for (int i = 0; i < tableColDataSources.length; ++i) {
        final String dimId = MddChartSpec.FvmToRdscMapSpec.getDimensionIdFromColumn(i);

        if (isReferencedByChartSet(dimId, chartSet)) {
          // The selected row's cell is mapped to its position in the column's unique values; a
          // null lookup falls back to 0.
          final Integer indexForValue = this.columnIndexToUniqueValueSet[i].getIndex(this.getValue(prefRow, i));
          this.dimIdToPreferredValueIndex.put(dimId, indexForValue == null ? 0 : indexForValue.intValue());
        }
      }
    }
  }

  public MddChartDataModel getDataModel() {
    return this;
  }

  /**
   * An id that is neither the column nor the row dimension must map to a table column, otherwise
   * IllegalArgumentException.
   */
  public String getDimLabel(MddChartSpec.FvmToRdscMapSpec mapSpec, String dimId) {

    if (COLUMN_DIMENSION_ID.equals(dimId) == true) {
      return mapSpec.getColumnDimensionLabel();
    }
    else if (ROW_DIMENSION_ID.equals(dimId) == true) {
      return ROW_DIMENSION_LABEL;
    }
    else {

      // Data columns are labeled by their table column data source.

      final int columnIndex = dimIdToColumnIndex.get(dimId);
      return tableColDataSources[columnIndex].getLabel();
    }
  }
  
  /**
   * Returns -1 when the label is unknown or, for the row dimension, not a decimal integer. A
   * parsed row number is not checked against the row count.
   */
  public int getDimValueIndex(final String dimId, final String dimValueLabel) {
    
    int index = -1;
    
    if (COLUMN_DIMENSION_ID.equals(dimId)) {
      for (int i = 0; i < this.tableColDataSources.length; ++i) {
        final String colDscLabel = this.tableColDataSources[i].getLabel();
        if (ObjectUtil.refEquals(colDscLabel, dimValueLabel)) {
          index = i;
          break;
        }
      }
    }
    else if (ROW_DIMENSION_ID.equals(dimId)) {
      try {
        index = Integer.parseInt(dimValueLabel);
      }
      catch (final Exception e) {}
    }
    else { 
      final DimIdValueMap values = this.columnIndexToUniqueValueSet[this.dimIdToColumnIndex.get(dimId)];
      final Integer vIndex = values.getIndex(dimValueLabel);
      if (vIndex != null) {
        index = vIndex.intValue();
      }
    }
    
    return index;
  }

  public String getDimValueLabel(String dimId, int dimValueIndex) {

    final String label;

    if (COLUMN_DIMENSION_ID.equals(dimId) == true) {
      label = tableColDataSources[dimValueIndex].getLabel();
    }
    else if (ROW_DIMENSION_ID.equals(dimId) == true) {
      label = Integer.toString(dimValueIndex);
    }
    else {
      final DimIdValueMap valueSet = columnIndexToUniqueValueSet[dimIdToColumnIndex.get(dimId)];
      label = valueSet.getLabel(dimValueIndex);
    }

    return label;
  }

  /**
   * Returns -1 when the chart's inclusion rule for this dimension excludes the stored preferred
   * value; otherwise, or when there is no rule, returns the stored index. A dimension with no
   * stored preference throws IllegalArgumentException.
   */
  public int getPreferredDimValueIndexIfAny(final MddChartSpec.RdscChartSpec chart, final String dimId) {
    
    int index = -1;
    
    final MddChartSpec.DimValueInclusionRule determinerRuleIfAny = findDimValueRuleForDimIfAny(chart, dimId);

    if (determinerRuleIfAny != null) {
      
      
      
      final int preferredValueIndex = this.dimIdToPreferredValueIndex.get(dimId);

      String preferredValue = null;
      
      if (COLUMN_DIMENSION_ID.equals(dimId)) {
        preferredValue = tableColDataSources[preferredValueIndex].getLabel();
      }
      else if (ROW_DIMENSION_ID.equals(dimId)) {
        preferredValue = Integer.toString(preferredValueIndex);
      }
      else {
        final int columnIndex = this.dimIdToColumnIndex.get(dimId);
        preferredValue = columnIndexToUniqueValueSet[columnIndex].getLabel(preferredValueIndex);
      }

      final boolean defaultExclude;

      if (determinerRuleIfAny.getDefaultIsToIncludeDimValue() == true) {
        defaultExclude = false;
      }
      else {
        defaultExclude = true;
      }

      final int numDimValues = determinerRuleIfAny.getNumDimValues();

      // With exclusion as the default, the preferred value counts only if the rule lists it. With
      // inclusion as the default, a listed value is the one excluded.
      if (defaultExclude == true) {
        boolean found = false;
        for (int i = 0; i < numDimValues; i++) {
          final String value = determinerRuleIfAny.getDimValue(i);

          if (ObjectUtil.refEquals(value, preferredValue)) {
            found = true;
            break;
          }
        }
        if (found == false) {
          return index;
        }
      }
      else {
        for (int i = 0; i < numDimValues; i++) {
          final String value = determinerRuleIfAny.getDimValue(i);

          if (ObjectUtil.refEquals(value, preferredValue)) {
            return index;
          }
        }
      }
    }

    // Use the stored preferred value index

    index = this.dimIdToPreferredValueIndex.get(dimId);

    return index;
  }

  /**
   * Only "flat-data" is accepted, and a column-dimension value is required because it names the
   * column whose cells are read.
   */
  public TupleSumValue computeTupleSumValue(final String relationId, final String[] dimIds, int[] dimValueIndices) {
    if (FD_RELATION_ID.equals(relationId) == false) {
      throw new IllegalArgumentException();
    }

    final DimIndices dimIndices = convertDimsToColumns(dimIds, dimValueIndices);
    
    final int columnDimensionValue = dimIndices.getColumnIndex();  // The column coordinate
    final int rowDimensionValue = dimIndices.getRowIndex();      // The row coordinate

    final int[] columnIndices = dimIndices.getColumnIndices();
    final String[] columnValues = dimIndices.getColumnValues();

    if (columnDimensionValue < 0) { 
      throw new IllegalArgumentException(); // Need a column at a minimum.
    }
    
    // If a row has been specified, this parameter is no longer needed
        
    final int[] matchingRowIndices = getMatchingRowIndices(columnIndices, columnValues);

    final TupleSumValue tupleSum;
    // An explicit row wins even when it is not among the matching rows. Without one, exactly one
    // match selects that row. Zero or several matches fall through to the sum, so zero matches
    // give a sum of 0 at precision 0.
    final int targetRowIfOneMatch = rowDimensionValue < 0 ? (matchingRowIndices.length != 1 ? -1 : matchingRowIndices[0]) : rowDimensionValue;
    
    if (targetRowIfOneMatch > -1) {
      // We have a single row
      final String formattedValue = this.getValue(targetRowIfOneMatch, columnDimensionValue);
      final double value = this.numberParser.parseDouble(formattedValue);
      if (Double.isNaN(value) == false) {
        tupleSum = new TupleSumValue(formattedValue, value);
      }
      else {
        Log.warn("Failed to parse value at " + targetRowIfOneMatch + "," + columnDimensionValue);
        // A single unparseable cell yields "-" with value 0 rather than an exception.
        tupleSum = new TupleSumValue("-", 0);
      }
    }
    else {
      // Sum all of the values
      double sum = 0;
      int maxPrecisionFound = 0;
      
      
      String formattedValue;
      double value;
      for (int i = 0; i < matchingRowIndices.length; ++i) {
        formattedValue = this.getValue(matchingRowIndices[i], columnDimensionValue);
        value = this.numberParser.parseDouble(formattedValue);
        if (Double.isNaN(value) == false) {
          sum += value;
          
          // Determine the precision of the formatted value
          
          final int dotIndex = formattedValue.indexOf('.');
          final int dotBasedPrecision;
          
          if (dotIndex < 0) {
            dotBasedPrecision = 0;
          }
          else {
            final int len = formattedValue.length();
            dotBasedPrecision = len - 1 - dotIndex;
          }
          
          if (dotBasedPrecision > maxPrecisionFound) {
            maxPrecisionFound = dotBasedPrecision;
          }
        }
        else {
          Log.warn("Failed to parse value at " + matchingRowIndices[i] + "," + columnDimensionValue);
        }
      }

      // The sum is formatted with the widest precision seen among parsed cells, so "1.5" plus
      // "2.25" gives 3.75 at precision 2. Unparseable cells are logged and left out of both the
      // sum and the precision.
      tupleSum = new TupleSumValue(UaNumberUtils.doubleToString(sum,
                                                                maxPrecisionFound),
                                   sum);
    }
    
    return tupleSum;
  }

  /**
   * Returns the raw formatted cells of the chosen column: one for an explicit row, otherwise one
   * per matching row in row order.
   */
  public String[] getTupleValues(final String relationId, final String[] dimIds, final int[] dimValueIndices) {

    if (FD_RELATION_ID.equals(relationId) == false) {
      throw new IllegalArgumentException();
    }

    final DimIndices dimIndices = convertDimsToColumns(dimIds, dimValueIndices);
    
    final int columnDimensionValue = dimIndices.getColumnIndex();     // The column coordinate
    final int rowDimensionValue = dimIndices.getRowIndex();   // The row coordinate

    if (columnDimensionValue < 0) {
      throw new IllegalArgumentException(); // Need a column at a minimum.
    }

    // If a row has been specified, this parameter is no longer needed

    final int[] matchingRowIndices = getMatchingRowIndices(dimIndices.getColumnIndices(), dimIndices.getColumnValues());

    final String[] values;

    // An explicit row ignores the other column constraints and yields exactly one cell.
    if (rowDimensionValue >= 0) {
      // We have a single row
      values = new String[]{ getValue(rowDimensionValue,
                                      columnDimensionValue) };

    }
    else {
      // Collect all of the matching values
      values = new String[matchingRowIndices.length];
      for (int i = 0; i < matchingRowIndices.length; ++i) {
        values[i] = getValue(matchingRowIndices[i], columnDimensionValue);
      }
    }

    return values;
  }

  public SelectableDimValueSet computeSelectableDimValueSet(final String targetDimId,
                                                            final MddChartSpec.RdscChartSpec chart,
                                                            final String[] otherDimIds,
                                                            final int[] otherDimValueIndices) {

    return computeSelectableDimValueSetImpl(targetDimId,
                                            chart,
                                            otherDimIds,
                                            otherDimValueIndices).filterForChart(chart);
}

  public SelectableDimValueSet computeSelectableDimValueSetImpl(final String targetDimId,
                                                                final MddChartSpec.RdscChartSpec chart,
                                                                final String[] otherDimIds,
                                                                final int[] otherDimValueIndices) {

    // The column dimension always offers every column, whatever the other dimensions hold.
    if (COLUMN_DIMENSION_ID.equals(targetDimId) == true) {

      // Fast-path for column, since no other dimension can possibly
      // affect it.

      final String[] allColLabels = getTableColDataSourceLabels();
      final int[] colIndices = new int[allColLabels.length];

      for (int i = 0; i < colIndices.length; i++) {
        colIndices[i] = i;
      }

      return new SelectableDimValueSet(targetDimId, colIndices, allColLabels);
    }
    else {

      // Check if our target dimension is a "column-fixed" dimension, or is a
      // row dimension, through the correct data structure.

      final int targetColumnIndexIfAny;

      if (ROW_DIMENSION_ID.equals(targetDimId)) {

        // Row dimensions have no direct representation to a column, though
        // they can be restricted according to other column values.

        targetColumnIndexIfAny = -1;
      }
      else {
        targetColumnIndexIfAny = dimIdToColumnIndex.get(targetDimId);
      }

      // Without restricting dimensions, the row target offers every row number.
      if (otherDimIds.length == 0) {

        if (targetColumnIndexIfAny < 0) {

          final int numRows = tableContent.getNumRows();

          final int[] dimValueIndices = new int[numRows];
          final String[] dimValueLabels = new String[numRows];

          for (int i = 0; i < numRows; i++) {
            dimValueIndices[i] = i;
            dimValueLabels[i] = Integer.toString(i);

          }

          return new SelectableDimValueSet(targetDimId, dimValueIndices, dimValueLabels);
        }
        else {

          // There are no restrictive dimension values (hence we can quickly
          // obtain a result), and the target dimension is based on a data
          // column.  Simply find the dim value set index in fixed column target
          // dimension and compute its dimension values from there.

          final int targetColumnIndex = dimIdToColumnIndex.get(targetDimId);
          final DimIdValueMap valueSet = columnIndexToUniqueValueSet[targetColumnIndex];

          final String[] dimValueLabels = valueSet.labels;
          final int[] dimValueIndices = new int[dimValueLabels.length];
          for (int i = 0; i < dimValueLabels.length; i++) {
            final String label = dimValueLabels[i];
            dimValueIndices[i] = valueSet.getIndex(label);
          }

          return new SelectableDimValueSet (targetDimId, dimValueIndices, dimValueLabels);
        }
      }
      else {

        // There are restricting dimension values.  Must determine which
        // columns and their respective values match the "other"
        // parameters.

        final DimIndices dimIndices = convertDimsToColumns(otherDimIds, otherDimValueIndices);
        
        final int rowDimensionValue = dimIndices.getRowIndex();          // The row coordinate

        final int[] allColumnIndices = dimIndices.getColumnIndices();
        final String[] allColumnValues = dimIndices.getColumnValues();

        // If a row has been specified, this parameter is no longer needed

        final int[] matchingRowIndices = getMatchingRowIndices(allColumnIndices, allColumnValues); 

        // Resolves against the unique value sets, so returned indices are unique-value indices.
        return computeDimValueSetImpl(targetDimId,
                                      otherDimIds,
                                      otherDimValueIndices,
                                      this.columnIndexToUniqueValueSet).filterForChart(chart);
        
      }
    } 
  }

  /**
   * Uses the per-row value sets; without restricting dimensions a column target yields one entry
   * per data row, duplicates included.
   */
  public DimValueList computeDimValues(final String targetDimId,
                                       final MddChartSpec.RdscChartSpec chart,
                                       final String[] otherDimIds,
                                       final int[] otherDimValueIndices) {
    
    return computeDimValueSetImpl(targetDimId,
                                  otherDimIds,
                                  otherDimValueIndices,
                                  this.columnIndexToValueSet).filterForChart(chart);
}

/**
 * Relies on DimIdToColumnIndexMap.get throwing IllegalArgumentException for ids with no column;
 * the column and row dimensions always resolve.
 */
public boolean computeCanResolveReferencesByChart(final MddChartSpec.RdscChartSpec chart) {
    final String[] dimIds = this.getReferencedDimensionIds(chart);
    boolean canResolve = true;

    for (int i = 0; i < dimIds.length; ++i) {
      final String dimId = dimIds[i];
      if (COLUMN_DIMENSION_ID.equals(dimId) || ROW_DIMENSION_ID.equals(dimId)) {
        continue;
      }
      try {
        this.dimIdToColumnIndex.get(dimId);
      }
      catch (final IllegalArgumentException e) {
        canResolve = false;
        break;
      }
    }
    
    return canResolve;
  }

  public void setPreferredDimValueIndex(final String dimId, final int dimValueIndex) {
    this.dimIdToPreferredValueIndex.put(dimId, dimValueIndex);
  }

  /**
   * True if any chart in the set references the dimension.
   */
  private boolean isReferencedByChartSet(final String dimId, final UaChartSet chartSet) {

    for (int chartIndex = 0; chartIndex < chartSet.getNumCharts(); chartIndex++) {
      final UaChartSpec fullChart = chartSet.getChart(chartIndex);
      final MddChartSpec.RdscChartSpec chart = fullChart.getRdscChartSpec();
      final String[] referencedDimIds = getReferencedDimensionIds(chart);
      if (J2meArrayUtils.contains(referencedDimIds, dimId)) {
        return true;
      }
    }

    return false;
  }

  private String[] getTableColDataSourceLabels() {
    final String[] headers = new String[tableColDataSources.length];
    for (int i = 0; i < tableColDataSources.length; ++i) {
      headers[i] = tableColDataSources[i].getLabel();
    }
    return headers;
  }

  private String[] getReferencedDimensionIds(final MddChartSpec.RdscChartSpec chart) {
    return chart.getReferencedDimIds();
  }
  
  /**
   * Returns matching rows in ascending order. Every constraint must match the cell exactly, and
   * with no constraints every row matches.
   */
  private int[] getMatchingRowIndices(final int[] allColumnIndices, final String[] allColumnValues) {

    // Find all rows matching each of the specified column indices and values.

    final int numRows = tableContent.getNumRows();
    final WlIntArrayList matchingRowIndices = new WlIntArrayList(5);

    for (int r = 0; r < numRows; r++) {

      boolean match = true;

      for (int ii = 0; ii < allColumnIndices.length; ++ii) {

        final String value = getValue(r, allColumnIndices[ii]);

        if (ObjectUtil.refEquals(allColumnValues[ii], value) == false) {
          match = false;
          break;
        }
      }

      if (match == true) {
        matchingRowIndices.add(r);
      }
    }

    return matchingRowIndices.toArray();
  }

  /**
   * dimIds and dimValueIndices are parallel arrays. If the column or row dimension appears more
   * than once, the last entry wins, and either stays -1 when absent. A data column's value index
   * is resolved against the unique value set, so callers must pass unique-value indices, not row
   * positions.
   */
  private DimIndices convertDimsToColumns(final String[] dimIds, final int[] dimValueIndices) {
    // Maps the dimension Ids into the index-based components

    int rowDimensionValue = -1;    // The row coordinate
    int columnDimensionValue = -1; // The column coordinate

    final J2meIntArrayList colIndices = new J2meIntArrayList(dimIds.length);
    final WlArrayList colValues = new WlArrayList(dimIds.length);

    for (int i = 0; i < dimIds.length; ++i) {
      final String dimId = dimIds[i];
      
      if (COLUMN_DIMENSION_ID.equals(dimId)) {
        columnDimensionValue = dimValueIndices[i];
      }
      else if (ROW_DIMENSION_ID.equals(dimId)) {
        rowDimensionValue = dimValueIndices[i];
      }
      else {
        final int columnIndex = dimIdToColumnIndex.get(dimId);
        
        colIndices.add(columnIndex);

        final int dimValueIndex = dimValueIndices[i];
        final DimIdValueMap dimIdValueMap = columnIndexToUniqueValueSet[columnIndex]; 
        final String label = dimIdValueMap.getLabel(dimValueIndex);
        colValues.add(label);
      }
    }
    
    
    final String[] colValuesArry = new String[colValues.getSize()];     
    colValues.toArray(colValuesArry);
    
    return new DimIndices(rowDimensionValue,
                          columnDimensionValue,
                          colIndices.toArray(),
                          colValuesArry);
  }

  /**
   * Fills the shared buffer and then reads it, so the two steps must stay together with nothing in
   * between.
   */
  private String getValue(final int row, final int colDataSourceIndex) {
    this.tableContent.getCellFormattedValue(this.tmpFormattedValue,
                                            row,
                                            this.tableColDataSources[colDataSourceIndex]);
    return this.tmpFormattedValue.getValue();
  }

  /**
   * colNumberToLabelListMap decides which value set supplies labels and indices when there are no
   * restricting dimensions, and which supplies the indices for column values found in matching
   * rows.
   */
  private SelectableDimValueSet computeDimValueSetImpl(final String targetDimId,
                                                       final String[] otherDimIds,
                                                       final int[] otherDimValueIndices,
                                                       final DimIdValueMap[] colNumberToLabelListMap) {
    
    if (COLUMN_DIMENSION_ID.equals(targetDimId) == true) {
      // Fast-path for column, since no other dimension can possibly
      // affect it.
      
      final String[] allColLabels = this.getTableColDataSourceLabels();
      final int[] colIndices = new int[allColLabels.length];
      for (int i = 0; i < colIndices.length; ++i) {
        colIndices[i] = i;
      }
      
      return new SelectableDimValueSet(targetDimId, colIndices, allColLabels);
    }
    else {

      // Check if our target dimension is a "column-fixed" dimension, or is a
      // row dimension, through the correct data structure.

      final int targetColumnIndexIfAny;

      if (ROW_DIMENSION_ID.equals(targetDimId)) {

        // Row dimensions have no direct representation to a column, though
        // they can be restricted according to other column values.

        targetColumnIndexIfAny = -1;
      }
      else {
        targetColumnIndexIfAny = dimIdToColumnIndex.get(targetDimId);
      }

      if (otherDimIds.length == 0) {

        if (targetColumnIndexIfAny < 0) {

          final int numRows = tableContent.getNumRows();

          final int[] dimValueIndices = new int[numRows];
          final String[] dimValueLabels = new String[numRows];

          for (int i = 0; i < numRows; i++) {
            dimValueIndices[i] = i;
            dimValueLabels[i] = Integer.toString(i);
          }

          return new SelectableDimValueSet(targetDimId, dimValueIndices, dimValueLabels);
        }
        else {

          // There are no restrictive dimension values (hence we can quickly
          // obtain a result), and the target dimension is based on a data
          // column.  Simply find the dim value set index in fixed column target
          // dimension and compute its dimension values from there.

          final int targetColumnIndex = dimIdToColumnIndex.get(targetDimId);
          final DimIdValueMap valueSet = colNumberToLabelListMap[targetColumnIndex];

          final String[] dimValueLabels = valueSet.labels;
          final int[] dimValueIndices = new int[dimValueLabels.length];
          for (int i = 0; i < dimValueLabels.length; i++) {
            final String label = dimValueLabels[i];
            dimValueIndices[i] = valueSet.getIndex(label);
          }

          return new SelectableDimValueSet (targetDimId, dimValueIndices, dimValueLabels);
        }
      }
      else {

        // There are restricting dimension values.  Must determine which
        // columns and their respective values match the "other"
        // parameters.

        final DimIndices dimIndices = convertDimsToColumns(otherDimIds, otherDimValueIndices);
        
        final int rowDimensionValue = dimIndices.getRowIndex();          // The row coordinate

        final int[] allColumnIndices = dimIndices.getColumnIndices();
        final String[] allColumnValues = dimIndices.getColumnValues();

        final int[] matchingRowIndices = getMatchingRowIndices(allColumnIndices, allColumnValues); 

        final String[] dimValueLabels;

        // With no explicit row, the result comes from the rows that match the column constraints.
        if (rowDimensionValue < 0) {
          if (targetColumnIndexIfAny < 0) {

            // The dimension value is a row index.  We must convert
            // the specified row indices to the resulting value.

            final String[] dimValueLabels2 = new String[matchingRowIndices.length];

            for (int i = 0; i < dimValueLabels2.length; i++) {
              dimValueLabels2[i] = Integer.toString(matchingRowIndices[i]);
            }

            return new SelectableDimValueSet(targetDimId, matchingRowIndices, dimValueLabels2);
          }
          else {

            // The dimension value is a column value.  Collect the unique
            // values of the target column in the matching rows.

            final J2meHashSet tmpLabels = new J2meHashSet(); // Unique labels

            // The result follows the hash set's order, not row order.
            for (int r = 0; r < matchingRowIndices.length; r++) {

              final String label = getValue(matchingRowIndices[r], targetColumnIndexIfAny);

              tmpLabels.add(label);
            }

            dimValueLabels = new String[tmpLabels.size()];

            tmpLabels.toArray(dimValueLabels);
          }
        }
        else {

          // Determine whether the specified row is among the matching rows.

          if (J2meArrayUtils.containsInt(matchingRowIndices, rowDimensionValue)) {

            if (targetColumnIndexIfAny < 0) {

              // It is!  Simply return the row index as the only matched
              // value.

              return new SelectableDimValueSet(targetDimId,
                                               new int[]{ rowDimensionValue },
                                               new String[]{ Integer.toString(rowDimensionValue) });
            }
            else {

              // It is related, but not directly because it corresponds to a
              // column-fixed dimension, not a row.  Fetch the value for this
              // row and column combination.

              dimValueLabels = new String[]{getValue(rowDimensionValue, targetColumnIndexIfAny)};
            }
          }
          else {

            // The matched indices do not contain the specified row index, so
            // no values are selectable.

            return new SelectableDimValueSet(targetDimId, new int[] {}, new String[] {});
          }
        }

        // Only a column target reaches here, because row targets returned earlier, so
        // targetColumnIndexIfAny is a valid column.
        final int[] dimValueIndices = new int[dimValueLabels.length];
        for (int i = 0; i < dimValueLabels.length; i++) {
          final String label = dimValueLabels[i];
          dimValueIndices[i] = colNumberToLabelListMap[targetColumnIndexIfAny].getIndex(label);
        }

        return new SelectableDimValueSet (targetDimId, dimValueIndices, dimValueLabels);
      }
    }
  }

  private final class DimIdToColumnIndexMap {
    private final J2meHashMap map;

    public DimIdToColumnIndexMap() {
      this.map = new J2meHashMap();
    }

    public void put(final String dimId, final int columnIndex) {
      this.map.put(dimId, new Integer(columnIndex));
    }

    /**
     * Throws IllegalArgumentException for an unknown dimension id instead of returning a sentinel.
     */
    public int get(final String dimId) {
      final Object o = this.map.get(dimId);
      if (o == null) {
        throw new IllegalArgumentException();
      }

      return (Integer)o;
    }
  }

  private final class DimIdToPreferredValueMap {
    private final J2meHashMap map;

    public DimIdToPreferredValueMap() {
      this.map = new J2meHashMap();
    }

    public void put(final String dimId, final int preferredValueIndex) {
      this.map.put(dimId, new Integer(preferredValueIndex));
    }

    public int get(final String dimId) {
      final Object o = this.map.get(dimId);
      if (o == null) {
        throw new IllegalArgumentException();
      }

      return (Integer)o;
    }
  }

  /**
   * labels keeps the array it is given, and getIndex returns null for a label it has never seen.
   */
  private final class DimIdValueMap {
    private final String[] labels;
    private final J2meHashMap labelToIndexMap;

    public DimIdValueMap(final String[] labels) {
      this.labels = labels;

      this.labelToIndexMap = new J2meHashMap();
      for (int i = 0; i < labels.length; i++) {
        this.labelToIndexMap.put(labels[i], new Integer(i));
      }
    }

    public String getLabel(int index) {
      return this.labels[index];
    }

    public Integer getIndex(String label) {
      return (Integer)this.labelToIndexMap.get(label);
    }
  }
  
  /**
   * A row or column index of -1 means that dimension was not given. columnIndices and columnValues
   * are parallel, one entry per data column constraint.
   */
  private final class DimIndices {
    private final int rowIndex;
    private final int columnIndex;
    private final int[] columnIndices;
    private final String[] columnValues;
    
    public DimIndices(int rowIndex, int columnIndex, int[] columnIndices, String[] columnValues) {
      this.rowIndex = rowIndex;
      this.columnIndex = columnIndex;
      this.columnIndices = columnIndices;
      this.columnValues = columnValues;
    }
    
    public int getRowIndex() {
      return this.rowIndex;
    }
    
    public int getColumnIndex() {
      return this.columnIndex;
    }
    
    public int[] getColumnIndices() {
      return this.columnIndices;
    }

    public String[] getColumnValues() {
      return this.columnValues;
    }
  }
}
