/*
 * Base for middle-level widgets backed by their own platform widget. Subclasses supply that widget
 * through getLlWidget, and this class forwards disposal, invalidation, enablement and frame
 * changes to it. Painting is left to the platform. getHwOffset turns a position relative to
 * lightweight parents into one relative to the nearest heavyweight container.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

public abstract class HwUaMlWidget extends AbstractUaMlWidget implements UaMlWidget.Heavyweight {
    HwUaMlWidget(final ContainerUaMlWidget parentIfAny, final FocusManager focusManager) {
        super(parentIfAny, focusManager);
    }

    //
    // UaMlWidget method

    public final void dispose() {
        getLlWidget().dispose();
    }

    public void invalidate(final int x, final int y, final int width, final int height) {
        getLlWidget().invalidate(x, y, width, height);
    }

    //
    // AbstractUaMlWidget methods

    public static final int[] getHwOffset(final AbstractUaMlWidget ml) {
        final int[] ret;
        // Stops at null or at a heavyweight container, whose children are positioned inside its
        // own surface.
        if (ml == null || ml instanceof HwContainerUaMlWidget) {
            ret = new int[]{0, 0};
        } else if (ml.parentIfAny == null) {
            ret = new int[]{ml.getX(), ml.getY()};
        } else {
            // Every branch allocates a new array, so adding to the one returned by the recursion
            // alters no shared state.
            ret = HwUaMlWidget.getHwOffset(ml.parentIfAny);
            ret[0] += ml.getX();
            ret[1] += ml.getY();
        }
        return ret;
    }

    @Override
    protected final void setEnablementSub(final boolean isEnabled) {
        final UaLlWidget llWidget = getLlWidget();
        // Platform widgets that are not Disableable ignore the change silently.
        if (llWidget instanceof UaLlWidget.Disableable) {
            ((UaLlWidget.Disableable) llWidget).setEnablement(isEnabled);
        }
    }

    @Override
    protected final void setFrameSub(final int x, final int y, final int width, final int height) {
        final int[] hwOffset = HwUaMlWidget.getHwOffset(parentIfAny);
        getLlWidget().setFrame(x + hwOffset[0], y + hwOffset[1], width, height);
    }

    @Override
    protected final void paintSub(final UaGraphicsContext g, final int dirtyX, final int dirtyY, final int dirtyWidth, final int dirtyHeight) {
        // paint handled internally
    }

    //
    // Abstract methods

    public abstract UaLlWidget getLlWidget();
}
