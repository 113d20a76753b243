package com.pelvaro.MAM.Android.AuthSSO.proxy;

import android.content.Intent;
import android.net.Proxy;
import android.net.ProxyInfo;
import android.webkit.WebView;

import java.util.Arrays;

/**
 * Points the web view's network stack at the local proxy: the process's proxy properties, then the
 * proxy-change broadcast that WebView listens for.
 */
public class ProxySetup {

	public static boolean setupProxy(WebView webview, String host, int port, String exclusionList) {
		String portText = Integer.toString(port);
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", portText);
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", portText);
		Intent intent = new Intent(Proxy.PROXY_CHANGE_ACTION);
		String[] exclusions = (exclusionList == null || exclusionList.length() == 0) ? new String[0] : exclusionList.split(",");
		intent.putExtra("android.intent.extra.PROXY_INFO", ProxyInfo.buildDirectProxy(host, port, Arrays.asList(exclusions)));
		webview.getContext().getApplicationContext().sendBroadcast(intent);
		return true;
	}
}
