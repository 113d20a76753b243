/*
 * Builds the table configuration screen from a JoinConfigUiModel: a container of data-set
 * checkboxes, a combo for the primary column header, and a panel of value combos. Checkbox changes
 * are written back to their models, and a listener keeps at least one box checked by locking the
 * last checked one. Combo changes are passed on to the model. The model calls back through a
 * UiModelView registered last, which reads the combo's selection and reloads its options when the
 * model rebuilds them.
 */
package com.raltelin.up.ua.common.frame.widget;

import com.raltelin.up.ua.common.app.ComboBoxUiModel;
import com.raltelin.up.ua.common.frame.ConfigureTableUaFrameUiModel;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.mdd.JoinConfigUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.DataChangeListener;
import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;

public final class TableConfigWidgetFrameBuilder {
	public static void populateFrame (ConfigureTableUaFrameUiModel frameUiModel, Toolkit toolkit, UaUiPlatformFrame frame)
	{
		new TableConfigWidgetFrameBuilder(frameUiModel.getJoinConfigUiModel(),
		                                  toolkit,
		                                  frame.getContainer());
	}
	
	
	private final JoinConfigUiModel uiModel;
	private final EnumUaHlWidget colDimCombo;
	
	
	public TableConfigWidgetFrameBuilder (JoinConfigUiModel uiModel, Toolkit toolkit, ContainerUaHlWidget rootContainer)
	{
		this.uiModel = uiModel;
		final Toolkit.Utils utils = new Toolkit.Utils (toolkit);
	
		final ContainerUaHlWidget checkBoxesContainer
			= utils.createContainer (rootContainer,
			                         "Data Sets to Include", //$NON-NLS-1$
			                         4);
		rootContainer.addWidget (checkBoxesContainer);
		final int numCheckboxes = uiModel.getNumRelCheckboxes();
		// Checked boxes are counted first because each box's starting enablement depends on the
		// total. Example: three boxes with one checked leaves that box disabled and the other two
		// enabled.
		int numChecked = 0;
		for (int i = 0; i < numCheckboxes; ++i)
		{
			if (uiModel.getRelCheckboxUiModel (i).getIsChecked())
			{
				++numChecked;
			}
		}
		for (int i = 0; i < numCheckboxes; ++i)
		{
			final JoinConfigUiModel.CheckboxUiModel checkboxModel
				= uiModel.getRelCheckboxUiModel (i);
			final BooleanUaHlWidget checkboxWidget
				= utils.createCheckBox (checkboxModel.getLabel(), true, checkboxModel.getIsChecked());
			// A single data set, or the lone checked one, can never be unchecked, so its box starts disabled.
			checkboxWidget.setEnablement (numCheckboxes > 1 && !(numChecked == 1 && checkboxModel.getIsChecked()));
			checkboxWidget.setDataChangedListener(
					new CheckboxChangeListener (checkBoxesContainer, checkboxModel, checkboxWidget));
			checkBoxesContainer.addWidget (checkboxWidget);
		}
	
		// "Primary Column Header" Combobox
	
		final ContainerUaHlWidget colDimComboContainer
		 = utils.createContainer (rootContainer,
		                          "Primary Column Header", //$NON-NLS-1$
		                          4);
		rootContainer.addWidget (colDimComboContainer);
		final ComboBoxUiModel comboDef = uiModel.getColDimComboBoxUiModel();
		colDimCombo = utils.createEnum (comboDef.getLabel(), true, comboDef.getSelectionIndexIfAny(), comboDef.getChoices());
		colDimComboContainer.addWidget (colDimCombo);
		// The model is only told that the selection changed; it reads the new index back through
		// the view.
		colDimCombo.setDataChangedListener (new DataChangeListener() {
			public final void dataChanged()
			{
				uiModel.colDimComboboxChanged();
			}
		});
		
		// "Values to Include"
		
		final ContainerUaHlWidget valuesContainer
			= utils.createContainer (rootContainer,
			                         "Values to Include", //$NON-NLS-1$
			                         4);
		rootContainer.addWidget (valuesContainer);
		valuesContainer.addWidget (utils.createCombosPanel (rootContainer, uiModel));

		// Registered last, so colDimCombo is already assigned whenever the model calls back.
		uiModel.setView (new UiModelView());
	}
		
		
		
