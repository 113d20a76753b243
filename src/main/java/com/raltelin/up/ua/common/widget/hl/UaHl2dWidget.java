/*
 * High-level widget that shows a hardware canvas, which a client paints through a stored Painter.
 * setOnScreen creates an OnScreenComponent that adds the canvas to the parent container and
 * installs any stored input listeners. The widget then makes itself the root's focus widget and
 * hands the component the stored painter. The painter is kept on the widget, so it survives going
 * off-screen and is reapplied on the next setOnScreen. redraw, showMenu and setPainter forward to
 * the component only while it exists. The canvas always takes the full available width and height.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.HwCanvasUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public class UaHl2dWidget extends NotLabeledUaHlWidget {
    final class OnScreenComponent extends NotLabeledUaHlWidget.NotLabeledOnScreenComponent {
        final UaHl2dWidget hl2dWidget = UaHl2dWidget.this;

        private final HwCanvasUaMlWidget ml2dWidget;

        private OnScreenComponent(final ContainerUaMlWidget parent) {
            super(parent);

            // The parent container creates the canvas and owns its place among its children.
            ml2dWidget = parent.addHwCanvasWidget();
            // Listeners are read only here, so changes to the listener fields after this point do
            // not reach a component that already exists.
            updateListeners();
        }

        public UaInputMechanism[] getSupportedInputMechanisms() {
            return ml2dWidget.getSupportedInputMechanisms();
        }

        void setPainter(final UaLlUiPlatform.Painter painter) {
            ml2dWidget.setPainter(painter);
        }

        @Override
        protected UaMlWidget getMlWidget() {
            return ml2dWidget;
        }

        @Override
        protected void setOffScreenImpl() {
            // Dropping the reference turns later forwarded calls into no-ops until setOnScreen
            // builds a new component.
            hl2dWidget.onScreenComponentIfAny = null;
        }

        @Override
        protected void setHasFocus(final boolean hasFocus) {
            // no visual changes due to focus
        }

        @Override
        protected final void layout() {
            // The canvas frame mirrors the bounds that the layout assigned to this component.
            ml2dWidget.setFrame(getX(), getY(),
                    getWidth(), getHeight());
        }

        @Override
        protected int getPreferredWidth(final int availableWidth) {
            return availableWidth; // take it all; always.
        }

        @Override
        protected int getPreferredHeight(final int availableWidth, final int availableHeight) {
            return availableHeight;
        }

        @Override
        protected String toString(final String indent) {
            return indent + boundsToString() + " " + citrix.java.lang.Class.getName(getClass()) + " (\""
                    + hl2dWidget.getLabelIfNonEmpty() + "\")";
        }

        private void updateListeners() {
            final UaInputMechanism inputs[] = ml2dWidget.getSupportedInputMechanisms();
            for (int i = 0; i < inputs.length; i++) {
                // The visitor dispatches on each mechanism's concrete type. A null listener is
                // skipped, which leaves that mechanism's current listener untouched.
                inputs[i].accept(new UaInputMechanism.Visitor() {
                    @Override
                    public void visitFiveWayNavInput(final UaInputMechanism.FiveWayNavInput fiveWayInputMechanism) {
                        if (fiveWayListenerIfAny != null) {
                            fiveWayInputMechanism.setListener(fiveWayListenerIfAny);
                        }
                    }

                    @Override
                    public void visitKeyInput(final UaInputMechanism.KeyInput keyInputMechanism) {
                        if (keyListenerIfAny != null) {
                            keyInputMechanism.setListener(keyListenerIfAny);
                        }
                    }

                    @Override
                    public void visitMouseInput(final UaInputMechanism.MouseInput mouseInputMechanism) {
                        if (mouseListenerIfAny != null) {
                            mouseInputMechanism.setListener(mouseListenerIfAny);
                        }
                    }

                    @Override
                    public void visitTouchInput(final UaInputMechanism.TouchInput touchInputMechanism) {
                        if (touchListenerIfAny != null) {
                            touchInputMechanism.setListener(touchListenerIfAny);
                        }
                    }
                });
            }
        }
    }

    private final Toolkit.WidgetSpec spec;

    /**
     * Null while the widget is off-screen; set by setOnScreen and cleared by setOffScreenImpl.
     */
    private OnScreenComponent onScreenComponentIfAny;

    /**
     * UaLlUiPlatform.Painter the client will use for painting into our canvas.
     */
    private UaLlUiPlatform.Painter painterIfAny;

    // Listeners installed into the low-level input mechanisms.
    private UaInputMechanism.FiveWayNavInput.Listener fiveWayListenerIfAny;
    private UaInputMechanism.KeyInput.Listener keyListenerIfAny;
    private UaInputMechanism.MouseInput.Listener mouseListenerIfAny;
    private UaInputMechanism.TouchInput.Listener touchListenerIfAny;

    public UaHl2dWidget(final Toolkit.Hl2dWidgetSpec spec, final UaTheme uaTheme) {
        super(spec, uaTheme);
        this.spec = spec;
    }

    /**
     * @return the supported input mechanisms.
     */
    public UaInputMechanism[] getSupportedInputMechanisms() {
        // Returns an empty array rather than null while off-screen, so callers can iterate without
        // a check.
        return onScreenComponentIfAny != null
                ? onScreenComponentIfAny.getSupportedInputMechanisms()
                : new UaInputMechanism[0];
    }

    public void showMenu(final Action[] menuActionListIfAny) {
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.showMenu(menuActionListIfAny);
        }
    }

    /**
     * Call when you want to redraw our canvas.
     */
    public void redraw() {
        if (onScreenComponentIfAny != null) {
            // Off-screen redraw requests are dropped; the next setOnScreen creates a new canvas.
            onScreenComponentIfAny.invalidate();
        }
    }

    public void setPainter(final UaLlUiPlatform.Painter painter) {
        // Stored first, so that a widget that is not yet on screen still gets this painter when it
        // goes on screen.
        this.painterIfAny = painter;
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.setPainter(painter);
        }
    }

    @Override
    protected boolean getEnablement() {
        return false;
    }

    @Override
    protected Toolkit.WidgetSpec getWidgetSpec() {
        return spec;
    }

    @Override
    protected AbstractUaHlWidget.WidgetOnScreenComponent getOnScreenComponentIfAny() {
        return onScreenComponentIfAny;
    }

    @Override
    protected AbstractUaHlWidget.WidgetOnScreenComponent setOnScreen(
            final ContainerUaMlWidget parent) {
        // The component has to exist before focus is set and before the painter is applied,
        // because both act on it.
        onScreenComponentIfAny = new OnScreenComponent(parent);

        // focus on this component on set-on-screen
        AbstractUaHlWidget.getRootIfAnyFromParentContainer(this).setFocusWidgetIfAny(this);

        // With no stored painter, the canvas keeps whatever painter it was created with.
        if (painterIfAny != null) {
            onScreenComponentIfAny.setPainter(painterIfAny);
        }

        return onScreenComponentIfAny;
    }

    public final void addActionsToList(UaMenuActionList actionList, UaHlWidget childWithFocusIfAny) {
        // Menu actions come from this widget's action provider; the focused child is passed
        // through unchanged.
        getActionProvider().addActionsToList(actionList, childWithFocusIfAny);
    }
}
