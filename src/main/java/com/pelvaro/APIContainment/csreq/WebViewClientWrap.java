/*
 * Treats every WebView SSL error as fatal: the failing URL is logged and handler.cancel() stops
 * the load rather than proceeding.
 */
package com.pelvaro.APIContainment.csreq;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import citrix.android.util.Log;

public class WebViewClientWrap extends WebViewClient {
	private static final String TAG = WebViewClientWrap.class.getName();
	
	@SuppressLint("NewApi")
	public void onReceivedSslError (WebView view, SslErrorHandler  handler, SslError error) {
		Log.d(TAG, error.getUrl());	
		handler.cancel();
	}
}
