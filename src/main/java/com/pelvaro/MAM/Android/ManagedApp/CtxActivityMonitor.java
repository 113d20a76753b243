package com.pelvaro.MAM.Android.ManagedApp;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.CtxInvocationHandler;
import com.pelvaro.APIContainment.helper.ObjectContext;
import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.MAM.Android.ManagedApp.CtxActivityState.AndroidActivityState;
import com.pelvaro.MAM.Android.ManagedAppHelper.Interface.MAMAppInfo;
import com.pelvaro.mdx.lib.MDXProvider;

import java.lang.reflect.Method;
import java.util.Calendar;

public final class CtxActivityMonitor
{
	private final static String TAG = "CtxActivityMonitor";
	
	// Returns an InvocationHandler which implements the interceptor
	public static CtxInvocationHandler initialize()
	{
		return new CtxInvocationHandler()
			   {
					public Object invoke(int phase, Object proxy, Method method, Object[] args, Object callState)
					{
						String callPrefix = "";
						String MethodName = method.getName();
						
			    		// Register for clipboard events in onCreate
			    		if ( (clipboard == null) && MethodName.equals("onCreate") )
			    		{
			    			clipboard = new CtxReceiverClipboard(((Activity)proxy).getApplicationContext());
			    			PolicyManager.registerReceiverClipboard(clipboard);
			    		}
						
						// 0 = before, 1 = the call itself, 2 = after
						switch (phase)
						{
						case 0:
							callPrefix = "before";
							break;
						case 2:
							callPrefix = "after";
							break;
						case 1:
							callPrefix = "";
							break;
						default:
							break;
						}
						MethodName = callPrefix + MethodName;

						// Introspectively invoke the corresponding method in CtxActivityMonitor
						Class<?>[] methodSignature = { Activity.class, Object[].class, CtxActivityState.class };
						Boolean bExecute;

						try
						{
							Method m = CtxActivityMonitor.class.getMethod(MethodName, methodSignature);
							boolean ret = (Boolean)m.invoke(null, proxy, args, callState);
							// When the monitor decides the call should not execute, the super version of the
							// lifecycle method is invoked explicitly so the lifecycle still proceeds
							if (phase == 1 && !ret)
							{
								callPrefix = "super_ctx_";
								String superMethodName = callPrefix + MethodName;
								Method superMethod = proxy.getClass().getMethod(superMethodName, method.getParameterTypes());
								superMethod.invoke(proxy, args);
							}
							bExecute = ret;
						}
						catch (Exception e)
						{
							// On any failure, let the call execute
							bExecute = true;
						}
						return bExecute;
					}
			   };
	}

    private static CtxReceiverClipboard clipboard = null;
    
