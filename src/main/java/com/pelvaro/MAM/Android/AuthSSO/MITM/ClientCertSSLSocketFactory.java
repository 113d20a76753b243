package com.pelvaro.MAM.Android.AuthSSO.MITM;

import android.content.Context;

import com.pelvaro.MAM.Android.AuthSSO.csreq.ClientCertKeyManager;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS sockets that present the user's client certificate (from the management app, through
 * ClientCertKeyManager) for the direct connections of the proxy.
 */
public class ClientCertSSLSocketFactory {

	public static SocketFactory getDefaultFactory(Context context) {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(ClientCertKeyManager.getKeyManager(context), null, null);
			return sslContext.getSocketFactory();
		} catch (Exception e) {
			e.printStackTrace();
			return SSLSocketFactory.getDefault();
		}
	}
}
