package com.raltelin.up.ua.common.frame;

import com.raltelin.up.ua.common.platform.UaBrowser;
import com.raltelin.up.ua.common.platform.UaEmailClient;

/**
 * Hands messages and pages on to the email client and browser the device permits.
 */
final class UaUtil {

    private UaUtil() {
    }

    /**
     * Sends the email with the device model and OS version below the body.
     * 
     * @param osVersionIfKnown null when the platform does not tell
     */
    static void sendEmail(UaEmailClient emailClient, String deviceModel, String osVersionIfKnown, String to,
            String subject, String body, String[] attachmentFileNames) throws Exception {
        final StringBuffer fullBody = new StringBuffer(body);
        fullBody.append("\n\nDevice: ").append(deviceModel);
        fullBody.append("\nOS version: ").append(osVersionIfKnown == null ? "unknown" : osVersionIfKnown);
        emailClient.sendEmail(to, subject, fullBody.toString(), attachmentFileNames);
    }

    static void launchBrowser(UaBrowser browser, String url) throws Exception {
        browser.launchBrowser(url);
    }
}
