/*
 * Connects a ModalFrameUaAppUiModel to a UaUiPlatform: application calls are forwarded to the
 * model, and as the model's view it mirrors frame, dialog, progress and alert changes onto the
 * platform. setUiPlatform stores the platform, its properties and progress control, shows any
 * current frame, and only then registers itself as the model's view. Until a platform is set, the
 * dialog, progress and alert callbacks do nothing. When a new frame or a progress indicator could
 * cover the open dialog or the indicator, per the platform properties, it hides them and shows
 * them again afterwards so they stay on top. Subclasses supply the actual frame display and
 * widget-frame creation.
 */
package com.raltelin.up.ua.common.app;

import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;

public abstract class UaAppNavController implements UaUiPlatform.Application, ModalFrameUaAppUiModel.View {

    private final ModalFrameUaAppUiModel appUiModel;

    private final UaUiPlatform.UiFactory platformFrameFactory;

    private final UaMenuActionList.Provider progressFrameActionsProvider;

    private UaUiPlatform uiPlatformIfSet;

    private UaUiPlatform.Properties platformPropertiesIfSet;

    /**
     * The frame last passed to showFrame; compared by reference with the model's current frame to
     * skip switches that change nothing.
     */
    private UaUiPlatformFrame lastShownFrameIfAny;

    private UaUiPlatformFrame.ForDialog lastDialogIfAny;

    private UaUiPlatform.UaProgressIndicatorControls progressIndicatorIfSet;

    /**
     * Null means no progress indicator is showing; this is the same value last passed to
     * setIsVisible.
     */
    private String lastProgressMessageIfAny = null;

    public UaAppNavController(
        final ModalFrameUaAppUiModel appUiModel,
        final UaMenuActionList.Provider progressFrameActionsProvider,
        final UaUiPlatform.UiFactory platformFrameFactory) {

        if (appUiModel == null || platformFrameFactory == null || progressFrameActionsProvider == null) {
            throw new IllegalArgumentException();
        }
        this.appUiModel = appUiModel;
        this.platformFrameFactory = platformFrameFactory;
        this.progressFrameActionsProvider = progressFrameActionsProvider;
    }

    public final void setUiPlatform(final UaUiPlatform uiPlatform) {

        if (uiPlatform == null) {
            throw new IllegalArgumentException();
        }

        // A second platform replaces the first; it is only logged.
        if (this.uiPlatformIfSet != null) {
            Log.warn("UI platform already set.");
        }

        this.uiPlatformIfSet = uiPlatform;
        this.progressIndicatorIfSet = this.uiPlatformIfSet.getProgressBarControl(this.progressFrameActionsProvider);

        this.platformPropertiesIfSet = uiPlatform.getProperties();
        this.appUiModel.setUiPlatform(uiPlatform);

        // On the first call the previous frame is null, so the model's current frame is shown as a
        // fresh frame.
        final UaUiPlatformFrame currentFrameIfAny = this.appUiModel.getCurrentFrame();
        if (currentFrameIfAny != null) {
            showFrame(this.lastShownFrameIfAny, currentFrameIfAny, 0);
        }

        this.lastShownFrameIfAny = currentFrameIfAny;

        // The view is registered last, so model callbacks only arrive once the platform,
        // properties and progress control are in place.
        this.appUiModel.setView(this);
    }

    public final boolean getIsShowAlertIndicator() {
        return this.appUiModel.getIsShowAlertIndicator();
    }

    public final void handleExitButtonPressed() {
        this.appUiModel.handleExitButtonPressed();
    }

    public final void handleUserEvent() {
        this.appUiModel.handleUserEvent();
    }

    public final boolean getNeedToReportUserEvents() {
        return this.appUiModel.getNeedToReportUserEvents();
    }

    public final void runCommand(final String commandString) {
        this.appUiModel.runCommand(commandString);
    }

    public final void alertIndicatorStateChanged() {

        if (this.uiPlatformIfSet != null) {
            this.uiPlatformIfSet.updateAlertIndicatorStatus(this.appUiModel.getIsShowAlertIndicator());
        }
    }

