/*
 * Builds and wires the shared client runtime for a concrete platform and exposes its parts through
 * getters. The constructor checks the platform collaborators and then creates, in a fixed order,
 * the connection properties and options, the incoming bounded queue fed by the network, the
 * request, interaction and invocation managers, the theme, and the subclass-made app UI model. It
 * then creates the dispatching context, the navigation controller and finally the message
 * dispatcher and polling update checker. The shared ConnectionProperties object is read when
 * connections are built and when syncup is allowed, and MdcListener rewrites it when the managed
 * device context reports changes. Background and menu-empty state are kept here and forwarded to
 * at most one registered listener each.
 */
package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.action.AbstractUpUaAction;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.action.UaMenuActionList;
import com.raltelin.up.ua.common.app.ModalFrameUaAppController;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.app.SplitScreenUaFrameNavController;
import com.raltelin.up.ua.common.app.SyncupManagerImpl;
import com.raltelin.up.ua.common.app.UaAppNavController;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.incoming.DapUndomer;
import com.raltelin.up.ua.common.incoming.DispatchingContext;
import com.raltelin.up.ua.common.incoming.IncomingMessage;
import com.raltelin.up.ua.common.incoming.MessageDispatcher;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.net.UaNetwork;
import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.platform.startup.PollingUpdateChecker;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.request.SyncupRequest;
import com.raltelin.up.ua.common.request.UaRequestManager;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.ObjectUtil;
import com.raltelin.up.ua.common.util.UaBooleanCondition;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.proxy.common.AbstractUaConnectionProperties;
import com.raltelin.util.collection.BoundedQueue;
import com.raltelin.util.collection.WlCollectionFactory;
import com.raltelin.util.j2me.J2meLogger;

import java.util.Hashtable;

/**
 * Contains basic platform things shared by platform implementations.
 * 
 */
public abstract class PlatformBase extends Platform {

    /**
     * Supplies the widget toolkit used for the theme and passed to every navigation controller
     * built by switchScreenLayout.
     */
    private final UaUiPlatform.UiFactory uaPlatformFrameFactory;
    private final EventThreadManager threadManager;
    private final Palette palette;
    private final Persistor persistor;
    private final Device device;
    private final WlCollectionFactory collections;
    private final UaPlatformI18n i18nUtils;
    private final UaMathUtils mathUtils;
    private final ManagedDeviceContext managedDeviceContext;
    /**
     * Wraps the platform connection factory; UaNetwork calls it to build each connection from the
     * current conProps.
     */
    private final UaNetwork.ConnectionFactory networkConnectionFactory; 
    /**
     * The same set is handed to the undomer, the request manager, the app UI model and the
     * dispatcher.
     */
    private final UserSynchronousOperationSet syncOpSet;
    /**
     * Mutated in place by MdcListener (setUsername, setPassword, reset), so every holder of this
     * reference sees the new credentials.
     */
    private final ConnectionProperties conProps;
    private final Options options;
    /**
     * Written by the network's message recipient and read by the MessageDispatcher and by
     * IncomingQueueState.
     */
    private final BoundedQueue incomingQ;
    private final DapUndomer undomer;
    private final UaNetwork network;
    /**
     * Protected so subclasses can reach it; the inner classes also read it directly.
     */
    protected final UaRequestManager reqMgr;
    private final IxManager ixMgr;
    private final InvocationManager invMgr;
    private final UaTheme uiTheme; 
    /**
     * Made by the subclass in createUaAppUiModel during this constructor and shared by the
     * context, the navigation controllers and the syncup manager.
     */
    protected final ModalFrameUaAppUiModel.ForPlatform modalFrameAppUiModel;    
    private final DispatchingContext context;
    /**
     * Built once in the constructor; getManagedDeviceContextListener hands it out so the managed
     * device context can be wired to it.
     */
    private final ManagedDeviceContext.Listener managedDeviceContextListener;
    
    /**
     * Called exactly once, from the constructor, after the theme is set and before the dispatching
     * context exists. Because it runs while this constructor is still executing, fields declared
     * in the subclass are not yet assigned when it runs. The returned model must supply a frame
     * definition manager, an action context and a main menu provider.
     */
    protected abstract ModalFrameUaAppUiModel.ForPlatform createUaAppUiModel(UaNetwork network, ConnectionProperties conProps,
            UaRequestManager reqMgr, IxManager ixMgr, InvocationManager invMgr, UserSynchronousOperationSet syncOpSet,
            UaUiPlatform.UiFactory uiFactory, EventThreadManager threadManager,
            ModalFrameUaAppUiModel.ForPlatform.ControlsFromPlatform controls,
            Options options, boolean does2Dactual, J2meLogger j2meLogger, UaTheme uiTheme_);
    
