package com.raltelin.up.ua.common.action;

import com.raltelin.up.ua.common.platform.Platform;
import com.raltelin.up.ua.common.util.Log;
import com.raltelin.up.ua.common.widget.parser.WidgetAdapter;

/**
 * Opens a URL shown in a field in the device's browser.
 */
public final class BrowserLaunchAction extends IxnFrameUpUaAction.AlwaysEnabledWithoutWidget {
	private final String url;

	public BrowserLaunchAction(String url, Action.Context actionContext) {
		super("Open " + url, actionContext);
		this.url = url;
	}

	public void executeOnWidgetAdapter(WidgetAdapter widgetIfAny) {
		try {
			Platform.getInstance().getDevice().loadUrl(url);
		} catch (Exception e) {
			Log.error("Could not open " + url + ".", e);
			showError("Could not open " + url + ".");
		}
	}
}
