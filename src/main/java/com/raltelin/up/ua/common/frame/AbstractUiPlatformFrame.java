/*
 * Base for a platform frame that ties a frame UI model to a root container widget built by the
 * high-level toolkit. The constructor registers a callback on the model that forwards title
 * changes to whichever Listener is set later. Focus, bounds, and on- or off-screen calls go to the
 * root container, and subclasses learn the resulting state through onScreenStateChanged.
 */
package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.hl.UaHlWidgetToolkit;
import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.widget.hl.ContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.hl.PossiblyScrollingContainerUaHlWidget;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public abstract class AbstractUiPlatformFrame implements UaUiPlatformFrame, UaUiPlatformFrame.WidgetFrameControlsForRootContainer {

// =================
// Nested Interfaces
// =================

    public static interface Listener {
        void handleTitleChanged();
    }

// ===============
// Member Variables
// ===============

    private final UaLlWidgetToolkit llWidgetToolkit;

    /**
     * May stay null; the model callback checks it before forwarding, so title changes are dropped
     * until a listener is set.
     */
    private Listener listenerIfAny;

    private final WidgetUaFrameUiModel uiModel;

    private final PossiblyScrollingContainerUaHlWidget.RootContainer rootContainer;

    private Object appData;

// ===============
// Public Methods
// ===============

    public AbstractUiPlatformFrame(
            final UaHlWidgetToolkit hlWidgetToolkit,
            final WidgetUaFrameUiModel uiModel,
            final Toolkit.ContainerWidgetSpec widgetSpec) {
        // A null model is rejected before any field is assigned.
        if (uiModel == null) {
            throw new IllegalArgumentException();
        }

        this.llWidgetToolkit = hlWidgetToolkit.getUaLlWidgetToolkit();

        this.uiModel = uiModel;

        // The toolkit receives this frame as its root-container controls while construction is
        // still under way; llWidgetToolkit and uiModel are already assigned by this point.
        this.rootContainer = hlWidgetToolkit.createRootContainer(this, widgetSpec);

        // The callback reads listenerIfAny at each title change, so a later setListener call takes
        // effect without registering again with the model.
        uiModel.setListener(new WidgetUaFrameUiModel.Listener() {
            public void handleTitleChanged() {
                if (AbstractUiPlatformFrame.this.listenerIfAny != null) {
                    AbstractUiPlatformFrame.this.listenerIfAny.handleTitleChanged();
                }
            }
        });
    }

    public final UaLlWidgetToolkit getLlWidgetToolkit() {
        return llWidgetToolkit;
    }

    public final Object getAppDataIfAny() {
        return appData;
    }

    public final String getTitle() {
        return uiModel.getTitle();
    }

    /**
     * Returns the frame itself, since the class implements the controls interface.
     */
    public final UaUiPlatformFrame.WidgetFrameControlsForRootContainer getFrameControlsForRootCanvas() {
        return this;
    }

    public final void setAppData(final Object oAppData) {
        this.appData = oAppData;
    }

    public final void restoreFocus() {
        rootContainer.restoreContainerFocus();
    }

    public final void clearFocus() {
        rootContainer.clearFocus();
    }

    public final ContainerUaHlWidget.Root getContainer() {
        return rootContainer;
    }

    public final WidgetUaFrameUiModel getUiModel() {
        return uiModel;
    }

    public final void setOnScreen() {
        rootContainer.setRootContainerOnScreen();

        // Passes whatever the container reports after the change, which the subclass receives as
        // canvasIfAny.
        onScreenStateChanged(rootContainer.getRootContainerIfOnScreen());
    }

    public final void setOffScreen() {
        rootContainer.setRootContainerOffScreen();

        onScreenStateChanged(rootContainer.getRootContainerIfOnScreen());
    }

    public final void setListener(final Listener listenerIfAny) {
        this.listenerIfAny = listenerIfAny;
    }

    public final Action[] getFrameActions() {
        // The context menu is built for the currently focused widget, which may be absent.
        return uiModel.getContextMenu(this, rootContainer.getFocusWidgetIfAny()).getActions();
    }

    public final void handleBackPress() {
        // Routes the platform back key to the same model handler used for back gestures.
        uiModel.handleBackGesture(this, null);
    }

    /**
     * Called when the orientation of the device changes.
     */
    public final void handleOrientationChange() {
        // Resets the root container to the origin with the maximum content size the device reports
        // after rotation.
        Device device = Platform.getInstance().getDevice();
        setBounds(0, 0, device.getMaxContentWidth(), device.getMaxContentHeight());
    }

    public boolean getHasBackButton() {
        UaTheme.ImageNameSet imageNameSet = this.uiModel.getTheme().getImageNameSet();
        Action.WithImage[] navActionsIfAny = this.getUiModel().getNavActionsIfAny();

        // A null nav action array yields false. Otherwise the loop stops at the first action whose
        // icon name equals the theme's back icon name; for example, actions with icons for back
        // and home return true on the first one.
        if (navActionsIfAny != null) {
            for (int i = 0; i < navActionsIfAny.length; i++) {
                if (navActionsIfAny[i].getIconName().equals(imageNameSet.getActionIconBackName())) {
                    return true;
                }
            }
        }
        return false;
    }

// ================
// Internal Methods
// ================

    protected final void setBounds(final int x, final int y, final int width, final int height) {
        // Bounds live only on the root container; this frame keeps no copy of its own.
        this.rootContainer.setBounds(x, y, width, height);
    }

// ======================
// Abstract-Method Blocks
// ======================

    protected abstract void onScreenStateChanged(final ContainerUaMlWidget canvasIfAny);
}