    // ~~~~ backgroundState ~~~~
    public interface BackgroundState {
        void setBackgroundStateListener(BackgroundStateListener listener);
    }
    public interface BackgroundStateListener {
        void setIsInBackground(boolean isInBackground);
    }
    /**
     * Only one listener is kept; a later call to setBackgroundStateListener replaces it.
     */
    private BackgroundStateListener registeredBgStateListenerIfAny;
    /**
     * Holds the last value reported by the BackgroundState source; it stays false when no source
     * was given.
     */
    private boolean isInBackground;

    /**
     * Replaced on each switchScreenLayout call; the constructor sets it to the modal layout, so it
     * is non-null once construction finishes.
     */
    private UaAppNavController navController;
    

    /**
     * The menuEmpty state is reported by subclasses.
     * We track it here so we can notify the listener when it changes.
     */ 
    private boolean isMenuEmpty;
    
    // ~~~~ menuEmptyListener ~~~~
    public interface MenuEmptyListener {
        public void menuEmptyChanged(boolean isEmpty);
    }
    /**
     * At most one listener; while it is null, handleMenuEmptyChange neither notifies nor records
     * changes.
     */
    private MenuEmptyListener menuEmptyListenerIfAny;

    // ==== constructors ====
    
    
    protected PlatformBase(UaUiPlatform.UiFactory uaPlatformFrameFactory_, 
            PlatformUaNetworkConnectionFactory platformConFactory, EventThreadManager threadManager_, Persistor persistor_, 
            Palette palette_, Device device_, WlCollectionFactory colFactory_, UaPlatformI18n i18nUtils_, 
            UaMathUtils mathUtils_, Hashtable defaultOptS, boolean useBlockingQ, boolean isDefaultUseRelativeUrls, 
            BackgroundState backgroundStateIfAny, ManagedDeviceContext managedDeviceContext_) {
        // Every platform collaborator listed here is required, while backgroundStateIfAny,
        // defaultOptS and the flags are not checked.
        if (uaPlatformFrameFactory_ == null || platformConFactory == null || threadManager_ == null
        		|| persistor_ == null || palette_ == null || device_ == null || colFactory_ == null
        		|| i18nUtils_ == null || mathUtils_ == null || managedDeviceContext_ == null) {
            throw new IllegalArgumentException();
        }
        // various platform bits
        uaPlatformFrameFactory = uaPlatformFrameFactory_;
        threadManager = threadManager_;
        palette = palette_;
        persistor = persistor_;
        device = device_;
        collections = colFactory_;
        i18nUtils = i18nUtils_;
        mathUtils = mathUtils_;
        managedDeviceContext = managedDeviceContext_;

        // network / queues
        networkConnectionFactory = new UaNetworkConnectionFactoryImpl(platformConFactory);
        syncOpSet = new UserSynchronousOperationSet();
        // Initial credentials and server come from the managed device context, and any of them may
        // be absent.
        conProps = new ConnectionProperties(isDefaultUseRelativeUrls, managedDeviceContext_.getServerAndPortIfAny(),
                managedDeviceContext_.getUserIdIfAny(), managedDeviceContext_.getUserPasswordIfAny());     
        // Log needs both options and conProps
        options = new Options(defaultOptS);
        Log.setOptions(options, conProps);
        // The queue comes from the collection factory, so its kind depends on the platform's
        // WlCollectionFactory.
        incomingQ = collections.createBoundedQueue();
        // The condition provider reads reqMgr, which is still null at this point; it answers false
        // until the request manager has been assigned.
        undomer = new DapUndomer(syncOpSet, new SynchronousDapUndomingConditionProvider());
        // Notifications from the network are pushed onto the event thread through
        // threadManager.invokeLater instead of running on the network's own thread.
        network = new UaNetwork(Log.getJ2meLogger(), new UaNetwork.NotificationRunnableQueue() {
            public void runLater(Runnable runnable, String label) {
                threadManager.invokeLater(runnable, label);
            }
        }, undomer, new UaNetwork.MessageRecipient() {
            public void acceptIncomingMessage(IncomingMessage incomingMsg) throws Exception {
                // Incoming messages are only queued here, with a fixed limit argument of 120000;
                // the MessageDispatcher created at the end of the constructor reads the same
                // queue.
                incomingQ.enqueue(incomingMsg, 120000L);
            }
        }, networkConnectionFactory);

        // UA stuff
        reqMgr = new UaRequestManager(network, threadManager, syncOpSet, new IncomingQueueState(incomingQ),
                new SyncupRequestProvider());
        ixMgr = new IxManager(reqMgr);
        invMgr = new InvocationManager();
        // The theme is built from the toolkit's low-level UI platform and set on the toolkit
        // before the app UI model is created.
        uiTheme = createUaTheme(uaPlatformFrameFactory);
        uaPlatformFrameFactory.getWidgetToolkit().setTheme(uiTheme);
        // The app UI model receives AppUiModelControls so it can call back into
        // generateAlertToAnnounceNewData, shutdown and the background state here.
        modalFrameAppUiModel = createUaAppUiModel(network, conProps, reqMgr, ixMgr, invMgr, syncOpSet, 
                uaPlatformFrameFactory, threadManager, new AppUiModelControls(), options, 
                device.getSupportsLowLevelGraphics(), Log.getJ2meLogger(), uiTheme);
        
        // context
        context = new DispatchingContext(ixMgr, invMgr, reqMgr, 
                modalFrameAppUiModel.getFrameDefinitionManager(), modalFrameAppUiModel);
        
        // The platform source reports to BackgroundStateListenerImpl, which stores the value and
        // relays it to whichever listener is registered.
        if (backgroundStateIfAny != null) {
            backgroundStateIfAny.setBackgroundStateListener(new BackgroundStateListenerImpl());
        }
        isInBackground = false;
        managedDeviceContextListener = new MdcListener();        

        // ==== dispatcher ==== (start dispatching only after the frames have been constructed)
        switchScreenLayout(ModalFrameUaAppUiModel.View.Type.MODAL);
        // The dispatcher shares the incoming queue and the user-synchronous operation set with the
        // network and the request manager, and it acts through the app UI model's action context.
        new MessageDispatcher(context, incomingQ, syncOpSet, modalFrameAppUiModel.getActionContext());
        
        // ==== polling update checker ==== 
        new PollingUpdateChecker(reqMgr);
    }

