package com.raltelin.up.ua.common.platform;

/**
 * The context of a device without management: nothing preset, always authorized, no data-loss
 * protection, and neither browser nor email client handed out.
 */
public final class DefaultManagedDeviceContext implements ManagedDeviceContext {

	public String getServerAndPortIfAny() {
		return null;
	}

	public String getUserIdIfAny() {
		return null;
	}

	public String getUserPasswordIfAny() {
		return null;
	}

	public int getAuthorizationState() {
		return AUTH_STATE__AUTHORIZED;
	}

	public String getAuthorizationMessage() {
		return null;
	}

	public boolean getIsDataLossProtectionEnabled() {
		return false;
	}

	public UaBrowser getBrowserIfPermitted() {
		return null;
	}

	public UaEmailClient getEmailClientIfPermitted() {
		return null;
	}

	public void doJobUndoneTask() {
		// no job is held without management
	}
}
