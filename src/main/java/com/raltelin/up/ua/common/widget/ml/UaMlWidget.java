/*
 * Contract shared by middle-level widgets: position and size, frame setting, painting and
 * invalidation, enablement, focus and selection, animation, and the optional handlers for
 * five-way, key and pointer input. Heavyweight adds disposal and access to the platform widget.
 * Lightweight adds nothing and only marks a kind.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.hl.UaAnimator;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;

public interface UaMlWidget {
    /**
     * In the implementations shown, dispose releases the same platform widget that getLlWidget
     * returns.
     */
    public abstract static interface Heavyweight extends UaMlWidget {
        public abstract void dispose();

        public abstract UaLlWidget getLlWidget();
    }

    public abstract void addMlWidgetAnimation(UaAnimator.Animation animation, UaAnimator.CompletionListener completionListener);

    public abstract void clearFocus();

    public abstract boolean getEnablement();

    public abstract UaInputMechanism.FiveWayNavInput.Listener getFiveWayNavHandlerIfAny();

    public abstract UaMlInputUtils.FocusAndSelectionHandler getFocusOrSelectionHandlerIfAny();

    public abstract int getHeight();

    public abstract UaInputMechanism.KeyInput.Listener getKeyHandlerIfAny();

    public abstract UaMlInputUtils.PointerInputListener getPointerHandlerIfAny();

    public abstract int getWidth();

    public abstract int getX();

    public abstract int getY();

    public abstract void handleSelection();

    public abstract void invalidate();

    /**
     * The rectangle is in this widget's coordinates; lightweight implementations shift it by their
     * position before passing it to the parent.
     */
    public abstract void invalidate(int x, int y, int width, int height);

    public abstract void navigateFocus(int heading, int pixelJump);

    public abstract void paint(UaGraphicsContext g, int clipX, int clipY, int clipWidth, int clipHeight);

    public abstract void requestFocus();

    public abstract void scrollToView();

    public abstract void setEnablement(boolean isEnabled);

    public abstract void setFiveWayNavHandler(UaInputMechanism.FiveWayNavInput.Listener fiveWayNavHandler);

    public abstract void setFrame(int x, int y, int width, int height);

    public abstract void setKeyHandler(UaInputMechanism.KeyInput.Listener keyHandler);

    public abstract void setOnFocusOrSelectionHandler(UaMlInputUtils.FocusAndSelectionHandler focusAndSelectionHandler);

    public abstract void setPainter(UaLlUiPlatform.Painter painter);

    public abstract void setPointerHandler(UaMlInputUtils.PointerInputListener pointerListener);

    /**
     * Marker with no methods of its own; the lightweight widgets here implement it and have no
     * platform widget.
     */
    public abstract static interface Lightweight extends UaMlWidget {
    }
}
