// Stand-in for the management app ("receiver"), a sign-in service that can't be had: the state its provider and activities answer from.
package com.pelvaro.work.MAM;

import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo;

import java.util.ArrayList;

/**
 * Stand-in for the management app ("receiver", package com.zenprise): the state its provider and
 * logon activities answer from. Tests and the start launcher set it; it is not signed with the
 * certificate MDXProvider.validateMDXProvider trusts, so the gate never takes it as installed.
 */
public class ReceiverState {
	public static final String PACKAGE = "com.zenprise";
	public static final String AUTHORITY = "com.pelvaro.work.MDXProvider";
	/** The user's client certificate: a PKCS12 keystore made once with keytool (see README) and its password. */
	public static final String CLIENT_CERT_FILE = "stubs/com/pelvaro/work/MAM/client.p12";
	public static final String CLIENT_CERT_PASSWORD = "receiver";

	public static String policiesXml = null;
	public static MAMAppInfo.AppState appState = MAMAppInfo.AppState.Enable;
	public static MAMAppInfo.DeviceState deviceState = MAMAppInfo.DeviceState.OK;
	public static MAMAppInfo.SubscriptionState subscriptionState = MAMAppInfo.SubscriptionState.SUBSCRIBED;
	public static MAMAppInfo.AuthResult logonResult = MAMAppInfo.AuthResult.SUCCESSFUL;
	public static boolean loggedOn = false;
	public static String profileHash = null;
	public static int lockReason = 0;
	/** The access gateway the one-time logon URLs go to (the replacement gateway on this machine). */
	public static String gatewayUrl = "https://127.0.0.1";

	public static String clipText = null;
	public static String clipData64 = null;
	public static ArrayList<String> managedApps = new ArrayList<String>();
	/** "securityGroup:uid" entries allowed to use the app's content providers */
	public static ArrayList<String> allowedProviderClients = new ArrayList<String>();

	public static void reset() {
		policiesXml = null;
		appState = MAMAppInfo.AppState.Enable;
		deviceState = MAMAppInfo.DeviceState.OK;
		subscriptionState = MAMAppInfo.SubscriptionState.SUBSCRIBED;
		logonResult = MAMAppInfo.AuthResult.SUCCESSFUL;
		loggedOn = false;
		profileHash = null;
		lockReason = 0;
		gatewayUrl = "https://127.0.0.1";
		clipText = null;
		clipData64 = null;
		managedApps.clear();
		allowedProviderClients.clear();
	}
}
