/*
 * Adds numeric bounds, a character limit and an optional special input reading action to the
 * common context of an integer widget. The reading action is prepared while the element is parsed.
 * It is turned into a real Action only on request, using whatever widget adapter has been set by
 * then. Defaults and interactivity come from the superclass.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.IxnFrameUpUaAction;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class IntWidgetCreationParams extends CreationContext implements Toolkit.IntWidgetSpec {


    private final long minValue;
    private final long maxValue;
    private final int maxChars;
    private final IxnFrameUpUaAction.WithoutWidget inputReadingActionIfAny;

    public IntWidgetCreationParams(final Document document, final int elementId,
            final Action.Context actionContext, final ContainerUaHlWidget container) {
        super(document, elementId, actionContext, container);
        // When the bound attributes are absent, the full long range is used, so the value is
        // effectively unbounded.
        this.minValue = document.getLongAttrValue(elementId, UpsUaXmlNamespace.INDEX_ATTR_INT_BOX_MIN_VALUE, Long.MIN_VALUE);
        this.maxValue = document.getLongAttrValue(elementId, UpsUaXmlNamespace.INDEX_ATTR_INT_BOX_MAX_VALUE, Long.MAX_VALUE);
        // Defaults to 255 characters when the attribute is absent.
        this.maxChars = document.getIntAttrValue(elementId, UpsUaXmlNamespace.INDEX_ATTR_INT_BOX_MAX_CHARS, 255);
        // Prepared now while the document is at hand, but bound to a widget only in
        // getInputReadingActionIfAny.
        this.inputReadingActionIfAny = super.getSpecialInputReadingActionIfAny(document, elementId, actionContext);
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }

    public int getMaxChars() {
        return maxChars;
    }

    public int getDefaultValue() {
        return super.getDefaultValueAsInt();
    }

    /**
     * The widget counts as interactive exactly when the element had an interactiveField child.
     */
    public boolean getIsInteractive() {
        return (super.getInteractiveFieldSpecIfAny() != null);
    }

    public Action getInputReadingActionIfAny() {
        // Each call creates a new Action bound to the adapter set at that moment, so it should be
        // called after setWidgetAdapter.
        return (inputReadingActionIfAny==null ? null : inputReadingActionIfAny.createAction(getWidgetAdapterProvider().getWidgetAdapterIfSet()));
    }
}
