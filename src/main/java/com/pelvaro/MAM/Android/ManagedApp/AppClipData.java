/*
 * Holds one clipboard item as a parcelable clip or plain text, plus a key naming each.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.os.Parcelable;

public class AppClipData
{
	public Parcelable	mClipdata	= null;
	public CharSequence mClipText = null;
	public static final String KEY_CLIPDATA = "Clipdata";
	public static final String KEY_CLIPTEXT = "Cliptext";
}
