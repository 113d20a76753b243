/*
 * Maps a native checkbox to the strings "true" and "false" in both directions. Back gestures are
 * not consumed, and default values pass through untouched.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.widget.hl.BooleanUaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;

/**
 * Native checkbox widget adapter.
 */
public final class CheckboxWidgetAdapter extends InputWidgetAdapter {

	private final BooleanUaHlWidget nativeCheckbox;
	
	public CheckboxWidgetAdapter(final BooleanUaHlWidget delegate, final CreationContext context,
			final FrameWidgetAdapter enclosingFrame) {
		super(delegate, context, enclosingFrame);
		this.nativeCheckbox = delegate;
	}

	public boolean getIsChecked() {
		// This reads the adapter's data string rather than the native widget, and only the exact
		// string "true" counts as checked.
		return "true".equals(getData());
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.InputWidgetAdapter#handleBackGesture()
	 */
	public boolean handleBackGesture() {
		return false;
	}

	/**
	 * @see com.raltelin.up.ua.common.widget.parser.WidgetAdapter#interpretDefaultValue(String)
	 */
	public String interpretDefaultValue(final String defaultValueAsString) {
		return defaultValueAsString;
	}

	protected String getDataAsString() {
		return nativeCheckbox.getIsChecked() ? "true" : "false";
	}

	protected void setDataFromString(final String dataAsString) {
		// Any other value, including null, "TRUE" or "1", unchecks the box.
		nativeCheckbox.setIsChecked("true".equals(dataAsString));
	}
}
