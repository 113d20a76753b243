/*
 * Runs as a started, unbindable service that watches connectivity changes and handles command
 * intents for the managed app. In onCreate it fetches the shared managedApp and registers a
 * receiver, which it unregisters in onDestroy. The receiver compares Wi-Fi SSIDs and, when a
 * foreground app under an internal-network policy changes network, opens the locked progress
 * activity at most once per 10 s. onStartCommand dispatches on the action: it starts or
 * reinitializes a local proxy on a worker thread, wipes data when the device state calls for it,
 * or flags a forced network logon and opens the locked activity after VPN or cookie-expiry events.
 * The static flags proxyInit and cookieExpired and the instance flag bReloginInProgress keep
 * repeated events from starting a second proxy or a second relogin.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.ObjectContext;
import com.pelvaro.MAM.Android.AuthSSO.csreq.RandomStringUtils;
import com.pelvaro.MAM.Android.AuthSSO.proxy.Helper;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo;

import java.util.Calendar;
import java.util.List;

public final class CtxAppManager extends Service {
	
    private static final String TAG = "CtxAppManager";
    /**
     * Set when a VPN timeout, bad-cookie or cookie-expiry event starts a relogin, and cleared at
     * the start of each proxy thread run; while it is true, further such events do nothing beyond
     * the VPN flags.
     */
    boolean bReloginInProgress = false;
    private NetworkBroadcastReceiver mNetworkReceiver; 
    static final String NETWORK_CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";       
	/**
	 * When true, a later PROXYINIT reinitializes the already running proxy instead of being
	 * ignored.
	 */
	static boolean cookieExpired = false;
	/**
	 * Set before the proxy thread runs, so a second PROXYINIT that arrives meanwhile does not
	 * start another proxy; the thread clears it if starting fails.
	 */
	static boolean proxyInit = false;
	public static final String TRANSLATED_URL = "TRANSLATED_URL";
	public static final String USER_AGENT = "USER_AGENT";
    /**
     * Static so the inner receiver and every command handler share it; it is set in onCreate,
     * which the system runs before any command reaches onStartCommand.
     */
    private static CtxManagedApplication managedApp;

    
    class NetworkBroadcastReceiver extends BroadcastReceiver{
    	/**
    	 * SSID seen at the last foreground check; it is null until then, so the first SSID
    	 * reported counts as a change.
    	 */
    	String oldSSID = null;
    	String newSSID  = null;
    	
    	/**
    	 * Time of construction or of the last lock launch; it debounces launches to one per 10 s.
    	 */
    	long lastPolicyCheckTimestamp = 0;
    	
    	public NetworkBroadcastReceiver(){
    		// Field initializers run before this body, so newSSID is still null here and the SSID
    		// is always read at construction.
    		if(newSSID == null){
    			newSSID = getSSID();
    		}
    		lastPolicyCheckTimestamp = Calendar.getInstance().getTimeInMillis();
    	}
    	
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean networkChangeFlag = false;
			if(managedApp != null){
				// hasNetworkStateChanged overwrites oldSSID when in the foreground, so the old
				// value is kept for restoring if the launch is debounced.
				String prevSSID = oldSSID;
				networkChangeFlag = hasNetworkStateChanged(managedApp.bForeground);
				if(GlobalState.mPolicies != null){
					String szAuthorizedWifiList= GlobalState.mPolicies.getString("InternalWifiNetworks" );

					// Acts only in the foreground, when the policy requires the internal network
					// or lists authorized Wi-Fi networks, and the SSID has changed.
					if(managedApp.bForeground && (
							(GlobalState.mPolicies.getBoolean("RequireInternalNetwork" ) == true || 
							 (szAuthorizedWifiList != null && szAuthorizedWifiList.length() > 0)) &&
							  networkChangeFlag == true && lastPolicyCheckTimestamp != 0)) {
						long timeDiff = Calendar.getInstance().getTimeInMillis()-lastPolicyCheckTimestamp;
						// Example: a change 4 s after the last launch gives timeDiff 4000, so
						// nothing is launched and oldSSID is put back, and the change is reported
						// again on the next broadcast; a change at 12 s launches the activity and
						// resets the timestamp.
						if (timeDiff > 10000){
							Intent applocked = new Intent(context, CtxAppLocked.class);
							applocked.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
							applocked.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(applocked);
							lastPolicyCheckTimestamp = Calendar.getInstance().getTimeInMillis();
						} else {
							oldSSID = prevSSID;
						}
					}
				}
			}
		}
		
		/**
		 * Reports a change when there was no SSID and now there is one, when there was one and now
		 * there is none, or when both exist and differ. getSSID yields an empty string, not null,
		 * when no Wi-Fi info is available, so null to empty counts as a change.
		 */
		public boolean hasNetworkStateChanged(boolean bInForeground){
			
			boolean result = false;
			newSSID = getSSID();

			if(oldSSID==null && newSSID!=null)	/* Previously we did not have a WIFI connection, now we have */
				result = true;
			
			if(oldSSID!=null){					
				Log.i(TAG,"Comparing Old SSID - " + oldSSID + " new SSID " + newSSID);
				if(newSSID!=null){
					if(!newSSID.equals(oldSSID))
						result = true;
					else
						result = false;
				}
				else
					result = true;
			}
			
			// Only foreground checks advance oldSSID, so a change made in the background is still
			// reported at the next foreground broadcast.
			if(bInForeground == true){
				oldSSID = newSSID;
			}
			return result;
		}
		
		/**
		 * Uses the enclosing service's system services and returns an empty string when the Wi-Fi
		 * manager or connection info is missing.
		 */
		public String getSSID(){
            String sid = "";
            WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
            if(wifiManager!=null)
            {
            	WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            	if (wifiInfo != null) 
            		sid = wifiInfo.getSSID();
            }
            
            return sid;
		}
    }
       
 
    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means clients can only start this service, not bind to it.
        return null;
    }

    public void onCreate() {
        super.onCreate();
    	// The cast throws if the application does not implement ObjectContext or if the returned
    	// object is not a CtxManagedApplication.
    	managedApp = (CtxManagedApplication)((ObjectContext)this.getApplication()).getContext_2();
        mNetworkReceiver = new NetworkBroadcastReceiver();  
        IntentFilter filter = new IntentFilter();
        filter.addAction(NETWORK_CONNECTIVITY_ACTION);
		registerReceiver(mNetworkReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	String action = intent.getAction();
    	// With START_NOT_STICKY, the system does not restart a killed service just to deliver a
    	// null intent.
    	int rc = Service.START_NOT_STICKY;
    	if("com.pelvaro.MAM.intent.action.PROXYINIT".equals(action)) 
    	{
    		// The first PROXYINIT starts the proxy; later ones only reinitialize it, without
    		// starting it, after a cookie has expired.
    		if(!proxyInit)
    		{
    			proxyInit = true;
    			startMITMProxy(intent.getExtras(), true);
    		} else if(cookieExpired == true){
		    	startMITMProxy(intent.getExtras(), false);
			}
    		
    	}
    	else if("com.pelvaro.MAM.intent.action.WIPE".equals(action)){
    			// The caller pid is used only in the rejection log below.
    			int pid = Binder.getCallingPid();
    		// A started service is not told its sender: the wipe is asked back of the management app.
    		if(managedApp.globalState.bIsMDXProviderInstalled && managedApp.getAppInfo(this, "deviceCheck", false)
    				&& MAMAppInfo.DeviceState.WIPE.equals(managedApp.globalState.eDeviceState)){
    			Log.d(TAG, "Received Wipe command from Auth Manager : " + getPackageName());
    			// After the wipe, the state is reloaded before the wiped flag is set, so the flag
    			// lands on the fresh state and is saved to both shared preferences and the global
    			// state.
    			PolicyCheck.wipeData(this);
       			managedApp.loadAppState(this);
    			managedApp.globalState.bIsDataWiped = true;
				managedApp.sharedPrefsPut(this, "DataIsWiped", true);   			
    			managedApp.globalState.save(this);           	 
    			// The content provider is stopped only while the app is in the background.
    			if(!managedApp.isAppInForeground()){
    				managedApp.stopQuitContentProvider(this);
    			}
    		}else{
    			Log.e(TAG,"Invalid request from unknown package to wipe data : pid=" + pid);
    		}
    	}else if(
    			 "VpnTimeout".equals(action)
    			 || "VpnBadCookies".equals(action)
    			 || "VpnError".equals(action)
    			 || "VpnDisconnected".equals(action))
    	{
   		       // Every VPN event marks the VPN for restart, and a timeout or bad cookies also
   		       // forces a network logon, even while a relogin is in progress.
   		       managedApp.globalState.bVpnStart = true;
    			if("VpnTimeout".equals(action) || "VpnBadCookies".equals(action))
        		{
       		       managedApp.globalState.bForceNetworkLogon = true;
        		}
    			
    			if(bReloginInProgress == false)
    			{
    				// Only timeout or bad cookies with an initialized proxy start a relogin; other
    				// VPN events leave bReloginInProgress false and may relaunch the activity each
    				// time.
    				if(proxyInit && ("VpnTimeout".equals(action) || "VpnBadCookies".equals(action)))
    				{
                       cookieExpired = true;
        		       managedApp.globalState.bForceNetworkLogon = true;
   					   bReloginInProgress = true;
    				}
        		
    				if(managedApp.bForeground){
    					Log.d(TAG, "VPN state changed, launching app locked to restart VPN");
    					Intent lockedactivity = new Intent();
    					lockedactivity.setClassName(this.getPackageName(),CtxAppLocked.class.getName());
    					lockedactivity.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
    					lockedactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    					startActivity(lockedactivity);
    				}
    				
    			}
    	}else if("com.pelvaro.MAM.intent.action.CookieExpired".equals(action))
    	{
    			// Ignored while a relogin is in progress; otherwise it marks the cookie expired so
    			// the next PROXYINIT reinitializes the proxy.
    			if(bReloginInProgress == false)
    			{
                    cookieExpired = true;
   			        bReloginInProgress = true;
    				managedApp.globalState.bForceNetworkLogon = true;
    				
    				if(managedApp.bForeground){
    					Log.d(TAG, "AG cookie expired");
					    Intent lockedactivity = new Intent();
	    			    lockedactivity.setClassName(this.getPackageName(),CtxAppLocked.class.getName());
	    			    lockedactivity.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
	    			    lockedactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			    startActivity(lockedactivity);
    				}
    			}    		    		
    	}
        return rc;
    }

    /**
     * Runs on a new thread and first clears cookieExpired and bReloginInProgress, so new expiry
     * events can start another relogin. A 15-character key is made only when starting the proxy,
     * and key stays null when reinitializing. On success the port and key are stored for the
     * application; a failed start clears proxyInit so the next PROXYINIT retries, and a failed
     * reinit leaves it set.
     */
    private void startMITMProxy(final Bundle bundle,  boolean bStartProxy) {
    	new Thread()
        {
        	public void run()
        	{
            	boolean initialize = false;
            	String tans_url = null;
            	String user_agent = null;
            	String key = null;
                CtxAppManager.cookieExpired = false;
			    bReloginInProgress = false;
                if(bundle != null) {
                	tans_url = bundle.getString(CtxAppManager.TRANSLATED_URL);
                	user_agent = bundle.getString(CtxAppManager.USER_AGENT);
                }
            	if(bStartProxy){
            		key = RandomStringUtils.randomAscii(15);
            	}
            	
                initialize = Helper.initialize(false, tans_url, user_agent, CtxAppManager.this.getApplicationContext(), key, bStartProxy);
                if(initialize == true) 
                {
                    int port = Helper.getPort();
                    Utils.setProxyIdAndPort(CtxAppManager.this.getApplication(),port,key);
                    proxyInit = true;
                }
                else if(bStartProxy)
                {
                    proxyInit = false;
                }
        	}
        }.start();    	
    }
    
    @Override
    public void onDestroy() {
		// Unregisters the receiver that onCreate registered.
		unregisterReceiver(mNetworkReceiver);
    }

    
    /**
     * Returns the package list of the first running process whose pid matches. It returns an empty
     * array when there is no match, when the process list is null, or when the match has no
     * package list.
     */
    public static String[] getApplicationPackagesFromPid(final Context svc, int callingPid) {
        ActivityManager am = (ActivityManager)svc.getSystemService(Context.ACTIVITY_SERVICE);
        String [] appPackages = new String[0];
        List<ActivityManager.RunningAppProcessInfo> listTaskInfo = am.getRunningAppProcesses();
        if (listTaskInfo != null) {
            for (ActivityManager.RunningAppProcessInfo appProcessInfo : listTaskInfo) {
                if (appProcessInfo.pid == callingPid) {
                    if (appProcessInfo.pkgList != null) {
                      appPackages = appProcessInfo.pkgList;
                    }
                    break;
                }
            }
        }
        return appPackages;
    }
    
    enum LogonResult
    {
    	OK,
    	CANCEL,
    	FAILED,
    	LOCK,
    	NETWORK_ERROR,
    	NADA
    }
}
