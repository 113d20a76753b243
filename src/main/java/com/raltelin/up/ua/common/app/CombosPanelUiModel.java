package com.raltelin.up.ua.common.app;

/**
 * Model of a panel of combo boxes: the panel asks it for the combos and tells it which combo the
 * user changed.
 */
public interface CombosPanelUiModel {
	/** @return the combos, or null when there are none */
	ComboBoxUiModel[] getComboBoxModels();

	void comboChanged(int comboIndex);

	/** @return the text shown when there are no combos, or null */
	String getMessageForNoCombosIfAny();

	void setCombosPanelView(CombosPanelUiModelView newCombosPanelView);
}
