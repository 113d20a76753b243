/*
 * High-level widget that shows a 3D view and also acts as the Ll3dCanvas for its renderer. The
 * renderer is stored on the widget and pushed to a new Ml3dWidget when setOnScreen creates the
 * OnScreenComponent, and again on every setRenderer call while on screen, each time followed by a
 * render request. Render requests and menus are dropped while off-screen. The buffer and texture
 * factories and the low-level UI platform are served from constructor arguments whatever the
 * on-screen state.
 */
package com.raltelin.up.ua.common.widget.hl;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dByteBufferFactory;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dCanvas;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dRenderer;
import com.raltelin.up.ua.common.platform.ll3d.api.Ll3dTextureFactoryDrawable;
import com.raltelin.up.ua.common.platform.llui.UaInputMechanism;
import com.raltelin.up.ua.common.platform.llui.UaLlUiPlatform;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.ml.Ml3dWidget;
import com.raltelin.up.ua.common.widget.ml.UaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public final class UaHl3dWidget extends NotLabeledUaHlWidget implements Ll3dCanvas {
    final class OnScreenComponent extends NotLabeledUaHlWidget.NotLabeledOnScreenComponent {
        final UaHl3dWidget hl3dWidget = UaHl3dWidget.this;

        private final Ml3dWidget ml3dWidget;

        private OnScreenComponent(final ContainerUaMlWidget parent) {
            super(parent);

            ml3dWidget = parent.add3dWidget();
            // Passes the current renderer as-is, including null if setRenderer has not been called
            // yet, then asks for an initial render.
            ml3dWidget.setRenderer(renderer);
            ml3dWidget.requestRender();
        }

        /**
         * Reads the outer widget's renderer field, so it must be called after that field is
         * updated.
         */
        public void updateRenderer() {
            ml3dWidget.setRenderer(renderer);
            ml3dWidget.requestRender();
        }

        public void requestRender() {
            ml3dWidget.requestRender();
        }

        public UaInputMechanism[] getSupportedInputMechanisms() {
            return ml3dWidget.getSupportedInputMechanisms();
        }

        @Override
        protected UaMlWidget getMlWidget() {
            return ml3dWidget;
        }

        @Override
        protected void setOffScreenImpl() {
            // Clearing the reference makes requestRender, setRenderer forwarding and showMenu
            // no-ops until the widget is back on screen.
            hl3dWidget.onScreenComponentIfAny = null;
        }

        @Override
        protected void setHasFocus(final boolean hasFocus) {
            // no visual changes due to focus
        }

        @Override
        protected final void layout() {
            ml3dWidget.setFrame(getX(), getY(), getWidth(), getHeight());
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
                    + hl3dWidget.getLabelIfNonEmpty() + "\")";
        }
    }

    /**
     * Survives off-screen periods and is reapplied to each new Ml3dWidget.
     */
    private Ll3dRenderer renderer;
    private final Toolkit.WidgetSpec spec;
    private final Ll3dFactoryProvider factoryProvider;
    private final UaLlUiPlatform lluiPlatform;

    private OnScreenComponent onScreenComponentIfAny;

    public UaHl3dWidget(final Toolkit.Hl3dWidgetSpec spec, final UaTheme uaTheme,
                        final Ll3dFactoryProvider factoryProvider, final UaLlUiPlatform lluiPlatform) {
        super(spec, uaTheme);
        this.spec = spec;
        this.factoryProvider = factoryProvider;
        this.lluiPlatform = lluiPlatform;
    }

    public final void addActionsToList(final UaMenuActionList actionList, final UaHlWidget childWithFocusIfAny) {
        getActionProvider().addActionsToList(actionList, childWithFocusIfAny);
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
    protected AbstractUaHlWidget.WidgetOnScreenComponent setOnScreen(final ContainerUaMlWidget parent) {
        // Focus is set after the component exists, so the root can reach it.
        onScreenComponentIfAny = new OnScreenComponent(parent);

        // focus on this component on set-on-screen
        AbstractUaHlWidget.getRootIfAnyFromParentContainer(this).setFocusWidgetIfAny(this);

        return onScreenComponentIfAny;
    }

    public Ll3dCanvas getCanvas() {
        // The widget itself is the canvas, so renderer-facing calls go through the methods below.
        return this;
    }

    /**
     * @return the supported input mechanisms.
     */
    public UaInputMechanism[] getSupportedInputMechanisms() {
        return onScreenComponentIfAny != null ? onScreenComponentIfAny.getSupportedInputMechanisms()
                : new UaInputMechanism[0];
    }

    public void setRenderer(final Ll3dRenderer newRenderer) {
        // Stored before forwarding, because updateRenderer reads the field.
        this.renderer = newRenderer;
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.updateRenderer();
        }
    }

    public void showMenu(final Action[] menuActionListIfAny) {
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.showMenu(menuActionListIfAny);
        }
    }

    public Ll3dByteBufferFactory getByteBufferFactory() {
        // Delegates to the provider whether or not the widget is on screen.
        return factoryProvider.getByteBufferFactory();
    }

    public Ll3dTextureFactoryDrawable createTextureFactoryDrawable(final int width, final int height) {
        return factoryProvider.createLl3dTextureFactoryDrawable(width, height);
    }

    public void requestRender() {
        // Render requests made while off-screen are not kept; the next setOnScreen requests a
        // render anyway.
        if (onScreenComponentIfAny != null) {
            onScreenComponentIfAny.requestRender();
        }
    }

    public UaLlUiPlatform getLowLevelUiPlatform() {
        return lluiPlatform;
    }
}
