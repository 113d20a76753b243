/*
 * A checkbox widget that keeps its checked, enabled, focus and pressed state and its label, and
 * may have one on-screen component at a time, created by setOnScreen and dropped again by
 * setOffScreenImpl. That component adds a lightweight canvas to the container and paints it with
 * the theme's checkbox renderer. When enabled, a pointer or key select on it flips the checked
 * value through setIsChecked, which fires the value-changed event and repaints. The label's line
 * layout is cached in a multi-line text object and is laid out again when the width offered for
 * layout changes or when the label is set after a width is known. On platforms where select and
 * menu are separate gestures, a toggle entry is also added to the menu.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaGraphicsContext;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.util.ClassUtil;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.LwUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaMultiLineText;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.widget.theme.UaThemeAttrs;

public final class BooleanUaHlWidget extends NotLabeledUaHlWidget implements PossiblyDisabledUaHlWidget {
    /**
     * Non-null only between setOnScreen and setOffScreenImpl, so each setter checks it before
     * pushing a change to the screen.
     */
    private BooleanOnScreenComponent onScreenComponentIfAny;
    private final Toolkit.BooleanWidgetSpec spec;
    private boolean isDown;
    private boolean hasFocus;
    private boolean isEnabled;
    private boolean isChecked;
    private String label;
    private UaMultiLineText multiLineText;
    /**
     * Last total width passed to getPreferredHeight; it stays 0 until the first layout, which
     * makes setLabel skip the line layout until a real width is known.
     */
    private int maxWidth;

    public BooleanUaHlWidget(Toolkit.BooleanWidgetSpec spec, UaTheme uaTheme) {
        super(spec, uaTheme);
        this.spec = spec;
        isDown = false;
        hasFocus = false;
        // Editable specs start enabled and read-only ones start disabled; the initial checked
        // value comes from the spec's default.
        isEnabled = spec.getIsEditable();
        isChecked = spec.getDefaultValue();
        label = getLabelIfNonEmpty();

        // The provider fetches the checkbox attrs each time it is asked, so the font follows the
        // widget's current nesting level in round containers, not the level at construction.
        multiLineText = new UaMultiLineText(new UaThemeAttrs.ForFont.Provider() {
            public UaThemeAttrs.ForFont getAttrs() {
                return getCheckboxAttrs().getFontAttrs();
            }
        });
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public boolean getEnablement() {
        return isEnabled;
    }

    /**
     * The value-changed event fires on every call, even when the value does not change, and the
     * invalidate repaints the box only while on screen.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        fireValueChangedEvent();
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.invalidate();
        }
    }

    public void setLabel(String label) {
        this.label = label;
        if (maxWidth > 0) {
            UaThemeAttrs.ForCheckboxField attrs = getCheckboxAttrs();
            // Text width is the total width less the box plus its spacing and the padding on both
            // sides (the shift doubles it); for example, 200 - (30 + 8*2) = 154.
            final int availWidthForComponent = maxWidth - (attrs.getBoxAndSpacingWidth() + (attrs.getHorizPadding() << 1));
            multiLineText.updateLineLayout(availWidthForComponent, 0, label);
        }

        if (onScreenComponentIfAny != null) {
            // A new label can change the line count and so the height, so the container is told to
            // measure again rather than just repaint.
            onScreenComponentIfAny.preferredSizeChanged();
        }
    }

    public void setEnablement(boolean isEnabled) {
        // Nothing is pushed to the screen when the value is unchanged.
        if (this.isEnabled != isEnabled) {
            this.isEnabled = isEnabled;
            if (onScreenComponentIfAny != null) {
                onScreenComponentIfAny.setEnablement(isEnabled);
            }
        }
    }

    public final void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus) {
        getActionProvider().addActionsToList(actionList, descendantWithFocus);
        // Offers a menu entry that toggles the value; its enablement follows canHaveUserInput.
        if (Platform.getInstance().isSelectGestureDistinctFromMenuGesture()) {
            actionList.add(new AbstractUaHlWidget.AbstractHlWidgetAction(canHaveUserInput()) {
                public boolean handleSelect() {
                    // Goes through setIsChecked, so the event and repaint match those of a tap.
                    setIsChecked(!isChecked);
                    return true;
                }
                public String getText() {
                    return Uis.Boolean.getToggleActionText();
                }
            });
        }
    }

    protected Toolkit.WidgetSpec getWidgetSpec() {
        return spec;
    }

    final class BooleanOnScreenComponent extends NotLabeledOnScreenComponent implements UaMlInputUtils.SelectionHandler {

        /**
         * Explicit alias for the outer widget, so the component's code reads and writes the shared
         * widget state through one name.
         */
        final BooleanUaHlWidget widget = BooleanUaHlWidget.this;

        private final LwUaMlWidget canvasWidget;

        private final class BooleanRenderer implements UaLlUiPlatform.Painter {

            final BooleanUaHlWidget widget = BooleanUaHlWidget.this;

            /**
             * The box and label are drawn from theme attrs; the passed position and size are not
             * used, and nothing is drawn while the widget is hidden.
             */
            public void paint(UaGraphicsContext g2d, int x, int y, int width, int height) {
                if (widget.getIsVisible()) {
                    getUaTheme().getRenderer().drawCheckbox(g2d, getCheckboxAttrs(), multiLineText, widget.isChecked, widget.hasFocus, !widget.isEnabled);
                }
            }
        }

        BooleanOnScreenComponent(ContainerUaMlWidget containerUaMlWidget) {
            super(containerUaMlWidget);
            // The canvas must exist before the selection handler is set, because getMlWidget
            // returns it and the pointer handler is built on it.
            canvasWidget = containerUaMlWidget.addLwCanvasWidget();
            canvasWidget.setPainter(new BooleanRenderer());
            setSelectionHandler(this, new PointerInputHandler(this, getMlWidget(), true, true, null));
        }

        public void onDown(int x, int y) {
            widget.isDown = true;
        }

        public void onUp(int x, int y) {
            widget.isDown = false;
        }

        public boolean getIsDown() {
            return widget.isDown;
        }

        public void onPointerSelect() {
            // A disabled checkbox ignores taps; the value stays as it is.
            if (!widget.isEnabled) {
                return;
            }
            setIsChecked(!widget.isChecked);
        }

        public void onKeySelect() {
            onPointerSelect();

        }

        protected int getPreferredHeight(int width, int heightMax) {
            final UaThemeAttrs.ForCheckboxField attrs = getCheckboxAttrs();
            // Re-layout the label only when the total available width changed
            if (maxWidth != width) {
                // Same arithmetic as in setLabel; maxWidth is updated here even when hidden, so a
                // later setLabel lays out for the right width.
                final int availWidthForComponent = width - (attrs.getBoxAndSpacingWidth() + (attrs.getHorizPadding() << 1));
                multiLineText.updateLineLayout(availWidthForComponent, 0, label);
                maxWidth = width;
            }
            final int minLabelHeight = attrs.getCheckboxHeight();
            final int labelHeight = multiLineText.getRequiredHeight();
            // Height is the taller of the box and the label plus the vertical paddings; for
            // example, a 20 px box, a 36 px two-line label and 12 px of padding give 48. A hidden
            // widget reports 0.
            int height = Math.max(labelHeight, minLabelHeight) + attrs.getTotalVertPaddings();
            if (!widget.getIsVisible()) {
                height = 0;
            }

            return height;
        }

        protected int getPreferredWidth(int maxWidth) {
            // The checkbox always takes the whole width it is offered.
            return maxWidth;
        }

        protected final UaMlWidget getMlWidget() {
            return canvasWidget;
        }

        protected final void layout() {
            // The canvas covers the component's full bounds.
            canvasWidget.setFrame(getX(), getY(), getWidth(), getHeight());
        }

        protected void setOffScreenImpl() {
            // Clearing the reference stops setters from touching a component that is no longer
            // shown.
            onScreenComponentIfAny = null;
        }

        protected void setHasFocus(boolean hasFocus) {
            widget.hasFocus = hasFocus;
        }

        protected String toString(String indent) {
            // Debug text: the indent, the bounds, the class's simple name and the quoted label.
            final StringBuffer buf = new StringBuffer(String.valueOf(indent));
            buf.append(boundsToString());
            buf.append(" ");
            buf.append(ClassUtil.getSimpleName(getClass()));
            buf.append(" (\"");
            buf.append(widget.getLabelIfNonEmpty());

            buf.append("\")");

            return buf.toString();
        }

    }

    protected WidgetOnScreenComponent setOnScreen(ContainerUaMlWidget containerUaMlWidget) {
        onScreenComponentIfAny = new BooleanOnScreenComponent(containerUaMlWidget);
        return onScreenComponentIfAny;
    }

    protected WidgetOnScreenComponent getOnScreenComponentIfAny() {
        return onScreenComponentIfAny;
    }

    /**
     * Attrs depend on how deeply the widget sits in round containers and are looked up again on
     * each call.
     */
    private UaThemeAttrs.ForCheckboxField getCheckboxAttrs() {
        return getUaTheme().getAttrs().getForCheckbox(AbstractUaHlWidget.getNestingLevelInRoundContainers(this));
    }
}
