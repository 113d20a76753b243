/*
 * Reads values from another app's content provider, located by its authority string. Each method
 * builds a URI from the fixed scheme, authority and a path, and may add query parameters. It reads
 * one column from the first row, Base64-decodes it, and unmarshals the bytes into a Parcel to read
 * a Bundle. A missing provider, empty cursor or caught exception is logged and gives null.
 */
package com.pelvaro.MAM.Android.AuthSSO.pkop;

import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import citrix.android.util.Log;

public class MDXProvider {
	private static final String URI_QUERY_SB_CAPABLE = "SBCapable";
	private static final String URI_QUERY_PREFIX_AG = "prefixAG";
	private static final String URI_PATH_GET_CERT = "getCert";
	private static final String URI_PATH_GET_TRANSLATED_URL = "getTransLatedUrl";
	private static final String MDX_PROVIDER = "com.pelvaro.work.MDXProvider";
	public static final String URI_SCHEME = "citrix";
	public static final String URI_AUTHORITY = "mdxmdm";
	private static final String URI_QUERY_REWRITE_URL = "urltorewrite";
	
	private static final String COLUMN_CERT = "cert";
	private static final String COLUMN_TRANSLATED_TOKEN = "translatedtoken";
	private static final String TAG = MDXProvider.class.getName();

	public static Bundle getCert(Context context) {
		Bundle result = null;
		Cursor providerCursor = null;
		String path = URI_PATH_GET_CERT;
		ContentProviderClient providerClient = context.getContentResolver()
				.acquireContentProviderClient(MDX_PROVIDER);
		if (null != providerClient) {
			try {
				Uri.Builder uriBuilder = new Uri.Builder();
				// The path chooses the operation on the provider side; here it is getCert with no
				// query parameters.
				uriBuilder.scheme(URI_SCHEME).path(path).authority(URI_AUTHORITY);
				Uri providerUri = uriBuilder.build();
				providerCursor = providerClient.query(providerUri, null, null,
						null, null);

				if (null != providerCursor) {
					// Any rows after the first are ignored.
					if (providerCursor.moveToFirst()) {
						// Only get the 1st row
						String encoded = providerCursor.getString(providerCursor
								.getColumnIndex(COLUMN_CERT));
						// Decoding with NO_PADDING accepts input without trailing '=' characters.
						// Malformed Base64 raises IllegalArgumentException, which the catch below
						// logs.
						byte[] decoded = Base64.decode(encoded, Base64.NO_PADDING);
						Parcel p = Parcel.obtain();
						p.unmarshall(decoded, 0, decoded.length);
						// unmarshall leaves the read position at the end of the data, so it must
						// be rewound or readBundle would start past the payload.
						p.setDataPosition(0);
						result = p.readBundle();
						// The Parcel is recycled only after readBundle has copied the data out.
						p.recycle();
					} else {
						Log.e(TAG, "Failed to read any results from call to " + path);
					}
				} else {
					Log.e(TAG, "Failed to get any results from call to " + path);
				}
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "Got illegal argument exception from MDXProvider " +
						"path = " + path);
			} catch (RemoteException e) {
				Log.e(TAG, "Got remote exception from MDXProvider path = " + path);
			} finally {
				if (null != providerCursor) {
					providerCursor.close();
				}
				// Runs on success and on caught exceptions, so the provider client is released on
				// both paths.
				providerClient.release();
			}
		} else {
			Log.e(TAG,
					"Failed to find MDX Provider in the installed version of Citrix Receiver");
		}

		return result;
	}

	public static Bundle getTranslatedUrl(Context context, String url, boolean bSBEnabled, boolean bPrefixAGFQDN) {
		Bundle result = null;
		Cursor providerCursor = null;
		String path = URI_PATH_GET_TRANSLATED_URL;
		ContentProviderClient providerClient = context.getContentResolver()
				.acquireContentProviderClient(MDX_PROVIDER);
		if (null != providerClient) {
			try {
				Uri.Builder uriBuilder = new Uri.Builder();
				uriBuilder.scheme(URI_SCHEME).path(path).authority(URI_AUTHORITY);
				// The URL and the two flags travel as query parameters; the booleans become "true"
				// or "false".
				uriBuilder.appendQueryParameter(URI_QUERY_REWRITE_URL, url);
				uriBuilder.appendQueryParameter(URI_QUERY_SB_CAPABLE, Boolean.toString(bSBEnabled));
				uriBuilder.appendQueryParameter(URI_QUERY_PREFIX_AG, Boolean.toString(bPrefixAGFQDN));
				Uri providerUri = uriBuilder.build();
				providerCursor = providerClient.query(providerUri, null, null, null, null);

				if (null != providerCursor) {
					if (providerCursor.moveToFirst()) {
						// Only get the 1st row
						String encoded = providerCursor.getString(providerCursor
								.getColumnIndex(COLUMN_TRANSLATED_TOKEN));
						byte[] decoded = Base64.decode(encoded, Base64.NO_PADDING);
						Parcel p = Parcel.obtain();
						p.unmarshall(decoded, 0, decoded.length);
						p.setDataPosition(0);
						result = p.readBundle();
						p.recycle();
					} else {
						Log.e(TAG, "Failed to read any results from call to "
								+ path);
					}
				} else {
					Log.e(TAG, "Failed to get any results from call to " + path);
				}
			} catch (IllegalArgumentException e) {
				Log.e(TAG, "Got illegal argument exception from MDXProvider "
						+ "path = " + path);
			} catch (RemoteException e) {
				Log.e(TAG, "Got remote exception from MDXProvider path = "
						+ path);
			} finally {
				if (null != providerCursor) {
					providerCursor.close();
				}
				providerClient.release();
			}
		} else {
			Log.e(TAG,
					"Failed to find MDX Provider in the installed version of Citrix Receiver");
		}
		return result;
	}
}
