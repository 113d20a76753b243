package com.pelvaro.MAM.Android.AuthSSO.rewritemode;

import org.apache.http.HttpHost;

public class ConnectionParameters {

	private static ConnectionParameters connParams;
	//GateawayIP
	private String mServer;
	//Gateway FQDN
	private String mServerFQDN;
	// Gateway HttpHost
	private HttpHost mHost;
	// Cookie
	private String mCookie;
	//UserAgent
	private String mUserAgent;
	
	private ConnectionParameters(String server, String serverFQDN, int port, String scheme, String cookie, String userAgent){
		setServer(server);
		setServerFQDN(serverFQDN);
		setHost(new HttpHost(serverFQDN,port,scheme));
		setCookie(cookie);
		setUserAgent(userAgent);
		connParams = this;
	}
	
	public static void initialize(String server,String serverFQDN, int port, String scheme, String cookie, String userAgent){
		connParams = new ConnectionParameters(server,serverFQDN,port,scheme, cookie, userAgent);
	}
	
	public static final ConnectionParameters getInstance(){
		return connParams;
	}
	
	private void setCookie(String cookie){
		mCookie = cookie;
	}
	
	public String getCookie(){
		return mCookie;
	}
	
	private void setServerFQDN(String serverFQDN){
		mServerFQDN = serverFQDN;
	}
	
	public String getServerFQDN(){
		return mServerFQDN;
	}
	
	private void setServer(String server){
		mServer = server;
	}
	
	public String getServer(){
		return mServer;
	}
	
	private void setHost(HttpHost host){
		mHost = host;
	}
	
	public HttpHost getHost(){
		return mHost;
	}
	
	private void setUserAgent(String userAgent){
		mUserAgent = userAgent;
	}
	
	public String getUserAgent(){
		return mUserAgent;
	}
}
