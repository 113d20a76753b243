/*
 * Builds the parameters for a choice widget by reading one value attribute from each "item" child,
 * in child order. An empty first value is replaced by a visible no-selection label. The default
 * value comes from the common context as an int.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.UpsUaXmlNamespace;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.XmlUtil;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

import java.util.Vector;

public final class EnumWidgetCreationParams extends CreationContext implements Toolkit.EnumWidgetSpec {

    /**
     * Shown in place of a first item that is null or empty.
     */
    public static final String NO_SELECTION_STR = "(No Selection)";

    private final String[] items;

    public EnumWidgetCreationParams(final Document document, final int elementId, final Action.Context actionContext,
            final ContainerUaHlWidget parentContainer) {
        super(document, elementId, actionContext, parentContainer);
        // The Vector holds Integer element ids, which are cast back and used as node ids below.
        final Vector itemNodes = XmlUtil.getChildElements(document, elementId, "item");
        final int numItems = itemNodes.size();
        items = new String[numItems];
        for (int i=0; i<numItems; i++) {
            final Integer itemId = (Integer) itemNodes.elementAt(i);
            items[i] = document.getAttributeValue(itemId, UpsUaXmlNamespace.INDEX_ATTR_ITEM_VALUE);
        }
        // Only the first item is replaced; for example, items "", "Red", "" become "(No
        // Selection)", "Red", "". An empty list is left as it is.
        if ((numItems>0) && (ObjectUtil.isNullOrEmpty(items[0]))) {
            items[0] = NO_SELECTION_STR;
        }
    }

    public String[] getInitialItems() {
        return items;
    }

    /**
     * Gives 0 when the default is absent or not numeric, following getDefaultValueAsInt.
     */
    public int getDefaultValue() {
        return super.getDefaultValueAsInt();
    }
}
