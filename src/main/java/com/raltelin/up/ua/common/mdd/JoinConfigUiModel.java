package com.raltelin.up.ua.common.mdd;

import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModel;
import com.raltelin.up.ua.common.app.CombosPanelUiModelView;
import com.raltelin.up.ua.common.rd.RdRelList;
import com.raltelin.up.ua.common.rd.RdTableConfigSpec;
import com.raltelin.up.ua.common.rd.dim.RdDim;
import com.raltelin.up.ua.common.rd.dim.RdDimList;
import com.raltelin.up.ua.common.rd.dim.RdDimValueSelMap;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * The "Configure Table" screen of an MDD table: a check box for each relation of the MDD (which
 * to join), a combo for the column dimension, and a combo for each other dimension of the joined
 * relations: "All Values" makes it a row dimension, a value makes it a fixed dimension holding
 * that value. Apply hands the layout to the table.
 */
public final class JoinConfigUiModel implements CombosPanelUiModel {

	/** The table the layout is for. */
	public interface Model {
		void saveTableConfig(RdTableConfigSpec newSpec);
	}

	/** The screen's view of the column dimension combo. */
	public interface View {
		int getColDimComboBoxSelectionIndexIfAny();

		void colDimComboRebuilt();
	}

	/** The check box of one relation. */
	public final class CheckboxUiModel {
		private final RdRel rel;
		private boolean isChecked;

		private CheckboxUiModel(final RdRel rel, final boolean isChecked) {
			this.rel = rel;
			this.isChecked = isChecked;
		}

		public String getLabel() {
			return rel.getName();
		}

		public boolean getIsChecked() {
			return isChecked;
		}

		public void setIsChecked(final boolean isChecked) {
			if (this.isChecked != isChecked) {
				this.isChecked = isChecked;
				joinChanged();
			}
		}
	}

	static final String ALL_VALUES = "All Values";
	static final String NO_COLUMN_DIM = "None";

	private final Model model;
	private final MddDefinition mddDef;
	private final RdTableConfigSpec oldSpec;
	private final CheckboxUiModel[] relCheckboxes;

	private RdDimList joinDims;
	/** The dims offered for the column dimension, in the combo's order after "None". */
	private RdDim[] colDimChoices;
	private RdDim primaryColDimIfAny;
	/** The dims with a values combo, and for each the picked value (-1: all values, a row dim). */
	private RdDim[] valueComboDims;
	private int[] valueComboSels;
	private ComboBoxUiModel[] valueCombos;
	private View viewIfAny;
	private CombosPanelUiModelView combosViewIfAny;

	public JoinConfigUiModel(final Model model, final MultidimDataSet mds, final RdTableConfigSpec spec) {
		if (model == null || mds == null || mds.getMddDefinition() == null || spec == null) {
			throw new IllegalArgumentException();
		}
		this.model = model;
		this.mddDef = mds.getMddDefinition();
		this.oldSpec = spec;
		final RdRelList rels = mddDef.getRelSet();
		this.relCheckboxes = new CheckboxUiModel[rels.getNumRels()];
		for (int i = 0; i < relCheckboxes.length; i++) {
			relCheckboxes[i] = new CheckboxUiModel(rels.getRel(i), spec.getJoinRelList().getContainsRel(rels.getRel(i)));
		}
		this.primaryColDimIfAny = spec.getPrimaryColDimIfAny();
		this.valueComboDims = new RdDim[0];
		this.valueComboSels = new int[0];
		rebuild(spec.getFixedDimList(), spec.getFixedDimValueSelMap());
	}

	public void setView(final View view) {
		this.viewIfAny = view;
	}

	public int getNumRelCheckboxes() {
		return relCheckboxes.length;
	}

	public CheckboxUiModel getRelCheckboxUiModel(final int i) {
		return relCheckboxes[i];
	}

	public ComboBoxUiModel getColDimComboBoxUiModel() {
		final String[] choices = new String[colDimChoices.length + 1];
		choices[0] = NO_COLUMN_DIM;
		int selection = 0;
		for (int i = 0; i < colDimChoices.length; i++) {
			choices[i + 1] = colDimChoices[i].getLabel();
			if (colDimChoices[i] == primaryColDimIfAny) {
				selection = i + 1;
			}
		}
		return new ComboBoxUiModel("Column Header", choices, selection);
	}

	/** The column dimension combo changed: that dim can no longer be fixed. */
	public void colDimComboboxChanged() {
		if (viewIfAny == null) {
			return;
		}
		final int selection = viewIfAny.getColDimComboBoxSelectionIndexIfAny();
		primaryColDimIfAny = (selection > 0 && selection <= colDimChoices.length) ? colDimChoices[selection - 1] : null;
		rebuild(currentFixedDims(), currentSels());
	}

	/** At least one relation must be joined. */
	public boolean getCanSaveTableConfig() {
		for (int i = 0; i < relCheckboxes.length; i++) {
			if (relCheckboxes[i].isChecked) {
				return true;
			}
		}
		return false;
	}

