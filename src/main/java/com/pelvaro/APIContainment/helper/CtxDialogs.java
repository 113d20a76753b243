/*
 * Raises a containment dialog by querying a content provider whose authority ends in the app's
 * package name, with the message passed as the selection. The returned cursor is closed unread.
 */
package com.pelvaro.APIContainment.helper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.pelvaro.APIContainment.policies.PolicyManager;

public class CtxDialogs {
	public static void showDialog(String str) {
		ContentResolver mResolver = PolicyManager.getCtxContentResolver();
		String geturi =  "com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider."+PolicyManager.getPackageName()+"/"+"CONTAINMENT/DIALOG";	
		Uri uri2 = Uri.parse("content://" + geturi);
		Cursor cursor = mResolver.query(uri2, new String[]{"CLIPDATA"}, str, null, null);
		if (cursor != null) cursor.close();
	}
}
