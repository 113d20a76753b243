package com.raltelin.up.ua.android.widget.ll;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.raltelin.up.ua.common.widget.WebViewJsInterface;
import com.raltelin.up.ua.common.widget.ll.WebViewUaLlWidget;

/**
 * An Android implementation of the WebView widget.
 * 
 * @see com.raltelin.up.ua.common.widget.ll.WebViewUaLlWidget
 * 
 */
public final class AndroidWebViewUaLlWidget implements WebViewUaLlWidget, AndroidUaLlWidget {

    private final WebView webView;

    public AndroidWebViewUaLlWidget(Context context) {
        this.webView = new WebView(context);
    }

    /**
     * {@inheritDoc}
     */
    public void loadUrl(String url) {
        // Every WebView call in this class goes through the static helper, with the view passed
        // first; new calls should use the same form.
        citrix.android.webkit.WebView.loadUrl(this.webView, url);
    }

    /**
     * {@inheritDoc}
     */
    public void setFrame(int x, int y, int width, int height) {
        // Turns width and height into edges, e.g. (0, 0, 320, 480) lays out to right 320, bottom
        // 480.
        citrix.android.webkit.WebView.layout(this.webView, x, y, x + width, y + height);
    }

    /**
     * Marks an area within the View as invalid.
     * 
     * @param x
     *        The X coordinate of the top left corner of the invalid area, relative to this View
     * @param y
     *        The Y coordinate of the top left corner of the invalid area, relative to this View
     * @param width
     *        The width of the invalid area
     * @param height
     *        The height of the invalid area.
     */
    public void invalidate(int x, int y, int width, int height) {
        citrix.android.webkit.WebView.invalidate(this.webView, x, y, x + width, y + height);
    }

    public void setIsJavascriptEnabled(boolean isJavascriptEnabled) {
        citrix.android.webkit.WebView.getSettings(this.webView).setJavaScriptEnabled(isJavascriptEnabled);
    }

    public void setWebViewJsInterface(WebViewJsInterface webViewJsInterfaceIfAny) {
        // A null argument leaves any earlier registration in place. The callback is exposed to
        // page script under getJsClassName().
        if (webViewJsInterfaceIfAny != null) {
            citrix.android.webkit.WebView.addJavascriptInterface(this.webView,
                    webViewJsInterfaceIfAny.getwWbViewJsCallback(), webViewJsInterfaceIfAny.getJsClassName());
        }
    }

    /**
     * {@inheritDoc}
     */
    public View getAndroidView() {
        return this.webView;
    }

    /**
     * {@inheritDoc}
     */
    public void dispose() {
        citrix.android.webkit.WebView.destroy(this.webView);
    }

}
