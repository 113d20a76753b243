/*
 * Wraps a platform container widget so that a middle-level container owns a real native surface.
 * The constructor asks the toolkit for the low-level container, routes its paint callbacks back
 * into this widget's paint, and attaches a listener to each input mechanism that container
 * reports. Most public methods forward straight to that low-level container, which holds the
 * scroll, menu, clip and invalidation state. Frames are placed in the coordinates of the nearest
 * heavyweight ancestor by adding the positions of any lightweight ancestors in between.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.platform.llui.UaPointerInputUtils;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.ll.ContainerUaLlWidget;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

public final class HwContainerUaMlWidget extends ContainerUaMlWidget implements UaMlWidget.Heavyweight {
    /**
     * The native container, created once per instance; every delegating method below and both
     * getters return this same object.
     */
    private final ContainerUaLlWidget containerUaLlWidget;

    public HwContainerUaMlWidget(final ContainerUaMlWidget parentIfAny, final String debugContext, final int containerCode, final boolean isTopLevelForLayout, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager) {
        super(parentIfAny, debugContext, llWidgetToolkit, focusManager);
        // It is assigned only after super() returns, and the next two steps read it, so they must
        // stay after this line.
        this.containerUaLlWidget = llWidgetToolkit.createContainer(debugContext, containerCode, isTopLevelForLayout);
        // Platform paint requests for the container come back through the renderer to this
        // widget's own paint, with the dirty rectangle unchanged.
        this.containerUaLlWidget.setPainter(new LowLevelUiPlatformRenderer());
        // Must run last, because it asks the low-level container which input mechanisms it
        // supports and hooks each one.
        setupLowLevelInputListeners();
    }

    //
    // UaMlWidget implementation methods

    @Override
    public final ContainerUaLlWidget getLlContainerWidget() {
        return containerUaLlWidget;
    }

    @Override
    public final UaLlWidget getLlWidget() {
        return containerUaLlWidget;
    }

    //
    // Public API methods

    public final void showMenu(final Action[] topLevelActions) {
        containerUaLlWidget.showMenu(topLevelActions);
    }

    @Override
    public void invalidate(final int x, final int y, final int width, final int height) {
        containerUaLlWidget.invalidate(x, y, width, height);
    }

    @Override
    public void dispose() {
        this.containerUaLlWidget.dispose();
    }

    public void setRoundedContentClip(final int topLeftRadius, final int topRightRadius, final int bottomLeftRadius, final int bottomRightRadius) {
        this.containerUaLlWidget.setRoundedContentClip(topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius);
    }

    //
    // Scrolling methods

    public final boolean getIsVerticallyScrollable() {
        return containerUaLlWidget.getIsVerticallyScrollable();
    }

    public final void setIsVerticallyScrollable(final boolean isVerticallyScrollable) {
        containerUaLlWidget.setIsVerticallyScrollable(isVerticallyScrollable);
    }

    public final boolean getIsHorizontallyScrollable() {
        return containerUaLlWidget.getIsHorizontallyScrollable();
    }

    public final void setIsHorizontallyScrollable(final boolean isHorizontallyScrollable) {
        containerUaLlWidget.setIsHorizontallyScrollable(isHorizontallyScrollable);
    }

    public final void setContentSize(final int contentWidth, final int heightContentSoFar) {
        containerUaLlWidget.setContentSize(contentWidth, heightContentSoFar);
    }

    public final void setScrollOffset(final int scrollOffsetX, final int scrollOffsetY) {
        containerUaLlWidget.setScrollOffset(scrollOffsetX, scrollOffsetY);
    }

    public final void setScrollListener(final ContainerUaLlWidget.ScrollListener scrollListener) {
        containerUaLlWidget.setScrollListener(scrollListener);
    }

    public final int getScrollX() {
        return containerUaLlWidget.getScrollX();
    }

    public final int getScrollY() {
        return containerUaLlWidget.getScrollY();
    }

    /**
     * Resets both scroll offsets to the origin through the same path as setScrollOffset.
     */
    public final void scrollHome() {
        setScrollOffset(0, 0);
    }

    //
    // UaMlWidget-internal methods

    @Override
    protected void setFrameSub(final int x, final int y, final int width, final int height) {
        // Worked example: if this container's parent is a lightweight container at (10, 20) whose
        // own parent is heavyweight, the offset is (10, 20), so a frame at (5, 5) is set at (15,
        // 25) on the platform. A direct heavyweight parent gives (0, 0).
        final int[] hwOffset = HwUaMlWidget.getHwOffset(parentIfAny);
        containerUaLlWidget.setFrame(x + hwOffset[0], y + hwOffset[1], width, height);
    }

    //
    // Other methods

    private final void setupLowLevelInputListeners() {
        // The mouse and touch listeners both wrap this one pointer listener, so both kinds of
        // input end up in the same handler.
        final ContainerUaMlWidget.PointerInputListener containerPointerListener = getContainerPointerListener();
        final UaInputMechanism[] supportedInputMechanisms = containerUaLlWidget.getSupportedInputMechanisms();
        // Double dispatch: each mechanism calls back the visit method for its own kind. As a
        // result, only mechanisms the platform reports get a listener, and each gets a new
        // instance.
        final UaInputMechanism.Visitor inputMechanismVisitor = new UaInputMechanism.Visitor() {
            @Override
            public void visitFiveWayNavInput(final UaInputMechanism.FiveWayNavInput fiveWayInputMechanism) {
                fiveWayInputMechanism.setListener(new FiveWayNavListener());
            }

            @Override
            public void visitKeyInput(final UaInputMechanism.KeyInput keyInputMechanism) {
                keyInputMechanism.setListener(new KeyInputListener());
            }

            @Override
            public void visitMouseInput(final UaInputMechanism.MouseInput mouseInputMechanism) {
                mouseInputMechanism.setListener(new MouseInputListener(containerPointerListener));
            }

            @Override
            public void visitTouchInput(final UaInputMechanism.TouchInput touchInputMechanism) {
                touchInputMechanism.setListener(new TouchInputListener(containerPointerListener));
            }
        };
        // An empty array leaves the container with no input listeners.
        for (int i = 0; i < supportedInputMechanisms.length; i++) {
            final UaInputMechanism inputMechanism = supportedInputMechanisms[i];
            inputMechanism.accept(inputMechanismVisitor);
        }
    }

    //
    // Member classes

    private final class LowLevelUiPlatformRenderer implements UaLlUiPlatform.Painter {
        @Override
        public final void paint(final UaGraphicsContext g, final int dirtyX, final int dirtyY, final int dirtyWidth, final int dirtyHeight) {
            // Any exception from the middle-level paint is logged and swallowed, so it never
            // propagates into the platform's paint callback.
            try {
                HwContainerUaMlWidget.this.paint(g, dirtyX, dirtyY, dirtyWidth, dirtyHeight);
            } catch (final Exception e) {
                // The concatenation uses this renderer's toString below, not the widget's.
                Log.warn("Failed to paint middle level component (" + this + ").", e);
            }
        }

        @Override
        public String toString() {
            return "[Renderer for HwContainerUaMlWidget]";
        }
    }

    //
    // Input Listeners

    protected final class MouseInputListener implements UaInputMechanism.MouseInput.Listener {
        private final ContainerUaMlWidget.PointerInputListener pointerListener;

        public MouseInputListener(final ContainerUaMlWidget.PointerInputListener pointerListener) {
            // Rejecting null here fails at setup instead of on the first mouse event.
            if (pointerListener == null) {
                throw new IllegalArgumentException();
            }
            this.pointerListener = pointerListener;
        }

        @Override
        public void handleMouseEvent(final int eventType, final int x, final int y, final long timestampMs) {
            // The platform event type is mapped to a pointer event type; the coordinates and
            // timestamp pass through unchanged.
            pointerListener.handlePointerEvent(UaPointerInputUtils.convertToPointerEvent(eventType), x, y, timestampMs);
        }
    }

    protected final class TouchInputListener implements UaInputMechanism.TouchInput.Listener {
        private final ContainerUaMlWidget.PointerInputListener pointerListener;

        public TouchInputListener(final ContainerUaMlWidget.PointerInputListener pointerListener) {
            // Same null check as the mouse listener, so a touch listener can never be built
            // without a target.
            if (pointerListener == null) {
                throw new IllegalArgumentException();
            }
            this.pointerListener = pointerListener;
        }

        @Override
        public void handleTouchEvent(final int eventType, final int x, final int y, final long timestampMs) {
            // Single-pointer touches take the same conversion and forwarding as mouse events.
            pointerListener.handlePointerEvent(UaPointerInputUtils.convertToPointerEvent(eventType), x, y, timestampMs);
        }

        @Override
        public void handleTouchEvent(final int eventType, final int x, final int y, final int x2, final int y2, final long timestampMs) {
            // two-pointer events are ignored
        }
    }
}
