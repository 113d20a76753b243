package com.raltelin.up.ua.common.platform;

import com.raltelin.up.ua.common.config.UaDefaultConfig;

/**
 * The product's own names and addresses.
 */
public final class DefaultUaBranding implements UaBranding {

	public String getAppName() {
		return "UA";
	}

	public String getAdminEmailAddress() {
		return "support@vendor.example";
	}

	public String getSalesEmail() {
		return "sales@vendor.example";
	}

	public String getSignUpUrl() {
		return "https://" + UaDefaultConfig.SERVER_NAME + "/signup";
	}
}
