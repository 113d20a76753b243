package com.raltelin.up.ua.common.app;

import com.raltelin.chart.UaChartSet;
import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.CallbackAction;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.bookmark.BookmarkManager;
import com.raltelin.up.ua.common.bookmark.BookmarksUiModel;
import com.raltelin.up.ua.common.chart.UaChartFrameView;
import com.raltelin.up.ua.common.chart.UaChartUiFactory;
import com.raltelin.up.ua.common.chart.mdd.ui.PublishDefaultSettingsMessage;
import com.raltelin.up.ua.common.event.UaNavSourceContext;
import com.raltelin.up.ua.common.frame.Frame;
import com.raltelin.up.ua.common.frame.FrameDefinition;
import com.raltelin.up.ua.common.frame.FrameDefinitionManager;
import com.raltelin.up.ua.common.frame.FrameStackController;
import com.raltelin.up.ua.common.frame.SettingsFrameStackController;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.frame.WidgetUaFrameUiModel;
import com.raltelin.up.ua.common.app.kpi.UaKpiComputationImpl;
import com.raltelin.up.ua.common.frame.widget.UaWidgetFrameUtils;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetAdapter;
import com.raltelin.up.ua.common.interaction.Interaction;
import com.raltelin.up.ua.common.interaction.IxFrameStack;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.net.UaNetwork;
import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.platform.EventThreadManager;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.progress.UserSynchronousOperation;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.rd.dim.RdDimNamespace;
import com.raltelin.up.ua.common.request.RequestImpl;
import com.raltelin.up.ua.common.request.UaRequestManager;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.UaHlWidget;
import com.raltelin.up.ua.common.widget.parser.FrameWidgetParserImpl;
import com.raltelin.up.ua.common.widget.parser.param.ServerDependentWidgetCreationOptions;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;
import com.raltelin.up.ua.common.widget.parser.WidgetParserFactory;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.common.xml.parser.Document;
import com.raltelin.up.ua.proxy.common.AbstractUaConnectionProperties;
import com.raltelin.util.crypto.ConnectionResult;
import com.raltelin.util.j2me.J2meLogger;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The app shown one frame at a time: the settings frame while logged out or while the user edits
 * the settings, else the top frame of the interactions on screen, else the home screen; over it
 * at most one modal dialog.
 * <p>
 * The parts numbered $1 to $20 stand in their own files in this package; the binary names of
 * anonymous classes of this class would collide with them, so this class declares none and uses
 * named member classes only.
 */
public final class ModalFrameUaAppUiModelImpl implements ModalFrameUaAppUiModel.ForPlatform {
    private final UaNetwork network;
    private final ConnectionProperties conProps;
    private final UaRequestManager reqMgr;
    private final IxManager ixManager;
    private final InvocationManager invocationManager;
    private final UserSynchronousOperationSet syncOpSet;
    private final UaUiPlatform.UiFactory platformFrameFactory;
    private final EventThreadManager eventThreadManager;
    private final ModalFrameUaAppUiModel.ForPlatform.ControlsFromPlatform controlsFromPlatform;
    private final Options options;
    private final boolean supportsLowLevelGraphics;
    private final J2meLogger log;
    private final UaTheme uiTheme;

    private final ActionExecutionContext actionContext;
    private final MainMenuProvider mainMenuProvider;
    private final MainMenuProviderWrapper mainMenuProviderWrapper;
    private final FrameDefinitionManager frameDefinitionManager;
    private final IxFrameStack ixFrameStack;
    private final BookmarkManager bookmarkManager;
    private final FrameContextMenu frameContextMenu;
    private final ControlsForGraphicNavView controlsForGraphicNavView;
    private final CommandExecutor commandExecutor;
    private final Transition transition;
    private final SyncState syncState;
    private final LocalChartSets localChartSets;
    private final HomeScreenModel homeScreenModel;
    private final ServerOptions serverOptions;

    private ModalFrameUaAppUiModel.View viewIfSet;
    private UaUiPlatform uiPlatformIfSet;
    private UaUiPlatformFrame.ForDialog modalDialogIfAny;
    private SettingsFrameStackController settingsControllerIfAny;
    private UaHomeScreenController homeScreenControllerIfAny;
    private String homeScreenStyleOfController;
    private UaUiPlatformFrame overlayFrameIfAny;
    private UaUiPlatformFrame backdropFrameIfAny;
    private boolean isShowAlertIndicator = false;
    private UaAdminPrivilegeLevel adminPrivilegeLevel = UaAdminPrivilegeLevel.NONE;
    private int serverPropertiesId = -1;
    private boolean isAwaitingTaskIxn = false;

    public ModalFrameUaAppUiModelImpl(UaNetwork network, ConnectionProperties conProps,
        UaRequestManager reqMgr, IxManager ixManager, InvocationManager invocationManager,
        UserSynchronousOperationSet syncOpSet, UaUiPlatform.UiFactory platformFrameFactory,
        EventThreadManager eventThreadManager,
        ModalFrameUaAppUiModel.ForPlatform.ControlsFromPlatform controlsFromPlatform, Options options,
        boolean supportsLowLevelGraphics, J2meLogger log, UaTheme uiTheme) {
        if (network == null || conProps == null || reqMgr == null || ixManager == null || invocationManager == null
            || syncOpSet == null || platformFrameFactory == null || eventThreadManager == null
            || controlsFromPlatform == null || options == null || log == null || uiTheme == null) {
            throw new IllegalArgumentException();
        }
        this.network = network;
        this.conProps = conProps;
        this.reqMgr = reqMgr;
        this.ixManager = ixManager;
        this.invocationManager = invocationManager;
        this.syncOpSet = syncOpSet;
        this.platformFrameFactory = platformFrameFactory;
        this.eventThreadManager = eventThreadManager;
        this.controlsFromPlatform = controlsFromPlatform;
        this.options = options;
        this.supportsLowLevelGraphics = supportsLowLevelGraphics;
        this.log = log;
        this.uiTheme = uiTheme;

        this.actionContext = new ActionExecutionContext(this);
        this.syncState = new SyncState();
        this.mainMenuProvider = new MainMenuProvider(actionContext, uiTheme, log);
        this.mainMenuProviderWrapper = new MainMenuProviderWrapper(this, mainMenuProvider);
        this.frameDefinitionManager = new FrameDefinitionManager(new WidgetParserFactoryImpl(this),
            new FrameDefinitionListener());
        this.ixFrameStack = new IxFrameStack(frameDefinitionManager, ixManager);
        this.bookmarkManager = new BookmarkManager(ixManager, frameDefinitionManager, invocationManager,
            new TopFrameProvider(), actionContext);
        this.frameContextMenu = new FrameContextMenu(this);
        this.controlsForGraphicNavView = new ControlsForGraphicNavView(this);
        this.commandExecutor = new CommandExecutor(this);
        this.transition = new Transition(this);
        this.localChartSets = new LocalChartSets();
        this.homeScreenModel = new HomeScreenModel();
        this.serverOptions = new ServerOptions();

        syncOpSet.setListener(new SyncOpSetListener());
        reqMgr.setListener(new RequestListener());
        conProps.addListener(new ConnectionPropertiesListener());
    }

