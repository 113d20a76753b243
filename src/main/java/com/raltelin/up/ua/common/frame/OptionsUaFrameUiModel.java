/*
 * Backs the settings frame, which doubles as the login frame when the user is logged out. The
 * title is the branding app name plus " - Login" or " - Settings", and the logged-out state also
 * trims the menu and removes the back link. Sending a diagnostic email and launching the sign-up
 * page work the same way: they check that the platform permits the client, add a progress
 * operation to the options model's set, and run on the event thread. The operation is removed when
 * the work ends, even if it fails. Back gestures go through an optional BackPressedHandler that
 * can save valid changes or keep the user on the frame.
 */
package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.OptionsUiModelImpl;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.UaBranding;
import com.raltelin.up.ua.common.platform.UaBrowser;
import com.raltelin.up.ua.common.platform.UaEmailClient;
import com.raltelin.up.ua.common.progress.UserSynchronousOperation;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;

public final class OptionsUaFrameUiModel extends WidgetUaFrameUiModel {
    /**
     * Passed to showAlert for a message answered with yes, no or cancel.
     */
    public static final int YES_NO_CANCEL_MASK = 3;

    private final OptionsUiModelImpl optionsModel;
    private final boolean isLoggedOutState;

    /**
     * Whether the advanced options panel should be showing initially, when the frame becomes active.
     */
    private final boolean advancedOptionsInitiallyShowing;

    private final UaMenuActionList additionalFrameActionList;

    /**
     * Optional, can be null
     */
    private BackPressedHandler backPressedHandlerIfAny;

    public OptionsUaFrameUiModel(
    		WidgetUaFrameUiModel.Container container,
            OptionsUiModelImpl optionsModel,
            boolean advancedOptionsInitiallyShowing,
            boolean isInLoggedOutState) {
        // The app name comes from the platform branding; an app named Foo gets "Foo - Login" when
        // logged out and "Foo - Settings" otherwise.
        super(container,
                (isInLoggedOutState ? (Platform.getInstance().getBranding().getAppName() + " - Login") : Platform.getInstance().getBranding().getAppName() + " - Settings" ));
        if(optionsModel == null) throw new IllegalArgumentException();
        this.optionsModel = optionsModel;
        this.isLoggedOutState = isInLoggedOutState;
        this.advancedOptionsInitiallyShowing = advancedOptionsInitiallyShowing;
        this.additionalFrameActionList = new UaMenuActionList();
    }

    protected UaMenuActionList getFrameSpecificActionsIfAny() {

        final UaMenuActionList result;

        // Logged out, the stored additional actions are returned as they are. Otherwise a new list
        // is built from them and the clear action is appended to that new list rather than to the
        // stored one.
        if(isLoggedOutState) {
            // don't display clear menu item in login context menu
            result = additionalFrameActionList;
        } else {
            // A payload-only callback action in the container's action context, wrapped so it asks
            // for confirmation before running.
            Action clearPropsAction = CallbackAction.createPayloadOnlyAction("type=ClearProperties ", "Clear Profile Properties", getContainer().getActionContext()).createConfirmableAction(null);
            result = new UaMenuActionList(additionalFrameActionList);
            result.add(clearPropsAction);
        }

        return result;
    }

    public void setAdditionalFrameActions(Action[] uaAdditionalFrameActions,
            Action[] platformAdditionalFrameActions) {
        // A non-null UA array replaces the stored actions. Platform actions are always appended
        // without clearing. For example, stored [a] with a null UA array and platform [p] gives
        // [a, p], and repeating that call gives [a, p, p].
        if(uaAdditionalFrameActions != null) {
            this.additionalFrameActionList.clear();
            for(int i = 0;i < uaAdditionalFrameActions.length;i++) {
                this.additionalFrameActionList.add(uaAdditionalFrameActions[i]);
            }
        }
        if(platformAdditionalFrameActions != null) {
            for(int i = 0;i < platformAdditionalFrameActions.length;i++) {
                this.additionalFrameActionList.add(platformAdditionalFrameActions[i]);
            }
        }
    }

