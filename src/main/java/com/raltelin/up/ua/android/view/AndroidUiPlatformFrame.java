/*
 * Keeps the Android view of the frame's root container while that container is on screen, and
 * sizes the frame from it. onScreenStateChanged stores the view and registers the frame as the
 * container's layout listener. Each handleLayout then passes the view's width and height to the
 * device as the maximum content size and sets the frame bounds to match.
 */
package com.raltelin.up.ua.android.view;

import android.view.View;
import android.widget.ScrollView;

import com.raltelin.up.ua.android.platform.AndroidDevice;
import com.raltelin.up.ua.android.platform.AndroidUaHlWidgetToolkit;
import com.raltelin.up.ua.android.widget.ll.AndroidContainerUaLlWidget;
import com.raltelin.up.ua.common.frame.AbstractUiPlatformFrame;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.widget.ml.ContainerUaMlWidget;

/**
 * Android specific frame implementation.
 * 
 */
public final class AndroidUiPlatformFrame extends AbstractUiPlatformFrame
        implements AndroidContainerUaLlWidget.LayoutEventListener {
    /**
     * Null while no root container is on screen; each method that reads it either checks for null
     * or returns it as is.
     */
    private View contentViewIfAny;

    public AndroidUiPlatformFrame(AndroidUaHlWidgetToolkit widgetToolkit, WidgetUaFrameUiModel uiModel,
            Toolkit.ContainerWidgetSpec rootContainerSpec) {
        super(widgetToolkit, uiModel, rootContainerSpec);
    }

    @Override
    public final void scrollToTopmostPosition() {
        // The cast assumes the root container's view is a ScrollView; any other view type fails
        // here with ClassCastException, while null passes.
        ScrollView scrollViewIfAny = (ScrollView) contentViewIfAny;
        // When the view is already at the top, nothing is scrolled.
        if (scrollViewIfAny != null && scrollViewIfAny.getScrollY() != 0)
            scrollViewIfAny.scrollTo(0, 0);
    }

    @Override
    public UaUiPlatformFrame.ExternalFocusable[] getTopExternalFocusablesIfAny() {
        // Null means this frame offers no external focusables.
        return null;
    }

    @Override
    protected void onScreenStateChanged(ContainerUaMlWidget rootContainerIfOnScreen) {
        if (rootContainerIfOnScreen != null) {
            AndroidContainerUaLlWidget llContainer = (AndroidContainerUaLlWidget) rootContainerIfOnScreen
                    .getLlContainerWidget();
            contentViewIfAny = llContainer.getAndroidView();
            llContainer.setLayoutEventListener(this);
        } else {
            contentViewIfAny = null;
        }
    }

    public View getContentViewIfAny() {
        return contentViewIfAny;
    }

    @Override
    public void handleLayout() {
        if (contentViewIfAny != null) {
            AndroidDevice device = (AndroidDevice) Platform.getInstance().getDevice();
            int width = citrix.android.view.View.getWidth(contentViewIfAny);
            int height = citrix.android.view.View.getHeight(contentViewIfAny);
            device.setMaxContentWidth(width);
            device.setMaxContentHeight(height);
            // Bounds start at the origin and span the measured view, so a 480x800 view gives
            // bounds (0, 0, 480, 800).
            setBounds(0, 0, width, height);
        }
    }
}