    /** 
     * Must not be called before ModalFrameUaAppUiModel has been initialized. */
    protected final UaUiPlatform.Application getUaApp() {
        // Returns whichever controller the latest switchScreenLayout call built.
        return navController;
    }
    /** Must not be called before this has constructed. */
    protected final UaNetwork getNetwork() {
        return network;
    }
    /** Must not be called before this has constructed. */
    protected final IxManager getIxMgr() {
        return ixMgr;
    }
    /** Must not be called before this has constructed. */
    protected final UaRequestManager getUaRequestManager() {
        return reqMgr;
    }
    public final EventThreadManager getEventThreadManager() {
        return threadManager;
    }
    public final Palette getPalette() {
        return palette;
    }
    public final Persistor getPersistor() {
        return persistor;
    }
    public final Device getDevice() {
        return device;
    }
    public final UaPlatformI18n getI18nUtils() {
        return i18nUtils;
    }
    public final UaMathUtils getMathUtils() {
        return mathUtils;
    }
    public final WlCollectionFactory getCollections() {
        return collections;
    }
    public final Options getOptions() {
        return options;
    }
    /**
     * Reads the shared connection properties, so it reflects any username that MdcListener has set
     * or restored.
     */
    public final String getUserName() {
        return conProps.getUsername();
    }
    
    public final boolean getIsInBackground() {
        return isInBackground;
    }

    /** for platform use */
    public final void switchScreenLayout(ModalFrameUaAppUiModel.View.Type layoutType) {
        // Each call builds a fresh controller with a new ProgressBarMenuProvider; the previous
        // controller is simply dropped from this field. A null or unknown type reaches the else
        // branch and throws, with the message showing the type, which appears as "null" for a null
        // argument.
        if (layoutType == ModalFrameUaAppUiModel.View.Type.MODAL) {
            navController = new ModalFrameUaAppController(modalFrameAppUiModel, new ProgressBarMenuProvider(), uaPlatformFrameFactory);
        }
        else if (layoutType == ModalFrameUaAppUiModel.View.Type.SPLIT) {
            navController = new SplitScreenUaFrameNavController(modalFrameAppUiModel, uaPlatformFrameFactory, new ProgressBarMenuProvider());
        }
        else {
            throw new IllegalArgumentException("Invalid layout type (" + layoutType + ").");
        }
    }
    
