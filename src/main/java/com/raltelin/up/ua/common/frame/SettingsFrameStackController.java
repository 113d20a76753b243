/*
 * Drives the settings screens (an options frame, an about frame and a sign-up frame) and hands
 * each one to an enclosing model that displays it. The constructor builds the options frame at
 * once and stores it as the current frame. Every later switch goes through showCurrentFrame, which
 * records the frame and then passes it, with a transition constant, to the enclosing model. Back
 * on the about or sign-up frame builds a fresh options frame and pops to it. Back on the options
 * frame clears the current frame and defers to the enclosing model's own back handling.
 */
package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaActionRequiringConfirmation;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.OptionsUiModelImpl;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;

public final class SettingsFrameStackController implements FrameStackController
{
    /**
     * Tag set as app data on every options frame this class creates, so isOptionsFrame can
     * recognise such frames whichever instance built them.
     */
    private static final String APP_DATA = "options-frame";

    private final EnclosingModel enclosingModel;
    private final UaUiPlatformFrame.Factory view;
    private final Toolkit widgetToolkit;
    private final Action.Context actionContext;
    private final UaTheme uiTheme;
    private final ConnectionProperties connectionProperties;
    private final UserSynchronousOperationSet syncOpSet;
    private final Options options;
    private final Action clearLocalStateAction;
    private final boolean isLoggedOut;

    private UaUiPlatformFrame currentFrameIfAny;

    public SettingsFrameStackController(EnclosingModel enclosingModel, ConnectionProperties connectionProperties,
            UserSynchronousOperationSet syncOpSet, Options options, UaUiPlatformFrame.Factory view,
            Toolkit widgetToolkit, Action.Context actionContext, UaTheme uiTheme, Action clearLocalStateAction,
            boolean isLoggedOut)
    {
        // isLoggedOut is a primitive and needs no check; any null reference fails here, before any
        // field is set or any frame is built.
        if (enclosingModel == null || connectionProperties == null || syncOpSet == null || options == null
                || view == null || widgetToolkit == null || actionContext == null || clearLocalStateAction == null || uiTheme == null)
        {
            throw new IllegalArgumentException();
        }

        this.enclosingModel = enclosingModel;
        this.view = view;
        this.widgetToolkit = widgetToolkit;
        this.actionContext = actionContext;
        this.uiTheme = uiTheme;
        this.connectionProperties = connectionProperties;
        this.syncOpSet = syncOpSet;
        this.options = options;
        this.clearLocalStateAction = clearLocalStateAction;
        this.isLoggedOut = isLoggedOut;

        // Because the frame is built here, getCurrentFrameIfAny returns non-null until back is
        // pressed on an options frame.
        currentFrameIfAny = createOptionsFrame();
    }

    public UaUiPlatformFrame getCurrentFrameIfAny()
    {
        return currentFrameIfAny;
    }

    public static boolean isOptionsFrame(UaUiPlatformFrame frameIfAny)
    {
        // Calling equals on the constant means a frame with null app data simply yields false.
        return (frameIfAny != null && APP_DATA.equals(frameIfAny.getAppDataIfAny()));
    }

    // //////////////////////////////////////////////////////////////////////////
    // Frame-showing methods.
    // //////////////////////////////////////////////////////////////////////////

    private void showOptionsFrame()
    {
        // Reached from back on the about and sign-up frames, which were shown with DIALOG_PUSH,
        // hence the pop transition. A new frame is built each time, so option values such as
        // showAdvanced are read again.
        showCurrentFrame(createOptionsFrame(), UaUiPlatformFrame.Transition.DIALOG_POP);
    }

    // //////////////////////////////////////////////////////////////////////////
    // Frame creation methods.
    // //////////////////////////////////////////////////////////////////////////

    private UaUiPlatformFrame createOptionsFrame()
    {
        // When logged out, actions stays null, so the Fixed provider supplies no menu and
        // addAboutAction is skipped below.
        UaMenuActionList actions = null;
        if (!isLoggedOut)
        {
            actions = createOptionsFrameMenuIfNotLoggedOut();
        }

        UaMenuActionList.Provider actionsProvider = new UaMenuActionList.Provider.Fixed(actions);

        boolean hideAdvancedOptions;
        // Double inversion: showAdvanced true gives hideAdvancedOptions false, and the model below
        // then receives true for showing advanced options.
        if (options.getBooleanOption("showAdvanced"))
        {
            hideAdvancedOptions = false;
        }
        else
        {
            hideAdvancedOptions = true;
        }

        OptionsUiModelImpl optionsUiModel = new OptionsUiModelImpl(connectionProperties, options, syncOpSet, false);
        WidgetUaFrameUiModel.Container optionsFrameContainer = new OptionsFrameContainer(actionsProvider);
        OptionsUaFrameUiModel optionsFrameUiModel = new OptionsUaFrameUiModel(optionsFrameContainer,
                optionsUiModel, !hideAdvancedOptions, isLoggedOut);

        UaUiPlatformFrame optionsFrame = UaWidgetFrameUtils.createOptionsFrame(optionsFrameUiModel,
                view, widgetToolkit, new SignUpAction());

        // Without this tag, isOptionsFrame would not recognise the frame.
        optionsFrame.setAppData(APP_DATA);

        if (!isLoggedOut)
        {
            // Runs only when actions was built above, so the About entry is added after the
            // confirmation-wrapped clear action.
            addAboutAction(optionsFrame, actions);
        }

        return optionsFrame;

    }

