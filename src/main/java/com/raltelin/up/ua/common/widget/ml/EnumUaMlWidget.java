/*
 * Gives the mid-level layer a choice-list widget by wrapping a low-level enum widget that the
 * toolkit creates inside a given low-level container. It sizes itself to fill its parent at
 * creation and passes options, prompt, selection and dialog calls straight to the low-level
 * widget. Selection callbacks are adapted from the low-level listener type to this class's own
 * listener interface.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.EnumUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

public final class EnumUaMlWidget extends HwUaMlWidget {
	private final EnumUaLlWidget enumUaLlWidget;
	
	EnumUaMlWidget(final ContainerUaMlWidget parentContainer, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager, final ContainerUaLlWidget containerUaLlWidget) {
		super(parentContainer, focusManager);
		enumUaLlWidget = llWidgetToolkit.createEnum(containerUaLlWidget);
		// The frame starts at the parent's origin and takes the parent's size as it is at
		// construction.
		super.setFrame(0, 0, parentContainer.getWidth(), parentContainer.getHeight());
	}
	
	public int getSelectedOptionIndexIfAny() {
		return enumUaLlWidget.getSelectedOptionIndexIfAny();
	}
	
	public void setOptions(final String[] newOptionLabels) {
		enumUaLlWidget.setOptions(newOptionLabels);
	}
	
	public void setSelectedOptionIndex(final int newSelectionIndex) {
		enumUaLlWidget.setSelectedOptionIndex(newSelectionIndex);
	}
	
	public void setPrompt(final String prompt) {
		enumUaLlWidget.setPrompt(prompt);
	}
	
	public void showDialog() {
		enumUaLlWidget.showDialog();
	}
	
	public void setSelectionChangeListener(final EnumUaMlWidget.SelectionChangeListener listener) {
		// The adapter passes each selected index through unchanged to the caller's listener; a
		// later call replaces the adapter set on the low-level widget.
		enumUaLlWidget.setSelectionChangeListener(new EnumUaLlWidget.SelectionChangeListener() {
			public void handleSelection(final int selectedIndex) {
				listener.handleSelection(selectedIndex);
			}
		});
	}
	
	public UaLlWidget getLlWidget() {
		return enumUaLlWidget;
	}
	
	public static interface SelectionChangeListener {
		public void handleSelection(int selectedIndex);
	}
}
