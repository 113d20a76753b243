/*
 * Debug helpers that write every header of an HTTP response or request to the log, one line per
 * header, between marker lines.
 */
package com.pelvaro.MAM.Android.AuthSSO.csreq;

import citrix.android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;

public class HttpUtils 
{
	
	private static final String TAG = "HttpUtils";

	public static void printHeaders(HttpResponse targetResponse) 
	{
		// For responses the status line is logged first, before the headers.
		Log.d(TAG, targetResponse.getStatusLine().toString());
		Log.d(TAG, "--------Response HEADERS START HTTPS--------");
		for (Header hd : targetResponse.getAllHeaders()) 
		{
			Log.d(TAG, hd.getName() + " : "+hd.getValue());
		}
		Log.d(TAG, "--------Response HEADERS END HTTPS--------");
	}

	public static void printHeaders(HttpRequest sendRequest) 
	{
		Log.d(TAG, "--------Request HEADERS START--------");
		for (Header hd : sendRequest.getAllHeaders()) 
		{
			Log.d(TAG, hd.getName() + " : "+hd.getValue());
		}
		Log.d(TAG, "--------Request HEADERS END--------");
		// For requests the request line is logged last, after the header block.
		Log.d(TAG, sendRequest.getRequestLine().toString());
	}
}
