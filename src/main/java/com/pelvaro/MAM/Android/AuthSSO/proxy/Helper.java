package com.pelvaro.MAM.Android.AuthSSO.proxy;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.pelvaro.MAM.Android.AuthSSO.MITM.HttpProxy;
import com.pelvaro.MAM.Android.AuthSSO.pkop.ClientCert;
import com.pelvaro.MAM.Android.AuthSSO.rewritemode.SecureBrowse;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class Helper {
	private static String proxy = "127.0.0.1"; // accessing from localhost
	private static int port = -1;
	
	/**
	 * Method is used for initializing proxy and for getting secure browse URL
	 * @param useProxy boolean indicating whether we want non proxy host
	 * @param translatedUrl Translated URL
	 * @param useragent User agent
	 * @param appContext Application Context
	 * @param identifier identifier for HttpProxy
	 * @param useHttpMode boolean to indicate we want HTTP Mode
	 * @return boolean, are started Proxy
	 */
	public static boolean initialize(boolean useProxy, String translatedUrl, 
				String useragent, Context appContext, String identifier, boolean useHttpMode){
		Boolean bSBEnabled = false;
		boolean startProxy = false;
		
		if(!useProxy){
			ExecutorService execPool = Executors.newFixedThreadPool(2);
			// Start secure browse Check Task
			Future<Boolean> forSBurl = execPool.submit(new SecureBrowse(translatedUrl,useragent, appContext));
			// Start client cert check task
			Future<Bundle> clientCert = null;
			if(ClientCert.getClientCertBundle() == null ) {
				clientCert = execPool.submit(new ClientCert(appContext));
			}
			try {
				boolean isSBEnabled = forSBurl.get();
				if(isSBEnabled){
					if((clientCert != null) && (clientCert.get() != null)){
						bSBEnabled = true;
					}else if(ClientCert.getClientCertBundle() != null){
						bSBEnabled = true;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			} catch (ExecutionException e) {
				e.printStackTrace();
			}finally{
				execPool.shutdownNow();
			}
		}
		// Do we want Non Proxy Mode ?
		if((bSBEnabled && useHttpMode) || useProxy){
			HttpProxy httpsProxy = new HttpProxy( !bSBEnabled || useProxy, appContext, identifier);
			startProxy = true;
			// Start Proxy
			(new Thread(httpsProxy)).start();
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Get Port on which Proxy started
			port = httpsProxy.getPort();
		}
		return startProxy;
	}
	
	/**
	 * Sets up proxy for webview
	 * @param webview
	 * @param port
	 */
	public static void setupProxy(WebView webview, int port){

	    if (webview != null) {
	        ProxySetup.setupProxy(webview, proxy, port,
	                "");
	    }
	}
	
	/**
	 * Getter method for port number
	 * @return Port number on which Proxy started
	 */
	public static int getPort(){
		return port;
	}
}
