package com.pelvaro.MAM.Android.ManagedApp;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;
import com.pelvaro.mdx.lib.MDXProvider;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

/**
 * The managed application's context: the plug-in of draleVel.android.app.Application, set as the
 * application's context when onCreate starts and initialised when it ends.
 */
public class CtxManagedApplication {
	private static final String TAG = "CtxManagedApplication";
	private static final String PREFERENCES_FILENAME = "ctxmdx_preferences";

	public enum ErrorCode implements Serializable {
		ERR_LOGON, ERR_LOGON_WARNING, ERR_UPGRADE_WARNING, ERR_INITIAL_UPGRADE_WARNING, ERR_UPGRADE_NECESSARY,
		ERR_NETWORK_FAILURE, ERR_OPT_IN, ERR_RECEIVER_MISSING, ERR_REGISTRATION_FAILED, ERR_ENCRYPTION_NEED_AUTH,
		ERR_INVALID_APP, ERR_GLOBAL_LOCK, ERR_GLOBAL_WIPE, ERR_APP_MAINTENANCE_MODE_ON, ERR_DATA_WIPED_MESSAGE,
		ERR_VPN_AND_ENTERPRISE_LOGON_REQUIRED, ERR_VPN_REQUIRED_OFFLINE_ALLOWED, ERR_TRANSITION_TO_MANAGEMENT_SUCCESS,
		ERR_TRANSITION_TO_MANAGEMENT_FAILED, ERR_ENCRYPTION_CHANGED, ERR_FAILED_TO_GET_ENCRYPTION_KEY, ERR_RESTART_APP,
		ERR_ROOTED, ERR_NOT_ENCRYPTED, ERR_POLICY_NOT_SUPPORTED_HONEYCOMB, ERR_WIFI, ERR_INTERNAL_NETWORK_REQUIRED,
		ERR_UNAUTHORIZED_WIFI, ERR_NO_PASSWORD, ERR_POLICY_NOT_SUPPORTED_JELLYBEAN, ERR_NO_PATTERN,
		ERR_EXCEED_LOGON_FAILURES, ERR_EXCEED_LOGON_FAILURES_WIPED, ERR_INVALID_CREDENTIALS, ERR_DEVICE_CHECK_FAILED;

		/** The lock reason the management app sends, by ordinal; null when out of range. */
		public static ErrorCode fromInt(int x) {
			ErrorCode[] codes = values();
			return (x >= 0 && x < codes.length) ? codes[x] : null;
		}
	}

	public static MDXProvider.CitrixAppType eAppType = MDXProvider.CitrixAppType.MDXONLY;

	public GlobalState globalState = new GlobalState();
	public boolean bForeground = false;
	public String sProfileHash = null;

	private final Context mContext;
	private final CountDownLatch mInitDone = new CountDownLatch(1);
	private CtxApplicationEventHandler mEventHandler;

	public CtxManagedApplication(Context context) {
		mContext = context;
	}

	public static CtxInvocationHandler initialize() {
		return new CtxInvocationHandler() {
			@Override
			public Object invoke(int phase, Object target, Method m, Object[] args, Object context) throws Throwable {
				if (phase == 1) {
					return true;
				}
				if ("onCreate".equals(m.getName())) {
					if (phase == 0 && context == null) {
						((ObjectContext) target).setContext(new CtxManagedApplication((Context) target));
					} else if (phase == 2 && context instanceof CtxManagedApplication) {
						((CtxManagedApplication) context).init();
					}
				}
				return null;
			}
		};
	}

	/** Loads the app state (or builds it from the preferences on a first start) and starts the event handler. */
	void init() {
		try {
			Bundle meta = null;
			try {
				ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
				meta = ai.metaData;
			} catch (PackageManager.NameNotFoundException e) {
			}
			eAppType = MDXProvider.CitrixAppType.fromString(meta == null ? null : meta.getString(MDXProvider.URI_QUERY_APPTYPE));

			SharedPreferences prefs = mContext.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
			sProfileHash = prefs.getString("ProfileHash", null);

			loadAppState(mContext);
			if (globalState.version == 0) {
				globalState.bIsManaged = !MDXProvider.CitrixAppType.GENERAL.equals(eAppType) || prefs.getBoolean("KeyIsManaged", false);
				globalState.bTransitionToManaged = prefs.getBoolean("Transitioning", false);
				globalState.bIsDataWiped = prefs.getBoolean("DataIsWiped", false);
				globalState.bLockedNetworkLogonRequired = prefs.getBoolean("KeyNetworkLogonRequired", false);
				globalState.bOptedOut = prefs.getBoolean("UserOptOut", false);
				globalState.privateFileEncryptionEnum = prefs.getString("KeyPrivateFileEncryptionType", null);
				globalState.publicFileEncryptionEnum = prefs.getString("KeyPublicFileEncryptionType", null);
				globalState.securityGroup = prefs.getString("KeySecurityGroup", null);
				globalState.bIsMDXProviderInstalled = MDXProvider.discoverMDXProvider(mContext);
				GlobalState.initPolicies(mContext, null, globalState.bUnmanagedWithPolicies);
				globalState.save(mContext);
			}
			mEventHandler = new CtxApplicationEventHandler(this, mContext);
			mEventHandler.setDaemon(true);
			mEventHandler.start();
			updateWarnings();
		} finally {
			mInitDone.countDown();
		}
	}