	public void saveTableConfig() {
		if (!getCanSaveTableConfig()) {
			throw new IllegalStateException();
		}
		final RdDimList fixedDims = currentFixedDims();
		model.saveTableConfig(new RdTableConfigSpec(oldSpec.getLabelAlgorithm(), computeJoinRels(), primaryColDimIfAny,
			fixedDims, currentSels().createReadOnly()));
	}

	public ComboBoxUiModel[] getComboBoxModels() {
		return valueCombos;
	}

	public void comboChanged(final int comboIndex) {
		if (combosViewIfAny == null || comboIndex >= valueCombos.length) {
			return;
		}
		final int selection = combosViewIfAny.getComboSelectedIndex(comboIndex);
		valueComboSels[comboIndex] = (selection > 0) ? selection - 1 : -1;
		valueCombos[comboIndex].setSelectedIndex(Math.max(selection, 0));
	}

	public String getMessageForNoCombosIfAny() {
		return null;
	}

	public void setCombosPanelView(final CombosPanelUiModelView newCombosPanelView) {
		this.combosViewIfAny = newCombosPanelView;
	}

	private RdRelList computeJoinRels() {
		final WlArrayList rels = new WlArrayList(relCheckboxes.length);
		for (int i = 0; i < relCheckboxes.length; i++) {
			if (relCheckboxes[i].isChecked) {
				rels.add(relCheckboxes[i].rel);
			}
		}
		return RdRelList.fromRelList(rels);
	}

	private void joinChanged() {
		rebuild(currentFixedDims(), currentSels());
		if (viewIfAny != null) {
			viewIfAny.colDimComboRebuilt();
		}
	}

	/** The dims whose combo holds a value. */
	private RdDimList currentFixedDims() {
		final WlArrayList dims = new WlArrayList(valueComboDims.length);
		for (int i = 0; i < valueComboDims.length; i++) {
			if (valueComboSels[i] >= 0) {
				dims.add(valueComboDims[i]);
			}
		}
		final RdDim[] dimArray = new RdDim[dims.getSize()];
		dims.toArray(dimArray);
		return RdDimList.fromDimArray(dimArray);
	}

	private RdDimValueSelMap currentSels() {
		final RdDimList fixedDims = currentFixedDims();
		final RdDimValueSelMap sels = new RdDimValueSelMap(fixedDims);
		for (int i = 0; i < valueComboDims.length; i++) {
			if (valueComboSels[i] >= 0) {
				sels.setDimValueSel(valueComboDims[i], valueComboSels[i]);
			}
		}
		return sels;
	}

	/** Works out the offered dims again for the joined relations, keeping what still applies. */
	private void rebuild(final RdDimList fixedDims, final RdDimValueSelMap.ReadOnly sels) {
		final RdDimValueSelMap mutableSels = new RdDimValueSelMap(fixedDims);
		mutableSels.setAllDimValueSels(sels);
		rebuild(fixedDims, mutableSels);
	}

	private void rebuild(final RdDimList fixedDims, final RdDimValueSelMap sels) {
		final RdRelList joinRels = computeJoinRels();
		this.joinDims = joinRels.getDimList();
		final WlArrayList colDims = new WlArrayList(joinDims.getNumDims());
		for (int d = 0; d < joinDims.getNumDims(); d++) {
			if (!joinDims.getDim(d).getIsTod()) {
				colDims.add(joinDims.getDim(d));
			}
		}
		this.colDimChoices = new RdDim[colDims.getSize()];
		colDims.toArray(colDimChoices);
		if (!joinDims.getContainsDim(primaryColDimIfAny)) {
			primaryColDimIfAny = null;
		}
		final int numValueDims = joinDims.getNumDims() - ((primaryColDimIfAny == null) ? 0 : 1);
		this.valueComboDims = new RdDim[numValueDims];
		this.valueComboSels = new int[numValueDims];
		this.valueCombos = new ComboBoxUiModel[numValueDims];
		int k = 0;
		for (int d = 0; d < joinDims.getNumDims(); d++) {
			final RdDim dim = joinDims.getDim(d);
			if (dim == primaryColDimIfAny) {
				continue;
			}
			final int sel = fixedDims.getContainsDim(dim) ? sels.getDimValueSel(dim) : -1;
			final String[] choices = new String[dim.getNumValues() + 1];
			choices[0] = ALL_VALUES;
			for (int v = 0; v < dim.getNumValues(); v++) {
				choices[v + 1] = dim.getValueLabel(v);
			}
			valueComboDims[k] = dim;
			valueComboSels[k] = (sel < dim.getNumValues()) ? sel : -1;
			valueCombos[k] = new ComboBoxUiModel(dim.getLabel(), choices, valueComboSels[k] + 1);
			k++;
		}
		if (combosViewIfAny != null) {
			combosViewIfAny.combosRebuilt();
		}
	}
}
