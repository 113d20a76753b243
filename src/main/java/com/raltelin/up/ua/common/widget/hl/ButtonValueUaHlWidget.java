/*
 * An abstract base for labeled widgets whose value area acts as a button. It keeps the pressed
 * flag on the widget, while each on-screen component keeps its own focus flag. When the value
 * widget exists, the component installs a selection handler on it with a tap-animation
 * highlighter, and subclasses decide what a pointer or key select does. Focus requests go to the
 * value widget. On platforms where select and menu are separate gestures, a menu entry runs the
 * current component's key select. Subclasses supply the button label and the enablement.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlInputUtils;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

abstract class ButtonValueUaHlWidget extends LeafLabeledUaHlWidget {

    private boolean isDown;

    public ButtonValueUaHlWidget(Toolkit.WidgetSpec spec, UaTheme uaTheme, boolean canHaveUserInput) {
        // The first two flags are fixed for every subclass; only canHaveUserInput varies.
        super(spec, uaTheme, false, true, canHaveUserInput);
        isDown = false;
    }

    /**
     * The argument is ignored: whenever a component exists, focus moves to its value widget.
     */
    final void setFocusState(Object appObjectHavingFocus) {
        final LeafLabeledOnScreenComponent component = getLeafLabeledOnScreenComponentIfAny();
        if (component != null) {
            component.getValueWidgetIfAny().requestFocus();
        }
    }

    abstract class ButtonValueOnScreenComponent extends LeafLabeledOnScreenComponent implements UaMlInputUtils.SelectionHandler {

        final ButtonValueUaHlWidget widget = ButtonValueUaHlWidget.this;
        /**
         * Focus belongs to the component, so a new component starts unfocused, while isDown lives
         * on the widget.
         */
        private boolean hasFocus;

        ButtonValueOnScreenComponent(ContainerUaMlWidget containerUaMlWidget, UaLlUiPlatform.Painter valuePainter) {
            super(containerUaMlWidget, valuePainter);
            final UaMlWidget buttonWidget = getValueWidgetIfAny();
            // Without a value widget no handler is installed, so the component gets no select
            // callbacks.
            if (buttonWidget != null) {
                setSelectionHandler(buttonWidget, this, new PointerInputHandler(this, buttonWidget, true, true, new DefaultTapAnimationHighlighter()));
            }
        }

        public void onDown(int x, int y) {
            widget.isDown = true;
            // Repaints at once so the pressed state shows; onUp undoes it the same way.
            this.invalidate();
        }


        public void onUp(int x, int y) {
            widget.isDown = false;
            this.invalidate();
        }

        public boolean getIsDown() {
            return widget.isDown;
        }

        final boolean getHasFocus() {
            return hasFocus;
        }

        protected final void setHasFocus(boolean hasFocus) {
            this.hasFocus = hasFocus;
        }

        protected final void requestFocus() {
            getMlWidget().requestFocus();
        }

        public int[] getScrollPostionsIfAny(int windowHeight) {
            // Uses the whole window, from 0 to windowHeight, as the range to keep in view.
            return getScrollPostionsIfAny(windowHeight, 0, windowHeight);
        }

        protected int getPreferredHeight(LabelLayout labelLayout,
                final int maxWidth,
                final int heightMax) {
            // Adds the theme's separator height between label and value to the inherited height.
            return getPreferredHeight(labelLayout, maxWidth, heightMax, widget.getUaTheme().getAttrs().getLabelValueSeparatorHeight());
        }

        void accept(final LeafLabeledOnScreenComponentVisitor visitor) {
            // Double dispatch lets a visitor handle this button-valued kind apart from other
            // labeled components.
            visitor.visit(this);
        }

        public abstract void onPointerSelect();

        public abstract void onKeySelect();
    }

    public final void addActionsToList(UaMenuActionList actionList, UaHlWidget descendantWithFocus) {
        getActionProvider().addActionsToList(actionList, descendantWithFocus);
        if (Platform.getInstance().isSelectGestureDistinctFromMenuGesture()) {
            // Menu entry standing in for the select gesture
            actionList.add(new AbstractHlWidgetAction(canHaveUserInput()) {
                public boolean handleSelect() {
                    final LeafLabeledOnScreenComponent component = getLeafLabeledOnScreenComponentIfAny();
                    // Returns false when off screen or when the component is of another kind, so
                    // the menu sees that nothing was handled.
                    if (component instanceof ButtonValueOnScreenComponent) {
                        ((ButtonValueOnScreenComponent) component).onKeySelect();
                        return true;
                    }
                    return false;
                }
                public String getText() {
                    return Uis.Text.getChangeActionText();
                }
            });
        }
    }

    protected abstract String getButtonLabel();

    protected abstract boolean getEnablement();

    public final boolean executeDefaultAction() {
        // Returns whatever the action provider's default action returns.
        return getActionProvider().executeDefaultAction();
    }
}
