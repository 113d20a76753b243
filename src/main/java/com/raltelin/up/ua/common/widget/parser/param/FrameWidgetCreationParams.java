/*
 * Holds the settings for a frame: its required type id, a root flag, and container parameters
 * built from the frame element with fixed arguments, the theme and no parent container.
 */
package com.raltelin.up.ua.common.widget.parser.param;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.xml.parser.Document;

public final class FrameWidgetCreationParams {

    private final String frameTypeId;
    private final boolean isRootFrame;
    private final ContainerWidgetCreationParams frameContainerParams;

    public FrameWidgetCreationParams(final Document document, final int elementId, final Action.Context actionContext,
            final String frameTypeId, final UaTheme theme, final boolean isRootFrame) {
        // A null frame type id is rejected with IllegalArgumentException before anything is built.
        if (frameTypeId==null) {
            throw new IllegalArgumentException();
        }
        this.frameTypeId = frameTypeId;
        this.isRootFrame = isRootFrame;
        // The frame container is given a null parent container, together with the fixed values 0,
        // false and 2.
        this.frameContainerParams = new ContainerWidgetCreationParams(document, elementId,
                0, false, 2, actionContext, null, theme);
    }

    public String getFrameTypeId() {
        return frameTypeId;
    }

    public boolean getIsRoot() {
        return isRootFrame;
    }

    public ContainerWidgetCreationParams getFrameContainerParams() {
        return frameContainerParams;
    }
}
