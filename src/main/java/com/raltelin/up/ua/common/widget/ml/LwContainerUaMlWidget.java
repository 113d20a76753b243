/*
 * Middle-level container with no platform surface of its own. It borrows the platform container of
 * its nearest heavyweight ancestor and refuses construction without one. It passes invalidation up
 * to its parent after shifting by its own position.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;

public final class LwContainerUaMlWidget extends ContainerUaMlWidget implements UaMlWidget.Lightweight {
    /**
     * Field initializers run after super() returns, so the parent link read by the lookup is
     * already set, and they run before the check in the constructor body.
     */
    private final ContainerUaLlWidget llContainerWidget = getLlContainerWidgetIfAny();

    public LwContainerUaMlWidget(final ContainerUaMlWidget parentIfAny, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager) {
        super(parentIfAny, "LwContainer", llWidgetToolkit, focusManager);
        if (llContainerWidget == null) {
            throw new IllegalArgumentException("Container has no ancestor platform container.");
        }
    }

    //
    // AbstractUaMlWidget implementation methods

    @Override
    public ContainerUaLlWidget getLlContainerWidget() {
        return llContainerWidget;
    }

    public final void invalidate(final int x, final int y, final int width, final int height) {
        if (parentIfAny != null) {
            // Example: a dirty rectangle at (2, 3) in a container placed at (10, 20) reaches the
            // parent as (12, 23) with the same size; with no parent, the request is dropped.
            parentIfAny.invalidate(getX() + x, getY() + y, width, height);
        }
    }

    private ContainerUaLlWidget getLlContainerWidgetIfAny() {
        ContainerUaMlWidget curWidget = this;
        // Moves to the parent before testing, so this container itself is never matched and
        // lightweight ancestors are skipped.
        while (curWidget != null) {
            curWidget = curWidget.parentIfAny;
            if (curWidget instanceof HwContainerUaMlWidget) {
                return ((HwContainerUaMlWidget) curWidget).getLlContainerWidget();
            }
        }
        return null;
    }

    @Override
    protected final void setFrameSub(final int x, final int y, final int width, final int height) {
        // frame is handled internally
    }
}
