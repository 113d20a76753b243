/*
 * Builds a details view of one row: a titled two-column container holding one text widget per
 * column, then a container with one button per row action. The button container is added to the
 * same parent, after the details container. Each text widget shows the trimmed column name and
 * value and carries that column's action provider from the model.
 */
package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.RowDetailsUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.NativeActionCallback;
import com.raltelin.up.ua.common.widget.hl.ButtonUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;

public final class RowDetailsWidgetFrameBuilder {
	public static void populateFrame (RowDetailsUiModel rowDetailsModel, Toolkit toolkit, UaUiPlatformFrame frame)
	{
		ContainerUaHlWidget parentContainerWidget = frame.getContainer();
		final Toolkit.DefaultContainerSpec rowdetailsContainerSpec
			= new Toolkit.DefaultContainerSpec (rowDetailsModel.getTitle(), false, parentContainerWidget, 2, null, NativeActionCallback.FixedActionProvider.NO_ACTIONS);
		final ContainerUaHlWidget containerWidget
			= toolkit.createContainer (rowdetailsContainerSpec);
		parentContainerWidget.addWidget (containerWidget);

		final int columnCount = rowDetailsModel.getColumnCount();
		final Toolkit.Utils toolkitUtils = new Toolkit.Utils(toolkit);
		for (int i = 0; i < columnCount; ++i) {
			// Names and values are trimmed before display, so the model must not return null for
			// either; trim on null throws.
			final String label = rowDetailsModel.getColumnName (i).trim();
			final String value = rowDetailsModel.getColumnValue (i).trim();
			final TextUaHlWidget textWidget
				= toolkitUtils.createString (label, false, false,
				    value, false, false, 1024,
				    false, rowDetailsModel.getActionProviderForColumn (i));
			containerWidget.addWidget (textWidget);
		}
		
		// Buttons go to the outer parent, not to the details container, so they follow the field
		// list rather than sitting inside its two columns.
		addButtonsForActions (parentContainerWidget,
		                        rowDetailsModel.getActionsOnRows(),
		                        toolkit);
	}
	
	
	/**
	 * Creates a one-column container inside the given container and adds one button per action,
	 * labelled with that action's label, in array order; an empty array leaves an empty button
	 * container.
	 */
	public static void addButtonsForActions (ContainerUaHlWidget containerWidget,
		                                     Action[] actions,
	                                         Toolkit toolkit)
	{
		final Toolkit.Utils utils = new Toolkit.Utils (toolkit);

		final Toolkit.DefaultContainerSpec buttonContainerSpec
			= new Toolkit.DefaultContainerSpec (null, true, false, containerWidget, 1, null, null);
		final ContainerUaHlWidget buttonContainer = toolkit.createContainer (buttonContainerSpec);
		containerWidget.addWidget (buttonContainer);
		
		for (int i = 0; i < actions.length; ++i) {
			final ButtonUaHlWidget widget
				= utils.createButton (actions[i].getLabel(), actions[i]);
			buttonContainer.addWidget (widget);
		}
	}
}
