package com.pelvaro.MAM.Android.AuthSSO.rewritemode;

import android.content.Context;

import citrix.android.util.Log;

import com.pelvaro.MAM.Android.AuthSSO.MITM.HttpConstants;

import java.util.concurrent.Callable;

/**
 * Class to check if Access Gateway is enabled to Secure Browse
 *
 */
public class SecureBrowse implements Callable<Boolean> {

	private static final String TAG = SecureBrowse.class.getName();
	
	private Context mContext;
	private String mTranslatedUrl;
	private String mUseragent;
	
	/**
	 * Constructor
	 * @param translatedUrl
	 * @param useragent
	 * @param context
	 */
	public SecureBrowse(String translatedUrl, String useragent,
			Context context) {
		mContext = context;
		mTranslatedUrl = translatedUrl;
		mUseragent = useragent;
	}

	@Override
	public Boolean call() throws Exception {
		Boolean bSBEnabled = false;
		HttpConstants.SB_PREFIX = AGRewriteModeUtil.getSBPrefix(AGRewriteModeUtil.getAGRewriteMode(mTranslatedUrl, mUseragent, mContext));
		if (HttpConstants.SB_PREFIX != null) {
			HttpConstants.SB_PREFIX_URL=("/"+HttpConstants.SB_PREFIX+"/");
			bSBEnabled = true;
			Log.d(TAG, HttpConstants.SB_PREFIX);
		}
		return bSBEnabled;
	}

}
