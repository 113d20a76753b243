/*
 * Holds one managed app's session, logon and policy state in a single serializable object, and
 * turns that state into a policy decision. Bundles from the provider flow in through
 * updateFromBundle and handleLogonResult. Each of these re-applies the policy string through
 * setPolicies, which replaces the static PolicyParser shared by every instance in the process.
 * chkPolicies then walks the flags in a fixed priority order and returns a bundle whose
 * "PolicyResult" and optional "ErrorCode" tell the caller what to do. save and load move the whole
 * object between processes as a Base64 string stamped with a millisecond version, so a process
 * only adopts a copy newer than its own.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo.AppState;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo.AuthResult;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo.DeviceState;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo.NetworkLocation;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo.SubscriptionState;
import com.pelvaro.mdx.lib.MDXProvider;
import com.pelvaro.mdx.lib.PolicyParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Java serialization writes every non-static, non-transient field, so mPolicies and
 * bPolicyChangedRequiringRestart are not carried across processes by toString/fromString and must
 * be rebuilt per process.
 */
public class GlobalState implements Serializable
{
	/**
	 * Stored strings are only readable by a class with the same UID; a mismatch raises an
	 * IOException inside fromString, which then returns null.
	 */
	private static final long serialVersionUID = 1L;
	private static final String TAG = "Ctx-GlobalState";

	/**
	 * Stamped by save with the wall-clock time in milliseconds; load adopts a stored copy only
	 * when this value is strictly greater than the caller's.
	 */
	public long version = 0;

    public boolean bIsManaged = false;
    public boolean bIsRegistered = false;
    public boolean bIsQuitting = false;
    /**
     * Stays -1 until updateFromBundle runs; Bundle.getInt yields 0 when "OPT_IN_PROFILE_ID" is
     * absent, so after any update a missing key reads as 0, not -1.
     */
    public int iOptInProfileId = -1;
    /**
     * Non-null together with not registered, not opted out and a GENERAL app type makes
     * chkPolicies report ERR_OPT_IN ahead of the managed checks.
     */
    public String sOptInProfileHash = null;
    /**
     * Set by setPolicies only when private file encryption changes to a value other than
     * "Disabled"; chkPolicies then reports ERR_ENCRYPTION_CHANGED.
     */
    public boolean bUnsupportedEncryptionPolicyChanged = false;

    // keep track if we have application key and/or security key cached in memory
    public boolean isApplicationKeyAvailable = false;
    /**
     * Latched to true by updateFromBundle once a bundle carries the vault key named after the
     * current securityGroup, and only while a security-group key is required.
     */
    public boolean isSecurityGroupKeyAvailable = false;
    /**
     * Becomes true the first time chkPolicies sees a non-zero lUpdateTime, and at that moment also
     * arms bShowUpgradeAvailWarning.
     */
    public boolean bUpgradeAvailable = false;
    /**
     * When set, chkPolicies reports a logon warning with the minutes left in the max offline
     * period as "ExtraTime"; a CREDENTIAL_ERROR result clears it.
     */
    public boolean bShowLogonWarning = false;
   	public boolean bShowUpgradeWarning = false;
   	public boolean bShowUpgradeAvailWarning = false;
   	/**
   	 * Set on CREDENTIAL_ERROR so the next chkPolicies routes through setCredentialError, which
   	 * decides between invalid credentials and lockout.
   	 */
   	public boolean bLogonFailureWarning = false;
   	/**
   	 * Set by network-type auth results and by APPLICATION_INVALID; cleared at the start of every
   	 * non-null logon result.
   	 */
   	public boolean bLastLogonFailedFromNetworkError = false;
   	/**
   	 * Set by a null logon bundle or a missing or invalid profile; for a managed, registered app
   	 * chkPolicies maps it to ERR_INVALID_APP.
   	 */
   	public boolean bLastLogonFailedFromProfileError = false;
    /**
     * Recomputed on each logon result as bVpnRequired or the bundle's "VpnTrust" value, so it is
     * true whenever VPN is required.
     */
    public boolean bVpnTrustFailed = false;
    public boolean bVPNRequiredAcknowledged = false;
    public boolean bLogonCancelled = false;
   	/**
   	 * Raised by setLogon(true) and read by getForcedLogonFlag; a successful logon clears it.
   	 */
   	public boolean bForceNetworkLogon = false;
   	// When set, forces a network logon; cleared on a successful logon.
    public boolean bMaxOfflineTimerExpiredFlag = false;
    // When set, forces re-authentication (but not a network logon) at the next policy check;
    // cleared on a successful logon.
    public boolean bReauthTimerExpiredFlag = false;
  	/**
  	 * Cleared on a successful logon; while set, chkPolicies asks for a non-forced logon.
  	 */
  	public boolean bForceReauth = false;

    /**
     * Compared against NetworkLocation.Inside and Outside by name; null counts as not inside.
     */
    public String szNetworkLocation = null;

    /**
     * Moves only forward from bundles and is set to the current time on a successful logon; 0
     * means no logon is known.
     */
    public long lLogonTime = 0;
    
   	/**
   	 * Overwritten on every updateFromBundle, with null when the key is absent; chkPolicies treats
   	 * null the same as not SUBSCRIBED.
   	 */
   	public MAMAppInfo.SubscriptionState eSubscriptionState = null;
   	/**
   	 * Unknown values arriving in a bundle are ignored, so a known state is never replaced by
   	 * Unknown.
   	 */
   	public AppState eAppState = AppState.Unknown;
    public DeviceState eDeviceState = DeviceState.UNKNOWN;

   	// The total number of times network logon/authentication was attempted and failed prior to logging on successfully.
    public int iNumberOfLogonFailures = 0;
    // When true, requires a forced user network authentication
    public boolean bLockedNetworkLogonRequired = false; 
    
    /**
     * Raised by chkPolicies once more than 24 hours pass since lDeviceCheckTime; if nothing else
     * fires, a managed app then gets the "CHECK" result.
     */
    public boolean bDeviceCheck = false;
    public boolean bRefreshPolicies = false;
   
    /**
     * Taken from the bundle's "LoggedOn" and forced true on a successful logon; false triggers a
     * logon unless the auth policy is "NotRequired".
     */
    public boolean bLoggedOn = false;
    public boolean bVpnRequired = false;
    public boolean bVpnStart = false;
    /**
     * Set on a successful logon; nothing in this class clears it.
     */
    public boolean bDidWeAuthenticateWhenAppMovedToForeground = false;
    
