package com.pelvaro.APIContainment.policies;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.pelvaro.APIContainment.clipboard.AndroidNewClipboard;
import com.pelvaro.APIContainment.clipboard.AndroidOldClipboard;
import com.pelvaro.APIContainment.clipboard.CtxClipboardImpl;
import com.pelvaro.APIContainment.clipboard.CtxLocalClipboard;
import com.pelvaro.APIContainment.helper.CtxDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers the containment layer's policy questions from the app's ManagedAppInfoProvider, which
 * GlobalState fills with the parsed policies.
 */
public class PolicyManager {

	private static Context sContext;
	private static Context sAppContext;
	private static List<CtxClipboardImpl> sClipboards;
	private static CtxClipboardImpl sReceiverClipboard;

	public static synchronized void initialize(Context context) {
		sContext = context;
		sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (sClipboards == null) {
			sClipboards = new ArrayList<CtxClipboardImpl>();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				sClipboards.add(AndroidNewClipboard.createInstance(sAppContext));
			} else {
				sClipboards.add(AndroidOldClipboard.createInstance(sAppContext));
			}
			sClipboards.add(new CtxLocalClipboard());
		}
	}

	static String getPolicy(String name) {
		ContentResolver cr = getCtxContentResolver();
		if (cr == null) {
			return null;
		}
		String value = null;
		Uri uri = Uri.parse("content://com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider." + getPackageName() + "/policyinfo");
		Cursor cursor = cr.query(uri, new String[] { name }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				value = cursor.getString(0);
			}
			cursor.close();
		}
		return value;
	}

	public static boolean isBlocked(String feature, boolean notify) {
		boolean blocked = "true".equalsIgnoreCase(getPolicy("Disable" + feature));
		if (blocked && notify) {
			CtxDialogs.showDialog(feature);
		}
		return blocked;
	}

	public static PolicyProviderConstants.OpenInPolicyValues getOpenInPolicy(boolean notify) {
		String value = getPolicy("DocumentExchange");
		PolicyProviderConstants.OpenInPolicyValues policy = PolicyProviderConstants.OpenInPolicyValues.RESTRICTED;
		if (value == null || "Unrestricted".equalsIgnoreCase(value)) {
			policy = PolicyProviderConstants.OpenInPolicyValues.UNRESTRICTED;
		} else if ("Blocked".equalsIgnoreCase(value)) {
			policy = PolicyProviderConstants.OpenInPolicyValues.BLOCKED;
		}
		if (notify && policy != PolicyProviderConstants.OpenInPolicyValues.UNRESTRICTED) {
			CtxDialogs.showDialog("DocumentExchange");
		}
		return policy;
	}

	public static ContentResolver getCtxContentResolver() {
		return sAppContext == null ? null : sAppContext.getContentResolver();
	}

	public static Context getContext() {
		return sContext;
	}

	public static Context getAppContext() {
		return sAppContext;
	}

	public static String getPackageName() {
		return sAppContext == null ? null : sAppContext.getPackageName();
	}

	/** The loader the dexmaker classes are reached through: the application's own. */
	public static ClassLoader getSecondaryDexLoader() {
		return sAppContext == null ? PolicyManager.class.getClassLoader() : sAppContext.getClassLoader();
	}

	public static synchronized List<CtxClipboardImpl> getClipboards() {
		return sClipboards;
	}

	/**
	 * The clipboard a copy goes to: the platform's when CutAndCopy is unrestricted, else the
	 * management app's shared one when registered, else the app's local one.
	 */
	public static synchronized CtxClipboardImpl getActiveClipboard() {
		String cutAndCopy = getPolicy("CutAndCopy");
		if (cutAndCopy == null || "Unrestricted".equalsIgnoreCase(cutAndCopy)) {
			return sClipboards.get(0);
		}
		if (sReceiverClipboard != null) {
			return sReceiverClipboard;
		}
		return sClipboards.get(1);
	}

	public static synchronized void registerReceiverClipboard(CtxClipboardImpl clipboard) {
		if (sReceiverClipboard == null && clipboard != null) {
			sReceiverClipboard = clipboard;
			sClipboards.add(clipboard);
		}
	}
}
