/*
 * A push-button widget that tracks focus, pressed and enabled state and may have one on-screen
 * component at a time. The on-screen component adds a lightweight canvas whose painter draws the
 * button with the theme renderer, passing the label and the focus, pressed and disabled flags.
 * Pointer down and up set the pressed flag and repaint at once. A pointer or key select runs the
 * widget's default action, but only when the button is enabled. Height comes from the theme's
 * button attrs; width comes from the label text.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

public final class ButtonUaHlWidget extends NotLabeledUaHlWidget implements PossiblyDisabledUaHlWidget {
    private ButtonOnScreenComponent onScreenComponentIfAny;

    private final Toolkit.ButtonWidgetSpec spec;
    private boolean isDown;
    private boolean hasFocus;
    private boolean isEnabled;

    public ButtonUaHlWidget(Toolkit.ButtonWidgetSpec spec, UaTheme uaTheme) {
        super(spec, uaTheme);
        this.spec = spec;
        isDown = false;
        hasFocus = false;
        // A button always starts enabled, whatever the spec holds; only setEnablement changes it.
        isEnabled = true;
    }

    public UaLlUiPlatform.Painter getButtonPainter() {
        // Each call returns a new painter, but all of them read this widget's state.
        return new ButtonRenderer();
    }

    public UaThemeAttrs.ForButtonField getButtonAttrs() {
        // Button attrs depend on the widget's nesting level in round containers and are looked up
        // on each call.
        return getUaTheme().getAttrs().getForButton(AbstractUaHlWidget.getNestingLevelInRoundContainers(this));
    }

    public void setEnablement(boolean isEnabled) {
        if (this.isEnabled != isEnabled) {
            this.isEnabled = isEnabled;
            if (onScreenComponentIfAny != null) {
                onScreenComponentIfAny.setEnablement(isEnabled);
            }
        }
    }

    public final void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus) {
        // Only the provider's actions are listed; unlike the checkbox, no extra select entry is
        // added.
        getActionProvider().addActionsToList(actionList, descendantWithFocus);
    }

    protected Toolkit.WidgetSpec getWidgetSpec() {
        return spec;
    }

    private final class ButtonOnScreenComponent extends NotLabeledOnScreenComponent implements UaMlInputUtils.SelectionHandler {

        final ButtonUaHlWidget widget = ButtonUaHlWidget.this;

        private final LwUaMlWidget canvasWidget;

        ButtonOnScreenComponent(ContainerUaMlWidget containerUaMlWidget) {
            super(containerUaMlWidget);
            canvasWidget = containerUaMlWidget.addLwCanvasWidget();
            canvasWidget.setPainter(new ButtonRenderer());
            setSelectionHandler(this, new PointerInputHandler(this, getMlWidget()));
        }

        public void onPointerSelect() {
            if (widget.isEnabled) {
                // Key select takes the same path, so a disabled button ignores both.
                widget.executeDefaultAction();
            }
        }

        public void onKeySelect() {
            onPointerSelect();
        }

        public void onDown(int x, int y) {
            widget.isDown = true;
            // The repaint makes the pressed look show at once; onUp clears it the same way.
            invalidate();
        }

        public void onUp(int x, int y) {
            widget.isDown = false;
            invalidate();
        }

        public boolean getIsDown() {
            return widget.isDown;
        }

        protected int getPreferredHeight(int width, int heightMax) {
            // Height is fixed by the theme, whatever the width; a hidden button reports 0.
            return widget.getIsVisible() ? widget.getButtonAttrs().computeHeight() : 0;
        }

        protected int getPreferredWidth(int maxWidth) {
            final String text = widget.getLabelIfNonEmpty();
            // Width is measured from the label alone and the offered maxWidth is not applied; a
            // null label gives 0.
            return text == null ? 0 : widget.getButtonAttrs().computeWidth(text);
        }

        protected final UaMlWidget getMlWidget() {
            return canvasWidget;
        }

        protected final void layout() {
            canvasWidget.setFrame(getX(), getY(), getWidth(), getHeight());
        }

        protected void setOffScreenImpl() {
            // Focus is cleared along with the reference, so a component created later does not
            // start out painted as focused.
            widget.hasFocus = false;
            onScreenComponentIfAny = null;
        }

        protected void setHasFocus(boolean hasFocus) {
            widget.hasFocus = hasFocus;
        }

        protected final String toString(String indent) {
            // Debug text: the indent, the bounds, the class name and the quoted label.
            final StringBuffer buf = new StringBuffer(String.valueOf(indent));
            buf.append(boundsToString());
            buf.append(" ");
            buf.append(citrix.java.lang.Class.getName(getClass()));
            buf.append(" (\"");
            buf.append(widget.getLabelIfNonEmpty());

            buf.append("\")");

            return buf.toString();
        }

    }

    private final class ButtonRenderer implements UaLlUiPlatform.Painter {

        final ButtonUaHlWidget widget = ButtonUaHlWidget.this;

        /**
         * The button fills the whole graphics context, taken from g2d, not from the passed width
         * and height.
         */
        public void paint(UaGraphicsContext g2d, int x, int y, int width, int height) {
            if (widget.getIsVisible()) {
                final String label = widget.getLabelIfNonEmpty();
                final UaThemeAttrs.ForButtonField attrs = widget.getButtonAttrs();
                // The label is read again on every paint, so a changed label shows on the next
                // repaint.
                getUaTheme().getRenderer().drawButton(g2d, attrs, g2d.getWidth(), g2d.getHeight(), label, widget.hasFocus, widget.isDown, !widget.isEnabled);
            }
        }
    }

    protected final boolean getEnablement() {
        return isEnabled;
    }

    protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget containerUaMlWidget) {
        onScreenComponentIfAny = new ButtonOnScreenComponent(containerUaMlWidget);
        return onScreenComponentIfAny;
    }

    protected WidgetOnScreenComponent getOnScreenComponentIfAny() {
        return onScreenComponentIfAny;
    }
}
