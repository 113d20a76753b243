package com.pelvaro.MAM.Android.AuthSSO.csreq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Proxy settings live in one shared preferences file opened in multi-process mode, so other
 * processes of the app read the same values.
 */
public class Utils {

	private static final String PROXY_PORT = "proxyPort";
	private static final String PROXY_ID = "proxyId";
	private static String PREFERENCES_FILENAME = "ctxmdx_preferences";

	/*
	 * This function returns the proxyId stored in the shared preferences,
	 * or an empty string if there is no context.
	 * */
	public static String getProxyId(Context context)
	{
		if(context != null)
		{
			SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
			// Also returns an empty string when no id has been stored.
			return prefs.getString(PROXY_ID, "");
		}
		return "";
	}
	
	/*
	 * This function returns the proxyPort stored in the shared preferences,
	 * or -1 if there is no context.
	 * */
	public static int getProxyPort(Context context)
	{
		if(context != null)
		{
			SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
			// Also returns -1 when no port has been stored.
			return prefs.getInt(PROXY_PORT, -1);
		}
		return -1;
	}
	
	
	/*
	 * This function stores the proxyid and proxyport in the shared preferences.
	 * */
	public static void setProxyIdAndPort(Context context, int proxyport, String proxyId)
	{
		// Unlike the getters, this has no null check and a null context throws.
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCES_FILENAME, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(PROXY_PORT, proxyport);
		editor.putString(PROXY_ID, proxyId);
		// commit writes synchronously, so the values are persisted before this returns.
		editor.commit();
	}

	private static final String ACTION_COOKIE_EXPIRES = "com.pelvaro.MAM.intent.action.CookieExpired";
	private static final String CTX_APP_MANAGER = "com.pelvaro.MAM.Android.ManagedApp.CtxAppManager";
	
	public static void sendCookieExpiredMessage(Context context)
	{
		Intent svc = new Intent();
		// Targets the app-manager service inside this app's own package.
		svc.setClassName(context.getPackageName(), CTX_APP_MANAGER);
		svc.setAction(ACTION_COOKIE_EXPIRES);
		context.startService(svc);
	}
}
