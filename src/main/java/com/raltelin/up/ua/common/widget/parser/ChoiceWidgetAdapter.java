package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.ChoiceWidgetCreationParams;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;

/**
 * Choice widget adapter: shows the widget of the selected choice.
 */
public final class ChoiceWidgetAdapter extends InputWidgetAdapter {
	/**
	 * Null until setChoices is called; getNumChoices then reports 0.
	 */
	private WidgetAdapter[] choicesIfSet;
	/**
	 * -1 means no choice is shown. Starting here also makes the first selection of index 0 count
	 * as a change.
	 */
	private int selectedChoiceIndex = -1;
	private final EnumUaHlWidget enumIfEditable;
	private final ContainerUaHlWidget containerForChoices;
	private final int nestingLevel;

	public ChoiceWidgetAdapter(final ContainerUaHlWidget delegate, final ContainerUaHlWidget containerForChoices,
			final EnumUaHlWidget enumIfEditable, final ChoiceWidgetCreationParams context,
			final FrameWidgetAdapter enclosingFrame) {
		super(delegate, context, enclosingFrame);
		this.enumIfEditable = enumIfEditable;
		this.containerForChoices = containerForChoices;

		// One level deeper than the parent; getDeterminesScreenStructure depends on this depth.
		this.nestingLevel = context.getParentContainer().getNestingLevel() + 1;

		// Only an editable choice has a dropdown whose user selection must swap the shown choice
		// and notify listeners.
		if (enumIfEditable != null) {	
			enumIfEditable.setDataChangedListener(new EnumChangeListener());
		}
	}
	
	private final class EnumChangeListener implements DataChangeListener {
		public void dataChanged() {
			if (enumIfEditable != null) {
				final int newIndex = enumIfEditable.getSelectedOptionIndexIfAny();
				updateSelectedChoice(newIndex);
				ChoiceWidgetAdapter.this.dataChanged();
			}
		}
	}

	void setChoices(final WidgetAdapter[] adapters) {
		this.choicesIfSet = adapters;
	}

	/**
	 * An out-of-range index, including -1, yields null instead of throwing.
	 */
	public WidgetAdapter getSelectedChoiceIfAny() {
		return selectedChoiceIndex >= 0 && selectedChoiceIndex < getNumChoices()
				? getChoice(selectedChoiceIndex)
				: null;
	}
	
	public int getNumChoices() {
		return choicesIfSet != null ? choicesIfSet.length : 0;
	}

	public WidgetAdapter getChoice(final int index) {
		// The caller must keep index within 0..getNumChoices()-1.
		return choicesIfSet[index];
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#interpretDefaultValue(String)
	 */
	public String interpretDefaultValue(final String defaultValue) {
		return defaultValue;
	}

	/**
	 * @see WidgetAdapter#populateDataForSubtype(com.raltelin.up.ua.common.interaction.data.IxData, FieldPathParams, boolean)
	 */
	public void populateDataForSubtype(final IxData ixData, final FieldPathParams params,
			final boolean isDynamicUpdate)
	{
		// make super first so that selectedIndex is initialized, then we
		// can compare w/ this value to see if choice actually changes.	
		final int selectedIndexBeforeUpdate = selectedChoiceIndex;
		super.populateDataForSubtype(ixData, params, isDynamicUpdate);
		final int selectedIndexAfterUpdate = selectedChoiceIndex;
		// so, this unpleasantness will handle the case where we use choice as tab containers within a
		// frame - scroll frame to top w/ each choice change so that the application isn't
		// left scrolled to the bottom of a frame.
		// We also check getDeterminesScreenStructure() - we only want to scroll a frame to top
		// if it's being used in a context to render more than just layout/tabs - otherwise we might scroll
		// some frame's top field off the screen.
		if (choicesIfSet != null) {
			final int numChoices = choicesIfSet.length;
			for (int i = 0; i < numChoices; ++i) {
				final WidgetAdapter widget = choicesIfSet[i];
				// Every choice is populated, not only the selected one, so a choice swapped in
				// later by updateSelectedChoice already shows current data.
				widget.populateDataForSubtype(ixData, params, isDynamicUpdate);
			}
			if (selectedIndexAfterUpdate != selectedIndexBeforeUpdate
					&& this.getDeterminesScreenStructure())
			{
				this.getEnclosingFrame().getNativeFrame().scrollToTopmostPosition();
			}
		}
	}

	/**
	 * Determined whether items within this ChoiceWidgetAdapter should be rendered as
	 * part of the screen's structure (i.e. side tray layout, full screen layout, etc), or
	 * if they should be rendered within the context of a single UaHlWidget (a row, or 
	 * drop down listbox). 
	 * o true : layout this Choice's contents. Used when ChoiceWidgetAdapter is used
	 *          as a tab control.
	 * o false : layout this Choice 'inline', as a single item on the screen.
	 * 
	 * @return true if we're displaying whatever the selected choice is directly
	 */
	public boolean getDeterminesScreenStructure() {
		// Example: nesting levels 1 and 2 give true; level 3 or deeper gives false.
		return this.nestingLevel < 3; 
	}
	
	// ------------------------------
	// WidgetAdapter overrides
	// ------------------------------

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#accept(WidgetAdapterVisitor)
	 */
	public final void accept(final WidgetAdapterVisitor visitor) {
		visitor.visitChoice(this);
	}
	
	/**
	 * @see com.raltelin.up.ua.common.widget.parser.InputWidgetAdapter#handleBackGesture()
	 */
	public boolean handleBackGesture() {
		return false;
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#toDebugString(int)
	 */
	public String toDebugString(int indent) {
		StringBuffer b = new StringBuffer();
		b.append(toDebugStringDefault(indent));
		for (int i = 0; i < choicesIfSet.length; ++i){
			b.append(choicesIfSet[i].toDebugString(indent + 1));
		}
		return b.toString();
	}

	// ------------------------------
	// InputWidgetAdapter abstracts
	// ------------------------------

	/**
	 * @see InputWidgetAdapter#getDataAsString()
	 */
	protected String getDataAsString() {
		// No selection is serialized as "-1".
		return String.valueOf(selectedChoiceIndex);
	}
	
	/**
	 * @see InputWidgetAdapter#setDataFromString(String)
	 */
	protected void setDataFromString(final String dataAsString) {
		// Null selects the first choice. A non-numeric string throws NumberFormatException, which
		// is not caught here.
		final int parseInt = dataAsString != null ? Integer.parseInt(dataAsString) : 0;
		if (enumIfEditable != null) {
			enumIfEditable.setSelectedOptionIndex(parseInt);
		}
		updateSelectedChoice(parseInt);
	}
	
	// ------------------------------
	// Private Utility Methods
	// ------------------------------

	private void updateSelectedChoice(final int newIndex) {
		// An unchanged index is a no-op, so the container is not rebuilt.
		if (newIndex != selectedChoiceIndex) {
			selectedChoiceIndex = newIndex;
			// Clearing first keeps at most one choice's widget in the container; a negative index
			// leaves it empty.
			containerForChoices.clear();
			if (selectedChoiceIndex >= 0) {
				containerForChoices.addWidget(getWidgetForChoice(selectedChoiceIndex));
			}
		}
	}

	private UaHlWidget getWidgetForChoice(final int index) {
		// The index must be valid and choices must be set.
		return choicesIfSet[index].getNativeWidget();
	}
}
