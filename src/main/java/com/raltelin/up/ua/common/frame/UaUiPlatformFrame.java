package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;

/**
 * Platform-level top-level frame of a child user assist frame. Frames are top-level entities that appear on the device
 * screen. Top-level frames include the connection frame, the login frame, the application UI frame, and the options
 * frame. Each may have child frames, but the top-level frames are the primary UI entities that appear on each device.
 */
public interface UaUiPlatformFrame
{
    /**
     * Return the title of the frame.
     * 
     * @return The title, {@code null} if there is none.
     */
    String getTitle();

    /**
     * Return the frame model object for the frame.
     * 
     * @return The ui model object.
     */
    WidgetUaFrameUiModel getUiModel();

    /**
     * Set an arbitrary hosting system platform-specific object to be associated with the frame, for tracking purposes.
     * 
     * @param appData The object to associate with the frame, or {@code null} to remove an object.
     */
    void setAppData(Object appData);

    /**
     * Return the hosting system platform-specific object associated with the frame, for tracking purposes. See
     * {@link #setAppData(java.lang.Object)}.
     * 
     * @return The arbitrary object associated with the frame, or {@code null} if the frame is not associated with one.
     */
    Object getAppDataIfAny();

    /**
     * Scroll to the topmost position of the frame. If the frame's contents are visible, then the first (uppermost)
     * widget on the frame should be made visible.
     */
    void scrollToTopmostPosition();

    /**
     * Sets the frame so a transition out of the visible screen area can be performed.
     */
    void setOffScreen();

    /**
     * Sets the frame so a transition into the visible screen area can be performed.
     */
    void setOnScreen();

    /**
     * Clears any currently UI focused widget.
     */
    void clearFocus();

    /**
     * Return the root container of the frame.
     * 
     * @return The root container of the frame.
     */
    ContainerUaHlWidget.Root getContainer();

    /**
     * Lists the "top level" items in the frame that are not widgets from the same frame hierarchy. These items cannot be
     * enclosed in a single container to represent their top level position in the frame structure. This will be used
     * for vertical focus movement in and out of the top of top-level frames.
     * 
     * @return The external focusables, or {@code null} if there are none.
     */
    ExternalFocusable[] getTopExternalFocusablesIfAny();

    /**
     * Return the user assist low-level widget toolkit for the UI this frame is part of.
     * 
     * @return The low-level widget toolkit.
     */
    UaLlWidgetToolkit getLlWidgetToolkit();

    /**
     * Representation of a top-level item in the frame that cannot be enclosed in a single container to represent the
     * top level of the frame. This will be used for vertical focus movement in and out of the top of top-level frames.
     */
    public interface ExternalFocusable
    {
        /**
         * Cause this focusable to become focused.
         */
        void onFocus(boolean shouldBeVisuallyFocusedIfPossible);

        /**
         * Called when the focusable is selected.
         */
        void onSelection();
    }

    /**
     * Defines transition animations.
     */
    public final class Transition
    {
        /**
         * Used when no transition is appropriate.
         */
        public static final int NONE = 0;

        /**
         * Used when transitioning backwards.
         */
        public static final int BACK = 1;

        /**
         * Used when transitioning forwards.
         */
        public static final int FORWARD = 2;

        /**
         * Used when a frame is popped.
         */
        public static final int DIALOG_POP = 3;

        /**
         * Used when a frame is pushed.
         */
        public static final int DIALOG_PUSH = 4;
    }

    /**
     * Frame factory interface.
     */
    public interface Factory
    {
        /**
         * Creates a frame using the widget toolkit.
         * 
         * @param spec The specification for the frame as a widget container.
         * @param uiModel The frame's UI model.
         * @return The frame that was created.
         */
        UaUiPlatformFrame createWidgetFrame(Toolkit.ContainerWidgetSpec spec, WidgetUaFrameUiModel uiModel);

    }

    /**
     * Frame controls for the root (topmost) container in the frame.
     */
    public interface WidgetFrameControlsForRootContainer
    {
    }

    /**
     * Frame controls for a frame being shown as a dialog.
     */
    public interface ForDialog
    {
        /**
         * Hide a modal dialog frame.
         */
        void hide();

        /**
         * Dispose a frame that was shown as a dialog.
         */
        void dispose();
    }
}
