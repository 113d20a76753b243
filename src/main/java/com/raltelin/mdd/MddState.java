package com.raltelin.mdd;

import com.raltelin.up.ua.common.mdd.DimensionValueSelectionUiModel;
import com.raltelin.up.ua.common.mdd.MddDefinition;
import com.raltelin.up.ua.common.mdd.MultidimDataSet;
import com.raltelin.up.ua.common.rd.RdJoinRelData;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.RdTableConfig;
import com.raltelin.up.ua.common.rd.RdTableConfigSpec;
import com.raltelin.up.ua.common.rd.RdTableContent;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSet;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSetMap;

/**
 * The state of an MDD widget: its data set and the table content shown from it. A new data set
 * or layout makes new content; every fixed dimension then holds a value found in the data (the
 * picked one if it is there, else the preferred one, else the first), and the table and the
 * combo row are told.
 */
public final class MddState {

	/** Told when the table content changed. */
	public interface TableContentChangedListener {
		void tableContentChanged();
	}

	private final MddDefinition mddDef;
	private final DimensionValueSelectionUiModel.ModelListener dimValueSelectionListener;
	private final TableContentChangedListener tableContentListener;

	private MultidimDataSet mds;
	private RdTableContent tableContent;

	public MddState(final MddDefinition mddDef, final RdTableContent initTableContent,
			final DimensionValueSelectionUiModel.ModelListener dimValueSelectionListener,
			final TableContentChangedListener tableContentListener) {
		if (mddDef == null || initTableContent == null || dimValueSelectionListener == null || tableContentListener == null) {
			throw new IllegalArgumentException();
		}
		this.mddDef = mddDef;
		this.dimValueSelectionListener = dimValueSelectionListener;
		this.tableContentListener = tableContentListener;
		this.mds = MultidimDataSet.createEmpty(mddDef);
		this.tableContent = initTableContent;
	}

	public MultidimDataSet getMds() {
		return mds;
	}

	public RdTableContent getTableContent() {
		return tableContent;
	}

	/** The values of each fixed dim found in the data. */
	public RdDimValueSetMap getFixedDimValueSetMap() {
		return tableContent.computeFixedDimValueSetMap();
	}

	/** New data: the current layout is shown over it. */
	public void populateData(final MultidimDataSet newMds) {
		if (newMds == null) {
			throw new IllegalArgumentException();
		}
		newMds.bind(mddDef);
		this.mds = newMds;
		showContent(tableContent.getTableConfig().getSpec(), -1);
	}

	/** A new layout (the content's); comboNumIfAny is the combo whose change asked for it, or -1. */
	public void setNewTableContent(final RdTableContent newTableContent, final int comboNumIfAny) {
		showContent(newTableContent.getTableConfig().getSpec(), comboNumIfAny);
	}

	private void showContent(final RdTableConfigSpec spec, final int comboNumIfAny) {
		final RdRelList joinRels = spec.getJoinRelList();
		final RdJoinRelData joinRelData = RdJoinRelData.create(mds, joinRels);
		RdTableContent content = RdTableContent.create(RdTableConfig.create(spec), joinRelData);
		final RdTableConfigSpec revisedSpec = computeSpecWithFoundFixedDimValues(spec, content.computeFixedDimValueSetMap());
		if (revisedSpec != spec) {
			content = RdTableContent.create(RdTableConfig.create(revisedSpec), joinRelData);
		}
		this.tableContent = content;
		tableContentListener.tableContentChanged();
		dimValueSelectionListener.tableConfigChanged(comboNumIfAny);
	}

	private static RdTableConfigSpec computeSpecWithFoundFixedDimValues(final RdTableConfigSpec spec, final RdDimValueSetMap found) {
		final RdDimList fixedDims = spec.getFixedDimList();
		final RdDimValueSelMap sels = spec.getFixedDimValueSelMap().createMutableClone();
		boolean changed = false;
		for (int i = 0; i < fixedDims.getNumDims(); i++) {
			final RdDim dim = fixedDims.getDim(i);
			final RdDimValueSet values = found.getDimValueSet(dim);
			final int sel = sels.getDimValueSel(dim);
			if (values.getNumDimValues() > 0 && values.getIndexInSetIfAnyForDimValueSel(sel) < 0) {
				final int preferred = dim.getPrefValueIfAny();
				sels.setDimValueSel(dim, (values.getIndexInSetIfAnyForDimValueSel(preferred) >= 0) ? preferred : values.getDimValueSel(0));
				changed = true;
			}
		}
		return changed ? new RdTableConfigSpec(spec.getLabelAlgorithm(), spec.getJoinRelList(), spec.getPrimaryColDimIfAny(),
			fixedDims, sels.createReadOnly()) : spec;
	}
}
