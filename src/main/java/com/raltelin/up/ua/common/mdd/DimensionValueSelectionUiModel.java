package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModelView;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSet;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSetMap;

/**
 * The combo row above an MDD table: one combo for each fixed dimension, offering the values
 * found in the data, with the picked value selected. Picking a value hands it to the model.
 */
public final class DimensionValueSelectionUiModel implements CombosPanelUiModel {

	/** The table the combos pick values for. */
	public interface Model {
		RdDimValueSetMap getFixedDimValueSetMap();

		/** Fills destList with the picked values of the fixed dims. */
		void getFixedDimValueSelMap(RdDimValueSelMap destList);

		void setFixedDimValueSel(RdDim dim, int sourceComboNum, int newDimValueSel);
	}

	/** What the table tells the combos. */
	public final class ModelListener {
		private ModelListener() {
		}

		public DimensionValueSelectionUiModel getUiModel() {
			return DimensionValueSelectionUiModel.this;
		}

		/**
		 * The table's layout or data changed: the combos are rebuilt, all of them, or those after
		 * the combo whose change caused it.
		 */
		public void tableConfigChanged(final int comboNumThatSourceRequestIfAny) {
			final int oldNumCombos = (combos == null) ? 0 : combos.length;
			rebuildComboModels();
			if (viewIfAny != null) {
				if (comboNumThatSourceRequestIfAny >= 0 && comboNumThatSourceRequestIfAny + 1 < combos.length
						&& combos.length == oldNumCombos) {
					viewIfAny.combosRebuiltStartingAt(comboNumThatSourceRequestIfAny + 1);
				} else {
					viewIfAny.combosRebuilt();
				}
			}
		}

		/** The combos' models changed their selections: the view shows them again. */
		public void combosValuesChanged() {
			if (viewIfAny != null && combos != null) {
				for (int i = 0; i < combos.length; i++) {
					viewIfAny.comboValuesChanged(i);
				}
			}
		}
	}

	private final Model model;
	private CombosPanelUiModelView viewIfAny;
	private ComboBoxUiModel[] combos;
	private RdDimValueSet[] comboValueSets;

	private DimensionValueSelectionUiModel(final Model model) {
		if (model == null) {
			throw new IllegalArgumentException();
		}
		this.model = model;
	}

	public static ModelListener create(final Model model) {
		return new DimensionValueSelectionUiModel(model).new ModelListener();
	}

	public ComboBoxUiModel[] getComboBoxModels() {
		if (combos == null) {
			rebuildComboModels();
		}
		return combos;
	}

	public void comboChanged(final int comboIndex) {
		if (viewIfAny == null || combos == null || comboIndex >= combos.length) {
			return;
		}
		final int selectionIndex = viewIfAny.getComboSelectedIndex(comboIndex);
		final RdDimValueSet values = comboValueSets[comboIndex];
		// The view reports its combos' selections as it rebuilds them too: only another value is a change.
		if (selectionIndex >= 0 && selectionIndex < values.getNumDimValues()
				&& selectionIndex != combos[comboIndex].getSelectionIndexIfAny()) {
			combos[comboIndex].setSelectedIndex(selectionIndex);
			model.setFixedDimValueSel(values.getDim(), comboIndex, values.getDimValueSel(selectionIndex));
		}
	}

	public String getMessageForNoCombosIfAny() {
		return null;
	}

	public void setCombosPanelView(final CombosPanelUiModelView newCombosPanelView) {
		this.viewIfAny = newCombosPanelView;
	}

	private void rebuildComboModels() {
		final RdDimValueSetMap valueSets = model.getFixedDimValueSetMap();
		final RdDimList fixedDims = valueSets.getDimList();
		final RdDimValueSelMap sels = new RdDimValueSelMap(fixedDims);
		model.getFixedDimValueSelMap(sels);
		final int numDims = fixedDims.getNumDims();
		final ComboBoxUiModel[] newCombos = new ComboBoxUiModel[numDims];
		final RdDimValueSet[] newValueSets = new RdDimValueSet[numDims];
		for (int i = 0; i < numDims; i++) {
			final RdDim dim = fixedDims.getDim(i);
			final RdDimValueSet values = valueSets.getDimValueSet(dim);
			final String[] labels = new String[values.getNumDimValues()];
			for (int v = 0; v < labels.length; v++) {
				labels[v] = values.getDimValueLabel(v);
			}
			newValueSets[i] = values;
			newCombos[i] = new ComboBoxUiModel(dim.getLabel(), labels,
				values.getIndexInSetIfAnyForDimValueSel(sels.getDimValueSel(dim)));
		}
		this.combos = newCombos;
		this.comboValueSets = newValueSets;
	}
}
