/*
 * Holds an integer widget's text as a string, starting from the spec's default value written in
 * decimal. setText accepts new text only when it differs from the current text and fits the spec's
 * character limit. The text must also be empty or parse to a number within the spec's minimum and
 * maximum. Accepted text is reported through the inherited textChanged. setupTextField makes the
 * on-screen field single-line and numeric, with the same character limit.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.ml.TextUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Implementation of Hl widget for setting integer values.  Relies on the
 * {@link EditableTextUaHlWidget} infrastructure except that the
 * content string must be parsable to Int values.
 */
public final class EditableIntUaHlWidget extends EditableTextUaHlWidget
{
    private String contentString;
    private final Toolkit.IntWidgetSpec spec;
    private final int maxChars;

    public EditableIntUaHlWidget(Toolkit.IntWidgetSpec spec, UaTheme uaTheme)
    {
        super(spec, uaTheme, false);
        this.spec = spec;
        int defaultValue = spec.getDefaultValue();
        contentString = Integer.toString(defaultValue);
        if (contentString == null) {
            contentString = "";
        }
        maxChars = spec.getMaxChars();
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
        // Text equal to the current content, or longer than getMaxChars, is ignored without any
        // warning.
        if (!contentString.equals(text)
                && (text.length() <= spec.getMaxChars())) {
            try {
                long x;
                // Empty text skips parsing and the range checks, so clearing the field is
                // accepted. With a maximum of 100, "150" parses to 150 and the method returns
                // unchanged.
                if (!"".equals(text)) {
                    x = Long.parseLong(text);
                    if (x > spec.getMaxValue()) {
                        return;
                    }
                    if (x < spec.getMinValue()) {
                        return;
                    }
                }
            } catch (NumberFormatException nfe) {
                // Non-numeric text such as "abc" is logged and rejected, leaving contentString as
                // it was.
                Log.warn("Non-parsable string (\""
                        + text + "\") was being set to"
                        + " Int widget.", nfe);
                return;
            }
            // This is reached only after every check passes. textChanged then fires the
            // value-change event and, when updateInternal is true, writes the text back to the
            // on-screen field.
            contentString = text;
            textChanged(updateInternal);
        }
    }

    final void setupTextField(TextUaMlWidget textField)
    {
        textField.setIsSingleLine(true);
        textField.setMaxChars(maxChars);
        textField.setIsNumeric(true);
    }

    protected Toolkit.WidgetSpec getWidgetSpec()
    {
        return spec;
    }
}