    public void sendDiagnosticEmail() {

        final Device device = Platform.getInstance().getDevice();
        final UaEmailClient emailClient = Platform.getInstance().getManagedDeviceContext().getEmailClientIfPermitted();
        final UaBranding branding = Platform.getInstance().getBranding();

        // When the platform permits no email client, an alert is shown and no progress operation
        // or background work is started.
        if(emailClient == null) {
            showAlert("Unable to send email.", 2);
        } else {
            final UserSynchronousOperationSet syncOpSet = optionsModel.getSyncOpSet();
            final UserSynchronousOperation emailSyncOp = new UserSynchronousOperation.WithFixedMessage("Sending Email");
            // The operation is added before the task is queued and removed in the finally block,
            // so it ends on success and on failure alike.
            syncOpSet.add(emailSyncOp);
            Platform.getInstance().getEventThreadManager().invokeLater(new Runnable() {
                public void run() {
                    try {
                        final String model = device.getManufacturer() + " " + device.getModel();
                        final String version = device.getOSVersionIfKnown();
                        final String mailTo = branding.getAdminEmailAddress();
                        final String mailSubject = branding.getAppName() + " Diagnostic Email";
                        final String mailBody = "";
                        // The client log's backing file names are sent as the attachments.
                        final String[] mailAttachmentArr = Platform.getInstance().getClientLog().getBackingFileNames();

                        UaUtil.sendEmail(emailClient, model, version, mailTo, mailSubject,
                                mailBody, mailAttachmentArr);

                    } catch (final Exception e) {
                        // Any failure is rethrown unchecked on the event thread after the progress
                        // operation has been removed.
                        throw new RuntimeException(e);
                    } finally {
                        syncOpSet.remove(emailSyncOp);
                    }
                }
            }, "Send Diagnostic Email");
        }
    }

    public void signUp() {
        final UaBrowser browser = Platform.getInstance().getManagedDeviceContext().getBrowserIfPermitted();
        // As with email, a missing browser permission just shows an alert.
        if(browser == null) {
            showAlert("Unable to launch browser.", 2);
        } else {
            final UserSynchronousOperationSet syncOpSet = optionsModel.getSyncOpSet();
            final UserSynchronousOperation errorReportSyncOp = new UserSynchronousOperation.WithFixedMessage("Launching browser");
            syncOpSet.add(errorReportSyncOp);
            final UaBranding branding = Platform.getInstance().getBranding();
            Platform.getInstance().getEventThreadManager().invokeLater(new Runnable() {
                public void run() {
                    try {
                        // The URL is read from branding when the task runs, not when it is queued.
                        UaUtil.launchBrowser(browser, branding.getSignUpUrl());
                    } catch (final Exception e) {
                        throw new RuntimeException(e);
                    } finally {
                        syncOpSet.remove(errorReportSyncOp);
                    }
                }
            }, "Sign up");
        }
    }

    public OptionsUiModelImpl getOptionsModel() {
        return optionsModel;
    }

    public String getUserName() {
        return optionsModel.getUsername();
    }

    public boolean isShowMinimalContextMenu() {
        return isLoggedOutState;
    }

    public boolean getIsAdvancedOptionsInitiallyShowing() {
        return advancedOptionsInitiallyShowing;
    }

    public boolean getIsInLoggedOutState() {
        return isLoggedOutState;
    }

    /**
     * Without a handler, or without changes, back goes to the container. Changes that validate
     * are saved before it; otherwise the handler asks the user and the frame stays.
     */
    public void handleBackGesture() {
        final WidgetUaFrameUiModel.Container container = getContainer();
        if(backPressedHandlerIfAny != null && backPressedHandlerIfAny.hasUserChangedSomething()) {
            if(backPressedHandlerIfAny.goBack(backPressedHandlerIfAny.validateCurrentState() == null)) {
                container.handleBackPressed();
            }
        } else {
            container.handleBackPressed();
        }
    }

    /**
     * The link that leaves the settings without saving, or null in the logged-out state.
     */
    public Action getBackLink() {
        // The logged-out login frame offers no back link.
        if(isLoggedOutState) {
            return null;
        }
        // This link calls the container directly, so it skips the BackPressedHandler and any save
        // or prompt it would do.
        return new AbstractUpUaAction("Back") {
            public void execute() {
                getContainer().handleBackPressed();
            }
        };
    }

    public void processMainFrameLinkClicked(Action link, boolean isBackLink) {
        // The link's own execute decides what happens.
        link.execute();
    }

    /**
     * Sets a callback to be executed when the user presses the back button. If set, this callback
     * will be executed instead of the default back button behavior.
     * @param backPressedHandler Can be null to clear existing handler.
     */
    public void setBackPressedHandler(BackPressedHandler backPressedHandler) {
        // Read by handleBackGesture each time it runs, so a replacement or null takes effect on
        // the next back gesture.
        this.backPressedHandlerIfAny = backPressedHandler;
    }

    /**
     * Supplies the change check, the validation and the leave decision that handleBackGesture
     * uses, called in that order.
     */
    public interface BackPressedHandler {
        boolean hasUserChangedSomething();

        /**
         * @return the first validation message, or null when the options are valid
         */
        String validateCurrentState();

        /**
         * Saves valid changes when newPropertiesAreValid, otherwise leaves without them.
         * @return true when the frame was left
         */
        boolean goBack(boolean newPropertiesAreValid);
    }
}
