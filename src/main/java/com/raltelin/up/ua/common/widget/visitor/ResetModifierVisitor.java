package com.raltelin.up.ua.common.widget.visitor;

import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * Takes back what modifiers did to every widget of a frame, before the modifiers of new data are
 * applied.
 */
public final class ResetModifierVisitor extends AbstractUniformWidgetVisitor {
    protected boolean performOperation(WidgetAdapter widget) {
        widget.getNativeWidget().resetModifiers();
        return false;
    }
}
