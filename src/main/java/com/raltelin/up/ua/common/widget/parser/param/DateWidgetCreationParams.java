/*
 * Extends the common creation context with two calendar settings read from the same element. The
 * first is whether the widget selects a time as well as a date. The second is an optional default
 * offset in minutes. The superclass constructor runs first, so all of its checks apply before
 * these attributes are read.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class DateWidgetCreationParams extends CreationContext implements Toolkit.DateWidgetSpec {

    private final boolean isDateTime;
    private final Integer defaultOffsetInMinutesIfAny;

    public DateWidgetCreationParams(final Document document, final int elementId, final Action.Context actionContext,
            final ContainerUaHlWidget parentContainer) {
        super(document, elementId, actionContext, parentContainer);
        final String timeUiNodeType = document.getAttributeValue(elementId, UpsUaXmlNamespace.IA_CALENDAR_TYPE);
        // Only "minute" or "hour" give a date-time widget; "day", any other value, or an absent
        // attribute give date-only.
        this.isDateTime = ("minute".equals(timeUiNodeType) ||
                "hour".equals(timeUiNodeType));
        // A local is used so that the final field is assigned exactly once after every branch has
        // run.
        Integer defaultOffsetInMinutesIfAny;
        final String defaultOffsetAttrIfAny = document.getAttributeValue(elementId,
                UpsUaXmlNamespace.IA_CALENDAR_DEFAULT_OFFSET_IN_MINUTES);
        // Null means there is no offset, which keeps it distinct from an explicit 0; "-90" gives
        // -90, while "1.5" logs a warning and gives null.
        if (defaultOffsetAttrIfAny!=null) {
            try {
                defaultOffsetInMinutesIfAny = Integer.valueOf(defaultOffsetAttrIfAny);
            } catch (final NumberFormatException nfe) {
                Log.warn("Couldn't parse default offset (\""+defaultOffsetAttrIfAny+"\").", nfe);
                defaultOffsetInMinutesIfAny=null;
            }
        } else {
            defaultOffsetInMinutesIfAny = null;
        }
        this.defaultOffsetInMinutesIfAny = defaultOffsetInMinutesIfAny;
    }

    public boolean getIsDateTime() {
        return isDateTime;
    }

    public Integer getDefaultOffsetInMinutesIfAny() {
        return defaultOffsetInMinutesIfAny;
    }
}
