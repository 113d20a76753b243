/*
 * Middle-level widget that embeds a platform web view from the toolkit. It forwards JavaScript
 * enablement, the JavaScript bridge object and URL loading to that web view. Frames, invalidation,
 * enablement and disposal come from the heavyweight base through getLlWidget.
 */
package com.raltelin.up.ua.common.widget.ml;

import com.raltelin.up.ua.common.platform.ll.UaLlWidgetToolkit;
import com.raltelin.up.ua.common.widget.WebViewJsInterface;
import com.raltelin.up.ua.common.widget.ll.UaLlWidget;
import com.raltelin.up.ua.common.widget.ll.WebViewUaLlWidget;

public final class WebViewUaMlWidget extends HwUaMlWidget {
    private final WebViewUaLlWidget webViewUaLlWidget;

    public WebViewUaMlWidget(final ContainerUaMlWidget parentIfAny, final UaLlWidgetToolkit llWidgetToolkit, final FocusManager focusManager) {
        super(parentIfAny, focusManager);
        // Assigned only after super() returns; getLlWidget returns null before that.
        this.webViewUaLlWidget = llWidgetToolkit.createWebView();
    }

    //
    // API methods

    public void setIsJavascriptEnabled(final boolean isJavascriptEnabled) {
        // Calls pass through unchanged; any required order between enabling JavaScript, setting
        // the bridge and loading a URL rests with the platform widget.
        webViewUaLlWidget.setIsJavascriptEnabled(isJavascriptEnabled);
    }

    public void setWebViewJsInterface(final WebViewJsInterface webViewJsInterface) {
        webViewUaLlWidget.setWebViewJsInterface(webViewJsInterface);
    }

    public void loadUrl(final String url) {
        // The URL string is passed on with no checks here.
        webViewUaLlWidget.loadUrl(url);
    }

    //
    // HwUaMlWidget method

    @Override
    public UaLlWidget getLlWidget() {
        return webViewUaLlWidget;
    }
}
