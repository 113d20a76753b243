package com.raltelin.up.ua.common.widget.ll;

import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

/**
 * A display and/or input widget for some manner of textual content.
 */
public interface TextUaLlWidget extends UaLlWidget.Disableable {
        
	/**
	 * Shows or hides this text element.
	 */
	void setVisible(boolean visible);

    /**
     * Returns the text displayed and/or edited by this text element.
     */
    public String getText();
    
    /**
     * Sets the text to be displayed and/or edited by this text element.
     */
    public void setText(String newText);

    /**
     * Returns the width, in pixels, of the widest line of this widget's text.
     */
    public int getTextWidthOfWidestLine();

    /**
     * Sets the font to use when displaying and/or editing this element's text.
     */
	public void setFont(UaThemeAttrs.ForFont font);

    /**
     * Allows or disallows multiple lines of text to be displayed and, if applicable,
     * edited by this element.
     */
    public void setIsSingleLine(boolean b);

    /**
     * Whether the text should be displayed as a password instead of cleartext.
     */
    public void setIsPassword(boolean isPwd);

    /**
     * Whether the text should be constrained to only be numeric.
     */
	public void setIsNumeric(boolean isNum);

	/**
	 * Returns whether the text is restricted to a single line.
	 */
	public boolean getIsSingleLine();

	/**
	 * Returns the total height required by the lines of text when rendered
	 * within the given width.
	 */
	public int getTotalHeightOfLinesOfText(int maxWidth);
	
	/**
	 * Sets the maximum number of characters the field will permit to be entered.
	 */
	public void setMaxChars(int v);

	/**
	 * If the field has the focus, advances the selection based on user input.
	 */
	public int navigateHorizontally(int navCode);

	/**
	 * A listener that allows the platform's text widget to notify higher layers
	 * about changes of the text and of the focus.
	 */
	public static interface ChangeListener {

		/**
		 * Invoked whenever the content of the text element changes.
		 */
		public void handleChange(String text);

		/**
		 * Invoked when the text element gains focus (true) or loses it (false).
		 */
		public void handleFocusChange(boolean isFocused);

	}

	/**
	 * Sets the change listener for this text element, or <code>null</code> if there
	 * is no listener to set.
	 */
	public void setChangeListener(TextUaLlWidget.ChangeListener changeListener);
	
	/**
	 * A listener for focus requests of a text element.
	 */
	public static interface FocusRequestListener {
		
		/**
		 * Invoked when the text element asks to receive focus.
		 */
		public void focusRequest();
	}
	
	/**
	 * Sets a listener to receive focus request events of this text field.
	 * @param newListener
	 * 	The listener, or <code>null</code> if events should be ignored.
	 */
	public void setFocusRequestListener(TextUaLlWidget.FocusRequestListener newListener);

	/**
	 * Removes event handlers for automatic user input processed directly
	 * by the text element.
	 */
	public void disableAutomaticInput();

	/**
	 * Makes the platform-specific implementation of this widget perform its
	 * actions related to a change of focus.
	 */
	public void onFocus(boolean isFocused);

	/**
	 * Makes the platform-specific implementation of this widget perform its
	 * actions related to its being selected.
	 */
	public void onSelection();
	
	/**
	 * Sets a listener to receive 5-way navigation events received by this text widget.
	 */
	public void setFiveWayNavInputListenerIfAny(UaInputMechanism.FiveWayNavInput.Listener listener);
	
}
