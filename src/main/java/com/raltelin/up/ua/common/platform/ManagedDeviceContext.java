package com.raltelin.up.ua.common.platform;

/**
 * What the device management around the app provides: preset server and credentials, the
 * authorization state, and the browser and email client it permits.
 */
public interface ManagedDeviceContext {

	/**
	 * Authorization states: 0 logged out, 1 authorized, 2 wiped.
	 */
	public static final int AUTH_STATE__LOGGED_OUT = 0;
	public static final int AUTH_STATE__AUTHORIZED = 1;
	public static final int AUTH_STATE__WIPED = 2;

	String getServerAndPortIfAny();
	String getUserIdIfAny();
	String getUserPasswordIfAny();

	int getAuthorizationState();
	String getAuthorizationMessage();

	boolean getIsDataLossProtectionEnabled();

	/** null when the management forbids a browser */
	UaBrowser getBrowserIfPermitted();
	/** null when the management forbids an email client */
	UaEmailClient getEmailClientIfPermitted();

	/**
	 * Called on error recovery to release whatever the context holds for a pending job.
	 */
	void doJobUndoneTask();

	/**
	 * Told of changes in the management's state.
	 */
	public static interface Listener {
		void authStateChanged();
		void dataLossPolicyChanged();
		void credentialsChanged();
	}
}