    // ==== ModalFrameUaAppUiModel ====

    public void handleUserEvent() {
        if (isShowAlertIndicator) {
            isShowAlertIndicator = false;
            if (viewIfSet != null) viewIfSet.alertIndicatorStateChanged();
        }
    }

    public void handleExitButtonPressed() {
        controlsFromPlatform.shutdown(options.getBooleanOption(Options.STAY_IN_RAM));
    }

    public UaUiPlatformFrame.ForDialog getModalDialogIfAny() {
        return modalDialogIfAny;
    }

    public void runCommand(final String commandString) {
        commandExecutor.execute(commandString);
    }

    public void syncup() {
        if (!conProps.getHasEmptyCredentials()) {
            reqMgr.performSyncup(true);
        }
    }

    public UaUiPlatformFrame getCurrentFrame() {
        // Without credentials the settings frame shows, in its logged-out form. It is made once the
        // platform asks for a frame, so its widgets are made where they are shown.
        if (settingsControllerIfAny == null && conProps.getHasEmptyCredentials()) {
            settingsControllerIfAny = createSettingsController(true);
        }
        UaUiPlatformFrame result = overlayFrameIfAny;
        if (result == null && settingsControllerIfAny != null) {
            result = settingsControllerIfAny.getCurrentFrameIfAny();
        }
        if (result == null && !ixFrameStack.empty()) {
            result = ixFrameStack.getPlatformFrameForTopIxFrameIfAny();
        }
        if (result == null) {
            final UaHomeScreenController homeScreen = getOrCreateHomeScreenController();
            result = (homeScreen != null) ? homeScreen.getHomeScreenFrame() : getOrCreateBackdropFrame();
        }
        return result;
    }

    public String getProgressMessageIfAny() {
        return syncOpSet.hasAnyOperations() ? syncOpSet.getDisplayMessage() : null;
    }

    public boolean getNeedToReportUserEvents() {
        return isShowAlertIndicator;
    }

    public void setUiPlatform(UaUiPlatform uiPlatform) {
        this.uiPlatformIfSet = uiPlatform;
        bookmarkManager.setUiProperties(uiPlatform.getProperties());
        // A user who is logged in finds the data refreshed at start when the option asks for it.
        if (!conProps.getHasEmptyCredentials() && options.getBooleanOption(Options.REFRESH_ON_START)) {
            reqMgr.performSyncup(false);
        }
    }

    public void setView(ModalFrameUaAppUiModel.View view) {
        this.viewIfSet = view;
    }

    public boolean getIsShowAlertIndicator() {
        return isShowAlertIndicator;
    }

    // ==== ModalFrameUaAppUiModel.ForPlatform ====

    public FrameDefinitionManager getFrameDefinitionManager() {
        return frameDefinitionManager;
    }

    public MainMenu.Provider getMainMenuProvider() {
        return mainMenuProviderWrapper;
    }

    public Action.Context getActionContext() {
        return actionContext;
    }

    public void handleDefaultChartSetReceived(IxnSettingsKey settingsKeyTask, UaChartSet chartSet) {
        localChartSets.addServerChartSet(settingsKeyTask, chartSet);
    }

