/*
 * Runs static device checks for a managed app's policy enforcement and can erase the app's own
 * data. Connectivity, Wi-Fi SSID, encryption, lock-screen and root checks each read platform
 * services, settings or the file system when called, and no state is shared between calls. Checks
 * that need a context or a minimum API level return the three-valued PolicyResult, giving
 * CAN_NOT_CHECK when they cannot run. wipeData walks the app's data directory and hands each entry
 * to delRecur for depth-first deletion.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import citrix.android.util.Log;

import com.pelvaro.MAM.VersionHelper.HoneyCombHelper;
import com.pelvaro.MAM.VersionHelper.JellyBeanHelper;

import java.io.File;
import java.util.Map;

public class PolicyCheck
{

	public static final String TAG = "PolicyCheck";
	/**
	 * API level at and above which getSSID strips surrounding double quotes from the reported
	 * SSID; below it the value is returned as read.
	 */
	private static final int VERSION_CODES_JELLY_BEAN_MR1 = 17;
	
	/**
	 * CAN_NOT_CHECK is returned when the context is null or the device's API level is below what
	 * the check needs, so callers can tell "not verifiable" apart from FAIL.
	 */
	public enum PolicyResult
	{
		PASS,
		FAIL,
		CAN_NOT_CHECK
	}
	
	/**
	 * Is Wifi currently connected
	 * @param context - Application context
	 */
	protected static boolean isWifiConnected(Context context)
	{
		// Stays false for a null context and when the platform reports no Wi-Fi network info.
		boolean rtrn = false;
		if(context != null)
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if(mWifi != null)
			{
				rtrn = mWifi.isConnected();
			}
		}
		return rtrn;
	}
	
	/**
	 * Is an NetworkConnection currently available. Priority given to wifi
	 * @param context - Application context
	 */
	protected static boolean isNetworkConnected(Context context) 
	{
		boolean bIsConnected = false;
		if(context != null)
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo m3GNetwork =  mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			
			//Check wifi first
			if(mWifi != null)
			{
				bIsConnected = mWifi.isConnected();
			}
			
			//If wifi not connected, check 3G Network
			if (!bIsConnected && m3GNetwork != null)
			{
				bIsConnected = m3GNetwork.isConnected();
			}
			
	    }
		return bIsConnected;
    }
	
	/**
	 * Is the Device encrypted
	 * @param context - Application context
	 */
	protected static PolicyResult isEncrypted(Context context)
	{
		PolicyResult rtrn = PolicyResult.CAN_NOT_CHECK;
		if(context != null)
		{
			// Below API 11 the helper is not called, so an older device yields CAN_NOT_CHECK even
			// with a valid context.
			if (Build.VERSION.SDK_INT >= 11)
			{
				if(HoneyCombHelper.isEncryptionEnabled(context))
				{
					rtrn = PolicyResult.PASS;
				}
				else
				{
					rtrn = PolicyResult.FAIL;
				}
			}
			else
			{
				rtrn = PolicyResult.CAN_NOT_CHECK;
			}
		}
		return rtrn;
	}
	
	/**
	 * Helper method to check if the device is connected to an internal wifi network
	 * @param context - Application context
	 * @param authorizedWifiList - List of authorized Wifi SSIDs
	 */
	protected static boolean internalWifiNetwork(Context context, String[] authorizedWifiList)
	{
		boolean rtrn = false;
		// A null SSID gives false without reading the list; otherwise the comparison ignores case,
		// so a connected "OfficeNet" matches a list entry "officenet".
		String ssid = getSSID(context);
		if(ssid != null)
		{
			for(String wifiSsid : authorizedWifiList)
			{
				if(wifiSsid.equalsIgnoreCase(ssid))
				{
					rtrn = true;
					break;
				}
			}
		}
		return rtrn;
	}
	
	private static String getSSID(Context context)
	{
		String retSSID = null;
    	WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo != null)
		{
			retSSID = wifiInfo.getSSID();
            if(!TextUtils.isEmpty(retSSID) && Build.VERSION.SDK_INT >= VERSION_CODES_JELLY_BEAN_MR1)
            {
                // On newer API levels an SSID read as "Office" in quotes becomes Office, so it can
                // be compared against plain names in the authorized list.
                if (retSSID.startsWith("\"") && retSSID.endsWith("\""))
                    retSSID = retSSID.substring(1, retSSID.length() - 1);
            }
		}
		return retSSID;
	}
	
	/**
	 * Helper method to check if a pin or password is enabled
	 * @param context - Application context
	 */
	protected static PolicyResult isPinOrPassEnabled(Context context)
	{
		PolicyResult rtrn = PolicyResult.CAN_NOT_CHECK;
		if(context != null)
		{
			//JellyBeanHelper is after sdk 16
			if (Build.VERSION.SDK_INT >= 16)
			{
                // Pattern is tested first, so a pattern lock gives FAIL regardless of what the
                // PIN/password helper reports; only a non-pattern PIN or password gives PASS.
                if(isPatternEnabled(context)){
                    rtrn = PolicyResult.FAIL;
				}
                else if(JellyBeanHelper.isPinOrPasswordEnabled(context)){
                    rtrn = PolicyResult.PASS;
                }else {
                    rtrn = PolicyResult.FAIL;
                }	
			}
			else
			{
				rtrn = PolicyResult.CAN_NOT_CHECK;
			}
		}
		return rtrn;
	}

    protected static boolean isPatternEnabled(Context context)
    {
        // Starts true but is cleared unless the setting reads exactly 1.
        boolean rtnval = true;
        int isPatternSet   = 0;    

        try {
             // If the setting is absent the exception is swallowed and isPatternSet stays 0, which
             // yields false below.
             isPatternSet = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCK_PATTERN_ENABLED);
        } catch (Settings.SettingNotFoundException e) {
              // setting missing: treated as no pattern
        }

        if (isPatternSet != 1) 
        {
        	rtnval = false;
        }
        
        return rtnval;
    }
	/**
	 * Is the Device rooted
	 */
	protected static boolean isRooted()
	{
		// All three indicators are computed before combining, so each probe runs on every call;
		// any one being true marks the device as rooted.
		boolean buildTestFlag = isTestBuild();
		boolean superUserTestFlag = isSuperUserAppInstalled();
		boolean suInPathTestFlag = isSuInPath();
		return ( buildTestFlag || superUserTestFlag || suInPathTestFlag );
	}

	private static boolean isTestBuild()
	{
		String buildTags = android.os.Build.TAGS;
		// Matches when the build tags contain "test-keys", for example "release-keys,test-keys".
		return ( buildTags != null && buildTags.contains("test-keys") );
	}

	private static boolean isSuperUserAppInstalled()
	{
		File file = new File("/system/app/Superuser.apk");
		return file.exists();
	}
	
	private static boolean isSuInPath()
	{
		boolean rtrn = false;
        Map<String, String> env = System.getenv();
        if(env != null){
            String path = env.get("PATH");
            if(path != null){
            	// Each PATH entry gets "/su" appended, so a PATH of /sbin:/system/bin checks
            	// /sbin/su and /system/bin/su; the loop continues after a hit, leaving the result
            	// unchanged.
            	String pathArray [] = path.split(":");
            	for(String pathElem : pathArray)
                {
            	    String suPath = pathElem + "/su";
            	    File suFile = new File(suPath);
            		if(suFile!= null && suFile.exists())
                    {
            			rtrn = true;
            		}
                }
            }
        }
        return rtrn;
	}
	
	/**
	 * Wipe the app's data directory, keeping the lib folder
	 * @param context - Application context
	 */
    protected static void wipeData(Context context)
    {
        boolean ret = false ;
        File cache = context.getCacheDir();
        // The app's data directory is taken as the parent of its cache directory, so the cache
        // itself is among the children deleted below.
        File appDir = new File(cache.getParent());
        if (appDir.exists()){
                String[] children = appDir.list();
                for (String s : children) {
                        if (!s.equals("lib")) {
                                ret = delRecur(new File(appDir, s));
                                // A failed deletion is only logged; the loop goes on to the
                                // remaining entries, and nothing is reported to the caller.
                                if (!ret) {
                                    Log.e(TAG, "Failed to clear " + appDir.getPath()
                                                        + File.separator + s);
                                }
                        }
                }
        }
    }
    
    public static boolean delRecur(File fileName)
    {
        boolean result = false;

        if (fileName.exists())
        {
            if (fileName.isFile())
            {
            	result = fileName.delete();
            }
            else if (fileName.isDirectory())
            {
            	File[] files = fileName.listFiles();
            	// The directory itself is deleted after its children, and one failed child makes
            	// the whole result false. A path that does not exist returns false.
            	result = true;
                for (File itr : files)
                {
                    // The non-short-circuit &= makes delRecur run on every child even after an
                    // earlier one fails.
                    result &= delRecur(itr);
                }
                result &= fileName.delete();
            }
        }

        return result;
    }
    
}
