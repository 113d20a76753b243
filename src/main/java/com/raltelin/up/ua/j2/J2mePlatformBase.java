/*
 * Sets up the J2ME flavour of the platform. The constructor hands most collaborators to
 * PlatformBase, supplying a new J2meNetworkConnectorFactory and a J2meEventThreadManager that
 * wraps the native event thread provider, keeps the caller's connection factory for itself, and
 * installs a log appender that prints in debug mode and queues error alerts on the UI event
 * thread. The first instance built is kept statically so getConnectorFactory can reach its
 * connection factory.
 */
package com.raltelin.up.ua.j2;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModel;
import com.raltelin.up.ua.common.app.ModalFrameUaAppUiModelImpl;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.event.UaUiEventThreadManager;
import com.raltelin.up.ua.common.interaction.IxManager;
import com.raltelin.up.ua.common.invocation.InvocationManager;
import com.raltelin.up.ua.common.net.UaNetwork;
import com.raltelin.up.ua.common.outgoing.ConnectionProperties;
import com.raltelin.up.ua.common.platform.ConnectionFactory;
import com.raltelin.up.ua.common.platform.Device;
import com.raltelin.up.ua.common.platform.EventThreadManager;
import com.raltelin.up.ua.common.platform.ManagedDeviceContext;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.Palette;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.platform.UaMathUtils;
import com.raltelin.up.ua.common.platform.UaPlatformI18n;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.progress.UserSynchronousOperationSet;
import com.raltelin.up.ua.common.request.UaRequestManager;
import com.raltelin.up.ua.common.util.DefaultLogger;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.util.UaLogAppender;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.j2.net.J2meNetworkConnectorFactory;
import com.raltelin.util.collection.WlCollectionFactory;
import com.raltelin.util.j2me.J2meLogger;
import com.raltelin.util.j2me.J2meTimer;

import java.util.Hashtable;

public abstract class J2mePlatformBase extends PlatformBase {

	/**
	 * Set by the first constructor to run and never replaced, so getConnectorFactory reads the
	 * first instance's factory even if later platforms are built.
	 */
	private static J2mePlatformBase J2mePlatformInstance = null;
	private final ConnectionFactory conFactory;
	
	protected J2mePlatformBase(final ConnectionFactory connectionFactory,
			final UaUiPlatform.UiFactory frameFactory,
			final UaUiEventThreadManager.Provider nativeEventThread,
			final Persistor persistor,
			final Palette palette,
			final Device device,
			final WlCollectionFactory collections,
			final UaPlatformI18n uaPlatformI18n,
			final UaMathUtils mathUtils,
			final Hashtable optionsDefaults,
			final PlatformBase.BackgroundState foregroundBackgroundChangeNotifier,
			final ManagedDeviceContext managedDeviceContext
			) {
		// The caller's connection factory is not passed up; the event thread manager given to
		// super is a J2meEventThreadManager, which getJ2meTimer relies on through its cast.
		super(frameFactory, new J2meNetworkConnectorFactory(),
				new J2meEventThreadManager(nativeEventThread), persistor,
				palette, device, collections, uaPlatformI18n, mathUtils,
				optionsDefaults, true, false, foregroundBackgroundChangeNotifier, managedDeviceContext);
		
		conFactory = connectionFactory;
		if (J2mePlatformInstance == null) {
			J2mePlatformInstance = this;
		}
		
		final UaLogAppender appender = new UaLogAppender() {
			// Counts errors reported through this appender and is never reset, so once one error
			// has been shown every later alert is tagged as recurring.
			private int errorCount = 0;

			// Warnings are printed only in debug mode and never reach the UI.
			public final void warn(final String msg, final Throwable thrown) {
				if (Options.debugMode) {
					if (msg != null) System.out.println(msg);
					if (thrown != null) thrown.printStackTrace();
				}
			}
	
			public final void error(final String msg, final Throwable thrown) {				
				if (Options.debugMode) {
					if (msg != null) System.out.println(msg);
					if (thrown != null) thrown.printStackTrace();
				}
				final String completeMsg = (msg != null ? msg : "An error occurred.");
				final UaUiEventThreadManager uiEvtMgr = UaEventThreadManager.getUiEventThreadManager();
				// With no UI event thread manager, the error is only printed in debug mode; it is
				// neither counted nor shown.
				if (uiEvtMgr != null) {
					// Read before the increment: the first error sees errorCount 0 and gets no
					// tag, the second sees 1 and gets " [recurring error]" appended.
					final boolean isErrorRecurring = (errorCount > 0);
					errorCount++;
					
					// Error recovery close
					getManagedDeviceContext().doJobUndoneTask();
					
					// Show an alert.
					final String fullMsg = (isErrorRecurring ? completeMsg+" [recurring error]" : completeMsg);
					// The action context is read now, on the reporting thread, and captured by the
					// Runnable that runs later as a pending action.
					final Action.Context alertContext = modalFrameAppUiModel.getActionContext();
					// The alert is queued as a pending action rather than shown here.
					uiEvtMgr.addToPendingActions(new Runnable() {
						public void run() {
							alertContext.showAlert("An Error Occurred: " + fullMsg, Action.ErrorCallbackConstants.SEVERITY__ERROR);
						}
					}, fullMsg);
				}
			}
		};
        
		// Each construction installs its own appender, even when J2mePlatformInstance already
		// holds an earlier instance.
		DefaultLogger.setAppender(appender);
	}

	
	/**
	 * The event thread manager, graphics support flag and logger come from this platform through
	 * getEventThreadManager, getDevice and Log, not from the matching parameters.
	 */
	protected final ModalFrameUaAppUiModel.ForPlatform createUaAppUiModel(final UaNetwork network,
			final ConnectionProperties conProps, final UaRequestManager requestManager,
			final IxManager ixManager,
			final InvocationManager invocationManager,
			final UserSynchronousOperationSet syncOpSet,
			final UaUiPlatform.UiFactory platformFrameFactory,
			final EventThreadManager eventThreadManager,
			final ModalFrameUaAppUiModel.ForPlatform.ControlsFromPlatform controlsFromPlatform, 
			final Options options, final boolean uiPlatformSupportsGraphics,
			final J2meLogger log, final UaTheme uiTheme) {
		return new ModalFrameUaAppUiModelImpl(network, conProps, reqMgr, ixManager,
				invocationManager,
				syncOpSet, platformFrameFactory,
				getEventThreadManager(),
				controlsFromPlatform, options,
				getDevice().getSupportsLowLevelGraphics(),
				Log.getJ2meLogger(), uiTheme);
	}

	/**
	 * Throws NullPointerException if no J2mePlatformBase has been constructed yet, because the
	 * static instance is still null.
	 */
	public static final ConnectionFactory getConnectorFactory() {
		return J2mePlatformInstance.conFactory;
	}

	/**
	 * The cast holds only while the current Platform's event thread manager is a
	 * J2meEventThreadManager, as this class's constructor supplies; otherwise it throws
	 * ClassCastException.
	 */
	public static final J2meTimer getJ2meTimer() {
		return ((J2meEventThreadManager) Platform.getInstance().getEventThreadManager()).getJ2meTimer();
	}
}
