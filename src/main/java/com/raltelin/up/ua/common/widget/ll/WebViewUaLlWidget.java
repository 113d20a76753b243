package com.raltelin.up.ua.common.widget.ll;

import com.raltelin.up.ua.common.widget.WebViewJsInterface;

/**
 * A platform widget showing a web page.
 */
public interface WebViewUaLlWidget extends UaLlWidget {
	void loadUrl(String url);

	void setIsJavascriptEnabled(boolean isJavascriptEnabled);

	/**
	 * Exposes the interface's callback to the page's scripts; null leaves it as it is.
	 */
	void setWebViewJsInterface(WebViewJsInterface webViewJsInterfaceIfAny);
}
