package com.pelvaro.MAM.Android.AuthSSO.proxy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import citrix.android.util.Log;

public class myWebClient extends WebViewClient {
	private static final String TAG = myWebClient.class.getName();
	
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        MainActivity.urlBar.setText(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MainActivity.urlBar.setText(url);
        return false;
    }
    
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    	Log.d(TAG, "auth challenge");
    	handler.cancel();
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
    		SslError error) {
    	Log.d("ssl url", error.getUrl());
    	// Behind the local proxy the page sees the proxy's own certificate.
    	if (Helper.getPort() != -1) {
    		handler.proceed();
    	} else {
    		handler.cancel();
    	}
    }
}
