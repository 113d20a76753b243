/*
 * Stores a proxy id and port in a named shared-preferences file opened with MODE_MULTI_PROCESS,
 * and asks a service in the app's own package to handle a cookie-expired action. The setter writes
 * both values in one commit. The getters read them back, returning an empty string or -1 when the
 * context is null or the key is absent.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class Utils {

	/**
	 * All three preference methods use this name, so changing it changes where the proxy values
	 * are read and written.
	 */
	private static String PREFERENCES_FILENAME = "ctxmdx_preferences";
	private static final String CTX_APP_MANAGER = "com.pelvaro.MAM.Android.ManagedApp.CtxAppManager";
	private static final String ACTION_COOKIE_EXPIRES = "com.pelvaro.MAM.intent.action.CookieExpired";
	private static final String PROXY_ID = "proxyId";
	private static final String PROXY_PORT = "proxyPort";
	
	public static String getProxyId(Context context) {
		// A null context gives an empty id rather than an exception. The same empty string comes
		// back when no id was ever stored, so callers cannot tell the two cases apart.
		if (null == context) {
			return "";
		}
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
		
		return preferences.getString(PROXY_ID, "");
	}
	
	public static int getProxyPort(Context context) {
		
		// -1 stands both for a null context and for a port that was never stored.
		if (null == context) {
			return -1;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
		
		return preferences.getInt(PROXY_PORT, -1);
	}
	

	/**
	 * Unlike the getters, this has no null check, so a null context throws. commit writes both
	 * keys together and blocks until the write is done, so a getter called right after sees the
	 * new pair.
	 */
	public static void setProxyIdAndPort(Context context, int proxyPort, String proxyId) {
		

		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(PROXY_PORT, proxyPort);
		editor.putString(PROXY_ID, proxyId);
		editor.commit();
	}
	
	public static void sendCookieExpiredMessage(Context context) {
		// setClassName makes the intent explicit, aimed at the CtxAppManager class in the calling
		// app's own package. The action string tells that service why it was started.
		Intent serviceIntent = new Intent();
		serviceIntent.setClassName(context.getPackageName(), CTX_APP_MANAGER);
		serviceIntent.setAction(ACTION_COOKIE_EXPIRES);
		context.startService(serviceIntent);
	}
}
