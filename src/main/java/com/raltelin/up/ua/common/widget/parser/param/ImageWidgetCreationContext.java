/*
 * Carries only the common creation context for an image widget element, typed as
 * Toolkit.ImageWidgetSpec so that toolkit code can accept it.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class ImageWidgetCreationContext extends CreationContext implements Toolkit.ImageWidgetSpec {

    public ImageWidgetCreationContext(final Document document, final int elementId,
            final Action.Context actionContext, final ContainerUaHlWidget container) {
        super(document, elementId, actionContext, container);
    }
}
