package com.pelvaro.MAM.Android.AuthSSO.rewritemode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.pkop.MDXProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

public class AGRewriteMode{
	private static final String TAG = AGRewriteMode.class.getName();
	private static final String ME_AT_WORK_VERSION = "8.5.0";
	private static final String REWRITE_SERVICE = "/AGServices/rewriteMode";
	private static final String PKOP_CAPABLE = "CitrixPKOp-capable";
	private static final String ME_AT_WORK = "com.pelvaro.work";

	private Context mContext;
	private String mUseragent;
	private String mTranslatedUrl;

	public AGRewriteMode(String translatedUrl, String useragent,
			Context context) {
		mTranslatedUrl = translatedUrl;
		mContext = context;
		mUseragent = useragent;
	}

	/**
	 * Verifies Access Gateway is enabled for Secure Browse
	 * @return String response from the server.
	 */
	public String getRewriteMode() {
	
		String response = null;
		Bundle plusParams;
		if(TextUtils.isEmpty(mTranslatedUrl) || TextUtils.isEmpty(mUseragent)){
		    plusParams = MDXProvider.getTranslatedUrl(mContext, REWRITE_SERVICE, false, true);
		    mTranslatedUrl = plusParams.getString("translatedurl");
		    mUseragent = plusParams.getString("USERAGENT");
		}
		if(!TextUtils.isEmpty(mTranslatedUrl)){
			HttpGet request = new HttpGet(mTranslatedUrl);
			if (!TextUtils.isEmpty(mUseragent)) {
				request.addHeader("User-Agent", mUseragent + " "  + PKOP_CAPABLE);
			}
			else {
				request.addHeader("User-Agent", getUserAgent());
			}
			try {
				
				request.getParams().setParameter("http.protocol.handle-redirects", false);
				getResponse(request, true);
				HttpGet rewriteReq = new HttpGet(getRewriteUrl());
				addHeader(rewriteReq);
				response = getResponse(rewriteReq, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return response;
	}

	/**
	 * Makes User-Agent string for one time url
	 * @return UserAgent String
	 */
    private String getUserAgent(){
        final String token = Build.VERSION.RELEASE;
        final String buildNum = Build.DISPLAY;
        final StringBuilder buff = new StringBuilder();
        buff.append("CitrixReceiver/").append(getVersionString()).append(" Android/").append(token).append(" ").append(buildNum).append(" ").append(PKOP_CAPABLE);
        return  buff.toString();
    }
    

   /**
    * Gets installed work app version string for User-Agent string 
    * @return Version string, or the default when the app is not installed
    */
    private String getVersionString(){
        String version = ME_AT_WORK_VERSION;
        try {
            version = mContext.getPackageManager().getPackageInfo(ME_AT_WORK, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
	
	/**
	 * Executes httpget and constructs response string
	 * @param request
	 * @param bUpdateParams
	 * @return String
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	private String getResponse(HttpGet request, boolean bUpdateParams)
			throws IOException, ClientProtocolException {
		String rewriteResponse = null;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
		HttpResponse response = httpClient.execute(request);
		StatusLine statusLine = response.getStatusLine();
		int statusCode = statusLine.getStatusCode();
		switch(statusCode){
		case 200:
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = entity.getContent();
				ByteArrayOutputStream content = new ByteArrayOutputStream();
				byte[] sBuffer = new byte[512];
				int readBytes = 0;
				while ((readBytes = inputStream.read(sBuffer)) != -1) {
					content.write(sBuffer, 0, readBytes);
				}
				entity.consumeContent();
				rewriteResponse = new String(content.toByteArray());
			}
			break;
		case 401:
			Log.i(TAG, "Session timeout on server");
			break;
		case 302:
			if(bUpdateParams){
				// Update Connection Parameters for fetching Rewrite Hosts
				updateConnectionParams(httpClient, request);
			}
			
			break;
		case 480:
			Log.i(TAG, "This logon exceeds the maximum number of allowed users.");
			break;
		case 403:
			if(bUpdateParams){
				Log.d(TAG,"One time url timeout try again - May be network delay");
			}
			break;
		default:
			Log.i(TAG, "Server returned " + statusCode);
			break;
		}
		if (bUpdateParams && (statusCode != 302)) {
			throw new IOException(TAG + "Translated Url didn't redirect with 302,it returned "+ Integer.toString(statusCode));
		}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return rewriteResponse;
	}

    /**
     * Initializes connection parameters from last request's Uri and cookies
     * @param httpClient
     * @param request
     */
	private void updateConnectionParams(DefaultHttpClient httpClient, HttpGet request) {
		URI uri = request.getURI();
		int port = 443;
		String userAgent = request.getFirstHeader("User-Agent").getValue();
		if (uri.getPort() != -1) {
			port = uri.getPort();
		}
		ConnectionParameters.initialize(getServer(uri), uri.getHost(),
				port, uri.getScheme(), getCookie(httpClient), userAgent);
	}

    /**
     * Resolves Gateway IP
     * @param uri
     */
	private String getServer(URI uri) {
		String gatewayIP = null;
		try {
			InetAddress ipAddress = InetAddress.getByName(uri.getHost());
			gatewayIP = ipAddress.getHostAddress();
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		return gatewayIP;
	}

    /**
     * Builds Cookie header value from the client's cookie store
     * @param client
     */
	private String getCookie(DefaultHttpClient client) {
		CookieStore cookieStore = client.getCookieStore();
		List<Cookie> cookieList = cookieStore.getCookies();
		ListIterator<Cookie> iterator = cookieList.listIterator();
		String cookie = "";
		while(iterator.hasNext()){
			Cookie temp = iterator.next();
			cookie += temp.getName() + "=" + temp.getValue() + ";";
		}
		return cookie;
	}
	
	/**
	 * Adds headers on HttpRequest
	 * @param request
	 */
	private void addHeader(HttpGet request){
		Map<String, String> header = getHeaders();
		Iterator<Map.Entry<String, String>> iterator = header.entrySet().iterator();
		
		while(iterator.hasNext()){
			Map.Entry<String, String> entry = iterator.next();
			request.addHeader(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * Returns Network headers
	 * @return Hashmap
	 */
	private Map<String, String> getHeaders() {
	
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Cookie", ConnectionParameters.getInstance().getCookie());
		headers.put("User-Agent", ConnectionParameters.getInstance()
				.getUserAgent());
		return headers;
	}

    /**
     * Rewrite Url constructor from Connection parameters
     * @return String 
     */
	private String getRewriteUrl() {
		HttpHost connParam = ConnectionParameters.getInstance().getHost();
		int port = 443;
		if (connParam.getPort() != -1) {
			port = connParam.getPort();
		}
		final StringBuilder buff = new StringBuilder();
		buff.append(connParam.getSchemeName()).append("://")
				.append(connParam.getHostName()).append(":")
				.append(Integer.toString(port)).append(REWRITE_SERVICE);
		return buff.toString();
	}
}
