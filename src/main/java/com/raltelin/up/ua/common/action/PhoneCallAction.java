package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * Calls a phone number shown in a field.
 */
public final class PhoneCallAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget {
	private final String phoneNumber;

	public PhoneCallAction(String phoneNumber, Action.Context actionContext) {
		super("Call " + phoneNumber, actionContext);
		this.phoneNumber = phoneNumber;
	}

	public void executeOnWidgetAdapter(WidgetAdapter widgetIfAny) {
		try {
			Platform.getInstance().getDevice().callPhoneNumber(phoneNumber);
		} catch (Exception e) {
			Log.error("Could not call " + phoneNumber + ".", e);
			showError("Could not call " + phoneNumber + ".");
		}
	}
}