	public void waitForInit() {
		try {
			mInitDone.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static String getPkgId(Context context) {
		return context.getPackageName();
	}

	/** Takes the state another process (or component) saved, if newer than this one. */
	public void loadAppState(Context context) {
		GlobalState state = GlobalState.load(context, globalState.version);
		if (state != null) {
			globalState = state;
		}
	}

	/** Asks the management app at path and folds its answer into the state; false if it gave none. */
	public boolean getAppInfo(Context context, String path, boolean bRefreshPolicies) {
		Bundle appInfo = MDXProvider.getAppInfo(context, path, false, bRefreshPolicies, eAppType, getPkgId(context));
		if (appInfo == null) {
			Log.e(TAG, "No answer from the management app for " + path);
			return false;
		}
		globalState.updateFromBundle(context, appInfo);
		long now = Calendar.getInstance().getTimeInMillis();
		if ("deviceCheck".equals(path)) {
			globalState.lDeviceCheckTime = now;
			globalState.bDeviceCheck = false;
		}
		globalState.lActivePollTime = now;
		globalState.setDirty(true);
		return true;
	}

	public Bundle checkPolicies(Context context) {
		Bundle results = globalState.chkPolicies(context);
		globalState.flushChanges(context);
		updateWarnings();
		return results;
	}

	public void sharedPrefsPut(Context context, String key, Object value) {
		sharedPrefsPut(context, new Object[] { key, value });
	}

	/** Writes key, value pairs to the MDX preferences. */
	public void sharedPrefsPut(Context context, Object[] keyValues) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS).edit();
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			String key = (String) keyValues[i];
			Object value = keyValues[i + 1];
			if (value == null) {
				editor.remove(key);
			} else if (value instanceof Boolean) {
				editor.putBoolean(key, (Boolean) value);
			} else if (value instanceof Integer) {
				editor.putInt(key, (Integer) value);
			} else if (value instanceof Long) {
				editor.putLong(key, (Long) value);
			} else {
				editor.putString(key, value.toString());
			}
		}
		editor.commit();
	}

	/** A clock set back before the last valid time seen forces a network logon. */
	public void sharedPrefsClockCheck(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
		long now = Calendar.getInstance().getTimeInMillis();
		long lastClock = prefs.getLong("ValidClock", 0);
		if (now < lastClock) {
			Log.w(TAG, "Clock moved back, forcing network logon");
			globalState.bForceNetworkLogon = true;
			globalState.setDirty(true);
		} else {
			sharedPrefsPut(context, "ValidClock", now);
		}
	}

	/** Saves the state and stops the background checks as the app leaves. */
	public void stopQuitContentProvider(Context context) {
		globalState.save(context);
		removeAllDelayedMessages();
		if (mEventHandler != null) {
			mEventHandler.interrupt();
			mEventHandler = null;
		}
	}

	public boolean isAppInForeground() {
		return bForeground;
	}

	/** Re-arms the logon, upgrade, re-authentication, offline and device check timers. */
	public void updateWarnings() {
		if (mEventHandler != null) {
			long now = Calendar.getInstance().getTimeInMillis();
			mEventHandler.sendLogonWarnings(this, now);
			mEventHandler.sendUpgradeWarnings(this, now);
			mEventHandler.sendReauthCheck(this, now);
			mEventHandler.sendMaxTimeOfflineCheck(this, now);
			mEventHandler.sendDeviceAndAppStateCheck(this, now);
		}
	}

	public void removeAllDelayedMessages() {
		if (mEventHandler != null) {
			mEventHandler.removeAllDelayedMessages();
		}
	}
}