    /**
     * Makes initPolicies fall back to the policies embedded as a resource when no policy string
     * arrives, and lets the device and network checks in chkPolicies run for an unregistered app.
     */
    public boolean bUnmanagedWithPolicies = false;
    /**
     * While set, chkPolicies handles only the transition outcome (network error, cancel,
     * credential error or forced logon) and skips every managed check.
     */
    public boolean bTransitionToManaged = false;
    
    public boolean bOptedOut = false;
    /**
     * Set to the same instant as lLogonTime on a successful logon.
     */
    public long  lValidClock = 0;
    public boolean bIsDataWiped = false;
    
    /**
     * Set when a logon result arrives while a required encryption key is still missing;
     * chkPolicies reports ERR_FAILED_TO_GET_ENCRYPTION_KEY.
     */
    public boolean bFailedToGetEncryptionKeys = false;
    /**
     * Mirrors the bundle's "NeedsAuthentication" on every update, so it is false whenever that key
     * is absent.
     */
    public boolean mNeedAuthenticationForEncryption = false;    
    
    /**
     * Either null or "secgroup:" followed by the trimmed, lower-cased SecurityGroup policy; it
     * also names the vault key looked up in updateFromBundle.
     */
    public String securityGroup;
    /**
     * One parser for the whole process, replaced on every initPolicies; chkPolicies, setLogon and
     * authPolicyEquals read it, and authPolicyEquals and the final chkPolicies branch dereference
     * it without a null check.
     */
    public static PolicyParser mPolicies = null;
    
    /**
     * Only ever OR-ed to true by setPolicies, so once any restart-relevant policy changes,
     * chkPolicies keeps asking for a restart for the life of the process.
     */
    public static boolean bPolicyChangedRequiringRestart = false;

    /**
     * Timestamps in milliseconds since the epoch; chkPolicies subtracts them from the current
     * time, so a value of 0 makes the delta equal to the current time.
     */
    public long lDeviceCheckTime = 0;
    public long lPolicyTime = 0;
    public long lUpdateTime = 0;
    public long lActivePollTime = 0;
    
    public boolean bIsMDXProviderInstalled = false;

    /**
     * Replaced only when a bundle carries a positive "Reason"; otherwise the previous reason is
     * kept.
     */
    public CtxManagedApplication.ErrorCode mLockReason = null;

    /**
     * Both outcome flags are set by handleLogonResult and checked by chkPolicies after the VPN and
     * network-error checks.
     */
    public boolean bTransitionToManagedSuccess = false;
    public boolean bTransitionToManagedFailed = false;
    
    public long lLastOnPauseTime = 0;
    
    /**
     * Policy periods arrive as whole units: reauthentication and active polling in minutes, max
     * offline and upgrade grace in hours.
     */
    private static final int SECOND            = 1000; // ms
    private static final int MINUTE            = 60 * SECOND;
    private static final int HOUR              = 60 * MINUTE; // ms
    private static final int REAUTH_POLICY_UNITS        = MINUTE;
    private static final int MAX_OFFLINE_POLICY_UNITS = HOUR;
    /**
     * All four periods are in milliseconds, e.g. a MaxOfflinePeriod of 72 becomes 72 × 3,600,000 =
     * 259,200,000.
     */
    public long lReauthPeriod = 0;
    public long lActivePollingPeriod = 0;
    public long lMaxOfflinePeriod = 0;
    public long lUpgradeGracePeriod = 0;
    /**
     * Compared against "Application", "SecurityGroup" and "Disabled"; null counts as none of them.
     */
    public String privateFileEncryptionEnum = null;
    public String publicFileEncryptionEnum = null;
    
    /**
     * Service path passed to getTranslatedUrl when the auth policy is Kerberos, to start proxy
     * initialization.
     */
    private static final String REWRITE_SERVICE = "/AGServices/rewriteMode";
    
    /**
     * Part of the serialized form, which is why load clears it on a freshly read copy and save
     * clears it before writing.
     */
    private boolean bDirty = false;
    
    /**
     * Reuses one Date: it first holds the current time, then is overwritten with lLogonTime to
     * format the last logon.
     */
    public void printState()
    {
        Date cal = Calendar.getInstance().getTime();
        Log.i(TAG, "Current time = " + cal.toString());

        if (lLogonTime == 0)
        {
            Log.i(TAG, "Last logon time = unknown");
        }
        else
        {
            cal.setTime(lLogonTime);
            Log.i(TAG, "Last logon time = " + cal.toString());
        }

        Log.i(TAG, "Is Managed - " + bIsManaged);
        Log.i(TAG, "Is Registered - " + bIsRegistered);
        Log.i(TAG, "Is Unmanaged with Policies - " + bUnmanagedWithPolicies);
        Log.i(TAG, "Policies time - " + lPolicyTime);
        Log.i(TAG, "Device Check time - " + lDeviceCheckTime);
        Log.i(TAG, "Upgrade Available time - " + lUpdateTime);

        Log.i(TAG, "Worx LoggedOn - " + bLoggedOn);
        Log.i(TAG, "Network Location - " + szNetworkLocation);
        Log.i(TAG, "VPN Required - " + bVpnRequired);

        Log.i(TAG, "Device State - " + eDeviceState);
        Log.i(TAG, "App State - " + eAppState);
        Log.i(TAG, "Subscription State - " + eSubscriptionState);
    }

