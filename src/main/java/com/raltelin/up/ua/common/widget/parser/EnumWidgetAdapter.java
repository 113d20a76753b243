/*
 * Translates between server data values and either a dropdown's selected index (editable) or a
 * text widget's text (read-only), through a WidgetWithData strategy chosen by the constructor. The
 * option list starts from the creation params. Each populate may replace it with the allowed
 * values found in the IxData at the field spec's path, and for a dropdown the widget's options are
 * refreshed too. Options are replaced before the inherited populate runs, so the incoming value is
 * matched against the new list. Default values are option indexes written as strings, and they are
 * turned into option text.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.hl.EnumUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.EnumWidgetCreationParams;
import com.raltelin.up.ua.common.widget.parser.param.UaInteractiveFieldSpec;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;

/**
 * Adapter that wraps either a dropdown (editable) or a text (non-editable) widget and translates between the data values
 * that the chord server uses and the display strings that are presented to the user.
 */
public final class EnumWidgetAdapter extends InputWidgetAdapter {

	/**
	 * Not final because populate can replace it. ForReadWrite reads this field on each call, so it
	 * always sees the current list.
	 */
	private String [] options;
	/**
	 * Fixed at construction: ForReadWrite for the dropdown constructor, ForReadOnly for the text
	 * constructor.
	 */
	private final WidgetWithData widgetWithData;
		
	public EnumWidgetAdapter(final EnumUaHlWidget hlEnumWidget,
			final EnumWidgetCreationParams creationParams, final FrameWidgetAdapter enclosingFrame) {
		super(hlEnumWidget, creationParams, enclosingFrame);
		this.options = creationParams.getInitialItems();
		this.widgetWithData = new ForReadWrite(hlEnumWidget);
	}
	
	public EnumWidgetAdapter(final TextUaHlWidget nativeTextWidget,	final EnumWidgetCreationParams creationParams,
			final FrameWidgetAdapter enclosingFrame) {
		super(nativeTextWidget, creationParams, enclosingFrame);		
		this.options = creationParams.getInitialItems();
		this.widgetWithData = new ForReadOnly(nativeTextWidget);
	}

	// ----------------------------
	// WidgetAdapter overrides
	// ----------------------------
	
	/**
	 * @see WidgetAdapter#handleBackGesture()
	 */
	public boolean handleBackGesture() {
		return false;
	}
	
	/**
	 * @see WidgetAdapter#accept(WidgetAdapterVisitor)
	 */
	public void accept(final WidgetAdapterVisitor visitor) {
		visitor.visitSimple(this);
	}
	
	// ----------------------------
	// InputWidgetAdaper abstracts
	// ----------------------------
	
	/**
	 * @see InputWidgetAdapter#setDataFromString(String)
	 */
	protected void setDataFromString(final String dataAsString) {
		widgetWithData.setData(dataAsString);
	}

	/**
	 * @see InputWidgetAdapter#getDataAsString()
	 */
	protected String getDataAsString() {
		return widgetWithData.getData();
	}
	
	// ----------------------------
	// end InputWidgetAdapter abstracts
	// ----------------------------

	interface WidgetWithData {
		String getData();
		void setData(String value);
	}
	
	private final class ForReadWrite implements WidgetWithData{
		
		private final EnumUaHlWidget hlEnumWidget;
		
		public ForReadWrite(EnumUaHlWidget nativeEnumWidget) {
			hlEnumWidget = nativeEnumWidget;
		}
		
		/**
		 * @see WidgetWithData#getData()
		 */
		public String getData() {
			final int selectedIndex = hlEnumWidget.getSelectedOptionIndexIfAny();
			// No selection (-1) or an index past the end of the current options yields "".
			final String s = selectedIndex >= 0 && selectedIndex < options.length ? options [selectedIndex] : "";
			// The "(No Selection)" option is reported as "", so hasValidSelection treats it the
			// same as no choice.
			return "(No Selection)".equals(s) ? "" : s;
		}
		
		/**
		 * @see WidgetWithData#setData(String)
		 */
		public void setData(final String dataAsString) {
			// Stays -1 when no option matches, and -1 is passed to the widget as is.
			int index = -1;
			for (int i = 0; i < options.length; i++) {
				// The scan stops at the first match, so with duplicate options the lowest index is
				// selected.
				if (ObjectUtil.refEquals(dataAsString, options[i])) {
					index = i;
					break;
				}
			}			
			hlEnumWidget.setSelectedOptionIndex(index);
		}
	}
		
	private final class ForReadOnly implements WidgetWithData {
		
		private final TextUaHlWidget textWidget;
		
		public ForReadOnly(TextUaHlWidget textWidget) {
			this.textWidget = textWidget;
		}
		
		/**
		 * @see WidgetWithData#getData()
		 */
		public String getData() {
			// The read-only variant stores the data string as text directly, with no option
			// mapping.
			return this.textWidget.getText();
		}
		
		/**
		 * @see WidgetWithData#setData(String)
		 */
		public void setData(String value) {
			this.textWidget.setText(value);
		}
	}

	public String getSelectedItem() {
		return getData();
	}

	public boolean hasValidSelection() {
		// Null or "" is invalid. Because "(No Selection)" is read back as "", choosing it also
		// counts as invalid.
		return !ObjectUtil.isNullOrEmpty(getData());
	}

	/**
	 * Populate the items in this Dropdown as well as the selected item based on the supplied data.
	 * 
	 * @see WidgetAdapter#populateDataForSubtype(com.raltelin.up.ua.common.interaction.data.IxData, FieldPathParams, boolean)
	 */
	public void populateDataForSubtype(final IxData ixData, final FieldPathParams params, final boolean isDynamicUpdate) {
		// Must run before the inherited populate so the value it sets is looked up in the updated
		// options.
		setAllowedValuesFromDataIfNecessary(ixData, params);
		super.populateDataForSubtype(ixData, params, isDynamicUpdate);
	}

	private void setAllowedValuesFromDataIfNecessary(final IxData ixData, final FieldPathParams params) {
		final UaInteractiveFieldSpec iactiveField = getInteractiveFieldSpecIfAny();
		if (iactiveField != null) {
			final int allowedValuesPath = iactiveField.getAllowedValuesFieldPathIfAny();
			// A negative path means the spec names no allowed-values field, and the existing
			// options stay.
			if (allowedValuesPath >= 0) {
				final String[] allowedValuesFromIxData = ixData.getFieldValueMap()
						.getImmediateExtensionsOfPath(allowedValuesPath, params);
				// Both variants get the new options, but only the dropdown widget has them pushed
				// into it.
				this.options = allowedValuesFromIxData;
				if (this.widgetWithData instanceof ForReadWrite) {
					((ForReadWrite)this.widgetWithData).hlEnumWidget.setOptions(allowedValuesFromIxData);
				}
			}
		}
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#interpretDefaultValue(String)
	 */
	public String interpretDefaultValue(String defaultValue) {
		if (defaultValue != null) {
			try {
				// With options {"A","B","C"}, the default "2" becomes "C". A default of "x" or "5"
				// throws here, is logged, and becomes null.
				final int selectedItemIndex = Integer.parseInt(defaultValue);
				defaultValue = options [selectedItemIndex];
			}
			catch (Exception e) {
				Log.warn("Unable to set default value (" + defaultValue + ").", e);
				defaultValue = null;
			}
		}
		return defaultValue;
	}
}
