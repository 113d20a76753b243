/*
 * Holds the input callback types that middle-level widgets expose. It also provides an adapter
 * that turns the space key into a press-and-release selection on a SelectionHandler.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;

public abstract class UaMlInputUtils {
    public abstract static interface PointerInputListener {
        /**
         * Returns whether the event was handled; isPrimaryPointer separates the main pointer from
         * any other.
         */
        public abstract boolean handlePointer(final int pointerEventType, boolean isPrimaryPointer, final int x, final int y, long timestampMs);
    }

    /**
     * The key adapter reads getIsDown to pair each key release with an earlier press.
     */
    public abstract static interface SelectionHandler {
        public abstract boolean getIsDown();

        public abstract void onDown(int x, int y);

        public abstract void onKeySelect();

        public abstract void onPointerSelect();

        public abstract void onUp(int x, int y);
    }

    public abstract static interface FocusAndSelectionHandler {
        public abstract boolean acceptsFocus();

        public abstract int[] getScrollPostionsIfAny(int heading);

        public abstract int navigateHorizontally(int heading);

        public abstract void onFocus(boolean gainingFocus, boolean annouceVoiceFocus);

        public abstract void onSelection();
    }

    public static final class KeyEventAdapter implements UaInputMechanism.KeyInput.Listener {
        private final SelectionHandler selectionHandler;

        public KeyEventAdapter(final SelectionHandler selectionHandler) {
            this.selectionHandler = selectionHandler;
        }

        @Override
        public void handleKeyDown(final UaInputMechanism.KeyCode keyCode) {
            // Checking getIsDown first keeps repeated key-down events from starting a second
            // press; (0, 0) is passed because a key has no position.
            if (!selectionHandler.getIsDown() && UaInputMechanism.KEY__SPACE.equals(keyCode)) {
                // space key press acts like a pointer press
                selectionHandler.onDown(0, 0);
            }
        }

        @Override
        public void handleKeyUp(final UaInputMechanism.KeyCode keyCode) {
            // A release with no recorded press is ignored; onUp runs before onKeySelect, so the
            // press ends before the selection fires.
            if (selectionHandler.getIsDown() && UaInputMechanism.KEY__SPACE.equals(keyCode)) {
                // space key release completes the selection
                selectionHandler.onUp(0, 0);
                selectionHandler.onKeySelect();
            }
        }
    }
}