    /** For platform use (e.g., if the data protocol changes).
     * <p>This method currently kills the network connection, if any.
     */
    public final void switchNetworkConnector() {
        // The extra arguments are passed through unchanged to UaNetwork.startDisconnect.
        network.startDisconnect("Protocol option changed.", -1, null);
    }
    
    /** For subclass use */
    public final void handleMenuEmptyChange(boolean empty) {
        // Notifies only when a listener exists and the value differs from the last recorded one.
        // For example, with isMenuEmpty false, calls with true, then true, then false notify
        // twice. Changes that happen while no listener is set are not recorded.
        if (menuEmptyListenerIfAny != null && empty != isMenuEmpty) {
            isMenuEmpty = empty;
            menuEmptyListenerIfAny.menuEmptyChanged(empty);
        }
    }

    /** For subclass use (or whoever needs to know) */
    public final void setMenuEmptyListener(MenuEmptyListener listener) {
        menuEmptyListenerIfAny = listener;
    }
    /** For subclass use (or whoever cares). */
    public final void setBackgroundStateListener(BackgroundStateListener listener) {
        this.registeredBgStateListenerIfAny = listener;
    }
    public final ManagedDeviceContext getManagedDeviceContext() {
        return managedDeviceContext;
    }
    public final ManagedDeviceContext.Listener getManagedDeviceContextListener() {
        return managedDeviceContextListener;
    }
    /**
     * Not final, so platforms may override it; the default returns a new DefaultUaBranding on
     * every call.
     */
    public UaBranding getBranding() {
        return new DefaultUaBranding();
    }
 
    private final UaTheme createUaTheme(UaUiPlatform.UiFactory frameFactory) {
        return new UaTheme(frameFactory.getWidgetToolkit().getLowLevelUiPlatform());
    }
    
    /**
     * Reached from the app UI model through AppUiModelControls.
     */
    protected abstract void generateAlertToAnnounceNewData();
    /**
     * Reached from the app UI model through AppUiModelControls; the flag is passed on untouched.
     */
    protected abstract void shutdown(boolean markAsNotStarted);
    
    
    // ==== inner classes ====


    /**
     * Gives the ModalFrameUaAppUiModel access to the platform controls it needs.
     */
    private final class AppUiModelControls implements ModalFrameUaAppUiModel.ForPlatform.ControlsFromPlatform {
        final PlatformBase platform = PlatformBase.this;
        /** Called by ModalFrameUaAppUiModel. */
        public void generateAlertToAnnounceNewData() {
        	platform.generateAlertToAnnounceNewData();
        }
        /** Called by ModalFrameUaAppUiModel. */
        public void shutdown(boolean markAsNotStarted) {
        	platform.shutdown(markAsNotStarted);
        }
		/**
		 * Routes to the platform method, so a listener set through the UI model replaces any
		 * listener set directly.
		 */
		public void setBackgroundStateListener(BackgroundStateListener listener) {
			platform.setBackgroundStateListener(listener);
		}
		public boolean getIsInBackground() {
			return platform.getIsInBackground();
		}
    }
    
    private final class BackgroundStateListenerImpl implements BackgroundStateListener {
        final PlatformBase platform = PlatformBase.this;
        public void setIsInBackground(boolean isInBackground) {
            Log.debug("BackgroundStateListener isInBackground = " + isInBackground);
            // The value is stored before forwarding, so a listener that calls getIsInBackground
            // during the callback already sees the new state.
            platform.isInBackground = isInBackground;
            if (platform.registeredBgStateListenerIfAny != null) {
                platform.registeredBgStateListenerIfAny.setIsInBackground(isInBackground);
            }
        }
    }

    /**
     * Provides the menu shown while requests are in progress; it contains a "Cancel"
     * action that cancels the pending requests.
     */
    private final class ProgressBarMenuProvider implements UaMenuActionList.Provider {

        final PlatformBase platform = PlatformBase.this;
        public UaMenuActionList getActionListIfAny() {
            // Each call builds a new list holding a new Cancel action, which calls
            // cancelRequests(true) on the request manager when executed.
            Action cancelRequestsAction = new AbstractUpUaAction("Cancel") {
                @Override
				public void execute() {
                	platform.reqMgr.cancelRequests(true);
            	}
            };
            return new UaMenuActionList(
                    cancelRequestsAction);
        }
    }
    
