/*
 * Keeps the managed app behind a lock screen until its policies allow it to run, and relaunches
 * the intent the user first tried to open once they do. A policy-result bundle arrives in the
 * launching intent's extras or comes from checkPolicies. handlePolicyCheckResult dispatches on its
 * POLICY_RESULT string: DONE and QUIT finish, LOGON, REFRESH, UPGRADE and CHECK start the
 * provider's authenticate activity with request code 11, and ERROR shows a CustomAlertDialog
 * chosen by ErrorCode. Authentication results come back through onActivityResult and are held
 * until onResume, which applies them and then runs the next check. All state is shared through
 * managedApp.globalState, and dialog buttons change its flags before checking again or logging on.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.helper.ObjectContext;
import com.pelvaro.mdx.lib.EncryptionParams;
import com.pelvaro.mdx.lib.MDXEncryption;
import com.pelvaro.mdx.lib.MDXProvider;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public final class CtxAppLocked extends Activity
{
   /**
    * Action used by the CHECK button to bring this activity back as single-top. handleIntent
    * ignores it and onNewIntent clears mServiceBundle, so the onResume that follows runs a fresh
    * checkPolicies.
    */
   public static final String ACTION_PROGRESS_BAR = "com.pelvaro.MAM.intent.action.PROGRESS";
   /**
    * Handled the same way as ACTION_PROGRESS_BAR: handleIntent stores no extras, so the next
    * onResume runs its own policy check.
    */
   private static final String ACTION_PRIVATE_RETRY = "com.pelvaro.MAM.intent.action.RETRY";
   /**
    * For this action handleIntent does not use the intent's extras; it runs checkPolicies at once
    * and dispatches the result.
    */
   public static final String ACTION_POLICY_RESULT_ERR = "com.pelvaro.MAM.intent.action.ERR";
   /**
    * Key in an ERROR result bundle that holds the CtxManagedApplication.ErrorCode read by
    * handleError.
    */
   public static final String ERROR_CODE = "ErrorCode";
   /**
    * Key of the result string that handlePolicyCheckResult and onResume compare against the
    * POLICY_RESULT_* values below. A missing key or an unlisted value matches no branch, so
    * nothing happens.
    */
   public static final String POLICY_RESULT = "PolicyResult";
   public static final String POLICY_RESULT_LOGON = "LOGON";
   public static final String POLICY_RESULT_REFRESH = "REFRESH";
   public static final String POLICY_RESULT_DEVICE_CHECK = "CHECK";
   public static final String POLICY_RESULT_DONE = "DONE";
   public static final String POLICY_RESULT_ERROR = "ERROR";
   public static final String POLICY_RESULT_QUIT = "QUIT";
   public static final String POLICY_RESULT_UPGRADE = "UPGRADE";
   /**
    * Extra that carries the intent the user was trying to open while the app was locked;
    * handleFinish starts it after the lock is released.
    */
   public static final String EXTRA_STOLEN_INTENT = "ExtraStolenIntent";
   /**
    * Minutes value read with a default of 0 by the warning cases in handleError; 0 or an absent
    * extra selects the expired or logon-required dialog instead.
    */
   public static final String EXTRA_TIME = "ExtraTime";
   public static final String EXTRA_REMAINING_ATTEMPTS = "RemainingAttempts";
   /**
    * Key of a string array of allowed Wi-Fi names, listed one per line in the
    * ERR_UNAUTHORIZED_WIFI dialog.
    */
   public static final String EXTRA_AUTHORIZED_WIFI = "authorizedWifiName";

   private static final String TAG = "CtxAppLocked";
   /**
    * Set from the "Subscribe" boolean of a LOGON result and read by
    * startAuthenticateToStoreActivity. That method resets it to false when no opt-in profile is
    * available.
    */
   private boolean bSubscribe = false;
   private CtxManagedApplication managedApp;
   /**
    * Set when ERR_ENCRYPTION_NEED_AUTH starts authentication. On the next onResume with logon
    * results, encryption is enabled from those results and the flag is cleared.
    */
   private boolean mGettingAuth;
   /**
    * Extras returned by the authenticate activity, stored in onActivityResult and applied once in
    * the onResume that follows, then cleared and nulled.
    */
   private Bundle mLogonResultsBundle = null;

   /**
    * Static handler whose messages hold the activity only through a WeakReference, so a pending
    * delayed finish does not keep a destroyed activity reachable. The content observer also
    * dispatches its callbacks on this handler.
    */
   static final Handler mHandler = new Handler()
   {
      @Override
      public void handleMessage(Message msg)
      {
         // Only DELAY_FINISH is handled; any other message is ignored.
         if (msg.what == DELAY_FINISH)
         {
            Log.d(TAG, "Got delay finish request for CtxAppLocked");

            if (msg.obj instanceof WeakReference<?>)
            {
               @SuppressWarnings("unchecked")
               WeakReference<CtxAppLocked> weakApp = (WeakReference<CtxAppLocked>) msg.obj;
               if (weakApp != null)
               {
                  // The activity may already be collected by the time the delayed message runs, in
                  // which case only a warning is logged.
                  CtxAppLocked app = weakApp.get();
                  if (app != null)
                  {
                     Log.d(TAG, "Finishing CtxAppLocked after delay");
                     // handleFinish set mDelayed to true when it posted this message, so this
                     // second call takes the finish-and-relaunch branch.
                     app.handleFinish();
                  }
                  else
                  {
                     Log.w(TAG, "Failed to find referenced CtxAppLocked to perform delayed finish");
                  }
               }

               else
               {
                  Log.e(TAG, "Failed to get referenced object to finish activity");
               }
            }
         }
      }
   };

   /**
    * Registered in onCreate and unregistered in onStop when finishing or in onDestroy. Each
    * external change to the app-state provider reloads the state into managedApp.
    */
   public ContentObserver mContentObserver = new ContentObserver(mHandler)
   {

      @Override
      public void onChange(boolean selfChange, Uri uri)
      {
         // Changes reported as self changes are skipped; any other change triggers the reload.
         if (!selfChange)
         {
            /*
             * Reload the application state
             */
            managedApp.loadAppState(CtxAppLocked.this);
         }
      }
   };

   /**
    * Message code for the delayed second phase of handleFinish; the handler ignores any other
    * code.
    */
   private static final int DELAY_FINISH = 303;
   /**
    * Milliseconds to wait before relaunching the held intent. For example, a DONE result posts
    * DELAY_FINISH, and 250 ms later the activity finishes and starts the held intent.
    */
   private static final int MINIMUM_LOCK_TIME = 250;

   /**
    * False until handleFinish first posts the delayed message; a call made while it is true
    * finishes at once. onNewIntent resets it, so each new request gets its own delay.
    */
   private boolean mDelayed;

   /**
    * The single dialog currently shown. It is dismissed before handleError replaces it, when
    * quitting in onResume, and in onDestroy.
    */
   private CustomAlertDialog customDialog;
   private Intent mStolenIntent;
   /**
    * Copy of the last authentication intent, kept across recreation through the saved state so
    * onActivityResult can relaunch it when a result comes back without data.
    */
   private Intent mStartAuthIntent;

   /**
    * Extras of the launching intent, used by the next onResume that is not waiting for a result,
    * then cleared so later resumes run a fresh check.
    */
   private Bundle mServiceBundle;

   /**
    * True from the start of an authenticate activity until its result arrives; while it is set,
    * onResume starts no policy check, so no second authentication is stacked on top.
    */
   private boolean mWaitForResult;
   /**
    * Guards against registering the observer twice and against unregistering it twice.
    */
   private boolean mRegistered;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      Log.d(TAG, "OnCreate");
      super.onCreate(savedInstanceState);

      // The application object is cast to ObjectContext, and its getContext_2 result to
      // CtxManagedApplication; the same lookup is repeated throughout the class.
      managedApp = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

      managedApp.loadAppState(this);

      // The observer is registered before the intent is handled, so state changes made during the
      // first dispatch are already observed.
      if (!mRegistered)
      {
         AppStateContentProvider.registerObserver(CtxAppLocked.this, mContentObserver);
         mRegistered = true;
      }

      if (savedInstanceState != null)
      {
         // Restores the authentication intent so a data-less result after recreation can still be
         // retried.
         mStartAuthIntent = savedInstanceState.getParcelable("mStartAuthIntent");
      }
      Intent in = this.getIntent();
      // The held intent is read before handleIntent, which either checks policies at once (the ERR
      // action) or stores the extras for onResume.
      mStolenIntent = in.getParcelableExtra(CtxAppLocked.EXTRA_STOLEN_INTENT);
      handleIntent(in);
   }

   @Override
   public void onSaveInstanceState(Bundle savedInstanceState)
   {
      super.onSaveInstanceState(savedInstanceState);

      // Saves the pending authentication intent so onCreate can restore it after the activity is
      // recreated.
      savedInstanceState.putParcelable("mStartAuthIntent", mStartAuthIntent);
   }

   @Override
   protected void onNewIntent(Intent intent)
   {
      super.onNewIntent(intent);

      // Replaces the stored intent so later getIntent calls return the newest request.
      setIntent(intent);

      // Per-request state is reset so a new launch starts clean. A new stolen intent replaces the
      // old one and gets its own minimum lock delay.
      if (intent.hasExtra(CtxAppLocked.EXTRA_STOLEN_INTENT))
      {
         mStolenIntent = intent.getParcelableExtra(CtxAppLocked.EXTRA_STOLEN_INTENT);
      }
      mStartAuthIntent = null;
      mServiceBundle = null;
      mDelayed = false;
      mWaitForResult = false;

      handleIntent(intent);
   }

   @Override
   protected void onStart()
   {
      Log.d(TAG, "onStart");
      super.onStart();
   }

   @Override
   protected void onResume()
   {
      super.onResume();
      Log.d(TAG, "CtxAppLocked::onResume");

      CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

      // State is reloaded on each resume, so the checks below use what was last stored, including
      // changes made while the activity was in the background.
      app.loadAppState(this);
      // Must be true before any check below, because both authentication launchers do nothing
      // unless bForeground is set.
      app.bForeground = true;

      // onActivityResult runs before onResume, so results stored there are applied here, before
      // the policy check on this same resume.
      if (mLogonResultsBundle != null)
      {
         app.globalState.handleLogonResult(this, app, mLogonResultsBundle);
         // The pause timestamp is set to now after applying the results, the same stamp onPause
         // writes.
         app.globalState.lLastOnPauseTime = Calendar.getInstance().getTimeInMillis();
         if (mGettingAuth)
         {
            Log.d(TAG, "mGettingAuth is true");
            // The encryption parameters combine the logon results with the global policies; this
            // happens only when the error path asked for encryption authentication.
            EncryptionParams encryptionParams = new EncryptionParams();
            encryptionParams.bundle = mLogonResultsBundle;
            encryptionParams.policyParser = GlobalState.mPolicies;
            MDXEncryption.enableEncryption(this, encryptionParams);
            mGettingAuth = false;
         }
         // The bundle is cleared and dropped so the same results are never applied twice.
         mLogonResultsBundle.clear();
         mLogonResultsBundle = null;
      }

      // When quitting, any open dialog is closed, and handleFinish finishes without relaunching
      // the held intent because bIsQuitting is checked there.
      if (app.globalState.bIsQuitting)
      {
         if (customDialog != null)
         {
            customDialog.dismiss();
            customDialog = null;
         }

         handleFinish();
      }
      else
      {
         if (mWaitForResult)
         {
            Log.d(TAG, "CtxAppLocked resuming while waiting for result");
         }
         else
         {
            // This is the first resume after onCreate or onNewIntent that had extras to dispatch.
            if (mServiceBundle != null)
            {
               Bundle bundle = mServiceBundle;
               String serviceResult = bundle.getString(CtxAppLocked.POLICY_RESULT);

               // Only release the lock when the current policy state agrees
               if (CtxAppLocked.POLICY_RESULT_DONE.equals(serviceResult)
                     || CtxAppLocked.POLICY_RESULT_QUIT.equals(serviceResult))
               {
                  // For example, if the extras say DONE but checkPolicies now returns LOGON, the
                  // logon flow runs instead of unlocking. Results other than DONE and QUIT are
                  // dispatched as delivered.
                  bundle = app.checkPolicies(this);
               }

               handlePolicyCheckResult(bundle);

               // Consumed, so the next resume falls into the fresh-check branch.
               mServiceBundle = null;
            }
            else
            {
               // With no stored extras, for example after the progress or retry actions, the
               // current state is checked directly.
               Bundle bundle = app.checkPolicies(this);

               handlePolicyCheckResult(bundle);
            }
         }
      }
      // Each resume ends by persisting the global state, including any flags changed during the
      // dispatch above.
      app.globalState.save(this);
   }

   @Override
   protected void onPause()
   {
      Log.d(TAG, "onPause");
      super.onPause();

      CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

      app.bForeground = false;
      // Stamps and persists the pause time; onResume writes the same field after applying logon
      // results.
      app.globalState.lLastOnPauseTime = Calendar.getInstance().getTimeInMillis();
      app.globalState.save(this);
   }

   @Override
   protected void onStop()
   {
      Log.d(TAG, "onStop");
      // The observer is removed here only when the activity is finishing; a plain stop keeps it
      // registered so background state changes still reload managedApp, and onDestroy covers the
      // other case.
      if (isFinishing() && mRegistered)
      {
         AppStateContentProvider.unregisterObserver(CtxAppLocked.this, mContentObserver);
         mRegistered = false;
      }
      super.onStop();
   }

   @Override
   protected void onDestroy()
   {
      if (customDialog != null)
      {
         customDialog.dismiss();
         customDialog = null;
      }

      if (mRegistered)
      {
         // Cleared before unregistering, so the onStop path and this path never unregister twice.
         mRegistered = false;

         AppStateContentProvider.unregisterObserver(CtxAppLocked.this, mContentObserver);
      }

      super.onDestroy();
   }

   @Override
   protected void onRestart()
   {
      super.onRestart();
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data)
   {
      Log.d(TAG, "onActivityResult:  requestCode=" + requestCode + " resultCode=" + resultCode);

      switch (requestCode)
      {
         // Request code 11 is used by both authentication launchers, so online and offline results
         // arrive here.
         case 11:
         {
            CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

            app.loadAppState(this);

            // The app is marked as foreground because this callback runs before onResume, which
            // would otherwise be the first to set it.
            app.bForeground = true;

            mWaitForResult = false;

            // A result without data means the authenticate activity returned no extras. Unless the
            // user is quitting, a copy of the saved intent is launched again with the same request
            // code.
            if (data == null)
            {

               if (!app.globalState.bIsQuitting)
               {
                  Log.d(TAG, "No results from authentication attempt - retrying with no logon warning");

                  // Re-try with no logon warning
                  Intent it = new Intent(mStartAuthIntent);
                  startActivityForResult(it, 11);
               }
            }
            else
            {
               // Stored for the onResume that follows, which applies it and then runs the policy
               // check.
               mLogonResultsBundle = data.getExtras();
            }
            break;
         }
         default:
      }

   }

   /**
    * Unlocks in two phases when a held intent exists and the user is not quitting. The first call
    * posts DELAY_FINISH for 250 ms and sets mDelayed; the handler's call then finishes and starts
    * the held intent. With no held intent, or when quitting, it finishes at once.
    */
   private void handleFinish()
   {
      if (mStolenIntent != null && !managedApp.globalState.bIsQuitting)
      {
         if (mDelayed)
         {
            finish();

            startActivity(mStolenIntent);
            // Cleared so the held intent is started only once, even if handleFinish runs again.
            mStolenIntent = null;
         }
         else
         {
            Message msg = mHandler.obtainMessage(DELAY_FINISH, new WeakReference<CtxAppLocked>(this));
            mHandler.sendMessageDelayed(msg, MINIMUM_LOCK_TIME);
            mDelayed = true;

         }
      }

      else
      {
         finish();
      }
   }

   private void handleIntent(Intent intent)
   {
      // The action decides whether this intent is an internal refresh, a request to recheck now,
      // or a carrier of a policy result.
      String action = intent.getAction();

      if (ACTION_PROGRESS_BAR.equals(action) || ACTION_PRIVATE_RETRY.equals(action))
      {

         // Do nothing as this is an internal command
      }
      else if (ACTION_POLICY_RESULT_ERR.equals(action))
      {
         // The error action does not carry a usable result, so the current policies are checked
         // and dispatched right away.
         Bundle bundle = managedApp.checkPolicies(this);
         handlePolicyCheckResult(bundle);
      }
      else
      {
         // Any other action, including none, stores the extras, which may be null; a null value
         // makes the next onResume run checkPolicies itself.
         mServiceBundle = intent.getExtras();
      }

   }

   protected void handlePolicyCheckResult(Bundle policyCheckResult)
   {
      // A missing result string gives null, which matches no branch, so the bundle is ignored.
      String policyResult = policyCheckResult.getString(CtxAppLocked.POLICY_RESULT);

      // When the static restart flag is set and the encryption change is supported, the current
      // private and public encryption types and the security group are persisted before
      // dispatching.
      if (GlobalState.bPolicyChangedRequiringRestart)
      {
         if (!managedApp.globalState.bUnsupportedEncryptionPolicyChanged)
         {
            managedApp.sharedPrefsPut(CtxAppLocked.this, new Object[]
            { "KeyPrivateFileEncryptionType", managedApp.globalState.privateFileEncryptionEnum,
               "KeyPublicFileEncryptionType", managedApp.globalState.publicFileEncryptionEnum,
               "KeySecurityGroup", managedApp.globalState.securityGroup });
         }
      }

      if (CtxAppLocked.POLICY_RESULT_DONE.equals(policyResult))
      {
         // DONE and QUIT both end here; handleFinish tells them apart only through
         // globalState.bIsQuitting.
         handleFinish();
      }
      else if (CtxAppLocked.POLICY_RESULT_ERROR.equals(policyResult))
      {
         handleError(policyCheckResult);
      }
      else if (CtxAppLocked.POLICY_RESULT_LOGON.equals(policyResult))
      {
         // The subscribe request is remembered for the authentication launch that
         // performPolicyBasedLogon makes next.
         bSubscribe = policyCheckResult.getBoolean("Subscribe");
         performPolicyBasedLogon();
      }
      else if (CtxAppLocked.POLICY_RESULT_REFRESH.equals(policyResult))
      {
         // REFRESH asks the provider for policies without Force, Refresh or Update, passing the
         // pending device-check and VPN-start flags through.
         startAuthenticateToStoreActivity(this, false, false, true, false, false, false,
               managedApp.globalState.bDeviceCheck, managedApp.globalState.bVpnStart);
      }
      else if (CtxAppLocked.POLICY_RESULT_UPGRADE.equals(policyResult))
      {
         // UPGRADE sets Update and asks for policies only if bRefreshPolicies is pending.
         startAuthenticateToStoreActivity(this, false, false, managedApp.globalState.bRefreshPolicies, true, false,
               false, managedApp.globalState.bDeviceCheck, managedApp.globalState.bVpnStart);
      }
      else if (CtxAppLocked.POLICY_RESULT_DEVICE_CHECK.equals(policyResult))
      {
         // CHECK always requests a device check along with the policies.
         startAuthenticateToStoreActivity(this, false, false, true, false, false, false, true,
               managedApp.globalState.bVpnStart);
      }

      else if (CtxAppLocked.POLICY_RESULT_QUIT.equals(policyResult))
      {
         handleFinish();
      }
   }

   /**
    * Chooses between offline and online logon. With neither a forced logon nor
    * EnterpriseLogonRequired, a pending device check is dropped when the network is down or the
    * last logon failed on the network. Offline is then used if no device check remains and either
    * that failure flag or OfflineAccessOnly holds. For example, OfflineAccessOnly with no pending
    * check goes offline. A pending check while disconnected is dropped, but without one of those
    * two conditions the logon stays online.
    */
   private void performPolicyBasedLogon()
   {
      boolean bForceLogon = managedApp.globalState.getForcedLogonFlag();
      if ((!bForceLogon) && (!managedApp.globalState.authPolicyEquals("EnterpriseLogonRequired")))
      {
         boolean bIsNetworkConnected = PolicyCheck.isNetworkConnected(this);
         if (managedApp.globalState.bDeviceCheck
               && (managedApp.globalState.bLastLogonFailedFromNetworkError || !bIsNetworkConnected))
         {
            managedApp.globalState.bDeviceCheck = false;
            // Dropping the check also stamps lDeviceCheckTime with now, the same field a launched
            // check stamps.
            managedApp.globalState.lDeviceCheckTime = Calendar.getInstance().getTimeInMillis();
         }
         if (!managedApp.globalState.bDeviceCheck
               && (managedApp.globalState.bLastLogonFailedFromNetworkError || managedApp.globalState
                     .authPolicyEquals("OfflineAccessOnly")))
         {
            Log.d(TAG, "Challenging user with offline auth dialog");
            startAuthenticateOfflineActivity(this);
         }
         else
         {
            Log.d(TAG, "Challenging user with online auth dialog");
            // Online logon with Force and GetPolicies set.
            startAuthenticateToStoreActivity(this, true, false, true, false, false, false,
                  managedApp.globalState.bDeviceCheck, managedApp.globalState.bVpnStart);
         }
      }
      else
      {
         Log.d(TAG, "Performing online authentication");
         // A forced or enterprise logon always goes online with a device check.
         startAuthenticateToStoreActivity(this, true, false, true, false, false, false, true,
               managedApp.globalState.bVpnStart);

      }
   }

   private void handleError(Bundle errBundle)
   {
      // Pending delayed messages of the managed app are removed before a new dialog is built.
      managedApp.removeAllDelayedMessages();

      // Only one dialog is kept; the previous one is closed before the case below creates another.
      if (customDialog != null)
      {
         customDialog.dismiss();
         customDialog = null;
      }

      // The bundle must hold an ErrorCode under ERROR_CODE, because switching on a null enum
      // throws NullPointerException.
      CtxManagedApplication.ErrorCode errCode = (CtxManagedApplication.ErrorCode) errBundle.getSerializable(CtxAppLocked.ERROR_CODE);

      switch (errCode)
      {
         case ERR_LOGON:
         {
            // Buttons are placed in the order they are added: the first becomes the positive
            // button and the second the neutral one, as addButton assigns them.
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_LogonRequiredAlertMsg());
            customDialog.addPolicyBasedLogonButton();
            customDialog.addQuitButton();
            break;
         }

         case ERR_WIFI:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_WifiRequiredAlertMsg());
            customDialog.addSettingsButton(Settings.ACTION_WIFI_SETTINGS);
            customDialog.addQuitButton();
            break;
         }

         case ERR_APP_MAINTENANCE_MODE_ON:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_AppMaintenanceModeAlertMsg());
            customDialog.addCheckButton();
            customDialog.addQuitButton();
            break;
         }

         case ERR_NOT_ENCRYPTED:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_EncryptionRequiredAlertMsg());
            customDialog.addSettingsButton(Settings.ACTION_SECURITY_SETTINGS);
            customDialog.addQuitButton();
            break;
         }

         case ERR_NETWORK_FAILURE:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_NetworkFailureAlertMsg());
            customDialog.addRetryButton();
            customDialog.addQuitButton();
            break;
         }

         case ERR_INTERNAL_NETWORK_REQUIRED:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_RequireInternalNetworkAlertMsg());
            customDialog.addSettingsButton(Settings.ACTION_WIFI_SETTINGS);
            customDialog.addQuitButton();
            break;
         }

         case ERR_UNAUTHORIZED_WIFI:
         {
            // Each name is appended on its own line after the message; for example ["A","B"] adds
            // "\nA\nB". The array must be present, because iterating a null array throws.
            String[] wifiNames = errBundle.getStringArray(CtxAppLocked.EXTRA_AUTHORIZED_WIFI);
            StringBuffer wifiList = new StringBuffer("");
            for (String i : wifiNames)
            {
               wifiList.append("\n" + i);
            }
            customDialog = new CustomAlertDialog(this, getResources().getString(
                  RHelper.CITRIX_MAM_InternalWifiRequiredAlertMsg())
                  + new String(wifiList));
            customDialog.addSettingsButton(Settings.ACTION_WIFI_SETTINGS);
            customDialog.addQuitButton();
            break;
         }

         case ERR_NO_PASSWORD:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_PasswordRequiredAlertMsg());
            customDialog.addSettingsButton(Settings.ACTION_SECURITY_SETTINGS);
            customDialog.addQuitButton();
            break;
         }

         case ERR_UPGRADE_NECESSARY:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_AppUpdateGracePeriodExpiredAlertTitle(),
                  RHelper.CITRIX_MAM_AppUpdateGracePeriodExpiredAlertMsg());
            customDialog.addUpdateButton();
            customDialog.addQuitButton();
            break;
         }

         // Wipes first when policy requires it, then offers Quit and a button that opens a Play
         // Store details page through an ACTION_VIEW intent.
         case ERR_RECEIVER_MISSING:
         {
            checkForWipe();

            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_ReceiverNotInstalledAlertMsg());

            customDialog.addQuitButton();
            /*
             * Add a View button to go the Play Store url
             */
            Uri receiverUri = Uri.parse("market://details?id=com.zenprise");
            Intent receiverIntent = new Intent(Intent.ACTION_VIEW, receiverUri);
            customDialog.addExtraButton(RHelper.CITRIX_MAM_AlertButtonINSTALL(), receiverIntent);
            break;
         }

         case ERR_ROOTED:
         {
            // As with the other blocking cases here, data is wiped first if WipeDataOnAppLock is
            // set.
            checkForWipe();
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_RootedDeviceAlertTitle(),
                  RHelper.CITRIX_MAM_RootedDeviceAlertMsg());
            customDialog.addQuitButton();
            break;
         }

         case ERR_INVALID_APP:
         {
            checkForWipe();

            /* Clear profile error as it is invalid */
            managedApp.globalState.bLastLogonFailedFromProfileError = false;
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_AppRemovedAlertTitle(),
                  RHelper.CITRIX_MAM_AppRemovedAlertMsg());
            customDialog.addQuitButton();
            break;
         }

         case ERR_EXCEED_LOGON_FAILURES:
         {
            // Persists the network-logon requirement and records that data was not wiped; the
            // wiped case below stores true and wipes.
            managedApp.sharedPrefsPut(CtxAppLocked.this, new Object[]
            { "KeyNetworkLogonRequired", managedApp.globalState.bLockedNetworkLogonRequired, "DataIsWiped",
               false });

            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_MaxLogonFailureReachedAlertTitle(),
                  RHelper.CITRIX_MAM_MaxLogonFailureReachedAlertMsg());
            customDialog.addQuitButton();
            break;
         }

         case ERR_EXCEED_LOGON_FAILURES_WIPED:
         {
            managedApp.sharedPrefsPut(CtxAppLocked.this, new Object[]
            { "KeyNetworkLogonRequired", managedApp.globalState.bLockedNetworkLogonRequired, "DataIsWiped",
               true });
            // The wiped flag is set in memory as well as in preferences before the wipe runs.
            managedApp.globalState.bIsDataWiped = true;
            PolicyCheck.wipeData(this);
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_MaxLogonFailureReachedAlertTitle(),
                  RHelper.CITRIX_MAM_MaxLogonFailureReachedWipedAlertMsg());
            customDialog.addQuitButton();
            break;
         }

         case ERR_LOGON_WARNING:
         {
            // A positive number of minutes shows an offline-lease warning with Logon (network) and
            // Later; 0 or absent falls back to the plain logon-required dialog.
            int time = errBundle.getInt(EXTRA_TIME, 0);

            if (time > 0)
            {
               String title = getResources().getString(RHelper.CITRIX_MAM_OfflineLeaseWarningAlertTitle());
               // The minutes and the unit word are substituted through getString's format
               // arguments.
               String s_later = getResources().getString(RHelper.CITRIX_MAM_OfflineLeaseWarningAlertMsg(),
                     Integer.toString(time), getResources().getString(RHelper.CTXMINUTES()));
               String message = String.format(s_later);
               customDialog = new CustomAlertDialog(this, title, message);
               customDialog.addNetworkLogonButton();
               customDialog.addLaterButton();
            }
            else
            {
               customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_LogonRequiredAlertMsg());
               customDialog.addPolicyBasedLogonButton();
               customDialog.addQuitButton();
            }
            break;
         }

         case ERR_INITIAL_UPGRADE_WARNING:
         {
            // Minutes left are shown in the largest whole unit by getCurrentUpgradeTimeLeft; for
            // example 1500 minutes displays as one day.
            int time = errBundle.getInt(EXTRA_TIME, 0);

            if (time > 0)
            {
               String title = getResources().getString(RHelper.CITRIX_MAM_AppUpdateDeferAlertTitle());
               String s_later = getResources().getString(RHelper.CITRIX_MAM_AppUpdateDeferAlertMsg());
               String message = String.format(s_later, getCurrentUpgradeTimeLeft(time));

               customDialog = new CustomAlertDialog(this, title, message);
               customDialog.addUpdateButton();
               customDialog.addLaterButton();
            }
            else
            {
               customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_AppUpdateGracePeriodExpiredAlertTitle(),
                     RHelper.CITRIX_MAM_AppUpdateGracePeriodExpiredAlertMsg());
               customDialog.addUpdateButton();
               customDialog.addQuitButton();
            }
            break;
         }
         case ERR_UPGRADE_WARNING:
         {
            // Unlike the initial warning, this one always shows the raw minutes with the minutes
            // unit word.
            int time = errBundle.getInt(EXTRA_TIME, 0);
            if (time > 0)
            {
               String title = getResources().getString(RHelper.CITRIX_MAM_AppUpdateGracePeriodWarningAlertTitle());
               String s_later = getResources().getString(RHelper.CITRIX_MAM_AppUpdateGracePeriodWarningAlertMsg());
               String message = String.format(s_later, Integer.toString(time),
                     getResources().getString(RHelper.CTXMINUTES()));

               customDialog = new CustomAlertDialog(this, title, message);
               customDialog.addUpdateButton();
               customDialog.addLaterButton();
            }
            else
            {
               customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_AppUpdateGracePeriodExpiredAlertTitle(),
                     RHelper.CITRIX_MAM_AppUpdateGracePeriodExpiredAlertMsg());
               customDialog.addUpdateButton();
               customDialog.addQuitButton();
            }
            break;
         }
         case ERR_POLICY_NOT_SUPPORTED_JELLYBEAN:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_VersionNotSupportedAlertTitle(),
                  RHelper.CITRIX_MAM_PolicyCheckFailedJellyBeanAlertMsg());
            customDialog.addQuitButton();
            break;
         }
         case ERR_POLICY_NOT_SUPPORTED_HONEYCOMB:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_VersionNotSupportedAlertTitle(),
                  RHelper.CITRIX_MAM_PolicyCheckFailedHoneyCombAlertMsg());
            customDialog.addQuitButton();
            break;
         }

         case ERR_NO_PATTERN:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_PatternRequiredAlertMsg());
            customDialog.addSettingsButton(Settings.ACTION_SECURITY_SETTINGS);
            customDialog.addQuitButton();
            break;
         }

         case ERR_INVALID_CREDENTIALS:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_LogonFailedAlertTitle(),
                  RHelper.CITRIX_MAM_LogonFailedAlertMsg());
            customDialog.addPolicyBasedLogonButton();
            customDialog.addQuitButton();
            break;
         }
         case ERR_GLOBAL_LOCK:
         {
            Log.d(TAG, "Device LOCKED");
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_GlobalLockAlertMsg());
            customDialog.addCheckButton();
            customDialog.addQuitButton();
            break;
         }
         case ERR_GLOBAL_WIPE:
         {
            Log.d(TAG, "Device WIPED");
            PolicyCheck.wipeData(this);
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_GlobalLockAlertMsg());
            customDialog.addQuitButton();
            break;
         }

         case ERR_DATA_WIPED_MESSAGE:
         {
            PolicyCheck.wipeData(this);
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_DeviceDataHasBeenWipedAlertMsg());
            customDialog.addWipeOKButton();
            customDialog.addQuitButton();
            break;
         }

         case ERR_DEVICE_CHECK_FAILED:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_DeviceCheckFailedTitle(),
                  RHelper.CITRIX_MAM_DeviceCheckFailedMsg());
            customDialog.addCheckButton();
            customDialog.addQuitButton();
            break;
         }

         case ERR_VPN_REQUIRED_OFFLINE_ALLOWED:
         {
            String message = String.format(
                  getResources().getString(RHelper.CITRIX_MAM_VpnRequiredOfflineAlertMessage()), getAppName());
            customDialog = new CustomAlertDialog(this, getResources().getString(RHelper.CITRIX_MAM_VpnRequiredAlertTitle()), message);

            customDialog.addVpnOKButton();
            customDialog.addRetryButton();
            break;
         }

         case ERR_VPN_AND_ENTERPRISE_LOGON_REQUIRED:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_VpnRequiredAlertTitle(),
                  RHelper.CITRIX_MAM_VpnAndEnterpriseLogonRequiredAlertMessage());

            // Quit becomes the positive button and Retry the neutral one.
            customDialog.addQuitButton();
            customDialog.addRetryButton();
            break;
         }

         case ERR_ENCRYPTION_CHANGED:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_EncryptionChangedErrorMsg());
            customDialog.addQuitButton();
            break;
         }

         // No dialog here: online authentication starts with Force, Refresh and GetPolicies set,
         // and mGettingAuth makes onResume enable encryption from the returned results.
         // customDialog was cleared above, so nothing is shown.
         case ERR_ENCRYPTION_NEED_AUTH:
         {
            mGettingAuth = true;
            boolean bGetPolicies = true;
            startAuthenticateToStoreActivity(this, true, true, bGetPolicies, false, false, false, false, false);
            break;
         }

         case ERR_OPT_IN:
         {
            String title = String.format(getResources().getString(RHelper.CITRIX_MAM_OPT_IN_TITLE()), this.getAppName());
            String message = getResources().getString(RHelper.CITRIX_MAM_OPT_IN_MSG());
            // Uses the checkbox constructor, so opt-out can read whether "don't ask again" was
            // ticked.
            customDialog = new CustomAlertDialog(this, title, message, RHelper.ctxmam_dontaskagain());
            customDialog.addOptInButton();
            customDialog.addOptOutButton();
            break;
         }

         case ERR_RESTART_APP:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_RESTART_APP_TITLE(),
                  RHelper.CITRIX_MAM_RESTART_APP_MSG());
            // The only button is a quit that also calls stopQuitContentProvider after finishing.
            customDialog.addRestartQuitButton();
            break;
         }

         case ERR_REGISTRATION_FAILED:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_REGISTRATION_FAILED_TITLE(),
                  RHelper.CITRIX_MAM_REGISTRATION_FAILED_MSG());
            customDialog.addQuitButton();
            break;
         }

         case ERR_FAILED_TO_GET_ENCRYPTION_KEY:
         {
            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_FAILED_TO_GET_ENCRYPTION_KEYS_TITLE(),
                  RHelper.CITRIX_MAM_FAILED_TO_GET_ENCRYPTION_KEYS());
            customDialog.addRetryButton();
            customDialog.addQuitButton();
            break;
         }

         case ERR_TRANSITION_TO_MANAGEMENT_SUCCESS:
         {
            // The success and failure cases share the opt-in title and an OK button that reads the
            // transition flags.
            String title = String.format(getResources().getString(RHelper.CITRIX_MAM_OPT_IN_TITLE()), this.getAppName());
            String message = getResources().getString(RHelper.CITRIX_MAM_TRANSITION_TO_MANAGEMENT_SUCCESS());
            customDialog = new CustomAlertDialog(this, title, message);
            customDialog.addTransitionOKButton();
            break;
         }

         case ERR_TRANSITION_TO_MANAGEMENT_FAILED:
         {
            String title = String.format(getResources().getString(RHelper.CITRIX_MAM_OPT_IN_TITLE()), this.getAppName());
            String message = getResources().getString(RHelper.CITRIX_MAM_TRANSITION_TO_MANAGEMENT_FAILED());
            customDialog = new CustomAlertDialog(this, title, message);
            customDialog.addTransitionOKButton();
            break;
         }

         default:
         {
            // Any code not listed shows the same app-removed dialog as ERR_INVALID_APP.
            Log.e(CtxAppLocked.TAG, "Unknown error handed to CtxAppLocked = " + errCode.toString());

            customDialog = new CustomAlertDialog(this, RHelper.CITRIX_MAM_AppRemovedAlertTitle(),
                  RHelper.CITRIX_MAM_AppRemovedAlertMsg());
            customDialog.addQuitButton();
            break;
         }
      }

      // Among the listed cases only ERR_ENCRYPTION_NEED_AUTH leaves this null, since it starts an
      // activity instead of showing a dialog.
      if (customDialog != null)
      {
         customDialog.show();
      }
   }

   /**
    * Looks up the label through the package manager and returns "(unknown)" when the package
    * lookup fails.
    */
   private String getAppName()
   {
      PackageManager pm = getApplicationContext().getPackageManager();
      ApplicationInfo ai;
      try
      {
         ai = pm.getApplicationInfo(getPackageName(), 0);
      }
      catch (final PackageManager.NameNotFoundException e)
      {
         ai = null;
      }
      return (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
   }

   private void checkForWipe()
   {
      // Runs only when policies are loaded and WipeDataOnAppLock is true; the wipe is then
      // recorded under the "DataIsWiped" preference.
      if (GlobalState.mPolicies != null && GlobalState.mPolicies.getBoolean("WipeDataOnAppLock"))
      {
         PolicyCheck.wipeData(this);
         managedApp.sharedPrefsPut(CtxAppLocked.this, "DataIsWiped", true);
      }
   }

   /**
    * Shows minutes in the largest whole unit, truncating the conversion. For example 2879 minutes
    * gives 1 day (singular), 3000 gives 2 days, 90 gives 1 hour, 59 gives 59 minutes, and 1 gives
    * 1 minute. Callers pass only positive values.
    */
   private String getCurrentUpgradeTimeLeft(int timeLeft)
   {
      long days = TimeUnit.DAYS.convert(timeLeft, TimeUnit.MINUTES);
      String s;
      if (days == 0)
      {
         long hours = TimeUnit.HOURS.convert(timeLeft, TimeUnit.MINUTES);
         if (hours == 0)
         {
            // A same-unit conversion, so minutes equals timeLeft here.
            long minutes = TimeUnit.MINUTES.convert(timeLeft, TimeUnit.MINUTES);
            if (minutes > 1)
            {
               s = Long.toString(minutes) + " " + getResources().getString(RHelper.CTXMINUTES());
            }
            else
            {
               s = Long.toString(minutes) + " " + getResources().getString(RHelper.CTXMINUTE());
            }
         }
         else
         {
            if (hours > 1)
            {
               s = Long.toString(hours) + " " + getResources().getString(RHelper.CTXHOURS());
            }
            else
            {
               s = Long.toString(hours) + " " + getResources().getString(RHelper.CTXHOUR());
            }
         }
      }
      else
      {
         if (days > 1)
         {
            s = Long.toString(days) + " " + getResources().getString(RHelper.CTXDAYS());
         }
         else
         {
            s = Long.toString(days) + " " + getResources().getString(RHelper.CTXDAY());
         }
      }

      return s;
   }

   /**
    * Launches the provider's authenticate activity for request code 11 and returns true on
    * success. If the app is not in the foreground it does nothing and returns false. If the class
    * is not found it marks the provider as not installed and returns false.
    */
   protected boolean startAuthenticateToStoreActivity(Activity activity, boolean bForce, boolean bRefresh,
         boolean bGetPolicies, boolean bUpdate, boolean bGetSamlToken, boolean bGetSTATicket, boolean bDeviceCheck,
         boolean bVpnRequired)
   {
      /*
       * Show the authenticate activity
       */
      boolean bDidIt = false;

      CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

      if (app.bForeground)
      {
         Intent it = new Intent();

         it.setClassName(MDXProvider.getCurrentProviderPackage(), MDXProvider.getCurrentProviderAuthenticateClass());
         // Single-top keeps a second launch from stacking another copy if the provider activity is
         // already on top.
         it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

         Bundle bundle = new Bundle(6);

         bundle.putBoolean("Force", bForce);

         bundle.putBoolean("Refresh", bRefresh);

         bundle.putBoolean("GetPolicies", bGetPolicies);

         bundle.putBoolean("Update", bUpdate);

         bundle.putBoolean("GetDataSAMLToken", bGetSamlToken);

         bundle.putBoolean("GetSTATicket", bGetSTATicket);

         bundle.putBoolean("DoDeviceCheck", bDeviceCheck);

         bundle.putInt("RequestCode", 11);

         bundle.putBoolean("VpnRequired", bVpnRequired);

         // Encryption keys are requested only when the required keys are not yet available.
         bundle.putBoolean("GetEncryptionKeys", !app.globalState.areRequiredEncryptionKeysAvailable());

         if (bSubscribe)
         {
            // The profile id is sent only when an opt-in hash exists and the id is not -1;
            // otherwise the subscribe request is dropped for later calls as well.
            if ((app.globalState.sOptInProfileHash != null) && (app.globalState.iOptInProfileId != -1))
            {
               bundle.putInt("Subscribe", app.globalState.iOptInProfileId);
            }
            else
            {
               bSubscribe = false;
            }
         }

         bundle.putInt("LogonAttempts", 1);
         /*
          * Set the values of the extras
          */
         it.putExtras(bundle);

         /*
          * Save the time at which we start to get the policy results
          */
         if (bGetPolicies)
         {
            // The poll and device-check times are stamped before launching, so they mark when the
            // request began.
            app.globalState.lActivePollTime = Calendar.getInstance().getTimeInMillis();
         }

         if (bDeviceCheck)
         {
            app.globalState.lDeviceCheckTime = Calendar.getInstance().getTimeInMillis();
         }

         try
         {
            // A copy is saved before launching so onActivityResult can relaunch the same request
            // if it returns no data.
            mStartAuthIntent = new Intent(it);

            mWaitForResult = true;

            activity.startActivityForResult(it, 11);

            // These one-shot flags are cleared only after startActivityForResult returns, so a
            // failed launch leaves them set and a later launch requests the same work again.
            app.globalState.bFailedToGetEncryptionKeys = false;
            app.globalState.bDeviceCheck = false;
            app.globalState.bRefreshPolicies = false;

            if (app.globalState.bVpnStart)
            {
               app.globalState.bVpnStart = false;
            }

            bDidIt = true;
         }
         catch (android.content.ActivityNotFoundException e)
         {
            Log.e(CtxAppLocked.TAG, "Failed to find " + MDXProvider.getCurrentProviderPackage() + ":"
                  + MDXProvider.getCurrentProviderAuthenticateClass());
            managedApp.globalState.bIsMDXProviderInstalled = false;
         }
      }

      return bDidIt;
   }

   /**
    * Offline counterpart of the launcher above: the same foreground check, single-top flag and
    * request code 11, but no extras, so onActivityResult handles both kinds of result the same
    * way.
    */
   protected void startAuthenticateOfflineActivity(Activity activity)
   {

      CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
      if (app.bForeground)
      {
         Intent it = new Intent();
         it.setClassName(MDXProvider.getCurrentProviderPackage(), MDXProvider.getCurrentProviderOfflineAuthenticateClass());
         it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         try
         {
            Log.d(CtxAppLocked.TAG, "launching AuthenticateOfflineActivity");
            mStartAuthIntent = new Intent(it);
            mWaitForResult = true;
            activity.startActivityForResult(it, 11);
         }
         catch (ActivityNotFoundException e)
         {
            Log.e(CtxAppLocked.TAG, "Failed to find MDXProvider Authenticate Offline class");
            managedApp.globalState.bIsMDXProviderInstalled = false;
         }
      }
   }

   /**
    * Inner, non-static dialog, so its buttons can call the activity's logon, check and finish
    * methods directly. It also holds the activity weakly for the buttons that start activities.
    */
   public class CustomAlertDialog extends AlertDialog
   {
      public CheckBox mCheckBox = null;
      /**
       * Number of addButton calls. Values 0, 1 and 2 map to the positive, neutral and negative
       * buttons; later buttons are logged and dropped but still counted.
       */
      int count = 0;

      final WeakReference<Activity> weakActivity;

      /**
       * The message is a string resource id resolved through the activity's resources.
       */
      CustomAlertDialog(Activity activity, int message)
      {
         super(activity);
         Resources rsrc = activity.getResources();
         String smessage = rsrc.getString(message);
         init(smessage);
         weakActivity = new WeakReference<Activity>(activity);
      }

      CustomAlertDialog(Activity activity, String message)
      {
         super(activity);
         init(message);
         weakActivity = new WeakReference<Activity>(activity);
      }

      /**
       * Checkbox variant, used for opt-in. It uses the light Holo theme and, unlike the others,
       * can be cancelled. It inflates the given layout, finds the checkbox and message view by
       * their ids, and starts the box unchecked; opt-out reads the box's state.
       */
      CustomAlertDialog(Activity activity, String title, String message, int checkBoxViewId)
      {
         super(activity, AlertDialog.THEME_HOLO_LIGHT);
         weakActivity = new WeakReference<Activity>(activity);
         super.setTitle(title);
         setCancelable(true);

         View checkboxView = citrix.android.view.View.inflate(CtxAppLocked.this, checkBoxViewId, null);

         // Find the checkbox and initialize it
         mCheckBox = (CheckBox) checkboxView.findViewById(RHelper.ctxmam_dontaskagain_checkBox());
         mCheckBox.setChecked(false);

         // Initialize the main message for this dialog
         TextView textView = (TextView) checkboxView.findViewById(RHelper.ctxmam_dontaskagain_message());
         textView.setText(message);

         // Add the checkbox and its dependent views to the dialog
         setView(checkboxView);
      }

      /**
       * Non-cancelable, so Back cannot close the dialog; the user has to pick one of its buttons.
       */
      private void init(String message)
      {
         setMessage(message);
         setCancelable(false);
      }

      CustomAlertDialog(Activity activity, String title, String message)
      {
         // Builds the message-only dialog, then adds the title.
         this(activity, message);
         super.setTitle(title);
      }

      CustomAlertDialog(Activity activity, int title, int message)
      {
         this(activity, message);
         super.setTitle(title);
      }

      /**
       * The three-button limit comes from AlertDialog's positive, neutral and negative button
       * slots.
       */
      private void addButton(String title, DialogInterface.OnClickListener listener)
      {
         switch (count)
         {
            case 0:
            {
               setButton(AlertDialog.BUTTON_POSITIVE, title, listener);
               break;
            }

            case 1:
            {
               setButton(AlertDialog.BUTTON_NEUTRAL, title, listener);
               break;
            }

            case 2:
            {
               setButton(AlertDialog.BUTTON_NEGATIVE, title, listener);
               break;
            }

            default:
            {
               Log.e(CtxAppLocked.TAG, "No more buttons can be added to the Dialog Box");
               break;
            }
         }

         count++;
      }

      /**
       * Retry starts a new logon first, so the logon decision sees the old network-error flag; the
       * resets that follow take effect for later checks.
       */
      public void addRetryButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               Activity activity = weakActivity.get();
               if (activity != null)
               {
                  CtxAppLocked.this.performPolicyBasedLogon();
                  CtxAppLocked.this.managedApp.globalState.bVpnTrustFailed = false;
                  CtxAppLocked.this.managedApp.globalState.bVpnStart = CtxAppLocked.this.managedApp.globalState.bVpnRequired;
                  CtxAppLocked.this.managedApp.globalState.bLastLogonFailedFromNetworkError = false;
               }
            }
         };
         String alertRetry = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonRETRY());
         addButton(alertRetry, listener);
      }

      /**
       * Check requests a device check, records whether the network is down, asks the managed app
       * for "deviceCheck" info, and brings this activity back with the progress action.
       * onNewIntent and onResume then run a fresh policy check.
       */
      public void addCheckButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               Activity activity = weakActivity.get();
               if (activity != null)
               {
                  CtxAppLocked.this.managedApp.globalState.bDeviceCheck = true;

                  // Remember whether the network is currently unreachable
                  if (!PolicyCheck.isNetworkConnected(activity))
                  {
                     CtxAppLocked.this.managedApp.globalState.bLastLogonFailedFromNetworkError = true;
                  }
                  else
                  {
                     CtxAppLocked.this.managedApp.globalState.bLastLogonFailedFromNetworkError = false;
                  }

                  CtxAppLocked.this.managedApp.getAppInfo(activity, "deviceCheck", false);

                  Intent recheck = new Intent(activity, CtxAppLocked.class);
                  recheck.setAction(CtxAppLocked.ACTION_PROGRESS_BAR);
                  recheck.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                  activity.startActivity(recheck);
               }
            }
         };

         String alertCheck = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonCHECK());
         addButton(alertCheck, listener);
      }

      public void addOKButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               Context context = getContext();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

               Bundle bundle = app.checkPolicies(context);

               if (!CtxAppLocked.POLICY_RESULT_DONE.equals(bundle.getString(CtxAppLocked.POLICY_RESULT)))
               {
                  Log.e(CtxAppLocked.TAG,
                        "Another policy failure has happened = " + bundle.getString(CtxAppLocked.POLICY_RESULT));
                  handlePolicyCheckResult(bundle);
               }
               else
               {
                  handleFinish();
               }
            }
         };

         String alertOK = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonOK());
         addButton(alertOK, listener);
      }

      /**
       * The wiped flag is cleared in memory and in preferences before checking again, so the
       * re-check does not raise the wiped-data error a second time.
       */
      public void addWipeOKButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               Context context = getContext();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bIsDataWiped = false;
               app.sharedPrefsPut(context, "DataIsWiped", false);

               Bundle bundle = app.checkPolicies(context);

               if (!CtxAppLocked.POLICY_RESULT_DONE.equals(bundle.getString(CtxAppLocked.POLICY_RESULT)))
               {
                  Log.e(CtxAppLocked.TAG,
                        "Another policy failure has happened = " + bundle.getString(CtxAppLocked.POLICY_RESULT));
                  handlePolicyCheckResult(bundle);
               }
               else
               {
                  handleFinish();
               }
            }
         };

         String alertOK = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonOK());
         addButton(alertOK, listener);
      }

      /**
       * Both transition flags are cleared. A successful transition calls stopQuitContentProvider;
       * a failed one checks policies again and finishes only on DONE.
       */
      public void addTransitionOKButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               Context context = getContext();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               boolean bRestart = app.globalState.bTransitionToManagedSuccess;
               app.globalState.bTransitionToManagedSuccess = false;
               app.globalState.bTransitionToManagedFailed = false;

               if (bRestart)
               {
                  app.stopQuitContentProvider(CtxAppLocked.this);
               }
               else
               {
                  Bundle bundle = app.checkPolicies(context);

                  if (!CtxAppLocked.POLICY_RESULT_DONE.equals(bundle.getString(CtxAppLocked.POLICY_RESULT)))
                  {
                     Log.e(CtxAppLocked.TAG,
                           "Another policy failure has happened = " + bundle.getString(CtxAppLocked.POLICY_RESULT));
                     handlePolicyCheckResult(bundle);
                  }
                  else
                  {
                     handleFinish();
                  }
               }
            }
         };

         String alertOK = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonOK());
         addButton(alertOK, listener);
      }

      /**
       * Registers the app with the current profile hash and package id. Only a reply containing
       * "Policies" moves the app to managed mode; otherwise the lock is released unchanged.
       */
      public void addOptInButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

               String pkgId = CtxManagedApplication.getPkgId(CtxAppLocked.this);

               Bundle appInfo = MDXProvider.registerWithProfile(CtxAppLocked.this, app.sProfileHash, pkgId);
               if ((appInfo != null) && (appInfo.containsKey("Policies")))
               {
                     app.globalState.bTransitionToManaged = true;


                     // The profile hash is switched to the opt-in hash after registration, then
                     // persisted with the managed and transitioning flags before the global state
                     // is updated from the reply.
                     app.sProfileHash = app.globalState.sOptInProfileHash;

                     app.sharedPrefsPut(CustomAlertDialog.this.getContext(), new Object[]
                           {
                             "KeyIsManaged", true,
                             "Transitioning", true,
                             "ProfileHash", app.sProfileHash
                           });

                  app.globalState.updateFromBundle(CtxAppLocked.this, appInfo);

                     Bundle bundle = app.checkPolicies(CustomAlertDialog.this.getContext());
                     if (!POLICY_RESULT_DONE.equals(bundle.getString(POLICY_RESULT)))
                     {
                        handlePolicyCheckResult(bundle);
                     }
                     else
                     {
                        handleFinish();
                     }
               }
               else
               {
                  handleFinish();
               }
            }
         };

         String alertOptIn = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonOPTIN());
         addButton(alertOptIn, listener);
      }

      /**
       * Opting out is always recorded in memory, but persisted as "UserOptOut" only when the
       * checkbox exists and is ticked, which makes the choice last across restarts.
       */
      public void addOptOutButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();

               // Save the don't ask anymore in shared preferences to ensure we don't bother
               // them again
               app.globalState.bOptedOut = true;

               if (mCheckBox != null && mCheckBox.isChecked())
               {
                  app.sharedPrefsPut(CustomAlertDialog.this.getContext(), "UserOptOut", true);
               }
               handleFinish();
            }
         };

         String alertOptOut = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonOPTOUT());
         addButton(alertOptOut, listener);
      }

      public void addVpnOKButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bVPNRequiredAcknowledged = true;
               app.globalState.bVpnTrustFailed = false;
               app.globalState.bVpnStart = false;

               Bundle bundle = app.checkPolicies(CustomAlertDialog.this.getContext());
               if (!POLICY_RESULT_DONE.equals(bundle.getString(POLICY_RESULT)))
               {
                  Log.e(TAG, "Another policy failure has happened = " + bundle.getString(POLICY_RESULT));
                  handlePolicyCheckResult(bundle);
               }
               else
               {
                  handleFinish();
               }
            }
         };

         String alertOK = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonOK());
         addButton(alertOK, listener);
      }

      /**
       * Opens the system settings screen named by the given action string.
       */
      public void addSettingsButton(String settings)
      {
         Intent intent = new Intent(settings);
         addExtraButton(RHelper.CITRIX_MAM_AlertButtonSETTINGS(), intent);
      }

      /**
       * Starts the intent with request code 0, which onActivityResult ignores, and sets result 0.
       * No button is added if the activity is already gone, and count is then left unchanged.
       */
      public void addExtraButton(final int title, final Intent intent)
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               final int response = 0;
               CtxAppLocked.this.startActivityForResult(intent, response);
               CtxAppLocked.this.setResult(response);
            }
         };
         Activity activity = weakActivity.get();
         if (activity != null)
         {
            Resources rsrc = activity.getResources();
            String str = rsrc.getString(title);
            addButton(str, listener);
         }
      }

      /**
       * Quit sets bIsQuitting and clears the logon, warning, network and VPN-trust flags, so
       * handleFinish finishes without relaunching the held intent and onResume finishes too.
       */
      public void addQuitButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bIsQuitting = true;
               app.globalState.bLogonFailureWarning = false;
               app.globalState.bShowLogonWarning = false;
               app.globalState.bLogonCancelled = false;
               app.globalState.bForceNetworkLogon = false;
               app.globalState.bLastLogonFailedFromNetworkError = false;
               app.globalState.bVpnTrustFailed = false;
               handleFinish();
            }
         };

         String alertQuit = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonQUIT());
         addButton(alertQuit, listener);
      }

      /**
       * Same flag resets as Quit except the VPN-trust flag. It finishes, then calls
       * stopQuitContentProvider.
       */
      public void addRestartQuitButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bIsQuitting = true;
               app.globalState.bLogonFailureWarning = false;
               app.globalState.bShowLogonWarning = false;
               app.globalState.bLogonCancelled = false;
               app.globalState.bForceNetworkLogon = false;
               app.globalState.bLastLogonFailedFromNetworkError = false;
               handleFinish();

               app.stopQuitContentProvider(CtxAppLocked.this);
            }
         };
         String alertQuit = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonQUIT());
         addButton(alertQuit, listener);
      }

      /**
       * Clears the warning and cancelled flags before the logon decision in
       * performPolicyBasedLogon reads the global state.
       */
      public void addPolicyBasedLogonButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bShowLogonWarning = false;
               app.globalState.bLogonFailureWarning = false;
               app.globalState.bLogonCancelled = false;
               CtxAppLocked.this.performPolicyBasedLogon();
            }
         };
         String alertLogon = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonLOGON());
         addButton(alertLogon, listener);
      }

      /**
       * Same as the policy-based logon button, but also sets bForceNetworkLogon before deciding.
       */
      public void addNetworkLogonButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bShowLogonWarning = false;
               app.globalState.bLogonFailureWarning = false;
               app.globalState.bForceNetworkLogon = true;
               app.globalState.bLogonCancelled = false;
               CtxAppLocked.this.performPolicyBasedLogon();
            }
         };
         String alertLogon = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonLOGON());
         addButton(alertLogon, listener);
      }

      /**
       * Starts an update request: Update set, policies only if a refresh is pending, no device
       * check.
       */
      public void addUpdateButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();
               startAuthenticateToStoreActivity(weakActivity.get(), false, false,
                     managedApp.globalState.bRefreshPolicies, true, false, false, false,
                     managedApp.globalState.bVpnStart);
            }
         };
         String alertUpgrade = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonUPDATENOW());
         addButton(alertUpgrade, listener);
      }

      /**
       * Dismisses the logon and upgrade warnings for now and checks again; any remaining failure
       * is dispatched, and DONE unlocks.
       */
      public void addLaterButton()
      {
         OnClickListener listener = new DialogInterface.OnClickListener()
         {
            public void onClick(DialogInterface dialog, int whichButton)
            {
               dialog.dismiss();

               CtxManagedApplication app = (CtxManagedApplication) ((ObjectContext) getApplication()).getContext_2();
               app.globalState.bShowLogonWarning = false;
               app.globalState.bShowUpgradeWarning = false;
               app.globalState.bShowUpgradeAvailWarning = false;
               app.globalState.bLogonCancelled = false;

               Bundle bundle = app.checkPolicies(getContext());
               if (!CtxAppLocked.POLICY_RESULT_DONE.equals(bundle.getString(CtxAppLocked.POLICY_RESULT)))
               {
                  Log.e(CtxAppLocked.TAG, "Another policy failure has happened = " + bundle.getString(POLICY_RESULT));
                  handlePolicyCheckResult(bundle);
               }
               else
               {
                  handleFinish();
               }
            }
         };
         String alertLater = CtxAppLocked.this.getResources().getString(RHelper.CITRIX_MAM_AlertButtonLATER());
         addButton(alertLater, listener);
      }
   }
}