	//////////////////////////////////////////////////////////////////////////////
	//
	// Nested Type: CheckboxChangeListener
	//
	//////////////////////////////////////////////////////////////////////////////
	
	private static final class CheckboxChangeListener implements DataChangeListener {
		private ContainerUaHlWidget checkBoxesContainer;
		private final JoinConfigUiModel.CheckboxUiModel checkboxModel;
		private final BooleanUaHlWidget checkboxWidget;

		
		
		public CheckboxChangeListener (ContainerUaHlWidget checkBoxesContainer,
		                               JoinConfigUiModel.CheckboxUiModel checkboxModel,
		                               BooleanUaHlWidget checkboxWidget)
		{
			if (checkBoxesContainer == null || checkboxModel == null || checkboxWidget == null) {
				throw new IllegalArgumentException();
			}
			
			this.checkBoxesContainer = checkBoxesContainer;
			this.checkboxModel = checkboxModel;
			this.checkboxWidget = checkboxWidget;
		}
		
		
		//
		// DataChangeListener
		//
		
		public final void dataChanged()
		{
			// The model is updated before the recount, which reads each state from the widgets
			// themselves.
			checkboxModel.setIsChecked (checkboxWidget.getIsChecked());
			int numFoundToBeCheckedSoFar = 0;
			BooleanUaHlWidget mostRecentlyFoundCheckedIfAny = null;
			BooleanUaHlWidget mostRecentlyFoundDisabledIfAny = null;

			// Every child of the container is cast to BooleanUaHlWidget, so the container must
			// hold only these checkboxes.
			for (int i = 0; i < checkBoxesContainer.getNumWidgets(); ++i)
			{
				final BooleanUaHlWidget checkbox = (BooleanUaHlWidget) checkBoxesContainer.getWidget(i);
				if (checkbox.getIsChecked())
				{
					mostRecentlyFoundCheckedIfAny = checkbox;
					++numFoundToBeCheckedSoFar;
				}

				if (!checkbox.getEnablement())
				{
					mostRecentlyFoundDisabledIfAny = checkbox;
				}
			}
			
			// Keep at least one data set checked: lock the last checked box, unlock once more are checked
			if (numFoundToBeCheckedSoFar == 1)
			{
				// The lone checked box is disabled so it can't be cleared. Example: unchecking B
				// when A and B are checked leaves only A, and A is disabled.
				mostRecentlyFoundCheckedIfAny.setEnablement (false);
			}
			else if (numFoundToBeCheckedSoFar > 1 && mostRecentlyFoundDisabledIfAny != null)
			{
				// Once two or more are checked, the last disabled box found is re-enabled, e.g.
				// checking B beside the locked A unlocks A; with no box checked, neither branch
				// runs.
				mostRecentlyFoundDisabledIfAny.setEnablement (true);
			}
		}
	}
	
	
	
	
	//////////////////////////////////////////////////////////////////////////////
	//
	// Nested Type: UiModelView
	//
	//////////////////////////////////////////////////////////////////////////////
	
	private final class UiModelView implements JoinConfigUiModel.View {
		
		/**
		 * The model reads the live selection from the combo widget.
		 */
		public final int getColDimComboBoxSelectionIndexIfAny()
		{
			return colDimCombo.getSelectedOptionIndexIfAny();
		}
		
		
		/**
		 * Options are replaced before the selection is set, so the index refers to the new
		 * choices.
		 */
		public final void colDimComboRebuilt()
		{
			final ComboBoxUiModel combo = uiModel.getColDimComboBoxUiModel();
			colDimCombo.setOptions (combo.getChoices());
			colDimCombo.setSelectedOptionIndex (combo.getSelectionIndexIfAny());
		}
	}
}
