package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * Opens the device's e-mail client on a new message to an address shown in a field.
 */
public final class UaOpenEmailClientAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget {
	private final String to;
	private final String subject;

	public UaOpenEmailClientAction(String to, String subject, Action.Context actionContext) {
		super("E-mail " + to, actionContext);
		this.to = to;
		this.subject = subject;
	}

	public void executeOnWidgetAdapter(WidgetAdapter widgetIfAny) {
		try {
			Platform.getInstance().getDevice().launchEmailClient(to, subject, "");
		} catch (Exception e) {
			Log.error("Could not open the e-mail client.", e);
			showError("Could not open the e-mail client.");
		}
	}
}
