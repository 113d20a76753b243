package com.raltelin.up.ua.common.rd;

import com.raltelin.up.ua.common.mdd.RdRel;
import com.raltelin.up.ua.common.mdd.Tuple;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSetMap;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.up.ua.common.rd.dim.RdDispDimInJoinRel;
import com.raltelin.up.ua.common.widget.table.UaTableColDataSource;
import com.raltelin.up.uam.data.UaFormattedValue;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The rows and columns of an MDD table: the tuples of the joined relations that agree with the
 * picked values of the fixed dimensions, one row for each combination of row dimension values
 * found. The first (key) column shows a row's row dimension values. The other columns are the
 * values of the column dimension found, if the table has one (a cell is the tuple at the row's
 * values and that value), else the joined relations (a cell is that relation's tuple at the
 * row's values).
 */
public final class RdTableContent {

	/** A column for one value of the column dimension. */
	private static final class DimValueCol extends RdTableColDataSource.DispDimNonKey {
		private final RdDim dim;
		private final int dimValueSel;

		DimValueCol(final RdDispDimInJoinRel dim, final int dimValueSel) {
			super(dim, dimValueSel);
			this.dim = dim;
			this.dimValueSel = dimValueSel;
		}
	}

	/** A column for one joined relation. */
	private static final class RelCol extends RdTableColDataSource.RelNonKey {
		private final RdRel rel;

		RelCol(final RdRel rel) {
			super(rel);
			this.rel = rel;
		}
	}

	private final RdTableConfig tableConfig;
	private final RdJoinRelData joinRelData;
	private final RdDimList rowDims;
	/** For each row its row dim values, in the order of rowDims (-1 for none). */
	private final int[][] rowKeys;
	private final RdTableColDataSource[] colDataSources;
	/** cells[row][column] for the non-key columns (the key column, if any, is column 0). */
	private final String[][] cells;
	private final boolean hasKeyCol;

	private RdTableContent(final RdTableConfig tableConfig, final RdJoinRelData joinRelData) {
		this.tableConfig = tableConfig;
		this.joinRelData = joinRelData;
		this.rowDims = tableConfig.getRowDimSet();
		this.hasKeyCol = rowDims.getNumDims() > 0;

		final RdRelList joinRels = tableConfig.getJoinRelSet();
		final RdDim colDimIfAny = tableConfig.getPrimaryColDimIfAny();
		final Tuple[] tuples = selectTuples(joinRelData.getTuples(), joinRels, tableConfig);

		// Rows: the distinct row keys, sorted.
		final WlArrayList keys = new WlArrayList(16);
		for (int t = 0; t < tuples.length; t++) {
			final int[] key = computeRowKey(tuples[t]);
			if (findKey(keys, key) < 0) {
				keys.add(key);
			}
		}
		this.rowKeys = new int[keys.getSize()][];
		for (int r = 0; r < rowKeys.length; r++) {
			rowKeys[r] = (int[]) keys.get(r);
		}
		sortKeys(rowKeys);

		// Columns.
		final WlArrayList cols = new WlArrayList(8);
		if (hasKeyCol) {
			cols.add(new RdTableColDataSource.Key(joinLabels(rowDims.getDimLabels()), true));
		}
		if (colDimIfAny instanceof RdDispDimInJoinRel) {
			final boolean[] found = new boolean[colDimIfAny.getNumValues()];
			for (int t = 0; t < tuples.length; t++) {
				final int sel = tuples[t].getDimValueSel(colDimIfAny);
				if (sel >= 0 && sel < found.length) {
					found[sel] = true;
				}
			}
			for (int v = 0; v < found.length; v++) {
				if (found[v]) {
					cols.add(new DimValueCol((RdDispDimInJoinRel) colDimIfAny, v));
				}
			}
		} else {
			for (int r = 0; r < joinRels.getNumRels(); r++) {
				cols.add(new RelCol(joinRels.getRel(r)));
			}
		}
		if (cols.getSize() == (hasKeyCol ? 1 : 0)) {
			cols.add(new RdTableColDataSource.EmptyNonKey());
		}
		this.colDataSources = new RdTableColDataSource[cols.getSize()];
		for (int c = 0; c < colDataSources.length; c++) {
			colDataSources[c] = (RdTableColDataSource) cols.get(c);
		}

		// Cells: the first tuple of the row and column wins.
		this.cells = new String[rowKeys.length][colDataSources.length];
		for (int t = 0; t < tuples.length; t++) {
			final int row = findRow(computeRowKey(tuples[t]));
			for (int c = hasKeyCol ? 1 : 0; c < colDataSources.length; c++) {
				if (cells[row][c] == null && getTupleIsInCol(tuples[t], colDataSources[c], joinRels)) {
					cells[row][c] = tuples[t].getValue();
				}
			}
		}
	}

	public static RdTableContent create(final RdTableConfig tableConfig, final RdJoinRelData joinRelData) {
		if (tableConfig == null || joinRelData == null) {
			throw new IllegalArgumentException();
		}
		return new RdTableContent(tableConfig, joinRelData);
	}

	public RdTableConfig getTableConfig() {
		return tableConfig;
	}

	public RdJoinRelData getJoinRelData() {
		return joinRelData;
	}

	public String getLabel() {
		return tableConfig.computeLabel();
	}

	public int getNumRows() {
		return rowKeys.length;
	}

	public RdTableColDataSource[] getAllColDataSources() {
		final RdTableColDataSource[] copy = new RdTableColDataSource[colDataSources.length];
		System.arraycopy(colDataSources, 0, copy, 0, copy.length);
		return copy;
	}

	public void getCellFormattedValue(final UaFormattedValue formattedValue, final int row, final UaTableColDataSource colDataSource) {
		String value = "";
		for (int c = 0; c < colDataSources.length; c++) {
			if (colDataSources[c] == colDataSource || colDataSources[c].getIsSameAs(colDataSource)) {
				if (hasKeyCol && c == 0) {
					value = computeRowLabel(row);
				} else if (cells[row][c] != null) {
					value = cells[row][c];
				}
				break;
			}
		}
		formattedValue.setValueAndFormat(value);
	}

	/** Rows are not nested. */
	public int getDepthOfTreeNodeAtRow(final int row) {
		return 0;
	}

	/** With row dims, a row is known only by its key column. */
	public boolean getHasKeyColThatMustAppearAsFirstCol() {
		return hasKeyCol;
	}

	public boolean getIsKeyCol(final UaTableColDataSource colDataSource) {
		return colDataSource instanceof RdTableColDataSource.Key;
	}

	/** @return the column dimension whose value heads the column, or null */
	public RdDim getColDimIfAny(final UaTableColDataSource colDataSource) {
		for (int c = 0; c < colDataSources.length; c++) {
			if (colDataSources[c] instanceof DimValueCol && colDataSources[c].getIsSameAs(colDataSource)) {
				return ((DimValueCol) colDataSources[c]).dim;
			}
		}
		return null;
	}

	/** The row dims that have a value in the row. */
	public RdDimList computeRowDimsWithValuesForRow(final int row) {
		final WlArrayList dims = new WlArrayList(rowDims.getNumDims());
		for (int d = 0; d < rowDims.getNumDims(); d++) {
			if (rowKeys[row][d] >= 0) {
				dims.add(rowDims.getDim(d));
			}
		}
		final RdDim[] dimArray = new RdDim[dims.getSize()];
		dims.toArray(dimArray);
		return RdDimList.fromDimArray(dimArray);
	}

	/** The row's value of a row dim, the picked value of a fixed dim, otherwise -1. */
	public int getDimValueSelForRow(final int row, final RdDim dim) {
		final int rowDimIndex = rowDims.getIndexInListIfAny(dim);
		if (rowDimIndex >= 0) {
			return rowKeys[row][rowDimIndex];
		}
		return tableConfig.getFixedDimValueSelMap().getDimValueSel(dim);
	}

	/** True if there are several rows and they differ only in the time of day. */
	public boolean getHaveRowsDistinguishedOnlyByTod() {
		final RdDim todIfAny = rowDims.getTodIfInSet();
		if (todIfAny == null || rowKeys.length < 2) {
			return false;
		}
		final int todIndex = rowDims.getIndexInList(todIfAny);
		for (int r = 1; r < rowKeys.length; r++) {
			for (int d = 0; d < rowDims.getNumDims(); d++) {
				if (d != todIndex && rowKeys[r][d] != rowKeys[0][d]) {
					return false;
				}
			}
		}
		return true;
	}

	/** The values of each fixed dim found in the joined relations' tuples. */
	public RdDimValueSetMap computeFixedDimValueSetMap() {
		final RdDimList fixedDims = tableConfig.getFixedDimSet();
		final RdDimValueSetMap.Mutable values = new RdDimValueSetMap.Mutable(fixedDims);
		final Tuple[] tuples = joinRelData.getTuples();
		for (int t = 0; t < tuples.length; t++) {
			if (tableConfig.getJoinRelSet().getContainsRelMatchingTuple(tuples[t])) {
				for (int d = 0; d < fixedDims.getNumDims(); d++) {
					final RdDim dim = fixedDims.getDim(d);
					final int sel = tuples[t].getDimValueSel(dim);
					if (sel >= 0 && sel < dim.getNumValues()) {
						values.addDimValue(dim, sel);
					}
				}
			}
		}
		return values.toDimValueSetMap();
	}

	private static Tuple[] selectTuples(final Tuple[] all, final RdRelList joinRels, final RdTableConfig tableConfig) {
		final RdDimList fixedDims = tableConfig.getFixedDimSet();
		final RdDimValueSelMap.ReadOnly sels = tableConfig.getFixedDimValueSelMap();
		final WlArrayList selected = new WlArrayList(all.length);
		for (int t = 0; t < all.length; t++) {
			if (!joinRels.getContainsRelMatchingTuple(all[t])) {
				continue;
			}
			boolean agrees = true;
			for (int d = 0; d < fixedDims.getNumDims() && agrees; d++) {
				final RdDim dim = fixedDims.getDim(d);
				final int sel = sels.getDimValueSel(dim);
				final int tupleSel = all[t].getDimValueSel(dim);
				agrees = sel < 0 || tupleSel < 0 || tupleSel == sel;
			}
			if (agrees) {
				selected.add(all[t]);
			}
		}
		final Tuple[] result = new Tuple[selected.getSize()];
		selected.toArray(result);
		return result;
	}

	private boolean getTupleIsInCol(final Tuple tuple, final RdTableColDataSource col, final RdRelList joinRels) {
		if (col instanceof DimValueCol) {
			final DimValueCol dimCol = (DimValueCol) col;
			return tuple.getDimValueSel(dimCol.dim) == dimCol.dimValueSel;
		} else if (col instanceof RelCol) {
			return tuple.getMatchesRel(((RelCol) col).rel) && joinRels.getFirstRelMatchingTupleIfAny(tuple) == ((RelCol) col).rel;
		}
		return false;
	}

	private int[] computeRowKey(final Tuple tuple) {
		final int[] key = new int[rowDims.getNumDims()];
		for (int d = 0; d < key.length; d++) {
			key[d] = tuple.getDimValueSel(rowDims.getDim(d));
		}
		return key;
	}

	private int findRow(final int[] key) {
		for (int r = 0; r < rowKeys.length; r++) {
			if (sameKey(rowKeys[r], key)) {
				return r;
			}
		}
		return -1;
	}

	private String computeRowLabel(final int row) {
		final String[] labels = new String[rowDims.getNumDims()];
		for (int d = 0; d < labels.length; d++) {
			final String labelIfAny = rowDims.getDim(d).getValueLabelIfAny(rowKeys[row][d]);
			labels[d] = (labelIfAny == null) ? "-" : labelIfAny;
		}
		return joinLabels(labels);
	}

	private static String joinLabels(final String[] labels) {
		final StringBuffer buf = new StringBuffer();
		for (int i = 0; i < labels.length; i++) {
			if (i > 0) {
				buf.append(" / ");
			}
			buf.append(labels[i]);
		}
		return buf.toString();
	}

	private static int findKey(final WlArrayList keys, final int[] key) {
		for (int i = 0; i < keys.getSize(); i++) {
			if (sameKey((int[]) keys.get(i), key)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean sameKey(final int[] a, final int[] b) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return false;
			}
		}
		return true;
	}

	/** Sorts keys by their values, first dim first. */
	private static void sortKeys(final int[][] keys) {
		for (int i = 1; i < keys.length; i++) {
			final int[] key = keys[i];
			int j = i - 1;
			while (j >= 0 && compareKeys(keys[j], key) > 0) {
				keys[j + 1] = keys[j];
				j--;
			}
			keys[j + 1] = key;
		}
	}

	private static int compareKeys(final int[] a, final int[] b) {
		for (int i = 0; i < a.length; i++) {
			if (a[i] != b[i]) {
				return a[i] < b[i] ? -1 : 1;
			}
		}
		return 0;
	}
}
