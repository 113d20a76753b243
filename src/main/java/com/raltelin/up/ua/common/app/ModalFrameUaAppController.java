package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;

/**
 * Shows the app one frame at a time: each frame the model puts on top replaces the last one on
 * the whole screen.
 */
public final class ModalFrameUaAppController extends UaAppNavController {

    public ModalFrameUaAppController(ModalFrameUaAppUiModel appUiModel,
        UaMenuActionList.Provider progressFrameActionsProvider, UaUiPlatform.UiFactory platformFrameFactory) {
        super(appUiModel, progressFrameActionsProvider, platformFrameFactory);
    }

    public boolean getCanNavigateHome() {
        return true;
    }

    protected void showFrame(UaUiPlatformFrame lastFrameIfAny, UaUiPlatformFrame currentFrame,
        int animationTransitionType) {
        getUiPlatformIfSet().showFrame(lastFrameIfAny, currentFrame, animationTransitionType);
    }

    public UaUiPlatformFrame createWidgetFrame(Toolkit.ContainerWidgetSpec spec, WidgetUaFrameUiModel frameUiModel) {
        return getFrameFactory().createWidgetFrame(spec, frameUiModel);
    }
}