    public final void dialogStateChanged() {

        if (this.uiPlatformIfSet == null) {
            return;
        }

        // Any previously shown dialog is disposed before the model's current dialog, if any, is
        // shown.
        if (this.lastDialogIfAny != null) {
            this.lastDialogIfAny.dispose();
        }

        this.lastDialogIfAny = this.appUiModel.getModalDialogIfAny();

        if (this.lastDialogIfAny != null) {
            this.uiPlatformIfSet.showDialog(this.lastDialogIfAny);
        }
    }

    public final void progressStateChanged() {

        if (this.uiPlatformIfSet == null) {
            return;
        }

        final String previousProgressMessage = this.lastProgressMessageIfAny;
        final String newProgressMessage = this.appUiModel.getProgressMessageIfAny();

        // An unchanged message leaves the indicator as it is.
        if (ObjectUtil.refEquals(newProgressMessage, previousProgressMessage)) {
            return;
        }

        this.lastProgressMessageIfAny = newProgressMessage;

        final UaUiPlatformFrame.ForDialog lastDialog = this.lastDialogIfAny;

        // True only when progress goes from hidden to shown while a dialog is open and the
        // platform says the progress bar covers dialogs. In that case the dialog is hidden here
        // and shown again after the indicator, so it ends up on top.
        final boolean isObscuredByNewProgressDialog =
            lastDialog != null
                && newProgressMessage != null
                && previousProgressMessage == null
                && this.platformPropertiesIfSet.getIsProgressBarObscuresDialog();

        if (isObscuredByNewProgressDialog) {
            lastDialog.hide();
        }

        // A null message hides the indicator; a non-null one shows it with that text.
        this.progressIndicatorIfSet.setIsVisible(newProgressMessage);

        if (isObscuredByNewProgressDialog) {
            this.uiPlatformIfSet.showDialog(lastDialog);
        }
    }

    public final void frameToBeOnTopChanged(final int animationTransitionType) {

        if (this.lastShownFrameIfAny == this.appUiModel.getCurrentFrame()) {
            return;
        }

        // The open dialog is hidden before the switch and shown again afterwards, so the new frame
        // does not cover it.
        final UaUiPlatformFrame.ForDialog lastDialog = this.lastDialogIfAny;
        if (lastDialog != null) {
            lastDialog.hide();
        }

        final String progressIndicatorMessage = this.lastProgressMessageIfAny;

        // If frames cover the progress bar on this platform, a visible indicator is hidden during
        // the switch and shown again with the same message afterwards.
        final boolean isProgressIndicatorObscuredByFrame =
            this.platformPropertiesIfSet.getIsFramesObscureProgressBar() && progressIndicatorMessage != null;

        if (isProgressIndicatorObscuredByFrame) {
            this.progressIndicatorIfSet.setIsVisible(null);
        }

        showFrame(this.lastShownFrameIfAny, this.appUiModel.getCurrentFrame(), animationTransitionType);
        this.lastShownFrameIfAny = this.appUiModel.getCurrentFrame();

        if (isProgressIndicatorObscuredByFrame) {
            this.progressIndicatorIfSet.setIsVisible(progressIndicatorMessage);
        }

        if (lastDialog != null) {
            this.uiPlatformIfSet.showDialog(lastDialog);
        }
    }

    /**
     * Returns false until a platform has been set.
     */
    public final boolean getIsShowProgressIndicatorWhilePreparingFrame() {

        return this.platformPropertiesIfSet != null ? this.platformPropertiesIfSet
            .getIsShowProgressIndicatorWhilePreparingFrame() : false;
    }

    protected final UaUiPlatform.UiFactory getFrameFactory() {
        return this.platformFrameFactory;
    }

    protected final UaUiPlatform getUiPlatformIfSet() {
        return this.uiPlatformIfSet;
    }

    public abstract boolean getCanNavigateHome();

    protected abstract void showFrame(
        UaUiPlatformFrame lastFrameIfAny,
        UaUiPlatformFrame currentFrame,
        int animationTransitionType);

    public abstract UaUiPlatformFrame createWidgetFrame(Toolkit.ContainerWidgetSpec spec,
        WidgetUaFrameUiModel frameUiModel);
}
