/*
 * Ties J2mePlatformBase to Android. The static create builds every Android collaborator from the
 * application, a UI handler, a connection factory, a persistor and a managed device context, then
 * hands them to the constructor. The constructor also prepares a notification sound player and
 * reads the package version name. setUiPlatform is a separate static step that installs this
 * platform's UI platform into the object returned by getUaApp. Lifecycle hooks cancel any modal
 * dialog on destroy and, on shutdown, either send the task to the back or exit the process, while
 * AndroidBackgroundState relays background changes to one listener.
 */
package com.raltelin.up.ua.android.platform;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import citrix.android.content.pm.PackageManager;

import com.raltelin.up.ua.android.AbstractMainApplication;
import com.raltelin.up.ua.android.collection.AndroidCollectionFactory;
import com.raltelin.up.ua.android.view.AndroidUiPlatformDialog;
import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.OptionsUiModelImpl;
import com.raltelin.up.ua.common.app.UaUiPlatform;
import com.raltelin.up.ua.common.frame.UaUiPlatformFrame;
import com.raltelin.up.ua.common.platform.ConnectionFactory;
import com.raltelin.up.ua.common.platform.ManagedDeviceContext;
import com.raltelin.up.ua.common.platform.Options;
import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.platform.PlatformBase;
import com.raltelin.up.ua.common.platform.SpecialInputTypeReadingAction;
import com.raltelin.up.ua.common.platform.SpecialInputTypeReadingActionFactory;
import com.raltelin.up.ua.common.platform.Toolkit;
import com.raltelin.up.ua.common.platform.UaMathUtils;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.up.ua.j2.J2mePlatformBase;
import com.raltelin.up.uit.api.SpecialIoTypeModel;
import com.raltelin.util.j2me.collections.WlArrayList;

import java.util.Hashtable;

public final class AndroidPlatform extends J2mePlatformBase {
    /**
     * Returned as is by getSupportedNetworkProtocols, so every caller shares this one array and
     * its order.
     */
    private static final String[] NETWORK_PROTOCOL_OPTIONS = new String[] {
        "HTTPS + TCP",
        "HTTP + TCP",
        "HTTPS Only",
        "HTTP Only"
    };

    private final AbstractMainApplication mainApplication;
    private final AndroidBackgroundState androidBackgroundState;
    private final AndroidSpecialInputTypeReadingActionFactory
    specialInputTypeReadingActionFactory;
    private final AndroidUaUiPlatform uiPlatform;
    /**
     * Null when no player could be built for the default notification tone; playAlertSound then
     * does nothing.
     */
    private final MediaPlayer mediaPlayerIfAny;
    /**
     * Package version name, or null when the package lookup fails; getVersionString turns null
     * into "unknown".
     */
    private String versionStringIfAny;

