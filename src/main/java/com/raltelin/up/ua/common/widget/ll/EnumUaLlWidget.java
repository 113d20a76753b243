package com.raltelin.up.ua.common.widget.ll;

/**
 * A platform widget choosing one of a list of options, in a dialog.
 */
public interface EnumUaLlWidget extends UaLlWidget {

	/**
	 * @return the index of the selected option, or -1 when none is selected
	 */
	int getSelectedOptionIndexIfAny();

	void setOptions(String[] optionLabels);

	void setSelectedOptionIndex(int selectionIndex);

	void setPrompt(String prompt);

	/**
	 * Opens the platform's dialog for choosing an option.
	 */
	void showDialog();

	void setSelectionChangeListener(SelectionChangeListener listener);

	/**
	 * Told of each option the user selects.
	 */
	public static interface SelectionChangeListener {
		void handleSelection(int selectedIndex);
	}
}
