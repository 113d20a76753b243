package com.pelvaro.MAM.Android.ManagedAppHelper.Interface;

/**
 * The states the management app reports for this app; they arrive Java-serialised in its bundles.
 */
public class MAMAppInfo {

	public enum AppState { Unknown, Enable, Disabled, NotFound }

	public enum DeviceState { UNKNOWN, OK, LOCK, WIPE }

	public enum AuthResult {
		SUCCESSFUL, CANCELLED, CREDENTIAL_ERROR, NOT_AUTHENTICATED, GATEWAY_ERROR, NETWORK_LOCATION_ERROR,
		NETWORK_UNREACHABLE, NETWORK_UNAVAILABLE, STOREFRONT_ERROR, PROFILE_MISSING, PROFILE_INVALID, APPLICATION_INVALID
	}

	public enum NetworkLocation { Inside, Outside }

	public enum SubscriptionState { SUBSCRIBED, UNSUBSCRIBED }
}