    public AndroidPlatform(
            ConnectionFactory connectionFactory,
            UaUiPlatform.UiFactory spaceTypeToUiFactoryMap,
            AndroidEventThreadManager eventThreadMgr,
            Persistor persistor,
            AndroidPalette palette,
            AndroidDevice device,
            AndroidCollectionFactory collectionFactory,
            AndroidI18n i18nUtils,
            UaMathUtils mathUtils,
            Hashtable defaults,
            AndroidBackgroundState androidBackgroundState,
            AndroidUaUiPlatform uiPlatform,
            AbstractMainApplication mainApplication,
            ManagedDeviceContext managedDeviceContext) {
        super(connectionFactory, spaceTypeToUiFactoryMap, eventThreadMgr, persistor,
                palette, device, collectionFactory, i18nUtils, mathUtils, defaults,
                androidBackgroundState, managedDeviceContext);
        // The base constructor has already run with these arguments before this check rejects a
        // null UI platform or application.
        if (uiPlatform == null || mainApplication == null) {
            throw new IllegalArgumentException();
        }
        this.uiPlatform = uiPlatform;
        this.mainApplication = mainApplication;
        this.androidBackgroundState = androidBackgroundState;
        specialInputTypeReadingActionFactory = new AndroidSpecialInputTypeReadingActionFactory();
        Uri alertTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // MediaPlayer.create returns null when the tone cannot be prepared. The cast through
        // Object lets the application be passed as a Context, so at runtime it must really be one.
        mediaPlayerIfAny = MediaPlayer.create((Context) (Object) mainApplication, alertTone);
        if (mediaPlayerIfAny != null) {
            // Plays the tone once per alert instead of repeating it.
            mediaPlayerIfAny.setLooping(false);
        }
        try {
            // Flags of 0 request only basic package info, which already includes versionName.
            versionStringIfAny = PackageManager.getPackageInfo(
                 mainApplication.getPackageManager(), mainApplication.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            versionStringIfAny = null;
        }
    }

    public AbstractMainApplication getMainApplication() {
        return mainApplication;
    }

    public static AndroidPlatform create(AbstractMainApplication mainApplication,
            Handler uiQueue,
            ConnectionFactory connectionFactory,
            Persistor persistor,
            ManagedDeviceContext androidManagedDevice) {
        // This toolkit goes only into the frame factory, and its low-level UI platform is a
        // separate object from the AndroidUaUiPlatform passed to the constructor below.
        final AndroidUaHlWidgetToolkit uaToolkit = new AndroidUaHlWidgetToolkit(
                mainApplication, new AndroidUaLlUiPlatform(mainApplication));
        UaUiPlatform.UiFactory spaceTypeToUiFactoryMap = new AndroidFrameFactory(mainApplication, uaToolkit);
        AndroidEventThreadManager eventThreadMgr = new AndroidEventThreadManager(uiQueue);
        AndroidPalette palette = new AndroidPalette(mainApplication);
        AndroidDevice device = new AndroidDevice(mainApplication);
        AndroidCollectionFactory collectionFactory =
                new AndroidCollectionFactory();
        AndroidI18n i18nUtils = new AndroidI18n();
        UaMathUtils mathUtils = new AndroidUaMathUtils();
        // This is the single static table from AndroidOptions, not a copy.
        Hashtable defaults = AndroidOptions.getDefaults();
        return new AndroidPlatform(connectionFactory, spaceTypeToUiFactoryMap,
                eventThreadMgr, persistor, palette, device,
                collectionFactory, i18nUtils, mathUtils, defaults, new AndroidBackgroundState(),
                new AndroidUaUiPlatform(mainApplication), mainApplication,
                androidManagedDevice);
    }

    public static void setUiPlatform(AndroidPlatform platform) {
        // Needs getUaApp to return a live app, which then receives this platform's
        // AndroidUaUiPlatform.
        platform.getUaApp().setUiPlatform(platform.uiPlatform);
    }

    @Override
    public String[] getSupportedNetworkProtocols() {
        return NETWORK_PROTOCOL_OPTIONS;
    }

    public void onDestroy() {
        // The UI platform is torn down first, then any open modal dialog is cancelled; the dialog
        // is cast to AndroidUiPlatformDialog, so a modal of another type raises
        // ClassCastException.
        uiPlatform.onDestroy();
        final UaUiPlatformFrame.ForDialog dialog = modalFrameAppUiModel.getModalDialogIfAny();
        if (dialog != null) {
            AndroidUiPlatformDialog androidDialog = (AndroidUiPlatformDialog) dialog;
            androidDialog.cancel();
        }
    }

    @Override
    public UaTheme.ImageNameSet getImageNameSetIfAny(UaTheme.ImageNameSet dflt) {
        // Gives no platform image set: callers get null, not the default passed in.
        return null;
    }

    @Override
    public boolean isSelectGestureDistinctFromMenuGesture() {
        return false;
    }

    @Override
    public boolean getSupportsHorizontalScrolling() {
        return false;
    }

    /**
     * Adds no entries, and setPlatformOptions below ignores its argument.
     */
    @Override
    public void addPlatformOptionsToList(Toolkit.Utils toolkitUtils,
            Options platformOptions, WlArrayList widgetList) {
    }

    @Override
    public void setPlatformOptions(Options platformOptions) {
    }


    @Override
    public Action[] getPlatformOptionsFrameActionsIfAny(
            OptionsUiModelImpl optionsModel,
            TextUaHlWidget usernameTextWidget,
            UaTheme theme) {
        return null;
    }

    public AndroidBackgroundState getAndroidBackgroundState() {
        return androidBackgroundState;
    }

    @Override
    public SpecialInputTypeReadingActionFactory getSpecialInputTypeReadingActionFactory() {
        return specialInputTypeReadingActionFactory;
    }

    @Override
    public Platform.TouchProperties getTouchPropertiesIfAny() {
        return null;
    }

    @Override
    protected void generateAlertToAnnounceNewData() {
        // New data is announced only by sound; if the player was not built, nothing happens.
        playAlertSound();
    }

    @Override
    protected void shutdown(boolean moveToBackgroundIfPossible) {
        // Moving the task to the back keeps the process and its state alive; otherwise System.exit
        // ends the whole process with status 0.
        if (moveToBackgroundIfPossible) {
            mainApplication.moveTaskToBack(true);
        } else {
            System.exit(0);
        }
    }

    @Override
    public String getVersionString() {
        return versionStringIfAny == null ? "unknown" : versionStringIfAny;
    }

    private void playAlertSound() {
        if (mediaPlayerIfAny != null) {
            try {
                // A failing start is logged as a warning under the tag
                // "AndroidPlatform.playAlertSound" instead of reaching the caller.
                mediaPlayerIfAny.start();
            } catch (Exception err) {
                final String classNameIfAny = citrix.java.lang.Class.getSimpleName(AndroidPlatform.class);
                final String tag = classNameIfAny + ".playAlertSound";
                Log.w(tag, "Could not play alert sound.", err);
            }
        }
    }

    private static final class AndroidSpecialInputTypeReadingActionFactory
    extends SpecialInputTypeReadingActionFactory {
        @Override
        public SpecialInputTypeReadingAction.BarcodeScanner createBarcodeScannerIfAny(
                SpecialIoTypeModel.Barcode modelSpec,
                Action.Context callerContext) {
            // Opens and releases the camera on every request to decide, and returns null when none
            // opens. The scanner reaches the application through the Platform singleton, which
            // must be an AndroidPlatform.
            return AndroidScanner.isCameraAvailable() ?
                    new AndroidScanner(callerContext, ((AndroidPlatform) Platform.getInstance()).mainApplication) : null;
        }
    }

    /**
     * Tracks whether the app is in the background, starting false, and pushes only real changes to
     * its listener.
     */
    public static final class AndroidBackgroundState implements PlatformBase.BackgroundState {
        private boolean isInBackground = false;
        private PlatformBase.BackgroundStateListener listenerIfAny = null;

        @Override
        public void setBackgroundStateListener(
                PlatformBase.BackgroundStateListener zeListener) {
            // Replaces any earlier listener; passing null stops notifications.
            listenerIfAny = zeListener;
        }

        public void setIsInBackground(boolean zeIsInBackground) {
            // Repeated values are dropped: false then false notifies nothing, and false then true
            // notifies once with true.
            if (isInBackground != zeIsInBackground) {
                isInBackground = zeIsInBackground;
                if (listenerIfAny != null) {
                    listenerIfAny.setIsInBackground(zeIsInBackground);
                }
            }
        }
    }
}