    /**
     * True while the request manager has any user-synchronous request; used by the undomer.
     */
    private final class SynchronousDapUndomingConditionProvider implements UaBooleanCondition {
        final PlatformBase platform = PlatformBase.this;
        public boolean getOrComputeIsTrue() {
            // The null check covers calls made between the undomer's creation and the assignment
            // of reqMgr in the constructor.
            return platform.reqMgr == null ? false : platform.reqMgr.hasAnyUserSynchronousRequest();
        }
    }

    /**
     * Creates syncup requests for the request manager, creating the syncup manager lazily.
     */
    private final class SyncupRequestProvider implements UaRequestManager.Container {

        final PlatformBase platform = PlatformBase.this;
        /**
         * Stays null until the first createRequest call, because modalFrameAppUiModel is not yet
         * assigned when this provider is constructed.
         */
        private SyncupManagerImpl syncMan;

        public SyncupRequestProvider() {
            syncMan = null;
        }

        public SyncupRequest createRequest(boolean userSynchronous) {
            // The manager is created once and then reused for every later syncup request, whether
            // user-synchronous or not.
            if (syncMan == null) {
                syncMan = new SyncupManagerImpl(platform.invMgr, platform.ixMgr,
                            platform.modalFrameAppUiModel.getFrameDefinitionManager(),
                            platform.modalFrameAppUiModel.getMainMenuProvider());
            }
            return new SyncupRequest(syncMan, userSynchronous);
        }
                
        public boolean getCanAttemptToConnect() {
            // Connecting needs both non-empty stored credentials and an authorization state of 1,
            // the same value for which MdcListener starts a syncup.
            int authState = platform.getManagedDeviceContext().getAuthorizationState();
            return(!platform.conProps.getHasEmptyCredentials()
                    && authState == 1);
        }

    }




    private final class UaNetworkConnectionFactoryImpl implements UaNetwork.ConnectionFactory {

        final PlatformBase platform = PlatformBase.this;        
        private final PlatformUaNetworkConnectionFactory platformConnectionFactory;

        /**
         * @param platformConFactory not <code>null</code>
         */
        public UaNetworkConnectionFactoryImpl(PlatformUaNetworkConnectionFactory platformConFactory) {
            if (platformConFactory == null) {
                throw new IllegalArgumentException();
            }        
            this.platformConnectionFactory = platformConFactory;
        }
        
        public UaNetwork.Connection
                createConnectionInNotStartedState(UaNetwork.ConnectionContainer network_) {
            // conProps is read at connection creation time, not when this factory is built, so
            // connections made after a credentials change use the updated values.
            return this.platformConnectionFactory.
                    createNetworkConnectionFromProperties(network_, platform.conProps);
        }

    }
    
    /**
     * Platforms implement this to turn the shared connection properties into a concrete UaNetwork
     * connection.
     */
    public static interface PlatformUaNetworkConnectionFactory {
        /**
         * Usage pattern: called only when the UaNetwork Connection is in its slot and probably
         * about to get started.  Therefore will get started unless somehow set otherwise.
         * @param network_ not <code>null</code>
         * @param conProps_ not <code>null</code>
         */
        UaNetwork.Connection createNetworkConnectionFromProperties(
                UaNetwork.ConnectionContainer network_, ConnectionProperties conProps_);

            }
    
    
    
    private final class MdcListener implements ManagedDeviceContext.Listener {
        final PlatformBase platform = PlatformBase.this;
        
        public void authStateChanged() {
            ManagedDeviceContext mdc = platform.getManagedDeviceContext();
            int authState = mdc.getAuthorizationState();
            String message = mdc.getAuthorizationMessage();
            Log.info("Auth state changed to " + authState + " with message " + message);
            // Only states 0, 1 and 2 trigger actions; any other value is logged and ignored.
            switch (authState) {
            case 0:
                {
                    // save conprops first!
                    String savedUserName = platform.conProps.getUsername(); // could be null
                    // The credentials are copied before logout so that they can be put back
                    // afterwards, whatever logout does to conProps.
                    String savedPassword = platform.conProps.getPassword(); // could be null
                    
                    platform.modalFrameAppUiModel.logout();
                    
                    // restore conprops
                    platform.conProps.setUsername(savedUserName);
                    platform.conProps.setPassword(savedPassword);
                    // The restored credentials are then persisted so that they survive the logout.
                    platform.conProps.saveToStore();
                }
            break;
            case 1:
                // Starts a syncup with true passed as its argument.
                platform.reqMgr.performSyncup(true);
            break;
            case 2: 
                // Persistent data and options are cleared and conProps are reset to all nulls
                // before the logout, so nothing of the previous account is kept.
                platform.modalFrameAppUiModel.deleteAllPersistentData();
                platform.options.reset();
                platform.conProps.reset(null, null, null); 
                platform.modalFrameAppUiModel.logout();
            break;
            }
        }

