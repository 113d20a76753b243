package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;

/**
 * Adapter for a text based input widget.
 */
public final class TextInputWidgetAdapter extends InputWidgetAdapter
{
	//
	// Instance Data
	//
	/** The text UaHlWidget */
	private final TextUaHlWidget textWidget;
	
	/** The regular expression used for validation of user input. */
	private final String validationRegexIfAny;
	
	/** The code used for filtering data, if any. */
	private final TextWidgetAdapter.TextDataFilter dataFilterIfAny;
	
	/**
	 * Create a adapter for a text-based input widget.
	 * @param delegate The delegate hl widget.
	 * @param validationRegexIfAny The regex used to validate input, if any.
	 * @param dataFilterIfAny The code used to filter data, if any.
	 */
	TextInputWidgetAdapter(TextUaHlWidget delegate, CreationContext context, String validationRegexIfAny, FrameWidgetAdapter enclosingFrame, TextWidgetAdapter.TextDataFilter dataFilterIfAny) {
		super(delegate, context, enclosingFrame);
		this.textWidget = delegate;
		this.validationRegexIfAny = validationRegexIfAny;
		this.dataFilterIfAny = dataFilterIfAny;
	}

	
	//
	// Public Methods
	//
	/**
	 * Doesn't currently handle back gestures.
	 * This does not do an exit on back gesture like
	 * parent adapters may do.
	 */
	@Override
	public boolean handleBackGesture() {
		// Returning false leaves the back gesture to be handled elsewhere.
		return false;
	}
	
	/**
	 * Get the validation regex.
	 * Will be null if no regex specified,
	 * which is valid.
	 * @return The regex, or null.
	 */
	public String getValidationRegexIfAny() {
		return validationRegexIfAny;
	}
	
	//
	// Abstract Method Implementation
	//
	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter#interpretDefaultValue(java.lang.String)
	 */
	@Override
	public String interpretDefaultValue(String value) {
		// A null or zero default from the server is shown as an empty field, not as a literal
		// value.
		return ObjectUtil.emptyForNullOrZero(value);
	}


	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter#getDataAsString()
	 */
	@Override
	protected String getDataAsString() {
		String rawText = textWidget.getText();
		if (dataFilterIfAny != null) {
			// This should undo filterValue. Then text pushed in by setDataFromString reads back as
			// the same stored value, and dataChanged sees no spurious change.
			rawText = dataFilterIfAny.reverseFilterValue(rawText);
		}
		return rawText;
	}

	/* (non-Javadoc)
	 * @see com.raltelin.up.ua.common.widget.parser.SimpleWidgetAdapter#setDataFromString(java.lang.String)
	 */
	@Override
	protected void setDataFromString(String ixDataAsString) {
		// The stored value stays unfiltered. Only the text shown in the widget is filtered.
		String filteredValue = (dataFilterIfAny == null) ? ixDataAsString : dataFilterIfAny.filterValue(ixDataAsString);
		textWidget.setText(filteredValue);		
	}
}
