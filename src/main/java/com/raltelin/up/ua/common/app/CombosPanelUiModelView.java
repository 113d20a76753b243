package com.raltelin.up.ua.common.app;

/**
 * The view of a CombosPanelUiModel, which the model tells about changes of its combos.
 */
public interface CombosPanelUiModelView {
	void combosRebuiltStartingAt(int indexOfFirstComboToRebuild);

	void combosRebuilt();

	int getComboSelectedIndex(int comboIndex);

	void comboValuesChanged(int comboIndex);
}