        public void dataLossPolicyChanged() {
            Log.info("Data loss protection policy changed.");
        }

        public void credentialsChanged() {
            Log.info("Connection properties changed.");
            ManagedDeviceContext mdc = platform.getManagedDeviceContext();
            String newServerAndPort = mdc.getServerAndPortIfAny();
            boolean serverHasChanged;
            // An empty or missing server in the context never counts as a change, so the stored
            // server is not cleared.
            if (ObjectUtil.isNullOrEmpty(newServerAndPort)) {
                serverHasChanged = false; // don't attempt to blank out
            } else {
                // The new value is turned into a dispatcher URL using the current SSL setting and
                // compared with the stored URL. A change is reported only when the two strings
                // differ, so the same host and port given again yields false.
                String newServerUrl = AbstractUaConnectionProperties.getDefaultDispatcherUrlFor (newServerAndPort, platform.conProps.getIsUseSsl());
                serverHasChanged = !(newServerUrl.equals(platform.conProps.getDispatcherUrl()));
            }
            if (serverHasChanged) {
                Log.info("New server and port: " + newServerAndPort);
            }
            String newUserName = mdc.getUserIdIfAny();
            String newPassword = mdc.getUserPasswordIfAny();
            boolean userNameOrPasswordHaveChanged = false;
            // A change is considered only when the context supplies a non-empty user id. Example:
            // stored user "a" with password "p". If the context gives "a" with an empty password,
            // nothing changes. If it gives "a" with "q", or "b" with anything, a change is
            // flagged.
            if (!ObjectUtil.isNullOrEmpty(newUserName)) {
                if (!newUserName.equals(platform.conProps.getUsername()) ||
                        (!ObjectUtil.isNullOrEmpty(newPassword) && !newPassword.equals(platform.conProps.getPassword()))) {
                    userNameOrPasswordHaveChanged = true;
                }
            } // else don't attempt to blank out
            if (userNameOrPasswordHaveChanged) {
                Log.info("New username and/or password: " + newUserName + "/***");
            }
            if (serverHasChanged || userNameOrPasswordHaveChanged) {
                // When the server changed, all three values are taken from the context again;
                // otherwise only the username and password are, keeping the current server. Then
                // a syncup runs.
                if (serverHasChanged) {
                    // On a server change, all three values are read from the context again,
                    // including a user id or password that may be empty.
                    platform.conProps.reset(platform.managedDeviceContext.getServerAndPortIfAny(), 
                            platform.managedDeviceContext.getUserIdIfAny(), 
                            platform.managedDeviceContext.getUserPasswordIfAny());
                } else {
                    platform.conProps.setUsername(newUserName);
                    // The password is copied as given, even when it is empty, because only the
                    // username was required to be non-empty.
                    platform.conProps.setPassword(newPassword);
                    platform.conProps.saveToStore();
                }
                // The syncup runs after conProps have been updated, so the next connection uses
                // the new values.
                platform.modalFrameAppUiModel.syncup();
            }
        }
    }
    
    private static final class IncomingQueueState implements UaRequestManager.IncomingMessageQueue {

        private final BoundedQueue incomingQueue;
        
        /**
         * @param incomingQ_ not <code>null</code>
         */
        public IncomingQueueState(BoundedQueue incomingQ_) {
            if (incomingQ_ == null) {
                throw new IllegalArgumentException();
            }
            this.incomingQueue = incomingQ_;
        }

        /**
         * Checks a snapshot of the incoming queue for messages of the given connection.
         */
        public boolean hasAnyMessagesForConnection(long conSeqNum) {
            boolean result = false;
            // The check works on a snapshot, so messages enqueued or removed during the scan do
            // not affect this result; a null snapshot means the queue was empty.
            Object[] msgS = this.incomingQueue.getItemsSnapshotIfNotEmpty();
            if (msgS != null) {
                for (int i = 0; i < msgS.length; i++) {
                    IncomingMessage msg = (IncomingMessage) msgS[i];
                    // The scan stops at the first message whose connection sequence number
                    // matches; with no match it returns false.
                    if (msg.getConnectionSeqNum() == conSeqNum) {
                        result = true;
                        break;
                    }
                }
            }
            return result;
        }
    }
}
