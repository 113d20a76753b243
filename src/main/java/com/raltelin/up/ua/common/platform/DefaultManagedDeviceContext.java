package com.raltelin.up.ua.common.platform;

/**
 * The context of a device without management: nothing preset, always authorized, no data-loss
 * protection; the device's own browser and email client are permitted where it has them.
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
		final Device device = Platform.getInstance().getDevice();
		return device.getSupportsBrowserLaunch() ? new DeviceBrowser(device) : null;
	}

	public UaEmailClient getEmailClientIfPermitted() {
		final Device device = Platform.getInstance().getDevice();
		return device.getSupportsEmail() ? new DeviceEmailClient(device) : null;
	}

	public void doJobUndoneTask() {
		// no job is held without management
	}

	private static final class DeviceBrowser implements UaBrowser {
		private final Device device;

		DeviceBrowser(Device device) {
			this.device = device;
		}

		public void launchBrowser(String url) {
			device.loadUrl(url);
		}
	}

	/**
	 * The device's email client takes no attachments; the email goes without them.
	 */
	private static final class DeviceEmailClient implements UaEmailClient {
		private final Device device;

		DeviceEmailClient(Device device) {
			this.device = device;
		}

		public void sendEmail(String to, String subject, String body) throws Exception {
			device.launchEmailClient(to, subject, body);
		}

		public void sendEmail(String to, String subject, String body, String[] attachmentFileNames) throws Exception {
			device.launchEmailClient(to, subject, body);
		}
	}
}