    /**
     * Reverses toString: Base64-decodes the string, then deserializes it; stream, I/O and class
     * errors are printed and produce null, so callers must handle a null result.
     */
    public static  GlobalState fromString( String s ) 
    {
        GlobalState globalState = null;
        
        // Uses the same NO_PADDING flag as toString's encoder.
        byte [] data = Base64.decode( s, Base64.NO_PADDING );
        
        try 
        {
            ObjectInputStream ois = new ObjectInputStream(
                                            new ByteArrayInputStream(  data ) );
            
            globalState  = (GlobalState)ois.readObject();
            
            ois.close();
            
        } 
        catch( StreamCorruptedException e )
        {
            e.printStackTrace();
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        catch( ClassNotFoundException e )
        {
            e.printStackTrace();
        }
        
        return globalState;
    }

    /**
     * Overrides Object.toString with the serialized Base64 form, so logging an instance prints an
     * encoded blob rather than readable fields; returns null if serialization fails.
     */
    @Override
    public String toString()
    {
        String val = null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        
        try
        {
            ObjectOutputStream oos = new ObjectOutputStream( bos );
            
            oos.writeObject( this );
            oos.close();

            // The Base64 output is ASCII, so building the String from those bytes keeps them
            // unchanged.
            val = new String( Base64.encode( bos.toByteArray(), Base64.NO_PADDING ) );
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return val;
    }
    
    /**
     * Builds a fresh parser from the "ctxmdx_policies" preferences and the policy string, then
     * pushes its map to ManagedAppInfoProvider on every path. With a null string it either adds
     * the policies embedded as a resource (unmanagedWithPolicies) or keeps the parser defaults.
     */
    public static void initPolicies(Context context, String policies, boolean unmanagedWithPolicies)
    {
        SharedPreferences sharedPreferences = null;
    	
    	if (context != null)
    	{
    	    // MODE_MULTI_PROCESS makes the preferences reread values other processes may have
    	    // written.
    	    sharedPreferences = context.getSharedPreferences("ctxmdx_policies",
    	                                        Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    	}

    	mPolicies = new PolicyParser(sharedPreferences, policies);
    	if (policies == null)
    	{
    	    if (unmanagedWithPolicies)
    	    {
            	Log.d(TAG, "Using policies applied during wrapping");
            	String premiumPolicies = context.getResources().getString(RHelper.CITRIX_MAM_WRAPPED_POLICIES());
            	mPolicies.addWrappedPolicies(premiumPolicies);
    	    }
    	    else
    	    {
    	        Log.d(TAG, "Using PolicyParser default policies");
    	    }
    	}

    	ManagedAppInfoProvider.pushPolicies(mPolicies.getHashMap());
	}
    
    /**
     * Replaces the shared parser, recomputes the periods, encryption enums and security group from
     * it, and compares a fixed list of keys against the previous parser; returns true when any of
     * them changed and also records that in the static flag.
     */
    protected boolean setPolicies(Context context, String policies)
    {
        boolean bRestartNeeded = false;
        
        // Captured before initPolicies overwrites the static field; it is null on the first call
        // in a process, so the restart comparison is skipped then.
        PolicyParser oldPolicies = mPolicies;
    	
        initPolicies(context, policies, bUnmanagedWithPolicies);
    	
    	// The old enums must be read here, because both fields are overwritten from the new parser
    	// just below.
    	String encEnumPriv = privateFileEncryptionEnum;
    	String encEnumPub = publicFileEncryptionEnum;

        lMaxOfflinePeriod = MAX_OFFLINE_POLICY_UNITS * mPolicies.getInt("MaxOfflinePeriod");
        lUpgradeGracePeriod = MAX_OFFLINE_POLICY_UNITS * mPolicies.getInt("UpgradeGracePeriod");
        lActivePollingPeriod = REAUTH_POLICY_UNITS * mPolicies.getInt("ActivePollPeriod");
        lReauthPeriod =  REAUTH_POLICY_UNITS * mPolicies.getInt("ReauthenticationPeriod");
        
        privateFileEncryptionEnum = mPolicies.getString("PrivateFileEncryptionEnum");
        publicFileEncryptionEnum = mPolicies.getString("PublicFileEncryptionEnum");
        
        String secGroup = mPolicies.getString("SecurityGroup");
        if (secGroup != null)
        {
        	// Normalizes the group so comparisons are stable, e.g. " Finance " becomes
        	// "secgroup:finance".
        	secGroup = "secgroup:" + secGroup.trim().toLowerCase(Locale.getDefault());
        }
        String oldSecGroup = securityGroup;
        securityGroup = secGroup;

        // Public encryption is examined only when private encryption did not change; a private
        // change to "Disabled" is only logged and does not set the unsupported-change flag.
        if (didEncryptionPolicyChange(encEnumPriv, oldSecGroup, privateFileEncryptionEnum, secGroup))
        {
            Log.w(TAG, "Private file encryption changed");
            
            if (!"Disabled".equals(privateFileEncryptionEnum))
            {
                Log.w(TAG, "Unsupported change to private file encryption");
                bUnsupportedEncryptionPolicyChanged = true;
            }
        }
        else if (didEncryptionPolicyChange(encEnumPub, oldSecGroup, publicFileEncryptionEnum, secGroup))
        {
            Log.i(TAG, "Public file encryption changed");
        }

        // Enforces a floor of one hour, e.g. a policy of 0 gives 0 ms, which is raised to
        // 3,600,000.
        if (lMaxOfflinePeriod < MAX_OFFLINE_POLICY_UNITS)
        {
            lMaxOfflinePeriod = MAX_OFFLINE_POLICY_UNITS;
        }
        
        if (lReauthPeriod < 0)
        {
           lReauthPeriod = 0;
        }

        if (oldPolicies != null)
        {
        // Any change in these policies takes effect only after the app restarts.
        String restartPolicies[] =
        {
                "PrivateFileEncryptionEnum",
                "PrivateFileEncryptionExcludeList",
                "AdditionalPublicStoragePathsList",
                "PublicFileAccessLimitsList",
                "PublicFileEncryptionEnum",
                "PublicFileEncryptionExcludeList",
                "PublicFileEncryptionMigrationEnum",
                "DisableScreenCapture",
                "NetworkAccess",
                "AuthSupport"
        };
        
        String val1, val2;
        for ( String key : restartPolicies )
        {
            val1 = oldPolicies.getString( key );
            val2 = mPolicies.getString( key );
            
            // Null-safe comparison: two nulls mean no change, a null on one side only means a
            // change, and the first differing key stops the loop.
            if ( val1 != null )
        	{
                if ( ! val1.equals(val2) )
                {
                   Log.d( TAG, "Policy change requiring restart for " + key );
                   bRestartNeeded = true;
                   break;
                }
            }
        	else if ( val2 != null )
        	{
        	      Log.d(TAG, "Policy changed requiring restart for " + key );
                  bRestartNeeded = true;
                  break;
        	}
           }
        }

        // The OR keeps the static flag set even if a later call sees no difference.
        bPolicyChangedRequiringRestart |= bRestartNeeded;
    	
        mPolicies.printPolicies();

        return bRestartNeeded;
    }
    
	/**
	 * Requires a non-null bundle. Policies are applied first so that the encryption enums and
	 * securityGroup are current when the key checks at the end run; the state is then marked dirty
	 * for flushChanges.
	 */
	protected void updateFromBundle(Context context, Bundle appInfo)
    {    		      
   		// Saved before the bundle overwrites bVpnRequired, so a false-to-true change can be
   		// detected below.
   		boolean bPrevVpnRequiredState = bVpnRequired;     
		String policies = appInfo.getString("Policies");
		// The return value is not needed here because setPolicies also records a restart in the
		// static flag.
		setPolicies(context, policies);
        	
		// Bundle.getLong gives 0 for a missing key, so a bundle without "UpdateTime" resets
		// lUpdateTime to 0, which switches off every upgrade check in chkPolicies.
		lUpdateTime = appInfo.getLong("UpdateTime");
		lPolicyTime = appInfo.getLong("PolicyTime");

        bLoggedOn = appInfo.getBoolean("LoggedOn");        
        bVpnRequired = appInfo.getBoolean("VpnRequired");
        szNetworkLocation = appInfo.getString("NetworkLocation");

        iOptInProfileId = appInfo.getInt("OPT_IN_PROFILE_ID");
        sOptInProfileHash = appInfo.getString("OPT_IN_PROFILE_HASH");
        
   		long lastDeviceCheckTime = appInfo.getLong("LastStateCheckTime");
   		long worxLogonTime = appInfo.getLong("LogOnOffTime");

   		// Times only move forward, e.g. a local logon at 1,000 is not replaced by a bundle value
   		// of 900.
   		if (worxLogonTime > lLogonTime)
   		{
   		    lLogonTime = worxLogonTime;
        }

   		if (lastDeviceCheckTime > lDeviceCheckTime)
   		{
   		   lDeviceCheckTime = lastDeviceCheckTime;
   		}

    	boolean bIsphoneLocked = appInfo.getBoolean("NeedsAuthentication");
    	if (bIsphoneLocked )
        {
   		    mNeedAuthenticationForEncryption = true;
        }
        else
        {
    	   mNeedAuthenticationForEncryption = false;
        }
      
    	// Only a false-to-true change re-arms the VPN prompt; a bundle that keeps VPN required
    	// leaves the acknowledgement as it was.
    	if (!bPrevVpnRequiredState && bVpnRequired)
        {
   		    bVPNRequiredAcknowledged  = false;
   		    bVpnStart = true;
        }
            		
   		if (appInfo.containsKey("AppState"))
   		{
    	    AppState as = (AppState)appInfo.getSerializable("AppState");
    	    if (AppState.Unknown != as)
    	    {
    	        eAppState = as;
    	    } 
   		}

   		if (appInfo.containsKey("DeviceState"))
   		{
    	    DeviceState ds = (DeviceState)appInfo.getSerializable("DeviceState");
            if (DeviceState.UNKNOWN != ds)
            {
                eDeviceState = ds;
            }
   		}

   		eSubscriptionState = (SubscriptionState)appInfo.getSerializable(
   		                            "SubscriptionState");

   		// Absent keys read as 0, so only positive codes replace mLockReason.
   		int reason = appInfo.getInt("Reason");
        if (reason > 0)
        {
            mLockReason = CtxManagedApplication.ErrorCode.fromInt(reason);
        }
   		
   		// Only the presence of the key matters; once seen, the flag stays true even if later
   		// bundles lack it.
   		if (!isApplicationKeyAvailable && isApplicationKeyRequired())
   		{
   		   isApplicationKeyAvailable = appInfo.containsKey("Mam_Encryption_Key"); 
   		}
   		
        if (!isSecurityGroupKeyAvailable && isSecurityGroupKeyRequired())
        {
           // The key name depends on the securityGroup just set by setPolicies, e.g.
           // "Mam_Encryption_Key-vault-secgroup:finance".
           isSecurityGroupKeyAvailable = appInfo.containsKey("Mam_Encryption_Key" 
                                                                + "-vault-" + securityGroup); 
        }
   		
   		bDirty = true;
   		
   		printState();
   	}
	
	 
    /**
     * Returns the stored state only when its version is strictly newer than currentVersion; a
     * missing, malformed or older entry, or one that fails to deserialize, gives null.
     */
    public static GlobalState load(Context context, long currentVersion)
    {
        GlobalState globalState = null;

        String[] values = AppStateContentProvider.getAppState(context);
        if (values != null && values.length == 2)
        {
            try
            {
                // A non-numeric version raises NumberFormatException, which is swallowed, leaving
                // the result null.
                long version = Long.valueOf(values[0]);

                if (version > currentVersion)
                {
                    Log.d(TAG, "Loading App State Version = " + version + " vs this process' = " + currentVersion);

                    globalState = GlobalState.fromString(values[1]);
                    // The serialized form carries bDirty, so it is cleared to keep a freshly
                    // loaded copy from being written straight back.
                    if (globalState != null)
                        globalState.setDirty(false);
                }
            }
            catch (NumberFormatException e)
            {
            }
        }

        return globalState;
    }

    /**
     * The new timestamp makes other processes' load see this copy as newer than theirs. bDirty is
     * cleared before writing so that the stored copy carries false.
     */
    protected void save(Context context)
    {
        version = Calendar.getInstance().getTimeInMillis();
        bDirty = false;

        AppStateContentProvider.saveGlobalState(context, this);
    }
    
    /**
     * A null bundle only marks a profile error. Otherwise the cancel and network-error flags are
     * cleared, the bundle is merged through updateFromBundle, and the AuthResult decides which
     * flags and counters change.
     */
    protected void handleLogonResult(Context context, CtxManagedApplication app, Bundle bundle)
    {
        if (bundle == null)
        {
            Log.e(TAG, "NULL Bundle error");
            
            bLastLogonFailedFromProfileError = true;
        }
        else
        {
            bLogonCancelled  = false;
            bLastLogonFailedFromNetworkError = false;
            
            updateFromBundle(context, bundle);
            
            bVpnTrustFailed = bVpnRequired || bundle.getBoolean("VpnTrust", false);
            bVpnStart = bVpnRequired;
            
            // Checked after updateFromBundle, so keys delivered in this same bundle count as
            // available.
            if (!areRequiredEncryptionKeysAvailable())
            {
                bFailedToGetEncryptionKeys = true;
            }

        	AuthResult result = (AuthResult)bundle.getSerializable("AuthResult");
        	Log.d(TAG, "Logon Result = " + result);
        	
			// Without an AuthResult only the merged bundle state is applied.
			if (result != null)
        	{
        		switch (result)
        		{
        		// Success clears the failure counter and every timer and forced-logon flag, and
        		// stamps the logon time.
        		case SUCCESSFUL:
        			
        			Log.i(TAG, "Logon satisfied");
        			
        			iNumberOfLogonFailures = 0;
        			bLoggedOn = true;
        			bMaxOfflineTimerExpiredFlag = false;
        			bReauthTimerExpiredFlag = false;
        			bForceReauth = false;
        			bForceNetworkLogon = false;
        			bDidWeAuthenticateWhenAppMovedToForeground = true;
        			bLockedNetworkLogonRequired = false;
        			
                    // Persists the cleared lock requirement and ends any "Transitioning" marker in
                    // shared preferences through the application.
                    app.sharedPrefsPut(context, new Object[] { "KeyNetworkLogonRequired", bLockedNetworkLogonRequired,
                                                                "Transitioning", false } );

        			lValidClock = Calendar.getInstance().getTimeInMillis();
        			lLogonTime = lValidClock;

        			// A pending transition completes here: the app becomes managed and registered,
        			// and chkPolicies later reports the success.
        			if (bTransitionToManaged)
        			{
        				bTransitionToManaged = false;
        				bIsManaged = true;
        				bIsRegistered = true;
        				bTransitionToManagedSuccess = true;
        			}
        			
        			break;
        			
        		// Cancelling during a transition marks it failed but keeps bTransitionToManaged
        		// set, so chkPolicies stays on the transition branch.
        		case CANCELLED:
        			bLogonCancelled = true;
        			
        			if (bTransitionToManaged)
        			{
        				Log.w(TAG, "User cancelled authentication while transitioning to managed, still transitioning...");
        				bTransitionToManagedFailed = true;
        			}
        			break;
        			
        		// The incremented count is what setCredentialError compares against
        		// AuthFailuresBeforeLock.
        		case CREDENTIAL_ERROR:
                    // some other kind of credentials type of error
                    iNumberOfLogonFailures++;

                    bShowLogonWarning = false;
                    bLogonFailureWarning = true;   // make sure to display the credential error alert
                    Log.i(TAG, "Logon Unsuccessful, number of attempts = " + iNumberOfLogonFailures);

        			break;
        			
        		// All of these become a network error; chkPolicies then either reports the failure
        		// or asks for a logon, depending on the auth policy and getForcedLogonFlag.
        		case NOT_AUTHENTICATED:
        		case GATEWAY_ERROR:
				case NETWORK_LOCATION_ERROR:
        		case NETWORK_UNREACHABLE:
        		case NETWORK_UNAVAILABLE:
        		case STOREFRONT_ERROR:
        			
        			bLastLogonFailedFromNetworkError = true;
        			
        			break;
        			
        		// A missing or invalid profile also ends a pending transition as failed.
        		case PROFILE_MISSING:
                case PROFILE_INVALID:
				    bLastLogonFailedFromProfileError = true;
				
				    if (bTransitionToManaged)
				    {
				        Log.e(TAG, "Missing profile during attempt to transition to managed app?");
				        bTransitionToManaged = false;
				        bTransitionToManagedFailed = true;
				    }
				
				    break;
                
           // Treated like a network failure for chkPolicies, but it also ends a pending transition
           // as failed.
           case APPLICATION_INVALID:
                
                bLastLogonFailedFromNetworkError = true;
                
                if (bTransitionToManaged)
                {
                    Log.e(TAG, "Invalid app error during attempt to transition to managed app?");
                    bTransitionToManaged = false;
                    bTransitionToManagedFailed = true;
                }
                
                break;

        	     default:
                    Log.e(TAG, "Unhandled auth result = " + result);
                    break;
                    
        		}
        	}
        }
    }
    
    public void setDirty(boolean val)
    {
        bDirty = val;
    }
    
    /**
     * Writes through save only when something changed since the last save or load.
     */
    public void flushChanges(Context context)
    {
        if (bDirty)
        {        
            save(context);
            
            bDirty = false;
        }
    }
    
    /**
     * True when either the private or the public file encryption policy is "Application"; null
     * enums count as not required.
     */
    protected boolean isApplicationKeyRequired()
    {
        return isApplicationKeyRequired(privateFileEncryptionEnum, publicFileEncryptionEnum);
    }
    
    protected boolean isApplicationKeyRequired(String privateFileEncryptionEnumLocal, 
            String publicFileEncryptionEnumLocal)
    {
        return ("Application".equals(privateFileEncryptionEnum)
                || "Application".equals(publicFileEncryptionEnum));
    }
    
    /**
     * True when either the private or the public file encryption policy is "SecurityGroup".
     */
    protected boolean isSecurityGroupKeyRequired()
    {
        return isSecurityGroupKeyRequired(privateFileEncryptionEnum, publicFileEncryptionEnum);
    }
    
    protected boolean isSecurityGroupKeyRequired(String privateFileEncryptionEnumLocal, 
            String publicFileEncryptionEnumLocal)
    {
        return ("SecurityGroup".equals(privateFileEncryptionEnum)
               || "SecurityGroup".equals(publicFileEncryptionEnum));
    }
    
    /**
     * A null enum on either side reports no change. Different enums, or both "SecurityGroup" with
     * groups that differ ignoring case, report a change, e.g. "secgroup:a" against "secgroup:b"
     * gives true, while "Application" against null gives false.
     */
    private boolean didEncryptionPolicyChange(String oldEnum, String oldSecGroup, String newEnum, String newSecGroup)
    {
        boolean bChanged = false;
        
        if (oldEnum != null && newEnum != null)
        {
            if (!oldEnum.equals(newEnum))
            {
                bChanged = true;
            }
            else
            {
                if ("SecurityGroup".equals( oldEnum) &&
                        oldSecGroup != null && newSecGroup != null)
                {
                    if (!oldSecGroup.equalsIgnoreCase(newSecGroup))
                    {
                        bChanged = true;
                    }
                }
            }
        }
        
        return bChanged;
    }


    /**
     * Non-static inner class so it can read and update the enclosing state, such as the failure
     * counter and the forced-logon flags. It holds the decision until done() writes it into the
     * bundle; a later setError overwrites an earlier one.
     */
    private class PolicyCheckResult
    {
        /**
         * Null means no decision yet; chkPolicies relies on that to decide whether the device and
         * network checks run.
         */
        private String policyResultString;
        CtxManagedApplication.ErrorCode errCode;
        Bundle bundle;

        public PolicyCheckResult(Bundle bundle)
        {
            Log.d(TAG, "*** CHECKING POLICIES ***");

            this.bundle = bundle;
        }

        public void setError(CtxManagedApplication.ErrorCode errCode)
        {
            policyResultString = "ERROR";
            this.errCode = errCode;
        }

        /**
         * Reports the lockout budget, e.g. AuthFailuresBeforeLock 5 with 2 failures puts 3 in
         * "RemainingAttempts"; forcing also raises bForceNetworkLogon for later checks.
         */
        public void setLogon(boolean bForce)
        {
            policyResultString = "LOGON";
            errCode = CtxManagedApplication.ErrorCode.ERR_LOGON;

            int iMax = mPolicies.getInt("AuthFailuresBeforeLock");
            bundle.putInt("AuthFailuresBeforeLock", iMax);
            bundle.putInt("RemainingAttempts", iMax - iNumberOfLogonFailures);

            if (bForce)
            {
                // Always force network logon
                bForceNetworkLogon = true;
            }
        }

        /**
         * Fills in "DONE" when no branch decided, so "PolicyResult" is always present in the
         * returned bundle.
         */
        public void done()
        {
            if (policyResultString == null)
            {
                policyResultString = "DONE";
            }
            bundle.putString("PolicyResult", policyResultString);
            Log.d(TAG, "*** POLICY CHECK RESULT = " + policyResultString);

            if (errCode != null)
            {
	            bundle.putSerializable("ErrorCode", errCode);
	            Log.d(TAG, "ERROR CODE = " + errCode.toString());
            }
        }

        /**
         * An AuthFailuresBeforeLock of 0 or less disables lockout. With a limit of 3 and 3
         * failures, the app requires a locked network logon, resets the count to 0 and reports the
         * exceeded error, using the wiped variant when WipeDataOnAppLock is set; with 2 failures
         * it reports invalid credentials.
         */
        public void setCredentialError(boolean bWipeOnAppLock)
        {
            int iMax = mPolicies.getInt("AuthFailuresBeforeLock");
            
            if (iNumberOfLogonFailures >= iMax && iMax > 0)
            {
                if ( !bLockedNetworkLogonRequired )
                {
                   bLockedNetworkLogonRequired = true;
                }

                iNumberOfLogonFailures = 0;

                if (bWipeOnAppLock)
                {
                     setError(CtxManagedApplication.ErrorCode.ERR_EXCEED_LOGON_FAILURES_WIPED);
                }
                else
                {
                     setError(CtxManagedApplication.ErrorCode.ERR_EXCEED_LOGON_FAILURES);
                }
            }
            else
            {
                setError(CtxManagedApplication.ErrorCode.ERR_INVALID_CREDENTIALS);
            }
        }
    }
    
    /**
     * Two stages. The first if-chain takes the first matching state in priority order. The second
     * stage runs device, network and upgrade checks only if the first stage left no result and the
     * app is registered or unmanaged with policies. The result is the bundle with "PolicyResult"
     * and, as needed, "ErrorCode", "ExtraTime", "Subscribe" or "authorizedWifiName".
     */
    public Bundle chkPolicies(final Context context)
    {
    	Bundle policyCheckBundle = new Bundle();
    	
    	PolicyCheckResult policyCheckResult = this.new PolicyCheckResult(policyCheckBundle);
    	
		boolean isWifiRequired = false;
    	boolean isInternalNetworkRequired = false;
		String[] authorizedWifiList = null;
		boolean isEncryptionRequired = false;
		boolean isRootedBlocked = false;
		boolean isPinOrPasswordRequired = false;
		boolean isPatternRequired = false;
		boolean bWipeOnAppLock = false;
				
    	// Without a parser every policy flag stays false, so the second stage cannot fail on
    	// device policies.
    	if (mPolicies != null)
    	{
    		isWifiRequired = mPolicies.getBoolean("WifiOnly");
    		isInternalNetworkRequired = mPolicies.getBoolean("RequireInternalNetwork");
    		authorizedWifiList = mPolicies.getList("InternalWifiNetworks", ",");
    		isEncryptionRequired =  mPolicies.getBoolean("RequireDeviceEncryption");
    		isRootedBlocked =  mPolicies.getBoolean("BlockRootedDevices");
    		bWipeOnAppLock = mPolicies.getBoolean("WipeDataOnAppLock");
    		isPinOrPasswordRequired = mPolicies.getBoolean("RequireDevicePinOrPassword");
    		isPatternRequired = mPolicies.getBoolean("RequireDevicePattern");
    		
    		// A required PIN or password takes precedence over the pattern requirement.
    		if (isPinOrPasswordRequired)
     		    isPatternRequired = false;
    	}
    	
	    Date cal = Calendar.getInstance().getTime();
        long currentTime = cal.getTime();
    	
    	// With a zero timestamp the delta is the full current epoch time, which is why a device
    	// never checked always exceeds the 24-hour threshold.
    	long logonDelta = currentTime - lLogonTime;
    	long upgradeDelta = currentTime - lUpdateTime;
    	long deviceCheckDelta = currentTime - lDeviceCheckTime;
    	
    	boolean bEnterpriseLogonRequired = authPolicyEquals("EnterpriseLogonRequired");
    	boolean bLogonNotRequired = authPolicyEquals("NotRequired");
    	
    	if (lUpdateTime > 0 && !bUpgradeAvailable)
    	{
    		bUpgradeAvailable = true;
    		bShowUpgradeAvailWarning = true;
    	}
    	
		// Quitting short-circuits every check and yields "QUIT".
		if (bIsQuitting)
		{
			policyCheckResult.policyResultString = "QUIT";
		}
		else if (bTransitionToManaged)
		{
			// During a transition a network error, a cancel or a credential failure is reported
			// first; otherwise a forced network logon is requested, plus a subscribe request when
			// not yet subscribed.
			if (bLastLogonFailedFromNetworkError)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_NETWORK_FAILURE);
			}
			else if (bLogonCancelled)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_LOGON_WARNING);
			}
			else if (bLogonFailureWarning)
			{
				policyCheckResult.setCredentialError(bWipeOnAppLock);
			}
			else
			{
				policyCheckResult.setLogon(true);

				if (eSubscriptionState == null || 
						!eSubscriptionState.equals(MAMAppInfo.SubscriptionState.SUBSCRIBED))
				{
					policyCheckBundle.putBoolean("Subscribe", true);				
				}
			}
		}
		else if (!bIsRegistered && sOptInProfileHash != null && !bOptedOut &&
		        MDXProvider.CitrixAppType.GENERAL.equals(CtxManagedApplication.eAppType))
		{
		    policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_OPT_IN);
		}
		else if (bIsManaged && !bIsRegistered)
		{
			// Managed but unregistered: the provider being absent is reported separately from a
			// failed registration.
			if (!bIsMDXProviderInstalled)
			{
				 policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_RECEIVER_MISSING);
			}
			else
			{
				 policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_REGISTRATION_FAILED);
			}
		}
		else if (bIsManaged && bIsRegistered)
		{
			// 24 × 60 × 60 × 1000 = 86,400,000 ms since the last device check arms the device
			// check.
			if (!bDeviceCheck)
			{
				if (deviceCheckDelta > (24 * 60 * 60 * 1000)) //24 hrs
				{
					bDeviceCheck = true;
				}
			}
			
			if (!bIsMDXProviderInstalled)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_RECEIVER_MISSING);
			}
			else if (mNeedAuthenticationForEncryption)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_ENCRYPTION_NEED_AUTH);
			}
			else if (bLastLogonFailedFromProfileError)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_INVALID_APP);
			}
			else if (bShowLogonWarning)
			{
			    // Minutes left in the offline window, rounded up by the +1, e.g. a window of
			    // 3,600,000 with 3,000,000 elapsed gives 600,000 / 60,000 + 1 = 11.
			    int minutes = (int)((lMaxOfflinePeriod - logonDelta) / (60 * 1000)) + 1;
                policyCheckBundle.putInt("ExtraTime", minutes);
                policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_LOGON_WARNING);
			}
			else if (bLogonCancelled)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_LOGON_WARNING);
			}
			else if (bLogonFailureWarning)
			{
			    policyCheckResult.setCredentialError(bWipeOnAppLock);
			}
			else if (DeviceState.LOCK.equals(eDeviceState))
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_GLOBAL_LOCK);
			}
			else if (DeviceState.WIPE.equals(eDeviceState))
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_GLOBAL_WIPE);
			}
            else if (AppState.Disabled.equals(eAppState))
            {
                policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_APP_MAINTENANCE_MODE_ON);
            }
			else if (AppState.NotFound.equals(eAppState))
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_INVALID_APP);
			}
			else if (eSubscriptionState ==null || 
					!eSubscriptionState.equals(MAMAppInfo.SubscriptionState.SUBSCRIBED))
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_INVALID_APP);
			}
			else if (bIsDataWiped)
			{
			    policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_DATA_WIPED_MESSAGE);				 
			}
			else if ( bVpnTrustFailed && bVpnRequired && bEnterpriseLogonRequired 
			        && !NetworkLocation.Inside.name().equals(szNetworkLocation))
			{
			    // VPN failed, is required and the app is not inside the network, with no offline
			    // use allowed by the Enterprise Logon policy.
			    Log.i(TAG, "VPN connection failed with authorization set to Enterprise Logon required");
		    	policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_VPN_AND_ENTERPRISE_LOGON_REQUIRED);
			}
			else if ((bVpnTrustFailed) && bVpnRequired && !bVPNRequiredAcknowledged
			        && bVpnStart && !NetworkLocation.Inside.name().equals(szNetworkLocation))
			{
			    // The same VPN failure under other auth policies, reported only until the user
			    // acknowledges it and only after a VPN start was requested.
			    Log.i(TAG, "VPN connection failed");
			    policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_VPN_REQUIRED_OFFLINE_ALLOWED);
			}
			else if (bLastLogonFailedFromNetworkError)
			{
				// A network failure is final when the auth policy demands enterprise logon, needs
				// no logon, or a network logon is forced; otherwise an offline, non-forced logon
				// is offered.
				if (bEnterpriseLogonRequired || bLogonNotRequired || getForcedLogonFlag())
				{
				    policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_NETWORK_FAILURE);
				}
				else
				{
				    policyCheckResult.setLogon(false);
				}
			}
			else if (bTransitionToManagedSuccess)
			{
			    policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_TRANSITION_TO_MANAGEMENT_SUCCESS);				 
			}
			else if (bTransitionToManagedFailed)
			{
			    policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_TRANSITION_TO_MANAGEMENT_FAILED);
			}
			else if (bUnsupportedEncryptionPolicyChanged)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_ENCRYPTION_CHANGED);
			}
			else if (bFailedToGetEncryptionKeys)
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_FAILED_TO_GET_ENCRYPTION_KEY);
			}
			else if (!areRequiredEncryptionKeysAvailable())
			{
				// Missing required encryption keys can only be fetched through a forced network
				// logon.
				policyCheckResult.setLogon(true);
			}
			else if (bPolicyChangedRequiringRestart)
			{
				if (bTransitionToManagedSuccess)
				{
					policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_TRANSITION_TO_MANAGEMENT_SUCCESS);				 
				}
				else if (bTransitionToManagedFailed)
				{
					policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_TRANSITION_TO_MANAGEMENT_FAILED);
				}
				else
				{
					policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_RESTART_APP);
				}
			}
			else if (!bLoggedOn && !authPolicyEquals("NotRequired"))
			{
				// Logged off with authentication required: a plain, non-forced logon is requested.
				Log.i( TAG, "Forcing logon - worx is logged off" );

				policyCheckResult.setLogon(false);
			}
			else if (bMaxOfflineTimerExpiredFlag)
			{
				Log.i( TAG, "Forcing Network Logon - Max offline timer expired" );
				// Max offline timer expiry forces a network logon, whereas reauth timer expiry and
				// bForceReauth below allow a non-forced logon.
				policyCheckResult.setLogon(true);				
			}
			else if (bReauthTimerExpiredFlag)
			{
				Log.i( TAG, "Forcing authentication - Reauth timer expired" );
				policyCheckResult.setLogon(false);
			}
			else if (bForceReauth)
			{
				Log.i( TAG, "Forcing logon - force reauth is true");
				policyCheckResult.setLogon(false);
			}
			else if (bForceNetworkLogon)
			{
				Log.i( TAG, "Forcing network logon" );
				policyCheckResult.setLogon(true);				
			}
			else if (bVpnRequired && !bVPNRequiredAcknowledged && !bVpnTrustFailed
			        && bVpnStart && !NetworkLocation.Inside.name().equals(szNetworkLocation))
			{
			    // VPN is required and was not yet acknowledged, with no trust failure, and the app
			    // is outside the network.
			    Log.i( TAG, "Forcing Network based Logon, this app requires VPN but it is not logged onto the profile"  );

				// Forces the user to log onto the profile.
				policyCheckResult.setLogon(true);
			}
			else
			{
			    // No decision is made here, so the result stays null and the second stage still
			    // runs; for Kerberos auth a background thread asks for the translated rewrite URL
			    // and passes it to CtxAppManager for proxy setup, and chkPolicies returns without
			    // waiting for it.
			    String authPolicy = mPolicies.getString("AuthSupport");
			    if ("KerberosAuth".equals(authPolicy))
			    {
	                // Check for proxy initialization with translated url.
			        final Context ctx = PolicyManager.getAppContext();
	                if (ctx != null)
	                {
	                    Thread proxyThread = new Thread()
	                    {
	                        public void run()
	                        {
	                            Bundle bundle = com.pelvaro.MAM.Android.AuthSSO.pkop.MDXProvider.getTranslatedUrl(ctx, REWRITE_SERVICE, false, true);
	                            if (bundle != null)
	                            {
	                                java.lang.Class<?> clsService = com.pelvaro.MAM.Android.ManagedApp.CtxAppManager.class;
	                                Intent intent = new Intent(ctx, clsService);

	                                intent.putExtra("TRANSLATED_URL", bundle.getString("translatedurl"));
	                                intent.putExtra("USER_AGENT", bundle.getString("USERAGENT"));

	                                intent.setAction("com.pelvaro.MAM.intent.action.PROXYINIT");
	                                ctx.startService(intent);
	                            }
	                        }
	                    };
	                    proxyThread.start();
	                } 
	        }
		}
	}
		// Device and network checks apply to registered apps and to unmanaged apps carrying
		// policies; the first failing check sets the error.
		if (policyCheckResult.policyResultString == null && (bIsRegistered || bUnmanagedWithPolicies))
		{
			PolicyCheck.PolicyResult bIsEncrypted;
			PolicyCheck.PolicyResult bIsPinPassEnabled;
		
	    	if (isRootedBlocked && PolicyCheck.isRooted())
			{
	    		policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_ROOTED);
			}
	    	else if (isEncryptionRequired && (bIsEncrypted = PolicyCheck.isEncrypted(context)) != PolicyCheck.PolicyResult.PASS)
			{
	    		// PolicyCheck can return a value other than PASS or FAIL, which is reported as the
	    		// policy not being supported on this platform rather than as not encrypted.
	    		if (bIsEncrypted == PolicyCheck.PolicyResult.FAIL)
	    		{
	    			policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_NOT_ENCRYPTED);				 
	    		}
	    		else
	    		{
	    			policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_POLICY_NOT_SUPPORTED_HONEYCOMB);
	    		}
			}
			else if (isWifiRequired && !PolicyCheck.isWifiConnected(context))
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_WIFI);				 
			}
			else if (isInternalNetworkRequired && !NetworkLocation.Inside.name().equals(szNetworkLocation))
			{
		    	policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_INTERNAL_NETWORK_REQUIRED);				 
			}
			else if ((authorizedWifiList != null && authorizedWifiList.length > 0)
			        && (!NetworkLocation.Outside.name().equals(szNetworkLocation) // Dont bother to check if not on LAN
                    && !PolicyCheck.internalWifiNetwork(context, authorizedWifiList)))
			{
				// The Wi-Fi allow list is checked only when it is non-empty and the location is
				// not Outside; the list is returned so the caller can show it.
				policyCheckBundle.putStringArray("authorizedWifiName", authorizedWifiList);
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_UNAUTHORIZED_WIFI);
			}
			else if (isPinOrPasswordRequired && (bIsPinPassEnabled = PolicyCheck.isPinOrPassEnabled(context)) != PolicyCheck.PolicyResult.PASS)
			{
	            if (bIsPinPassEnabled == PolicyCheck.PolicyResult.FAIL)
	            {
	            	policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_NO_PASSWORD);				 
	            }
	            else
	            {
	            	policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_POLICY_NOT_SUPPORTED_JELLYBEAN);
	            }
			}
			else if (isPatternRequired && !PolicyCheck.isPatternEnabled(context))
			{
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_NO_PATTERN);
			}
			else if ((lUpgradeGracePeriod < upgradeDelta)
			        && (lUpdateTime != 0))
			{
				// The grace period has run out since the update was published, e.g. a 24-hour
				// grace of 86,400,000 ms with a larger delta forces the upgrade.
				policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_UPGRADE_NECESSARY);
			}
			
			else if (bShowUpgradeAvailWarning && (lUpdateTime != 0))
			{
			    // Minutes of grace left, e.g. 86,400,000 - 82,800,000 = 3,600,000 ms gives 60 + 1
			    // = 61.
			    int minutes = (int)((lUpgradeGracePeriod - upgradeDelta) / (60 * 1000)) + 1;
                policyCheckBundle.putInt("ExtraTime", minutes);
                policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_INITIAL_UPGRADE_WARNING);
			}
			else if (bShowUpgradeWarning  && (lUpdateTime != 0))
			{
			    int minutes = (int)((lUpgradeGracePeriod - upgradeDelta) / (60 * 1000)) + 1;
                policyCheckBundle.putInt("ExtraTime", minutes);
                policyCheckResult.setError(CtxManagedApplication.ErrorCode.ERR_UPGRADE_WARNING);
			}
			else if (bDeviceCheck && bIsManaged)
			{
				// No error and a pending device check on a managed app ask the caller to run the
				// check.
				policyCheckResult.policyResultString = "CHECK";
			}
		}
		
		// Must run on every path, because it writes the final result string and error code into
		// the bundle.
		policyCheckResult.done();
		
    	return policyCheckBundle;
    }
    
    /**
     * A null argument gives false; otherwise compares with the parser's auth policy, so mPolicies
     * must already be set.
     */
    public boolean authPolicyEquals(String policy)
    {
        boolean response = false;
        if (policy != null)
        {
            String authPolicy = mPolicies.getAuthPolicy();
            response = policy.equals(authPolicy);
        }
        
        return (response);
    }

    /**
     * Each key type must be either not required by the current encryption policies or already seen
     * in a bundle.
     */
    protected boolean areRequiredEncryptionKeysAvailable()
    {
        return ((!isApplicationKeyRequired() || isApplicationKeyAvailable) 
                && (!isSecurityGroupKeyRequired() ||isSecurityGroupKeyAvailable));
    }
    
    /**
     * True when any condition demands a network logon; VPN counts only while unacknowledged and
     * when the last logon did not fail from a network error.
     */
    protected boolean getForcedLogonFlag()
    {
        return (bMaxOfflineTimerExpiredFlag || bForceNetworkLogon
                || bLockedNetworkLogonRequired
                || (bVpnRequired && !bVPNRequiredAcknowledged
                        && !bLastLogonFailedFromNetworkError));
    }

}