    public void setAdminPrivilegeLevel(UaAdminPrivilegeLevel privilegeLevel, boolean notifyUI) {
        this.adminPrivilegeLevel = (privilegeLevel == null) ? UaAdminPrivilegeLevel.NONE : privilegeLevel;
        if (notifyUI) {
            notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.NONE);
        }
    }

    public void handleIxReadyMessage(Interaction ixn) {
        // The interaction the user's last task started is shown as soon as it is ready.
        if (isAwaitingTaskIxn) {
            isAwaitingTaskIxn = false;
            displayIxnLater(ixn, "Display interaction");
        }
    }

    /**
     * On the event thread: the closure switches the frame stack to the interaction, and the view
     * is then told of its new top, which no frame of the app's (a home folder) covers any more.
     */
    private void displayIxnLater(Interaction ixn, String taskName) {
        eventThreadManager.invokeLater(new ModalFrameUaAppUiModelImpl$15(this, ixn), taskName);
        eventThreadManager.invokeLater(new OverlayDropper(), "Show interaction");
    }

    private final class OverlayDropper implements Runnable {
        public void run() {
            overlayFrameIfAny = null;
            notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.FORWARD);
        }
    }

    public void handleServerPropertiesReceived(int propertiesId) {
        this.serverPropertiesId = propertiesId;
    }

    public void deleteAllPersistentData() {
        try {
            bookmarkManager.deleteAll();
        } catch (Exception ex) {
            Log.warn("Could not delete bookmarks", ex);
        }
        localChartSets.clear();
    }

    public void updateMenuDefinition(final Document document, final int newMenuDefinitionNodeId) {
        mainMenuProvider.handleNewMenuDef(document, newMenuDefinitionNodeId);
    }

    /**
     * Forgets the session and the credentials and goes back to the logged-out settings frame.
     */
    public void logout() {
        reqMgr.cancelRequests(false);
        network.startDisconnect("Logged out.", -1, null);
        reqMgr.clearAllState();
        ixManager.clearAllState();
        mainMenuProvider.clearAllState();
        localChartSets.clear();
        ixFrameStack.clear();
        syncOpSet.clearAllState();
        disposeHomeScreenController();
        overlayFrameIfAny = null;
        conProps.setUsername("");
        conProps.setPassword("");
        conProps.saveToStore();
        settingsControllerIfAny = null;
        setModalDialog(null);
        notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.BACK);
    }

    public void handleSyncComplete() {
        syncState.isSyncInProgress = false;
        if (syncState.menuWasUpdated) {
            syncState.menuWasUpdated = false;
            mainMenuProviderWrapper.notifyListener("sync complete");
        }
        if (ixFrameStack.removeAllFramesForDisposedIx()) {
            notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.BACK);
        }
        // New data that arrives while the app is in the background is announced.
        if (controlsFromPlatform.getIsInBackground() && ixManager.hasAnyNotYetViewIx()) {
            controlsFromPlatform.generateAlertToAnnounceNewData();
            if (!isShowAlertIndicator) {
                isShowAlertIndicator = true;
                if (viewIfSet != null) viewIfSet.alertIndicatorStateChanged();
            }
        }
    }

    public void handleSyncLost() {
        syncState.isSyncInProgress = false;
        if (syncState.menuWasUpdated) {
            syncState.menuWasUpdated = false;
            mainMenuProviderWrapper.notifyListener("sync lost");
        }
    }

    // ==== what the parts $1-$20 reach ====

    static MainMenuProvider _access$0(ModalFrameUaAppUiModelImpl model) {
        return model.mainMenuProvider;
    }

    static boolean _access$1(ModalFrameUaAppUiModelImpl model) {
        return model.syncState.isSyncInProgress;
    }

    static SyncState _access$2(ModalFrameUaAppUiModelImpl model) {
        return model.syncState;
    }

    static UaUiPlatformFrame.Factory _access$5(ModalFrameUaAppUiModelImpl model) {
        return model.platformFrameFactory;
    }

    static IxFrameStack _access$6(ModalFrameUaAppUiModelImpl model) {
        return model.ixFrameStack;
    }

    static Toolkit _access$8(ModalFrameUaAppUiModelImpl model) {
        return model.platformFrameFactory.getWidgetToolkit();
    }

    /**
     * Shows a frame of the app's own over the current one.
     */
    static void _access$11(ModalFrameUaAppUiModelImpl model, UaUiPlatformFrame frame,
        UaNavSourceContext navSource, int transition) {
        model.overlayFrameIfAny = frame;
        model.notifyFrameToBeOnTopChanged(transition);
    }

    static void _access$13(ModalFrameUaAppUiModelImpl model, UaUiPlatformFrame.ForDialog dialogIfAny) {
        model.setModalDialog(dialogIfAny);
    }

    static void _access$20(ModalFrameUaAppUiModelImpl model, int transition, UaNavSourceContext navSource) {
        model.notifyFrameToBeOnTopChanged(transition);
    }

    static BookmarkManager _access$22(ModalFrameUaAppUiModelImpl model) {
        return model.bookmarkManager;
    }

    static UaRequestManager _access$23(ModalFrameUaAppUiModelImpl model) {
        return model.reqMgr;
    }

    /** Settings */
    static void _access$24(ModalFrameUaAppUiModelImpl model) {
        model.showSettings();
    }

    /** My Bookmarks */
    static void _access$25(ModalFrameUaAppUiModelImpl model) {
        model.showBookmarks();
    }

    /** Add Bookmark */
    static void _access$26(ModalFrameUaAppUiModelImpl model) {
        model.askForBookmarkName();
    }

    static ModalFrameUaAppUiModelImpl _access$27(ModalFrameUaAppUiModelImpl model) {
        return model;
    }

    static Action _access$28(ModalFrameUaAppUiModelImpl model, String taskId, String labelForTask) {
        return model.homeScreenModel.getActionForTask(taskId, labelForTask);
    }

    static UaUiPlatformFrame _access$33(ModalFrameUaAppUiModelImpl model) {
        return model.overlayFrameIfAny;
    }

    static InvocationManager _access$36(ModalFrameUaAppUiModelImpl model) {
        return model.invocationManager;
    }

    static IxManager _access$37(ModalFrameUaAppUiModelImpl model) {
        return model.ixManager;
    }

    static void _access$40(ModalFrameUaAppUiModelImpl model, String message) {
        model.actionContext.showAlert(message, Action.ErrorCallbackConstants.SEVERITY__ERROR);
    }

    static FrameContextMenu _access$48(ModalFrameUaAppUiModelImpl model) {
        return model.frameContextMenu;
    }

    static Interaction _access$50(ModalFrameUaAppUiModelImpl model) {
        final Frame topFrameIfAny = model.ixFrameStack.getTopFrameIfAny();
        return (topFrameIfAny != null) ? topFrameIfAny.getInteraction() : null;
    }

    static LocalChartSets _access$56(ModalFrameUaAppUiModelImpl model) {
        return model.localChartSets;
    }

    /** Home */
    static void _access$64(ModalFrameUaAppUiModelImpl model, boolean isUserAction) {
        model.showHomeScreen(isUserAction);
    }

    static void _access$65(ModalFrameUaAppUiModelImpl model, Interaction ixn) {
        model.dismissIxn(ixn);
    }

    static void _access$66(ModalFrameUaAppUiModelImpl model, Interaction ixn, UaNavSourceContext navSource) {
        model.displayIxn(ixn);
    }

    static void _access$68(ModalFrameUaAppUiModelImpl model, String taskId) {
        model.invokeTask(taskId, model.mainMenuProvider.getLabelForTask(taskId));
    }

    // ==== frames ====

    /**
     * Called by the Log out menu entry.
     */
    void performLogout() {
        logout();
    }

    private void notifyFrameToBeOnTopChanged(int transition) {
        if (viewIfSet != null) {
            viewIfSet.frameToBeOnTopChanged(transition);
        }
    }

    private void setModalDialog(UaUiPlatformFrame.ForDialog dialogIfAny) {
        this.modalDialogIfAny = dialogIfAny;
        if (viewIfSet != null) {
            viewIfSet.dialogStateChanged();
        }
    }

    private SettingsFrameStackController createSettingsController(boolean isLoggedOut) {
        return new SettingsFrameStackController(new SettingsModel(), conProps, syncOpSet, options,
            platformFrameFactory, platformFrameFactory.getWidgetToolkit(), actionContext, uiTheme,
            new ClearLocalStateAction(), isLoggedOut);
    }

    private void showSettings() {
        overlayFrameIfAny = null;
        settingsControllerIfAny = createSettingsController(false);
        notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.DIALOG_PUSH);
    }

    private void leaveSettings() {
        settingsControllerIfAny = null;
        notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.DIALOG_POP);
    }

    private void showBookmarks() {
        final BookmarksUiModel bookmarksUiModel = new BookmarksUiModel(bookmarkManager, new WidgetFrameContainer());
        _access$11(this, UaWidgetFrameUtils.createBookmarksFrame(bookmarksUiModel, platformFrameFactory,
            platformFrameFactory.getWidgetToolkit()), UaNavSourceContext.Constants.UNSPECIFIED,
            UaUiPlatformFrame.Transition.DIALOG_PUSH);
    }

    private void askForBookmarkName() {
        if (ixFrameStack.getTopFrameIfAny() == null) {
            _access$40(this, "No data for bookmark.");
            return;
        }
        final ModalDialogUiModel.StringValidator.ValidInputHolder bookmarkNameHolder =
            new ModalDialogUiModel.StringValidator.ValidInputHolder(bookmarkManager.getBookmarkNameValidator());
        final ModalDialogUiModel.ForTextInput dialogModel = new ModalDialogUiModel.ForTextInput(
            "Name of the bookmark:", bookmarkNameHolder, new ModalFrameUaAppUiModelImpl$20(this, bookmarkNameHolder));
        setModalDialog(platformFrameFactory.createTextInputDialog(dialogModel));
    }

    private void showHomeScreen(boolean isUserAction) {
        overlayFrameIfAny = null;
        ixFrameStack.clear();
        notifyFrameToBeOnTopChanged(isUserAction ? UaUiPlatformFrame.Transition.BACK : UaUiPlatformFrame.Transition.NONE);
    }

    private void displayIxn(Interaction ixn) {
        try {
            overlayFrameIfAny = null;
            ixFrameStack.switchToInteraction(ixn);
            notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.FORWARD);
        } catch (Exception ex) {
            Log.warn("Could not display interaction", ex);
            _access$40(this, "Could not display data.");
        }
    }

    private void dismissIxn(Interaction ixn) {
        ixManager.dismissIx(ixn, CallbackAction.createDismissIxnAction(actionContext));
        if (ixFrameStack.removeAllFramesForDisposedIx()) {
            notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.BACK);
        }
    }

    private void invokeTask(String taskId, String labelIfAny) {
        isAwaitingTaskIxn = true;
        CallbackAction.createForMainMenuAction(taskId, (labelIfAny == null) ? taskId : labelIfAny, actionContext)
            .executeOnWidgetAdapter(null);
    }

    private UaHomeScreenController getOrCreateHomeScreenController() {
        if (conProps.getHasEmptyCredentials()) {
            return null;
        }
        // The layout follows the settings; a changed style gets a new controller.
        final String style = options.getOption(Options.HOME_SCREEN_STYLE,
            String.valueOf(UaHomeScreenLayoutStyleDesc.getDefaultStyleOrdinal()));
        if (homeScreenControllerIfAny != null && !style.equals(homeScreenStyleOfController)) {
            disposeHomeScreenController();
        }
        if (homeScreenControllerIfAny == null) {
            homeScreenStyleOfController = style;
            homeScreenControllerIfAny = (parseStyle(style) == UaHomeScreenLayoutStyleDesc.TILE_VIEW_ORDINAL)
                ? (UaHomeScreenController) new UaHomeScreenTileController(platformFrameFactory, mainMenuProviderWrapper,
                    ixManager, new UaKpiComputationImpl(), homeScreenModel)
                : (UaHomeScreenController) new UaHomeScreenListController(platformFrameFactory, mainMenuProviderWrapper,
                    ixManager, new UaKpiComputationImpl(), homeScreenModel);
        }
        return homeScreenControllerIfAny;
    }

    private static int parseStyle(String style) {
        try {
            return Integer.parseInt(style);
        } catch (NumberFormatException ex) {
            return UaHomeScreenLayoutStyleDesc.getDefaultStyleOrdinal();
        }
    }

    private void disposeHomeScreenController() {
        if (homeScreenControllerIfAny != null) {
            homeScreenControllerIfAny.dispose();
            homeScreenControllerIfAny = null;
        }
    }

    /**
     * The frame shown while there is nothing else to show.
     */
    private UaUiPlatformFrame getOrCreateBackdropFrame() {
        if (backdropFrameIfAny == null) {
            backdropFrameIfAny = UaWidgetFrameUtils.createBackdropFrame(
                new WidgetUaFrameUiModel.Default(new WidgetFrameContainer(), homeScreenModel.getAppName()),
                platformFrameFactory, platformFrameFactory.getWidgetToolkit());
        }
        return backdropFrameIfAny;
    }

    // ==== member classes ====

    /**
     * Menu changes that come while a sync is running are flagged and told when it ends.
     */
    static final class SyncState {
        private boolean isSyncInProgress = false;
        private boolean menuWasUpdated = false;

        void setMenuWasUpdated() {
            menuWasUpdated = true;
        }
    }

    /**
     * The main menu as the home screen sees it.
     */
    static final class MainMenuProviderWrapper implements MainMenu.Provider {
        private final ModalFrameUaAppUiModelImpl outer;
        private final MainMenuProvider wrapped;
        private MainMenu.Provider.Listener listenerIfAny;

        MainMenuProviderWrapper(ModalFrameUaAppUiModelImpl outer, MainMenuProvider wrapped) {
            this.outer = outer;
            this.wrapped = wrapped;
            wrapped.setListener(new ModalFrameUaAppUiModelImpl$1(this));
        }

        static ModalFrameUaAppUiModelImpl _access$1(MainMenuProviderWrapper wrapper) {
            return wrapper.outer;
        }

        public MainMenu getMainMenuIfAny() {
            return wrapped.getMainMenuIfAny();
        }

        public void setListener(MainMenu.Provider.Listener listener) {
            this.listenerIfAny = listener;
        }

        void notifyListener(String reason) {
            Log.debug("Main menu changed (" + reason + ").");
            if (listenerIfAny != null) {
                listenerIfAny.menuChanged();
            }
        }
    }

    /**
     * Makes the parsers of the interactions' frames.
     */
    static final class WidgetParserFactoryImpl implements WidgetParserFactory, FrameWidgetParserImpl.Container {
        private final ModalFrameUaAppUiModelImpl outer;

        WidgetParserFactoryImpl(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        static ModalFrameUaAppUiModelImpl _access$1(WidgetParserFactoryImpl impl) {
            return impl.outer;
        }

        public FrameWidgetParserImpl createParser(RdDimNamespace.WithJoinRelFactory dsDimStateWithJoinRelFactory) {
            return new FrameWidgetParserImpl(this, outer.actionContext, new ModalFrameUaAppUiModelImpl$3(this),
                new ModalFrameUaAppUiModelImpl$2(this), dsDimStateWithJoinRelFactory, null);
        }

        public ServerDependentWidgetCreationOptions getServerDependentOptions() {
            return outer.serverOptions;
        }

        public Toolkit getToolkit() {
            return outer.platformFrameFactory.getWidgetToolkit();
        }

        public UaTheme getUiTheme() {
            return outer.uiTheme;
        }

        public UaUiPlatformFrame createWidgetFrame(Toolkit.ContainerWidgetSpec widgetSpec, String label) {
            return outer.platformFrameFactory.createWidgetFrame(widgetSpec,
                new WidgetUaFrameUiModel.Default(outer.new WidgetFrameContainer(null, UaUiPlatformFrame.Transition.BACK), label));
        }
    }

    /**
     * Holds the frames of the interactions and the frames the app shows over them: back leaves
     * the frame with the given transition.
     */
    final class WidgetFrameContainer implements WidgetUaFrameUiModel.Container {
        private final UaMenuActionList frameActionListIfAny;
        private final int backTransition;

        WidgetFrameContainer() {
            this(null, UaUiPlatformFrame.Transition.DIALOG_POP);
        }

        WidgetFrameContainer(UaMenuActionList frameActionListIfAny, int backTransition) {
            this.frameActionListIfAny = frameActionListIfAny;
            this.backTransition = backTransition;
        }

        public Action.Context getActionContext() {
            return actionContext;
        }

        public Action.WithImage[] getNavActionsIfAny() {
            final UaTheme.ImageNameSet images = uiTheme.getImageNameSet();
            final Vector navActions = new Vector();
            navActions.addElement(new Action.WithImage(new ModalFrameUaAppUiModelImpl$16(ModalFrameUaAppUiModelImpl.this, this),
                images.getActionIconBackName(), images.getActionIconBackHighlightName()));
            final Interaction ixnIfAny = _access$50(ModalFrameUaAppUiModelImpl.this);
            if (overlayFrameIfAny == null && ixnIfAny != null) {
                if (ixnIfAny.getIsDismissible()) {
                    navActions.addElement(new Action.WithImage(new ModalFrameUaAppUiModelImpl$17(ModalFrameUaAppUiModelImpl.this),
                        images.getActionIconDismissName(), images.getActionIconDismissHighlightName()));
                }
                final String taskIdIfAny = ixnIfAny.getTaskIdIfAny();
                if (taskIdIfAny != null) {
                    navActions.addElement(new Action.WithImage(new ModalFrameUaAppUiModelImpl$18(ModalFrameUaAppUiModelImpl.this,
                        taskIdIfAny, mainMenuProvider.getLabelForTask(taskIdIfAny)),
                        images.getActionIconInvokeName(), images.getActionIconInvokeHighlightName()));
                }
            }
            final Action.WithImage[] result = new Action.WithImage[navActions.size()];
            navActions.copyInto(result);
            return result;
        }

        public String getTitleIconNameIfAny() {
            return uiTheme.getImageNameSet().getTitleIconName();
        }

        public UaTheme getTheme() {
            return uiTheme;
        }

        /**
         * An interaction's frame gives the focused widget's actions and those its frame adds; other
         * frames the focused widget's and its containers' (without focus, the frame's own). Then
         * the frame's and the app's.
         */
        public UaMenuActionList getMenuActionListIfAny(UaUiPlatformFrame uaUiPlatformFrame, UaHlWidget descendantWithFocus) {
            final UaMenuActionList result = new UaMenuActionList();
            if (uaUiPlatformFrame != null && FrameWidgetAdapter.isIxnFrame(uaUiPlatformFrame)) {
                final FrameWidgetAdapter frame = FrameWidgetAdapter.getFromPlatformFrame(uaUiPlatformFrame);
                frame.addFrameAndWidgetActionsToList(result, descendantWithFocus, frame.getFrameLabel());
            } else if (descendantWithFocus != null) {
                UaWidgetFrameUtils.addWidgetActionsRecursive(result, descendantWithFocus);
            } else if (uaUiPlatformFrame != null) {
                uaUiPlatformFrame.getContainer().addActionsToList(result, null);
            }
            result.addSeparator();
            if (frameActionListIfAny != null) {
                result.append(frameActionListIfAny).addSeparator();
            }
            return result.append(frameContextMenu.getFrameActions());
        }

        /**
         * Leaves the frame shown over the interactions; without one, an interaction's frame leaves
         * the stack. The app's own frames over the interactions (bookmarks, table configuration)
         * never pop it: going to a bookmark shows its frame before the list is left.
         */
        public void handleBackPressed() {
            if (overlayFrameIfAny != null) {
                overlayFrameIfAny = null;
            } else if (backTransition != UaUiPlatformFrame.Transition.DIALOG_POP) {
                ixFrameStack.popTopmostFrameIfAny();
            }
            notifyFrameToBeOnTopChanged(backTransition);
        }
    }

    /**
     * The menu entries of the app's frames.
     */
    static final class FrameContextMenu {
        private final ModalFrameUaAppUiModelImpl outer;

        FrameContextMenu(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        static ModalFrameUaAppUiModelImpl _access$0(FrameContextMenu menu) {
            return menu.outer;
        }

        /**
         * The menu of the home screen.
         */
        UaMenuActionList getHomeScreenActions() {
            final UaMenuActionList result = new UaMenuActionList();
            result.add(new ModalFrameUaAppUiModelImpl$6(this, "Refresh"));
            if (outer.bookmarkManager.getHasFrameUserBookmarks()) {
                result.add(new ModalFrameUaAppUiModelImpl$5(this, "My Bookmarks"));
            }
            result.add(new ModalFrameUaAppUiModelImpl$4(this, "Settings"));
            result.add(new ModalFrameUaAppUiModelImpl$8(this, "Log out"));
            return result;
        }

        /**
         * The menu of an interaction's frame.
         */
        UaMenuActionList getFrameActions() {
            final UaMenuActionList result = new UaMenuActionList();
            result.add(new ModalFrameUaAppUiModelImpl$19(outer, "Home"));
            result.add(new ModalFrameUaAppUiModelImpl$6(this, "Refresh"));
            final Frame topFrameIfAny = outer.ixFrameStack.getTopFrameIfAny();
            if (outer.overlayFrameIfAny == null && topFrameIfAny != null) {
                final Action chartActionIfAny = UaChartUiFactory.getShowExistingOrAddGraphicActionIfEither(topFrameIfAny,
                    outer.bookmarkManager.getGraphicBookmarkManager(), outer.controlsForGraphicNavView,
                    (outer.uiPlatformIfSet != null) ? outer.uiPlatformIfSet.getProperties() : null,
                    outer.localChartSets.getChartSetIfAny(IxnSettingsKey.Factory.fromInteraction(topFrameIfAny.getInteraction())));
                if (chartActionIfAny != null) {
                    result.add(chartActionIfAny);
                }
                if (outer.frameDefinitionManager.isFramesForIxnSupportsBookmarks(topFrameIfAny.getInteraction())) {
                    result.add(new ModalFrameUaAppUiModelImpl$7(this, "Add Bookmark"));
                }
            }
            if (outer.bookmarkManager.getHasFrameUserBookmarks()) {
                result.add(new ModalFrameUaAppUiModelImpl$5(this, "My Bookmarks"));
            }
            result.add(new ModalFrameUaAppUiModelImpl$4(this, "Settings"));
            return result;
        }
    }

    /**
     * The context in which the app's actions show frames, send callbacks, ask and alert.
     */
    static final class ActionExecutionContext implements Action.Context {
        private final ModalFrameUaAppUiModelImpl outer;

        ActionExecutionContext(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        static ModalFrameUaAppUiModelImpl _access$1(ActionExecutionContext context) {
            return context.outer;
        }

        public void showFrame(Action.FrameDisplaySpec frameDisplaySpec) {
            try {
                outer.overlayFrameIfAny = null;
                outer.ixFrameStack.showFrame(frameDisplaySpec);
                outer.notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.FORWARD);
            } catch (Exception ex) {
                Log.warn("Could not show frame", ex);
                showAlert("Could not display data.", Action.ErrorCallbackConstants.SEVERITY__ERROR);
            }
        }

        public void submitCallback(CallbackAction.CallbackRequest cbackSpec) {
            outer.reqMgr.acceptRequest(cbackSpec);
        }

        public void askYesNoQuestion(String question, Action.ConfirmationContext.AnswerReceiver answerReceiver) {
            outer.setModalDialog(outer.platformFrameFactory.createMessageDialog(new ModalDialogUiModel.ForMessage(question,
                ModalDialogUiModel.ICON__QUESTION, ModalDialogUiModel.BUTTONS__YES_NO, null,
                new ModalFrameUaAppUiModelImpl$9(this, answerReceiver))));
        }

        public void showAlert(String contents, int severity) {
            showAlert(contents, severity, null);
        }

        /**
         * Severities 0 to 2 give an info, warning or error message with Ok; 3 asks with yes, no and
         * cancel.
         */
        public void showAlert(String contents, int severity, Action[] options) {
            final int iconId;
            final int buttons;
            switch (severity) {
            case Action.ErrorCallbackConstants.SEVERITY__INFO:
                iconId = ModalDialogUiModel.ICON__INFO;
                buttons = ModalDialogUiModel.BUTTONS__OK;
                break;
            case Action.ErrorCallbackConstants.SEVERITY__WARNING:
                iconId = ModalDialogUiModel.ICON__WARNING;
                buttons = ModalDialogUiModel.BUTTONS__OK;
                break;
            case ModalDialogUiModel.BUTTONS__YES_NO_CANCEL:
                iconId = ModalDialogUiModel.ICON__QUESTION;
                buttons = ModalDialogUiModel.BUTTONS__YES_NO_CANCEL;
                break;
            default:
                iconId = ModalDialogUiModel.ICON__ERROR;
                buttons = ModalDialogUiModel.BUTTONS__OK;
                break;
            }
            outer.setModalDialog(outer.platformFrameFactory.createMessageDialog(new ModalDialogUiModel.ForMessage(
                contents, iconId, buttons, options, new DialogCloser(outer))));
        }
    }

    /**
     * Clears the dialog from the model once the user has closed it.
     */
    static final class DialogCloser implements ModalDialogUiModel.Listener {
        private final ModalFrameUaAppUiModelImpl outer;

        DialogCloser(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        public void dismissed(int selectedButton) {
            _access$13(outer, null);
        }
    }

    /**
     * What the chart screens ask of the app.
     */
    static final class ControlsForGraphicNavView implements UaChartFrameView.ControlsFromApp {
        private final ModalFrameUaAppUiModelImpl outer;
        private boolean publishIsPending = false;

        ControlsForGraphicNavView(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        static void _access$0(ControlsForGraphicNavView view, boolean publishIsPending) {
            view.publishIsPending = publishIsPending;
        }

        static ModalFrameUaAppUiModelImpl _access$1(ControlsForGraphicNavView view) {
            return view.outer;
        }

        public void askYesNoQuestion(String question, Action.ConfirmationContext.AnswerReceiver answerReceiver) {
            outer.setModalDialog(outer.platformFrameFactory.createMessageDialog(new ModalDialogUiModel.ForMessage(question,
                ModalDialogUiModel.ICON__QUESTION, ModalDialogUiModel.BUTTONS__YES_NO, null,
                new ModalFrameUaAppUiModelImpl$10(this, answerReceiver))));
        }

        public UaMenuActionList createEmptyMenu() {
            return new UaMenuActionList();
        }

        public UaUiPlatformFrame.Factory getFrameFactory() {
            return outer.platformFrameFactory;
        }

        public void showFrame(UaUiPlatformFrame frame) {
            _access$11(outer, frame, UaNavSourceContext.Constants.CHART_NAV, UaUiPlatformFrame.Transition.FORWARD);
        }

        public Toolkit getWidgetToolkit() {
            return outer.platformFrameFactory.getWidgetToolkit();
        }

        public void handleGraphicNavDone(boolean publishChanges) {
            publishIsPending = false;
            outer.overlayFrameIfAny = null;
            outer.notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.BACK);
        }

        /**
         * Only an administrator may publish a chart set as the default of its interaction. The
         * callback's payload carries the set in its text form after the type (nothing for no set);
         * the server knows the interaction from the callback's origin.
         */
        public Action getPublishSettingsActionIfAdmin(PublishDefaultSettingsMessage settings, WidgetAdapter widgetAdapter) {
            if (!outer.adminPrivilegeLevel.getIsAdmin()) {
                return null;
            }
            final String chartSetText = (settings.getChartSet() == null) ? "" : settings.getChartSet().toString();
            return new ModalFrameUaAppUiModelImpl$11(this, "Publish", settings,
                CallbackAction.createPayloadOnlyAction("type=PublishDefaultSettings " + chartSetText, "Publish", outer.actionContext), widgetAdapter);
        }

        public void executeUserSyncOp(Action syncOp, String statusMessage) {
            final UserSynchronousOperation operation = new UserSynchronousOperation.WithFixedMessage(statusMessage);
            outer.syncOpSet.add(operation);
            try {
                syncOp.execute();
            } finally {
                outer.syncOpSet.remove(operation);
            }
        }

        public void showAlert(String standardAlert) {
            outer.actionContext.showAlert(standardAlert, Action.ErrorCallbackConstants.SEVERITY__WARNING);
        }

        /**
         * Only a chart set published during this chart session is offered for publishing again.
         */
        public boolean getCanRepublish() {
            return publishIsPending;
        }
    }

    /**
     * The chart sets kept on this device, by interaction settings: those the user published and
     * the defaults the server sent.
     */
    static final class LocalChartSets {
        private final Hashtable localChartSets = new Hashtable();
        private final Hashtable serverChartSets = new Hashtable();

        void addLocalChartSet(IxnSettingsKey key, UaChartSet chartSet) {
            localChartSets.put(key, chartSet);
        }

        void addServerChartSet(IxnSettingsKey key, UaChartSet chartSet) {
            serverChartSets.put(key, chartSet);
        }

        UaChartSet getChartSetIfAny(IxnSettingsKey key) {
            final UaChartSet local = (UaChartSet) localChartSets.get(key);
            return (local != null) ? local : (UaChartSet) serverChartSets.get(key);
        }

        void clear() {
            localChartSets.clear();
            serverChartSets.clear();
        }
    }

    /**
     * A change of state completed later on the event thread, optionally with a sync.
     */
    static final class Transition implements UaModelStateTransition {
        private final ModalFrameUaAppUiModelImpl outer;
        private final WlArrayList listeners = new WlArrayList(2);
        private boolean isInTransition = false;

        Transition(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        static void _access$1(Transition transition, boolean isSyncup) {
            transition.complete(isSyncup);
        }

        void start(boolean isSyncup) {
            isInTransition = true;
            outer.eventThreadManager.invokeLater(new ModalFrameUaAppUiModelImpl$12(this, isSyncup), "State transition");
        }

        private void complete(boolean isSyncup) {
            isInTransition = false;
            for (int i = 0; i < listeners.getSize(); i++) {
                ((UaModelStateTransition.Listener) listeners.get(i)).transitionCompleted();
            }
            if (isSyncup) {
                outer.syncup();
            }
        }

        public boolean isInTransition() {
            return isInTransition;
        }

        public void addListener(UaModelStateTransition.Listener listener) {
            listeners.add(listener);
        }

        public void removeListener(UaModelStateTransition.Listener listener) {
            listeners.remove(listener);
        }
    }

    /**
     * Runs the commands of the command line the app was started with.
     */
    static final class CommandExecutor {
        private final ModalFrameUaAppUiModelImpl outer;

        CommandExecutor(ModalFrameUaAppUiModelImpl outer) {
            this.outer = outer;
        }

        static ModalFrameUaAppUiModelImpl _access$2(CommandExecutor executor) {
            return executor.outer;
        }

        /**
         * The task's parameters go with the callback that starts it.
         */
        static void _access$1(CommandExecutor executor, UaCommandLine.InvokeTaskAction action) {
            Log.debug("Parameters of task (" + action.getTaskLabel() + "): " + action.getParamMap());
        }

        void execute(String commandString) {
            final UaCommandLine.Action actionIfAny = UaCommandLine.createActionFromCmdLineIfAny(commandString);
            if (actionIfAny == null) {
                _access$40(outer, "Could not process the specified command.");
                return;
            }
            if (actionIfAny.doRefreshBeforeExecuting()) {
                outer.syncup();
            }
            actionIfAny.accept(new ModalFrameUaAppUiModelImpl$13(this));
        }
    }

    /**
     * What the home screen asks of the app.
     */
    private final class HomeScreenModel implements UaHomeScreenController.EnclosingModel {
        String getAppName() {
            return com.raltelin.up.ua.common.platform.Platform.getInstance().getBranding().getAppName();
        }

        public UaMenuActionList getMenuActionListIfAny(UaUiPlatformFrame uaUiPlatformFrame, UaHlWidget descendantWithFocus) {
            return new ModalFrameUaAppUiModelImpl$14(ModalFrameUaAppUiModelImpl.this).getActionListIfAny();
        }

        public void setBackgoundStateListener(PlatformBase.BackgroundStateListener backgoundStateListener) {
            controlsFromPlatform.setBackgroundStateListener(backgoundStateListener);
        }

        public Action getActionForTask(String taskIxnId, String title) {
            return new TaskAction(taskIxnId, title);
        }

        public boolean selectInteraction(Interaction ixn) {
            displayIxnLater(ixn, "Select interaction");
            return true;
        }

        public void showFrame(UaUiPlatformFrame frame, int widgetFrameIndex) {
            _access$11(ModalFrameUaAppUiModelImpl.this, frame, UaNavSourceContext.Constants.UNSPECIFIED,
                UaUiPlatformFrame.Transition.FORWARD);
        }

        public void dismissIxn(Interaction ixnIfAny) {
            if (ixnIfAny != null) {
                ModalFrameUaAppUiModelImpl.this.dismissIxn(ixnIfAny);
            }
        }

        public UaModelStateTransition getTransitionState() {
            return transition;
        }

        /**
         * Back on the home screen leaves the app.
         */
        public void handleBackPressed() {
            handleExitButtonPressed();
        }
    }

    /**
     * Starts a task of the main menu.
     */
    private final class TaskAction extends AbstractUpUaAction {
        private final String taskId;

        TaskAction(String taskId, String label) {
            super((label == null) ? taskId : label);
            this.taskId = taskId;
        }

        /** A task with interactions lists them, with Start New; one without starts one. */
        public void execute() {
            final Interaction[] ixnsIfAny = ixManager.getIxnsForTaskIfAny(taskId);
            if (ixnsIfAny == null || ixnsIfAny.length == 0) {
                invokeTask(taskId, getLabel());
            } else {
                showTaskIxns(taskId, getLabel());
            }
        }
    }

    private void showTaskIxns(final String taskId, final String label) {
        final UaUiPlatformFrame frame = UaWidgetFrameUtils.createFrame(new WidgetFrameContainer(), label, platformFrameFactory);
        final TaskIxnsScreenController controller = new TaskIxnsScreenController(platformFrameFactory.getWidgetToolkit(), uiTheme, eventThreadManager.getTimer(),
            ixManager, invocationManager, new TaskIxnsModel(taskId, label, frame));
        _access$11(this, frame, UaNavSourceContext.Constants.UNSPECIFIED, UaUiPlatformFrame.Transition.FORWARD);
        // Filled once on screen, where the most recently viewed interaction can take the focus that
        // puts its Display and Dismiss in the menu.
        controller.populate(frame.getContainer(), taskId, label);
    }

    private final class TaskIxnsModel implements TaskIxnsScreenController.EnclosingController {
        private final String taskId;
        private final String label;
        private final UaUiPlatformFrame frame;

        TaskIxnsModel(String taskId, String label, UaUiPlatformFrame frame) {
            this.taskId = taskId;
            this.label = label;
            this.frame = frame;
        }

        public void invokeTask() {
            ModalFrameUaAppUiModelImpl.this.invokeTask(taskId, label);
        }

        public boolean selectInteraction(Interaction ixn) {
            displayIxnLater(ixn, "Select interaction");
            return true;
        }

        public void dismissIxn(Interaction ixn) {
            ModalFrameUaAppUiModelImpl.this.dismissIxn(ixn);
        }

        public UaModelStateTransition getTransitionState() {
            return transition;
        }

        public boolean isDisplayed() {
            return overlayFrameIfAny == frame;
        }
    }

    /**
     * What the settings frames ask of the app.
     */
    private final class SettingsModel implements FrameStackController.EnclosingModel {
        public void showFrame(UaUiPlatformFrame frame, int transition) {
            notifyFrameToBeOnTopChanged(transition);
        }

        /**
         * Back on the login frame leaves the app; back on the settings returns to the app.
         */
        public void handleBack() {
            if (conProps.getHasEmptyCredentials()) {
                settingsControllerIfAny = null;
                handleExitButtonPressed();
            } else {
                leaveSettings();
            }
        }
    }

    /**
     * Forgets what this device holds of the user's data and fetches it again.
     */
    private final class ClearLocalStateAction extends AbstractUpUaAction {
        ClearLocalStateAction() {
            super("Clear local state");
        }

        public void execute() {
            deleteAllPersistentData();
            reqMgr.clearAllState();
            ixManager.clearAllState();
            mainMenuProvider.clearAllState();
            ixFrameStack.clear();
            transition.start(true);
        }
    }

    /**
     * The frame of the interaction on top, for bookmarks.
     */
    /**
     * Servers that send their properties send timestamps with their time zone.
     */
    private final class ServerOptions implements ServerDependentWidgetCreationOptions {
        public boolean getTimestampIncludesTimeZone() {
            return serverPropertiesId >= 0;
        }
    }

    private final class TopFrameProvider implements Frame.Provider {
        public Frame getFrameIfAny() {
            return ixFrameStack.getTopFrameIfAny();
        }
    }

    private final class FrameDefinitionListener implements FrameDefinitionManager.Listener {
        public void frameDefinitionUpdated(FrameDefinition frameDef, FrameDefinition oldFrameDef) {
            if (ixFrameStack.updateDefinition(frameDef, oldFrameDef)) {
                notifyFrameToBeOnTopChanged(UaUiPlatformFrame.Transition.NONE);
            }
        }
    }

    private final class SyncOpSetListener implements UserSynchronousOperationSet.Listener {
        public void operationSetStatusChanged() {
            if (viewIfSet != null) {
                viewIfSet.progressStateChanged();
            }
        }
    }

    /**
     * A failed request shows its message; a sync marks the sync state.
     */
    private final class RequestListener implements UaRequestManager.Listener {
        public void requestFulfilled(RequestImpl request, int fulfillmentCode, String hrMessageIfAny,
            ConnectionResult connectionResult) {
            if (hrMessageIfAny != null) {
                isAwaitingTaskIxn = false;
                _access$40(ModalFrameUaAppUiModelImpl.this, hrMessageIfAny);
            }
        }

        public void syncupStarted() {
            syncState.isSyncInProgress = true;
        }
    }

    /**
     * Saved credentials on the login frame log the user in: the app leaves the settings and syncs.
     */
    private final class ConnectionPropertiesListener implements AbstractUaConnectionProperties.Listener {
        public void connectionPropertiesChanged() {
        }

        public void connectionPropertiesSaved() {
            if (settingsControllerIfAny != null && !conProps.getHasEmptyCredentials()) {
                leaveSettings();
                transition.start(true);
            }
        }
    }
}
