package com.raltelin.up.ua.common.platform;

/**
 * Names and addresses the app shows as its maker's.
 */
public interface UaBranding {
	String getAppName();
	String getAdminEmailAddress();
	String getSalesEmail();
	String getSignUpUrl();
}