    private UaMenuActionList createOptionsFrameMenuIfNotLoggedOut()
    {
        // Wraps the caller-supplied action so it runs through UaActionRequiringConfirmation with
        // the shared action context, rather than directly.
        Action confirmedClearLocalStateAction = new UaActionRequiringConfirmation(clearLocalStateAction, actionContext);

        UaMenuActionList result = new UaMenuActionList();
        result.add(confirmedClearLocalStateAction);

        return result;
    }

    private void addAboutAction(UaUiPlatformFrame optionsFrame, UaMenuActionList actionList)
    {
        // The about frame is built once for each options frame, when the menu is assembled. Every
        // run of the About action shows that same instance.
        WidgetUaFrameUiModel aboutUiModel = new WidgetUaFrameUiModel.Default(new AboutFrameContainer(),
                "About " + Platform.getInstance().getBranding().getAppName());
        UaUiPlatformFrame aboutFrame = UaWidgetFrameUtils.createAboutBoxFrame(aboutUiModel, view, widgetToolkit);

        Action showAboutAction = new AbstractUpUaAction("About")
        {
            public void execute()
            {
                showCurrentFrame(aboutFrame, UaUiPlatformFrame.Transition.DIALOG_PUSH);
            }
        };
        actionList.add(showAboutAction);
    }

    private UaUiPlatformFrame createSignUpFrame()
    {
        OptionsUiModelImpl optionsUiModel = new OptionsUiModelImpl(connectionProperties, options, syncOpSet, false);
        WidgetUaFrameUiModel.Container signUpFrameContainer = new SignUpFrameContainer();
        SignUpUaFrameUiModel signUpFrameUiModel = new SignUpUaFrameUiModel(signUpFrameContainer,
                optionsUiModel);
        UaUiPlatformFrame signUpFrame =
            UaWidgetFrameUtils.createSignUpFrame(signUpFrameUiModel, view, widgetToolkit);
        return signUpFrame;
    }

    private abstract class DefaultFrameContainer implements WidgetUaFrameUiModel.Container
    {
        private final UaMenuActionList.Provider actionsProvider;

        public DefaultFrameContainer()
        {
            // Passes null, which the other constructor turns into a Fixed(null) provider, so these
            // containers show no menu.
            this(null);
        }

        public DefaultFrameContainer(UaMenuActionList.Provider actionsProvider)
        {
            // If no actions provider is given, use a provider that returns null,
            // so no actions will be shown in the UI.
            this.actionsProvider = (actionsProvider == null ? new UaMenuActionList.Provider.Fixed(
                    null) : actionsProvider);
        }

        /**
         * Both arguments are ignored, so the menu does not depend on focus or frame.
         */
        public UaMenuActionList getMenuActionListIfAny(UaUiPlatformFrame widgetFrame, UaHlWidget descendantWithFocus)
        {
            return actionsProvider.getActionListIfAny();
        }

        public Action.WithImage[] getNavActionsIfAny()
        {
            return null;
        }

        public String getTitleIconNameIfAny()
        {
            return null;
        }

        /**
         * Returns the controller's context, so all three kinds of frame share one action context.
         */
        public final Action.Context getActionContext()
        {
            return actionContext;
        }

        /**
         * Returns the controller's theme, which the frame UI model exposes through getTheme.
         */
        public final UaTheme getTheme()
        {
            return SettingsFrameStackController.this.uiTheme;
        }

        public abstract void handleBackPressed();
    }

    private final class OptionsFrameContainer extends DefaultFrameContainer
    {
        public OptionsFrameContainer(UaMenuActionList.Provider actionsProvider)
        {
            super(actionsProvider);
        }

        public void handleBackPressed()
        {
            // Cleared before delegating, so the controller reports no current frame once the
            // enclosing model leaves the settings screens.
            currentFrameIfAny = null;
            enclosingModel.handleBack();
        }
    }

    private final class AboutFrameContainer extends DefaultFrameContainer
    {

        public void handleBackPressed()
        {
            showOptionsFrame();
        }
    }

    private final class SignUpFrameContainer extends DefaultFrameContainer
    {

        public void handleBackPressed()
        {
            showOptionsFrame();
        }
    }

    private final class SignUpAction extends AbstractUpUaAction
    {

        SignUpAction()
        {
            super("Sign Up");
        }

        public void execute()
        {
            // Builds a new sign-up frame on each execution. Back from it goes to a newly built
            // options frame, not the one that held this action.
            showCurrentFrame(createSignUpFrame(), UaUiPlatformFrame.Transition.DIALOG_PUSH);
        }
    }

    private void showCurrentFrame(UaUiPlatformFrame frame, int transition)
    {
        // The frame is recorded before it is shown so that getCurrentFrameIfAny matches what the
        // enclosing model was last asked to display. The transition is one of the
        // UaUiPlatformFrame.Transition constants.
        currentFrameIfAny = frame;
        enclosingModel.showFrame(frame, transition);
    }
}