	public static boolean onCreate(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		// Set up debugging
    	final String className = activity.getLocalClassName();
    	Log.d(TAG, "onCreate: " + className);
    	
		// Activity was created. Figure out if we should allow it to start or if we should show the locked activity instead
		Intent intent = activity.getIntent();
		int flags = 0;
		int launchMode = 0;
		String action = null;
		boolean bExported = false;
        boolean bStealable = false;
        
		// Did the activity get started with a launch intent?
		if (intent != null)
		{
			action = intent.getAction();
			flags = intent.getFlags();
		}
		
		// Some additional activity info, such as whether that activity is exported
        PackageManager pm = activity.getPackageManager();
        ComponentName cn = new ComponentName(activity.getPackageName(), activity.getClass().getName());
        try
        {
            ActivityInfo ai = pm.getActivityInfo(cn, 0);
            if (ai != null)
            {
	            flags |= ai.flags;
	            launchMode = ai.launchMode;
	            bExported = ai.exported;
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

		if (state == null)
		{
			// First time called
	    	ObjectContext oc = (ObjectContext)activity;
	    	state = new CtxActivityState();
	    	oc.setContext(state);
		}
		if (state.state == AndroidActivityState.IN_ONCREATE)
		{
			// Already handled onCreate for this instance
			return state.bExecute;
		}
		
		state.bLauncher = (flags & 0x8000000) != 0;

		// Could other activities launch this?
		if (activity.getCallingActivity() == null &&
				(flags & 0x2000000) == 0 &&
				launchMode != ActivityInfo.LAUNCH_SINGLE_TASK &&
				launchMode != ActivityInfo.LAUNCH_SINGLE_INSTANCE)
		{
			bStealable = true;
		}
		
		Log.d(TAG, "ActivityInfo: " + String.format("bStealable=%s,  flags=%x, launcher=%s launchMode=%d",
				(bStealable ? "true" : "false"),
				flags,
				(state.bLauncher ? "true" : "false"),
				launchMode));
		
		state.bExecute = true;
		state.state = AndroidActivityState.IN_ONCREATE;
		state.className = className;
		
		// Find the application context (ensure it has all the information it needs)
		CtxManagedApplication app = (CtxManagedApplication)((ObjectContext)activity.getApplication()).getContext_2();
		app.waitForInit();

		// Load the current global state for this app
		app.loadAppState(activity);

		if ((bExported && action != null) || Intent.ACTION_MAIN.equals(action))
		{
			// An exported activity or the main entry point launched, so
			// the user wants the app to continue
			app.globalState.bIsQuitting = false;
			app.bForeground = false;
			app.globalState.bVPNRequiredAcknowledged = false;
			app.globalState.save(activity);
		}

		// See if the user tried to quit the application
		if (app.globalState.bIsQuitting)
		{
			// Finish this activity.
			activity.finish();
			state.bExecute = false;
			app.bForeground = false;
		}
        else if (!app.globalState.bIsManaged && !app.globalState.bUnmanagedWithPolicies)
        {
        	// Not managed, let the activity run
    		state.bExecute = true;
    		state.className = "unmanaged:" + className;
        }
        else if (app.globalState.bIsManaged || app.globalState.bUnmanagedWithPolicies)
        {
        	// We're running on a managed image, let's see if we need to do the interception
        	if (app.globalState.bIsRegistered)
    		{
	    		// Refresh app info
    			boolean bRefreshPolicies = false;
    			String whichURL = "appRefresh";
	    		if (!app.bForeground)
	    		{
	    			if (app.globalState.authPolicyEquals("EnterpriseLogonRequired") ||
	    				app.globalState.authPolicyEquals("OfflineAccessPermitted"))
	    			{
	    				bRefreshPolicies = true;
	    				whichURL = "appRefresh";
	    			}
	    			else
	    			{
	    				if (MAMAppInfo.AppState.Enable.equals(app.globalState.eAppState) &&
	    						MAMAppInfo.DeviceState.OK.equals(app.globalState.eDeviceState))
	    				{
	    					// All is well, don't need to do another device heartbeat
	    					whichURL = "appRefresh";
	    				}
	    				else
	    				{
	    					// Device heartbeat
	    					whichURL = "deviceCheck";
	    				}
	    			}
	    		}
	    		app.getAppInfo(activity, whichURL, bRefreshPolicies);
    		}
        	
        	if (bStealable)
        	{
        		// We have no task stack, so "steal" this one
        		Bundle results = app.checkPolicies(activity);
        		String str = results.getString("PolicyResult");

        		if (!"DONE".equals(str))
        		{
        			// Show the locked activity
        			Intent lockedIntent = new Intent(activity, CtxAppLocked.class);
        			lockedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			lockedIntent.setAction("com.pelvaro.MAM.intent.action.PROGRESS");

        			if (state.bLauncher)
        			{
        				// We'll allow the activity to finish initialization
        				state.bExecute = true;
        				state.className = "launcher:" + className;
        			}
        			else
        			{
        				state.className = "stolen:" + className;
        				state.bExecute = false;
        				state.bStolen = true;

        				lockedIntent.putExtra("ExtraStolenIntent", intent);

        				// Finish this activity
        				activity.finish();
        			}

        			state.bLocked = true;
        			activity.startActivity(lockedIntent);
        		}
        		else
        		{
       				state.bExecute = true;
        		}
        	} // bStealable
        	else
        	{
   				state.bExecute = true;
        	}
        } // bIsManaged
		return state.bExecute;
    } // onCreate
	
	public static boolean onNewIntent(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onNewIntent: " + state.className + " bExecute=" + state.bExecute);

		Intent i = (args != null && args.length > 0 && args[0] instanceof Intent) ? (Intent)args[0] : activity.getIntent();
		if (i != null)
		{
			String action = i.getAction();
			if (action != null)
			{
				CtxManagedApplication app = (CtxManagedApplication)((ObjectContext)activity.getApplication()).getContext_2();
				app.loadAppState(activity);
				app.globalState.bIsQuitting = false;
				app.bForeground = false;
				app.globalState.bVPNRequiredAcknowledged = false;
				app.globalState.save(activity);
			}
		}

		// What should we do?
		if (state.bStolen)
		{
			// A stolen activity must not be restarted
			Log.e(TAG, "Attempting to restart a stolen activity... single top?");
			activity.finish();
		}
		return state.bExecute;
	}

	public static boolean onStart(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onStart: " + state.className + " bExecute=" + state.bExecute);
		state.state = AndroidActivityState.IN_ONSTART;
		if (state.bFinishStolenActivityNextStart)
		{
			// Finish the stolen activity flagged in onStop()
			activity.finish();
		}
		return state.bExecute;
	}
	
	public static boolean onResume(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onResume: " + state.className + " bExecute=" + state.bExecute);
		boolean bExecute = false;
		
		// Preserve the old state, then set up the new internal state
		AndroidActivityState astate = state.state;
		state.state = AndroidActivityState.IN_ONRESUME;
		
		if (astate == AndroidActivityState.IN_ONRESUME)
		{
			// Ignore onResume calls that follow each other without intervening onPause calls.
			bExecute = state.bExecute;
		}
		else
		{
			CtxManagedApplication app = (CtxManagedApplication)((ObjectContext)activity.getApplication()).getContext_2();
			app.loadAppState(activity);
			// A resume more than three seconds after the last pause counts as coming from the background
			if (Calendar.getInstance().getTimeInMillis() - app.globalState.lLastOnPauseTime > 3000)
			{
				app.globalState.bDidWeAuthenticateWhenAppMovedToForeground = false;
				app.globalState.setDirty(true);
			}
			else
			{
				app.bForeground = true;
			}

			if (!app.globalState.bIsRegistered && !app.bForeground)
			{
				attemptToRegister(app, activity);
			}

			boolean isTransitionScenario = false;
			// Are we transitioning from unmanaged to managed?
	    	if (!app.globalState.bIsRegistered && !app.globalState.bOptedOut && app.globalState.sOptInProfileHash != null) // transition cases
	    	{
	    		if (CtxManagedApplication.eAppType.equals(MDXProvider.CitrixAppType.GENERAL))
	    		{
	    			isTransitionScenario = true;
	    		}
	    	}
			
			// See if we're quitting or not
			if (app.globalState.bIsQuitting)
			{
				// Finish this activity.
				activity.finish();
				state.bExecute = false;
				// We are no longer going to be in the foreground, so
				// drop the quit content provider info.
				app.stopQuitContentProvider(activity);
			}
			// Transitioning from unmanaged to managed: show the locked activity
			else if (isTransitionScenario || app.globalState.bTransitionToManaged)
			{
				Intent lockedIntent = new Intent(activity, CtxAppLocked.class);
    			lockedIntent.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
    			activity.startActivity(lockedIntent);
    			state.bExecute = false;
			}
	    	else if (!app.globalState.bIsManaged && !app.globalState.bUnmanagedWithPolicies)
	        {
	        	// Not managed nor transitioning to managed, so nothing special to do here
	    		state.bExecute = true;
	        }
	        else if (app.globalState.bIsManaged || app.globalState.bUnmanagedWithPolicies)
	        {
	        	// We're doing things that we normally do as a managed app
	    		if (app.globalState.bIsRegistered)
	    		{
	    			registeredOnResume(app, activity);
	    		}

                // Check the policies unless the locked activity was already shown from onCreate
                if (!state.bLocked)
                {
                    Bundle results = app.checkPolicies(activity);
                    String str = results.getString("PolicyResult");
                    if (!"DONE".equals(str))
                    {
                        // Pass the policy results through to the progress activity
                        Intent intent = new Intent(activity, CtxAppLocked.class);
                        intent.setAction("com.pelvaro.MAM.intent.action.PROGRESS");
                        intent.putExtras(results);
                        activity.startActivity(intent);
                        state.bExecute = false;
                    }
                }
                state.bLocked = false;
	        }

			// Flush any changes to the application global state
			app.globalState.flushChanges(activity);
			app.bForeground = true;
			bExecute = state.bExecute;
		}
		return bExecute;
	}
	
	public static boolean onPause(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onPause: " + state.className + " bExecute=" + state.bExecute);
		CtxManagedApplication app = (CtxManagedApplication)((ObjectContext)activity.getApplication()).getContext_2();

		if (state.state != AndroidActivityState.IN_ONPAUSE)
		{
			// Ignore onPause events that follow each other without intervening onResume events.
			app.loadAppState(activity);
			app.bForeground = false; // Clear the foreground flag first, then record the pause time
			app.globalState.lLastOnPauseTime = Calendar.getInstance().getTimeInMillis();
			app.globalState.save(activity);
			state.state = AndroidActivityState.IN_ONPAUSE;
		}
		return state.bExecute;
	}
	
	public static boolean onStop(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onStop: " + state.className + " bExecute=" + state.bExecute);
		
		if (!state.bStolen && !state.bExecute)
		{
			// The activity was held back; let it run again
			state.bExecute = true;
		}
		else if (state.bStolen)
		{
			// Kill this activity when onStart is next called.
			state.bFinishStolenActivityNextStart = true;
		}
		state.state = AndroidActivityState.IN_ONSTOP;
		return state.bExecute;
	}
	
	public static boolean onRestart(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onRestart: " + state.className + " bExecute=" + state.bExecute);
		state.state = AndroidActivityState.IN_ONRESTART;
		// Not interested
		return state.bExecute;
	}
	
	public static boolean onDestroy(Activity activity,
									Object[] args,
									CtxActivityState state)
	{
		Log.d(TAG, "onDestroy: " + state.className + " bExecute=" + state.bExecute);
		state.state = AndroidActivityState.IN_ONDESTROY;
		// Not interested
		return state.bExecute;
	}

	public static boolean onActivityResult(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onActivityResult: " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onBackPressed(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onBackPressed: " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onContentChanged(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onContentChanged: " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onAttachFragment(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onAttachFragment:  " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onAttachedToWindow(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onAttachedToWindow:  " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onPostResume(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onPostResume:  " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onPostCreate(Activity activity,
										   Object[] args,
										   CtxActivityState state)
    {
        Log.d(TAG, "onPostCreate:  " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onResumeFragments(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onResumeFragments:  " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean onUserInteraction(Activity activity,
										   Object[] args,
	                                       CtxActivityState state)
    {
        Log.d(TAG, "onUserInteraction:  " + state.className + " bExecute=" + state.bExecute);
        return state.bExecute;
    }
	
	public static boolean finish(Activity activity,
			   Object[] args,
               CtxActivityState state)
	{
		Log.d(TAG, "finish:  " + state.className + " bExecute=" + state.bExecute);
		return state.bExecute;
	}
	
	public static boolean onKeyUp(Activity activity,
			   Object[] args,
               CtxActivityState state)
	{
		Log.d(TAG, "onKeyUp: " + state.className + " bExecute=" + state.bExecute);
		return state.bExecute;
	}
	
	public static boolean onKeyLongPress(Activity activity,
			   Object[] args,
               CtxActivityState state)
	{
		Log.d(TAG, "onKeyLongPress: " + state.className + " bExecute=" + state.bExecute);
		return state.bExecute;
	}

	public static boolean onKeyDown(Activity activity,
			   Object[] args,
               CtxActivityState state)
	{
		Log.d(TAG, "onKeyDown: " + state.className + " bExecute=" + state.bExecute);
		return state.bExecute;
	}

	public static boolean onSaveInstanceState(Activity activity,
			   Object[] args,
               CtxActivityState state)
	{
		Log.d(TAG, "onSaveInstanceState: " + state.className + " bExecute=" + state.bExecute);
		return !state.bStolen;
	}

	public static boolean onCreateOptionsMenu(Activity activity,
			   Object[] args,
               CtxActivityState state)
	{
		Log.d(TAG, "onCreateOptionsMenu: " + state.className + " bExecute=" + state.bExecute);
		return !state.bStolen;
	}
	
	private static void registeredOnResume(CtxManagedApplication app, Activity activity)
	{
		// Refresh app info
		String whichURL = "appRefresh";
		boolean bSilentRefreshPolicies = false;
		if (!app.bForeground)
		{
			if (app.globalState.authPolicyEquals("EnterpriseLogonRequired") ||
				app.globalState.authPolicyEquals("OfflineAccessPermitted"))
			{
				bSilentRefreshPolicies = true;
			}
			else 
			{
				if (MAMAppInfo.AppState.Enable.equals(app.globalState.eAppState) &&
						MAMAppInfo.DeviceState.OK.equals(app.globalState.eDeviceState))
				{
					// All is well, don't need to do another device heartbeat
					whichURL = "appRefresh";
				}
				else
				{
					// MAM Device heartbeat - check for device tampering and app state
					whichURL = "deviceCheck";
				}
			}
			app.sharedPrefsClockCheck(activity);
		}
		
		if (app.globalState.lReauthPeriod == 0 && !app.globalState.bForceReauth)
		{
			// Force reauthentication unless we already authenticated or no authentication is required
			boolean bForceReauth = !app.globalState.bDidWeAuthenticateWhenAppMovedToForeground && 
				!app.globalState.authPolicyEquals("NotRequired");
			
			if (bForceReauth)
			{
				app.globalState.bForceReauth = true;
				app.globalState.setDirty(true);
			}
		}
		
		if (!app.getAppInfo(activity, whichURL, bSilentRefreshPolicies) && bSilentRefreshPolicies)
		{
			if (app.globalState.authPolicyEquals("EnterpriseLogonRequired"))
			{
				Log.d(TAG, "Failed to silently get policies... forcing network logon");
				app.globalState.bForceNetworkLogon = true;
			}
			else 
			{
				app.globalState.bLastLogonFailedFromNetworkError = false;
			}
			app.globalState.setDirty(true);
		}
	}
	
	private static void attemptToRegister(CtxManagedApplication app, Activity activity)
	{
		app.globalState.bIsMDXProviderInstalled = MDXProvider.discoverMDXProvider(activity, !app.bForeground);
		
		if (app.globalState.bIsMDXProviderInstalled)
		{
			if (!CtxManagedApplication.eAppType.equals(MDXProvider.CitrixAppType.GENERAL))
			{
				String pkgId = CtxManagedApplication.getPkgId(activity);
				Bundle registeredBundle = MDXProvider.registerWithProfile(activity, app.sProfileHash, pkgId);
				if (registeredBundle != null && registeredBundle.containsKey("Policies"))
				{
					app.globalState.bTransitionToManaged = true; // transitioning from unmanaged
					app.globalState.bIsRegistered = true;
					app.globalState.bIsManaged = true;
					app.sProfileHash = app.globalState.sOptInProfileHash;
					app.sharedPrefsPut(activity, new Object[] {"Transitioning", true,
																"KeyIsManaged", true,
																"ProfileHash", app.sProfileHash});

					app.globalState.updateFromBundle(activity, registeredBundle);
				}
				else
				{
					Log.w(TAG, "Did not register with any Store/Account");				
				}
			}
			else if (!app.globalState.bOptedOut)
			{
				// Transition case - user may have also opted in and uses MAM Device ID for registration
				app.getAppInfo(activity, "appRefresh", false);
				if (app.globalState.sOptInProfileHash == null)
				{
					// Not yet registered with MAM server and did not find any valid Store/Accounts to register with
					Log.w(TAG, "Did not find any valid Store/Accounts to register with");
					app.globalState.iOptInProfileId = -1;
					app.globalState.setDirty(true);
				}
				else if (app.sProfileHash != null && !app.sProfileHash.equals(app.globalState.sOptInProfileHash))
				{
					// The opt-in profile differs from the current one - clear it out of the internal state
					Log.w(TAG, "Store registration failed due to different user/domain/address");
					app.globalState.sOptInProfileHash = null; 
					app.globalState.iOptInProfileId = -1;
					app.globalState.setDirty(true);
				}
			}
		}
	}
}
