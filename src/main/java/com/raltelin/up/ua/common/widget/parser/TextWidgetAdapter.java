package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.ActionFactory;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.UaTextFilter;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;

/**
 * Adaptor for multiline text data.
 */
public final class TextWidgetAdapter extends SimpleWidgetAdapter
{
	//
	// Instance Data
	//
	
	/**
	 * The basic text widget
	 */
	private final TextUaHlWidget textWidget;

	/**
	 * Action context to use when adding special actions
	 * for the text in this widget.
	 */
	private final Action.Context actionContext;
	
	/**
	 * The data filter being used to filter input and output
	 * of data, if any.
	 */
	private final TextDataFilter dataFilterIfAny;
	
	/**
	 * Create the multiline text adaptor.
	 * @param delegate The text widget we build around.
	 * This will be an editable widget if the adaptor we are constructing is editable (ie, for an input field).
	 */
	TextWidgetAdapter(TextUaHlWidget delegate, CreationContext context, FrameWidgetAdapter enclosingFrame, TextDataFilter dataFilterIfAny) {
		super(delegate, context, enclosingFrame);
		// The cast is needed for text access. The base class keeps only a UaHlWidget.
		this.textWidget = delegate;
		// This is kept separately because the base class field is private. It is used when
		// building special actions for the text.
		this.actionContext = context.getActionContext();
		this.dataFilterIfAny = dataFilterIfAny;
	}
	
	/**
	 * Doesn't handle back gestures.
	 * This does not do an exit on back gesture like
	 * parent adapters may do.
	 */
	@Override
	public boolean handleBackGesture() {
		return false;
	}
	
	//
	// Abstract Method Implementation
	//
	/**
	 * Interpret the default value.
	 * Needed because sometimes some "values" we get
	 * with default field values from the server
	 * (such as, 0) are not desired defaults.  This
	 * ability is polymorphic on the type of the widget.
	 * @param defaultValue The value we retrieved as being the default.
	 * @return The value to be used as the default.
	 * Can return the same object, though sometimes has to be created if
	 * the interpreted value is different than the default.
	 */
	@Override
	public String interpretDefaultValue(String defaultValue) {
		// A null or zero default is shown as empty text.
		return ObjectUtil.emptyForNullOrZero(defaultValue);
	}
	
	/**
	 * Null when the text is shown and stored unchanged.
	 */
	public TextDataFilter getDataFilterIfAny() {
		return dataFilterIfAny;
	}

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter#getDataAsString()
	 */
	@Override
	protected String getDataAsString() {
		String rawText = textWidget.getText();
		if (dataFilterIfAny != null) {
			// This turns displayed text back into the stored form. It should undo filterValue, so
			// that a value set and then read back compares equal in dataChanged.
			rawText = dataFilterIfAny.reverseFilterValue(rawText);
		}
		return rawText;
	}

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter#setDataFromString(java.lang.String)
	 */
	@Override
	protected void setDataFromString(String ixDataAsString) {
		String filteredValue = (dataFilterIfAny == null) ? ixDataAsString : dataFilterIfAny.filterValue(ixDataAsString);
		textWidget.setText(filteredValue);		
	}

	//
	// Hook methods
	//
	@Override
	protected boolean getHasDynamicActions() {
		// This checks the unfiltered value, not the displayed text. Whether special actions exist
		// can change whenever the text changes.
		return ActionFactory.hasSpecialAction(this.getDataAsString());
	}
	
	/**
	 * This uses the same unfiltered value as getHasDynamicActions, so the two agree on whether an
	 * action is added.
	 */
	@Override
	protected void addDynamicActionsToList(UaMenuActionList actionList, UaHlWidget widgetWithFocus) {
		ActionFactory.addSpecialActionIfAny(this.getDataAsString(), this, this.actionContext, actionList);
	}

		
	//
	// Data Filter Interface
	//
	/**
	 * Interface used to filter input from the field back
	 * to the data.
	 */
	public static interface TextDataFilter extends UaTextFilter {
		/**
		 * Reverse the filter, turning the text shown in the
		 * widget back into the internal data value.
		 * @param rawValue The text shown in the widget.
		 * @return The filtered value.
		 */
		public String reverseFilterValue(String rawValue);
	}
}
