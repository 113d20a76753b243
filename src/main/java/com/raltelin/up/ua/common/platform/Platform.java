/*
 * Gives the rest of the client one shared entry point to platform services. A concrete subclass
 * supplies the device, persistence, options, theming, input, networking and localisation pieces.
 * The first subclass instance constructed is kept in a static field that getInstance returns.
 * Options and the Device log adapter reach storage and version data through that instance, so one
 * must be built before they are used.
 */
package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.action.Action;
import com.raltelin.up.ua.common.app.OptionsUiModelImpl;
import com.raltelin.up.ua.common.log.UaRollingLog;
import com.raltelin.up.ua.common.platform.persistence.Persistor;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.hl.TextUaHlWidget;
import com.raltelin.up.ua.common.widget.theme.UaTheme;
import com.raltelin.util.collection.WlCollectionFactory;
import com.raltelin.util.j2me.collections.WlArrayList;

/**
 * Allows access to platform features.
 */
public abstract class Platform {

	/**
	 * Set only by the first constructor call and never reset; null until then.
	 */
	private static Platform instance = null;


    /**
     * The first created platform becomes the shared instance.
     */
    protected Platform() {
        // Later instances are still created, but getInstance keeps returning the first one.
        if (Platform.instance == null) {
            Platform.instance = this;
        }
    }


    /**
     * Returns null if no Platform subclass has been constructed yet.
     */
    public static final Platform getInstance() {
        return Platform.instance;
    }


	public abstract Device getDevice();
	public abstract Persistor getPersistor();

	public abstract Options getOptions();
	public abstract void setPlatformOptions(Options options);
	public abstract void addPlatformOptionsToList(Toolkit.Utils toolkitUtils, Options options, WlArrayList optionItems);

	public abstract boolean getSupportsHorizontalScrolling();
	public abstract Palette getPalette();
	public abstract UaBranding getBranding();

	public abstract ManagedDeviceContext getManagedDeviceContext();

	public abstract WlCollectionFactory getCollections();

	public abstract String[] getSupportedNetworkProtocols();
	public abstract void switchNetworkConnector();
	public abstract TouchProperties getTouchPropertiesIfAny();
	public abstract boolean isSelectGestureDistinctFromMenuGesture();
	public abstract String getVersionString();

	public abstract String getUserName();
	public abstract EventThreadManager getEventThreadManager();

	public abstract ManagedDeviceContext.Listener  getManagedDeviceContextListener();

	public abstract UaPlatformI18n getI18nUtils();

    public abstract UaMathUtils getMathUtils();

    public abstract Action[] getPlatformOptionsFrameActionsIfAny(OptionsUiModelImpl optionsModel, TextUaHlWidget fontPreviewWidget,UaTheme uaTheme);

    public abstract UaTheme.ImageNameSet getImageNameSetIfAny(UaTheme.ImageNameSet appImageNameSet);

	public abstract SpecialInputTypeReadingActionFactory getSpecialInputTypeReadingActionFactory();

	/**
	 * The client's diagnostic log, as sent with a diagnostic email.
	 */
	public UaRollingLog getClientLog() {
		// Delegates to Log's static diagnostic log, so every subclass returns that same log unless
		// it overrides this method.
		return Log.getDiagnosticLog();
	}

	/**
	 * Touch timing delays in milliseconds, with separate down and up values for the home screen
	 * and for other screens.
	 */
	public static interface TouchProperties {
		long getHomeScreenDownDelayMsIfAny();
		long getHomeScreenUpDelayMsIfAny();
		long getDefaultDownDelayMsIfAny();
		long getDefaultUpDelayMsIfAny();
	}
}
