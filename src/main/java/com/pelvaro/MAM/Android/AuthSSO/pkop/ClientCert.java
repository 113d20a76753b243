/*
 * Fetches the certificate bundle through MDXProvider when run as a Callable. The result goes into
 * a static field that all instances share. The static getters read only that field, so they return
 * null until call() has stored a non-null bundle.
 */
package com.pelvaro.MAM.Android.AuthSSO.pkop;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Callable;

public class ClientCert implements Callable<Bundle> {
	private Context mContext;
	private final static String CERT ="cert";
	private final static String CERT_PASSWORD ="certpassword";
	/**
	 * Shared across instances and overwritten on every call(), even when the fetch returns null.
	 */
	private static Bundle mBundle;
	
	public ClientCert(Context c)
	{
		mContext=c;
	}

	@Override
	public Bundle call() throws Exception 
	{
		mBundle = MDXProvider.getCert(mContext);
		return mBundle;
	}
	
	public static Bundle getClientCertBundle()
	{
		return mBundle;
	}
	
	public static byte[] getClientCert()
	{
		byte[] certData = null;
		if(mBundle !=null)
		{
			certData = mBundle.getByteArray(CERT);
		}
		return certData;
	}

	public static String getCertPassword()
	{
		String certPass = null;
		if(mBundle !=null)
		{
			certPass = mBundle.getString(CERT_PASSWORD);
		}
		return certPass;
	}
}
