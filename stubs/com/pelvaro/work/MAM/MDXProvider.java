// Stand-in for the management app ("receiver"), a sign-in service that can't be had: its MDX content provider.
package com.pelvaro.work.MAM;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Calendar;

/**
 * Stand-in for the management app's MDX provider (citrix://mdxmdm/...). It answers the app-info
 * paths with a Base64 marshalled Bundle built from ReceiverState, and the clipboard, open-in and
 * content-provider permission queries from the same state. getCert gives the user's client
 * certificate (the keystore file beside it) and getTransLatedUrl a new one-time logon URL on
 * ReceiverState.gatewayUrl.
 */
public class MDXProvider extends ContentProvider {
	private final SecureRandom random = new SecureRandom();

	@Override
	public boolean onCreate() {
		return true;
	}

	static String marshall(Bundle bundle) {
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(bundle);
		String s = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
		parcel.recycle();
		return s;
	}

	static Bundle appInfo() {
		Bundle b = new Bundle();
		b.putString("Policies", ReceiverState.policiesXml);
		b.putSerializable("AppState", ReceiverState.appState);
		b.putSerializable("DeviceState", ReceiverState.deviceState);
		b.putSerializable("SubscriptionState", ReceiverState.subscriptionState);
		b.putBoolean("LoggedOn", ReceiverState.loggedOn);
		b.putInt("Reason", ReceiverState.lockReason);
		b.putLong("LastStateCheckTime", Calendar.getInstance().getTimeInMillis());
		if (ReceiverState.profileHash != null) {
			b.putString("OPT_IN_PROFILE_HASH", ReceiverState.profileHash);
		}
		return b;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
		if ("clipboard".equals(path)) {
			String column = projection[0];
			Object value;
			if ("HasClipText".equals(column)) {
				value = String.valueOf(ReceiverState.clipText != null);
			} else if ("HasClipData".equals(column)) {
				value = String.valueOf(ReceiverState.clipData64 != null);
			} else if ("GetClipText".equals(column)) {
				value = ReceiverState.clipText;
			} else {
				value = ReceiverState.clipData64;
			}
			MatrixCursor c = new MatrixCursor(new String[] { column });
			c.addRow(new Object[] { value });
			return c;
		}
		if ("openin".equals(path)) {
			Bundle b = new Bundle();
			b.putStringArrayList("MamAppPackages", ReceiverState.managedApps);
			MatrixCursor c = new MatrixCursor(new String[] { "ManagedAppList" });
			c.addRow(new Object[] { marshall(b) });
			return c;
		}
		if ("contentprovider".equals(path)) {
			MatrixCursor c = new MatrixCursor(new String[] { "AllowProviderClient" });
			c.addRow(new Object[] { String.valueOf(ReceiverState.allowedProviderClients.contains(selection)) });
			return c;
		}
		if ("getCert".equals(path)) {
			MatrixCursor c = new MatrixCursor(new String[] { "cert" });
			Bundle b = new Bundle();
			try {
				b.putByteArray("cert", Files.readAllBytes(Paths.get(ReceiverState.CLIENT_CERT_FILE)));
			} catch (IOException e) {
				return c;
			}
			b.putString("certpassword", ReceiverState.CLIENT_CERT_PASSWORD);
			c.addRow(new Object[] { marshall(b) });
			return c;
		}
		if ("getTransLatedUrl".equals(path)) {
			Bundle b = new Bundle();
			b.putString("translatedurl", ReceiverState.gatewayUrl + "/logon/onetime/" + Long.toHexString(random.nextLong()));
			MatrixCursor c = new MatrixCursor(new String[] { "translatedtoken" });
			c.addRow(new Object[] { marshall(b) });
			return c;
		}
		MatrixCursor c = new MatrixCursor(new String[] { "AppInfoBundle" });
		c.addRow(new Object[] { marshall(appInfo()) });
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String action = values.getAsString("ClipboardAction");
		if ("PutClipText".equals(action)) {
			ReceiverState.clipText = values.getAsString("ExtraClipText");
		} else if ("PutClipData".equals(action)) {
			ReceiverState.clipData64 = values.getAsString("ExtraClipData");
		} else if ("Clear".equals(action)) {
			ReceiverState.clipText = null;
			ReceiverState.clipData64 = null;
		}
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
