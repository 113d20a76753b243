/*
 * Holds a combo box's label, choice list and selected index, and keeps the selection tied to the
 * same text when the choices are replaced.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.util.j2me.J2meArrayUtils;

public final class ComboBoxUiModel {
	private final String label;
	private String[] choices;
	private int selectionIndexIfAny;
	
	public ComboBoxUiModel(String label, final String[] choices, final int selectionIndexIfAny) {
		this.label = label == null ? "" : label; 
		this.choices = choices == null ? new String[] {} : choices;
		// Clamps the index to the last choice, e.g. 5 with three choices becomes 2; with no
		// choices it becomes -1.
		this.selectionIndexIfAny = Math.min(selectionIndexIfAny, this.choices.length-1);
	}
	
	public ComboBoxUiModel(String label) {
		this(label, new String[] {}, -1);
	}
	
	public String getLabel() {
		return this.label;
	}
	
	public String[] getChoices() {
		return this.choices;
	}
	
	public int getSelectionIndexIfAny() {
		return this.selectionIndexIfAny;
	}

	public void setChoices(String[] newChoices) {
		if ( newChoices == null )
			newChoices = new String[] {};
		// The selected text is read from the old array before it is swapped out, then searched for
		// in the new one.
		final String selStringIfAny = this.selectionIndexIfAny >= 0 ? this.choices[this.selectionIndexIfAny] : null;
		this.choices = newChoices;
		this.selectionIndexIfAny = selStringIfAny == null ? -1 : J2meArrayUtils.computeIndexInArrayIfAny(this.choices, selStringIfAny);
	}
 
	
	public void setSelectedIndex(final int selectedIndex) {
		this.selectionIndexIfAny = Math.min(selectedIndex, this.choices.length - 1);		
	}
	
	public static ComboBoxUiModel[] cloneArray(ComboBoxUiModel[] models) {
		final ComboBoxUiModel[] newModels;
		if ( models == null )
			newModels = null;
		else {
			newModels = new ComboBoxUiModel[models.length];
			// Shallow copy: the new array holds the same model objects, not copies of them.
			System.arraycopy(models, 0, newModels, 0, models.length);
		}
		return newModels;
	}
}
