/*
 * Leaf middle-level widget with no platform widget. Its frame, enablement and paint hooks do
 * nothing, and invalidation is shifted by its own position and handed to the parent.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;

public final class LwUaMlWidget extends AbstractUaMlWidget implements UaMlWidget.Lightweight {
    protected LwUaMlWidget(final ContainerUaMlWidget parentIfAny, final FocusManager focusManager) {
        super(parentIfAny, focusManager);
    }

    //
    // UaMlWidget methods

    public final void invalidate(final int x, final int y, final int width, final int height) {
        // A widget without a parent drops the request; the rectangle is otherwise moved into the
        // parent's coordinates by adding this widget's position.
        if (parentIfAny != null) {
            parentIfAny.invalidate(getX() + x, getY() + y, width, height);
        }
    }

    //
    // Abstract methods

    @Override
    protected final void setFrameSub(final int x, final int y, final int width, final int height) {
        // frame is handled internally
    }

    @Override
    protected final void setEnablementSub(final boolean isEnabled) {
        // enablement is handled internally
    }

    @Override
    protected final void paintSub(final UaGraphicsContext g, final int dirtyX, final int dirtyY, final int dirtyWidth, final int dirtyHeight) {
        // paint is handled internally
    }
}
