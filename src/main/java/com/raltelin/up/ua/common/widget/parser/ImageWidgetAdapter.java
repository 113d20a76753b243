/*
 * Adapts an image widget that, on population, resolves its field path against the interaction data
 * and loads the image from the result's string form, used as a URL. It takes part in visitor walks
 * through visitImage, has no dynamic actions and does not handle the back gesture.
 */
package com.raltelin.up.ua.common.widget.parser;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.interaction.data.FieldPathParams;
import com.raltelin.up.ua.common.interaction.data.FieldValueKey;
import com.raltelin.up.ua.common.interaction.data.IxData;
import com.raltelin.up.ua.common.widget.hl.ImageUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.param.CreationContext;
import com.raltelin.up.ua.common.widget.visitor.WidgetAdapterVisitor;

public final class ImageWidgetAdapter extends WidgetAdapter {

    private final ImageUaHlWidget delegate;

    public ImageWidgetAdapter(ImageUaHlWidget nativeWidget, CreationContext pc,
            FrameWidgetAdapter nfa) {
        super(nativeWidget, pc, nfa);
        delegate = nativeWidget;
    }

    /**
     * Unlike other widgets, the populateDataForSubtype method for this widget
     * will use the field path param object passed in, so we'll save a reference
     * to it.
     */
   public void populateDataForSubtype(IxData ixData, FieldPathParams fieldPathParams, boolean dynamicUpdate) {
        this.ixData = ixData;
        this.fieldPathParams = fieldPathParams;
        // When there is no field path or no stored value, the image is left as it was.
        Object retrieved = null;
        if (hasFieldPath()) {
            FieldValueKey key = new FieldValueKey(fieldPath, fieldPathParams);
            retrieved = ixData.lookup(key);
        }
        if (retrieved != null) {
            // The stored object is converted with toString and used as the URL.
            delegate.readImageFromUrl(retrieved.toString());
        }
    }

   public void accept(WidgetAdapterVisitor wav) {
        wav.visitImage(this);
    }

   public boolean getHasDynamicActions() {
        return false;
    }

   public void addDynamicActionsToList(UaMenuActionList actionList, UaHlWidget widgetWithFocus) {

    }
   public final String toDebugString() {
       return toString();
   }

    /**
     * An image never consumes the back gesture, so the gesture is left for other handlers.
     */
    public boolean handleBackGesture() {
        return false;
    }

   public String toDebugString(int tabs) {
        return toDebugStringDefault(tabs);
    }

}
