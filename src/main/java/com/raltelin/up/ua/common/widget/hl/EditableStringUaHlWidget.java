/*
 * Holds a free-form string widget's text, which starts from the spec's default value or is empty
 * when that default is null. The constructor copies the spec's password, single-line,
 * character-limit and automatic-input flags. setupTextField later applies those copied flags to
 * the on-screen field. setText stores any differing text without validation and reports it through
 * textChanged.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.TextUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Implementation of Hl widget for setting strings.
 * Relies on the {@link EditableTextUaHlWidget} infrastructure except that it
 * currently does not require any validation or filtering of the text being
 * entered.
 */
public final class EditableStringUaHlWidget extends EditableTextUaHlWidget
{
    private final boolean isPassword;
    private String contentString;
    private final Toolkit.StringWidgetSpec spec;
    private final int maxChars;
    private final boolean isDisableAutomaticInput;
    private final boolean isSingleLine;

    public EditableStringUaHlWidget(Toolkit.StringWidgetSpec spec,
                                    UaTheme uaTheme)
    {
        // Passes true as includeColonIfNotEditable, where the integer widget passes false.
        super(spec, uaTheme, true);
        this.spec = spec;
        this.contentString = spec.getDefaultValue();
        if (this.contentString == null) {
            this.contentString = "";
        }
        this.isPassword = spec.getIsPassword();
        this.isSingleLine = spec.getIsSingleLine();
        this.maxChars = spec.getMaxChars();
        this.isDisableAutomaticInput = spec.getIsDisableAutomaticInput();
    }

    public final String getText()
    {
        return contentString;
    }

    public final void setText(String text,
                              boolean updateInternal)
    {
        if (text == null) {
            text = "";
        }
        // Setting the same text again does nothing, so no duplicate change event is fired.
        if (!contentString.equals(text)) {
            contentString = text;
            textChanged(updateInternal);
        }
    }

    final void setupTextField(TextUaMlWidget textField)
    {
        textField.setIsSingleLine(isSingleLine);
        textField.setIsPassword(isPassword);
        textField.setMaxChars(maxChars);
        textField.setIsDisableAutomaticInput(isDisableAutomaticInput);
    }

    protected Toolkit.WidgetSpec getWidgetSpec()
    {
        return spec;
    }
}
