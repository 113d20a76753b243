/*
 * Abstract base for labeled leaf widgets whose value is a string that is read and replaced through
 * getText and setText. The constructor forwards its flags to LeafLabeledUaHlWidget and always
 * passes true as the last argument.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

/**
 * Abstract class for text widgets.
 * 
 */
public abstract class TextUaHlWidget extends LeafLabeledUaHlWidget {

    public TextUaHlWidget(final Toolkit.WidgetSpec spec, final UaTheme uaTheme,
            final boolean hasAdditionalActions,
            final boolean includeColonAfterLabelIfNotEditable) {
        super(spec, uaTheme, hasAdditionalActions,
            includeColonAfterLabelIfNotEditable, true);
    }

    public abstract String getText();

    public abstract void setText(final String text);
}
