package com.pelvaro.APIContainment.openin;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Toast;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.MDXProviderDiscovery;
import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.APIContainment.policies.PolicyProviderConstants;
import com.pelvaro.APIContainment.policies.PolicyProviderInterface;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class is used for retrieving intents that implement the restriction
 * policies for Open-In Policy and Sensor
 * </p>
 * <p>
 * The managed app list is queried from a URI in the form
 * citrix://&lt;provider authority&gt;/openin
 * </p>
 */
public class CtxApplicationChooser {

    private static final String TAG = "CtxApplicationChooser";

    /**
     * Intents with these actions pass through untouched under every policy. The list is filled
     * once in the static block and only read afterwards.
     */
    private static ArrayList<String> exemptedIntentActions = new ArrayList<String>();

    private static final String URI_SCHEME = "citrix";
    private static final String URI_PATH_OPENIN = "/openin";

    private static final String KEY_MAM_APP_PACKAGES = "MamAppPackages";
    private static final String PACKAGE_RECEIVER = "com.pelvaro.Receiver";

    private static final String COLUMN_MAMAPPPLIST = "ManagedAppList";

    private static final String PACKAGE_MEATWORK = "com.zenprise";
    private static final String PACKAGE_MEATWORK_SAMSUNG = "com.zenprise.samsung";

    private static final String URISCHEME_SMS = "sms";
    private static final String URISCHEME_SMSTO = "smsto";

    private static final String INTENTTYPE_SMS = "vnd.android-dir/mms-sms";

    /**
     * This extra marks intents already processed, so they pass straight through.
     */
    private static final String EXTRA_STUB_GENERATED_INTENT = "com.pelvaro.MAM.Android.ManagedApp.CtxActivityStub.GENERATED_INTENT";


    private static final String ACTION_CROP = "com.android.camera.action.CROP";

    static {
        exemptedIntentActions.add("android.app.action.ADD_DEVICE_ADMIN");
        exemptedIntentActions.add("android.app.action.SET_NEW_PASSWORD");
        exemptedIntentActions.add("android.app.action.START_ENCRYPTION");
        exemptedIntentActions.add("android.intent.action.GET_CONTENT");
        exemptedIntentActions.add("android.intent.action.PICK");
        exemptedIntentActions.add("android.intent.action.RINGTONE_PICKER");
        exemptedIntentActions.add("android.intent.action.DIAL");
        exemptedIntentActions.add("android.speech.tts.engine.CHECK_TTS_DATA");
        exemptedIntentActions.add("android.intent.action.MAIN");
    }

    /**
     * This API is used to tunnel implicit intents for open-in, sensor
     * policies. It does not enforce implicit intent policies for explicit intra-
     * app intents.
     *
     * @param context The application context
     * @param fragment The fragment issuing the intent, if any
     * @param intent The intent sent by the application
     * @return The intent to be issued by the caller.
     */

    public static Intent intentResolver(Context context, Fragment fragment, Intent intent) {

        // A null result means the intent must not be issued.
        Intent finalIntent = null;

        /*
         * StartActivity call from the stub should not be intercepted. Check if the internally generated flag is set and return
         */
        if (intent.getBooleanExtra(EXTRA_STUB_GENERATED_INTENT, false) ||
            isExplicitIntraAppIntent(context, intent)) {
            return intent;
        }

        Intent unwrappedIntent = getUnwrappedIntent(context,intent);

        /*
         * An implicit intent needs to be handled
         */
        finalIntent = getIntentAsPerEnforcement(context, fragment, unwrappedIntent);
        // This is an identity check: the caller's own intent is issued only when enforcement
        // returns the very object it was given. A copy with the same contents counts as changed
        // and replaces a chooser wrapper.
        if (finalIntent == unwrappedIntent) {
            /* Nothing was changed, so issue the original (possibly wrapped) intent */
            finalIntent = intent;
        }
        if (finalIntent != null) {
            // A null result means the action is blocked, and nothing is marked. The mark makes any
            // later pass through intentResolver return the intent at the first check, so it is not
            // enforced twice.
            finalIntent.putExtra(EXTRA_STUB_GENERATED_INTENT, true);
        }
        return finalIntent;
    }

    private static Intent getIntentAsPerEnforcement(Context context, Fragment fragment, Intent intent) {
        Intent newIntent = null;
        String action = intent.getAction();
        // Exempted actions, and explicit targets in exempted packages, pass before any sensor
        // check. For example, a PICK intent with sms: data is never treated as SMS.
        if (isExemptedIntentAction(action) || isExemptedTargetPackage(intent)) {

            Log.d(TAG, "Exempted android intent intercepted");
            newIntent = intent;
        } else if (isImageCaptureIntent(action)) {
            Log.d(TAG, "Image capture intents intercepted=" + intent.toString());
            /* The camera is a sensor, hence use the sensor enforcement settings. */
            if (PolicyManager.isBlocked("Camera", true)) {
                // With a non-Activity context, no result is faked and null is still returned.
                if (context instanceof Activity) {
                    /*
                     * Fake a negative response from the camera activity
                     */
                    try {
                        // The parameter types match onActivityResult(int requestCode, int
                        // resultCode, Intent data).
                        final  Class[] params = { int.class, int.class, Intent.class };
                        Method method = Activity.class.getDeclaredMethod("onActivityResult", params);
                        method.setAccessible(true);
                        // Method.invoke dispatches to the app's own override even though the
                        // lookup is on Activity.class. The app sees a cancelled result with no
                        // data, and newIntent stays null, so nothing is started. Reflection is
                        // needed because onActivityResult is protected.
                        method.invoke(context, -1, Activity.RESULT_CANCELED, null);

                        /*
                         * Also deliver the negative response to the fragment directly.
                         */
                        if (fragment != null) {
                            // Fragment is a separate class hierarchy, so its onActivityResult
                            // needs its own lookup before it gets the same cancelled result.
                            method = Fragment.class.getDeclaredMethod("onActivityResult", params);
                            method.setAccessible(true);
                            method.invoke(fragment, -1, Activity.RESULT_CANCELED, null);
                        }

                    } catch (Exception e) {
                        // Any reflection failure is only printed. The camera stays blocked because
                        // null is still returned.
                        e.printStackTrace();
                    }
                }
            } else {
                newIntent = intent;
            }
        } else if (isAudioRecordingIntent(action)) {
            Log.d(TAG, "Audio recording intents intercepted=" + intent.toString());

            /* The microphone is a sensor, hence use the sensor enforcement settings. */
            if (!PolicyManager.isBlocked("Microphone", true)) {
                newIntent = intent;
            }
        } else if (isSMSIntent(intent)) {
            Log.d(TAG, "SMS sending intents intercepted=" + intent.toString());

            /* SMS is treated as a sensor, hence use the sensor enforcement settings. */
            if (!PolicyManager.isBlocked("Sms", true)) {
                newIntent = intent;
            }
        } else {

            Log.d(TAG, "Generic intent intercepted=" + intent.toString());
            /* For apps to comply with the open-in or other enforcement settings modify this routine */
            PolicyProviderConstants.OpenInPolicyValues mode = PolicyManager.getOpenInPolicy(false);
            switch (mode) {
                case UNRESTRICTED:
                    Log.d(TAG, "unrestricted");
                    newIntent = intent;
                    break;
                case RESTRICTED:
                    Log.d(TAG, "Restricted. Captured Intent = " + intent.toString());
                    newIntent = getAllowedAppChooserIntent(context, intent, PolicyProviderConstants.OpenInPolicyValues.RESTRICTED);
                    break;
                // Any value other than UNRESTRICTED or RESTRICTED falls back to the blocked-mode
                // list, which is the strictest.
                default:  /* Includes case BLOCKED */
                    Log.d(TAG, "Blocked");
                    newIntent = getAllowedAppChooserIntent(context, intent, PolicyProviderConstants.OpenInPolicyValues.BLOCKED);
                    break;
            }
        }
        return newIntent;
    }

    /**
     * For apps to comply with the open-in or other enforcement settings modify these routines
     */
    private static boolean isExemptedTargetPackage(Intent intent) {
        ComponentName targetComponent = intent.getComponent();
        return (targetComponent != null && isExemptedPackage(targetComponent.getPackageName()));
    }

    private static boolean isAudioRecordingIntent(String action) {
        return MediaStore.Audio.Media.RECORD_SOUND_ACTION.equals(action);
    }

    private static boolean isImageCaptureIntent(String action) {
        return MediaStore.ACTION_IMAGE_CAPTURE.equals(action) ||
               MediaStore.ACTION_VIDEO_CAPTURE.equals(action) ||
               ACTION_CROP.equals(action);
    }

    private static boolean isExemptedIntentAction(String action) {
        return exemptedIntentActions.contains(action);
    }

    private static boolean isSMSIntent(Intent intent) {
        boolean ret = false;
        String action = intent.getAction();
        // VIEW is SMS when its type is the mms-sms directory type or its data scheme is sms or
        // smsto. Any other action counts only by its scheme.
        if (Intent.ACTION_VIEW.equals(action)) {
            String type = intent.getType();
            if (INTENTTYPE_SMS.equals(type)) {
                ret = true;
            } else {
                /* We will enter here only if the type does not match SMS type */
                ret = isSMSData(intent);
            }
        } else if (Intent.ACTION_SENDTO.equals(action)) {
            // SENDTO counts as SMS whatever its data scheme, so a SENDTO intent with mailto: data
            // also follows the Sms sensor setting.
            ret = true;
        } else {
            ret = isSMSData(intent);
        }
        return ret;
    }

    private static boolean isSMSData(Intent intent) {
        boolean ret = false;
        Uri data = intent.getData();

        if (data != null) {
            String scheme = data.getScheme();
            if (URISCHEME_SMS.equals(scheme) || URISCHEME_SMSTO.equals(scheme)) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Is this an explicit intra-app intent?
     * @param context the application context
     * @param intent the intent to be checked
     * @return true if it is an a explicit intra-app intent, else false
     */
    public static boolean isExplicitIntraAppIntent(Context context, Intent intent) {
        // Only an explicit component in this app's own package skips enforcement. Intents with
        // only setPackage, or aimed at another package, are still enforced.
        return (intent.getComponent() != null && context.getPackageName().equals(intent.getComponent().getPackageName()));
    }

    /**
     * A chooser intent cannot be handled before we get the actual intent so mostly assume this wrapped intent is the real intent and return that
     * @param context the application context
     * @param intent the intent to be checked
     * @return If the intent is a wrapped intent, return the actual intent else the original intent
     */
    public static Intent getUnwrappedIntent(Context context, Intent intent) {
        Intent unwrappedIntent = intent;
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) || Intent.ACTION_PICK_ACTIVITY.equals(intent.getAction())) {
            Intent wrapperIntent = null;
            Intent tempIntent = intent;

            // Nested wrappers are peeled down to the innermost real intent. For example, CHOOSER
            // wrapping PICK_ACTIVITY wrapping VIEW yields the VIEW intent.
            while (tempIntent != null && (Intent.ACTION_CHOOSER.equals(tempIntent.getAction()) || Intent.ACTION_PICK_ACTIVITY.equals(tempIntent.getAction()))) {
                wrapperIntent = tempIntent;
                tempIntent = tempIntent.getExtras().getParcelable(Intent.EXTRA_INTENT);
            }
            // If the chain ends without an inner intent, the original wrapper is returned
            // unchanged.
            if (tempIntent != null) {
                // The title comes from the innermost wrapper, and only when the outermost intent
                // is a chooser. It is put onto the unwrapped intent itself as EXTRA_TITLE.
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    String title = wrapperIntent.getExtras().getString(Intent.EXTRA_TITLE);
                    if (title != null) {
                        tempIntent.putExtra(Intent.EXTRA_TITLE, title);
                    }
                }
                unwrappedIntent = tempIntent;
            }
        }
        return unwrappedIntent;
    }


    public static Intent getAllowedAppChooserIntent(Context context, Intent intent, PolicyProviderConstants.OpenInPolicyValues openInValue) {
        Intent tempIntent = getAllowedAppChooserForIntent(context, intent, openInValue);
        if (tempIntent != null) {
            /*
             * Copy the flags from the original intent as otherwise we would lose vital flags for intent routing
             */
            tempIntent.setFlags(intent.getFlags());
        }
        return tempIntent;
    }


    /**
     * Convert the implicit intent to an restricted intent. The result is either the original intent if there is no need for any modification,
     * an explicit intent targeting the single allowed app, or a chooser over the allowed apps. If there are no allowed apps that can handle
     * the intent, null is returned.
     */
    private static Intent getAllowedAppChooserForIntent(Context context, Intent intent, PolicyProviderConstants.OpenInPolicyValues openInValue) {
        Intent retIntent = null;
        List<ResolveInfo> resolveList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        // When no activity resolves, or the mode is UNRESTRICTED, the intent goes back as is.
        if ((resolveList == null) || (resolveList.size() == 0) || (openInValue == PolicyProviderConstants.OpenInPolicyValues.UNRESTRICTED)) {
            retIntent = intent;
        } else {
            /* At least one app was found. Get the list of allowed apps */
            List<ResolveInfo> allowedApps = null;
            Log.d(TAG, resolveList.toString());

            switch (openInValue) {
                case BLOCKED:
                    allowedApps = getBlockedModeAppList(context, resolveList);
                    break;

                case RESTRICTED:
                    allowedApps = getAllowedAppList(resolveList);
                    break;
                default:
                    break;
            }
            Log.d(TAG, "Total allowed apps = " + Integer.toString(allowedApps.size()));

            /*
             * Check if there is atleast one allowed app. If not show a toast saying that you cannot use this application
             */
            if (allowedApps.size() == 0) {
                Log.d(TAG, "No allowed application can handle the intent = " + intent.toString());
                if (context instanceof Activity) {
                    final Activity a = (Activity) context;
                    a.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast t = Toast.makeText(a.getApplicationContext(), "No application allowed to perform this action", 1000);
                            t.show();
                        }
                    });
                }
            } else if (allowedApps.size() == 1) {
                /* Only one app available. Start it directly */
                retIntent = new Intent(intent);
                // setPackage restricts resolution to that one package without naming an activity.
                retIntent.setPackage(allowedApps.get(0).activityInfo.packageName);
            } else {
                /*
                 *  We have more than 1 allowed apps. Convert the implicit intent to a chooser over intents targeting the allowed applications.
                 */

                retIntent = getChooserIntentForAllowedAppList(intent, allowedApps);
            }
        }
        return retIntent;
    }

    /**
     * This is the routine that gets us to an explicit intent if we have >= 2 allowed apps
     * @param originalIntent The intent issued by the user. This should not have been an explicit intent. If so we wouldn't be here
     * @param allowedApps The list of allowed apps. There should be at least 2 apps for this routine to be called.
     * @return A chooser intent targeting one of the allowed apps
     */
    static Intent getChooserIntentForAllowedAppList(Intent originalIntent, List<ResolveInfo> allowedApps) {
        Intent retIntent;
        // Iterate through the list of allowed apps and set their package name so that they are called back when the system later shows a chooser to the user
        List<Intent> customIntentCbs = new ArrayList<Intent>(allowedApps.size());
        for (ResolveInfo ai : allowedApps) {
            Intent intentRin = new Intent(originalIntent);
            intentRin.setPackage(ai.activityInfo.packageName);
            customIntentCbs.add(intentRin);
        }

        /*
        * Create a chooser intent from the CB intents and make sure that some intent goes as the primary intent
        */
        retIntent = Intent.createChooser(customIntentCbs.remove(0), "Complete action using:");
        retIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, customIntentCbs.toArray(new Parcelable[0]));
        return retIntent;
    }

    /**
     * For apps to comply with the open-in and other enforcement settings modify this routine
     *
     * @param resolveList - The list of apps which can handle the intent provided by the user for which we need the set of allowed apps.
     * @return Returns the list of allowed apps for the intent.
     */
    public static List<ResolveInfo> getAllowedAppList(List<ResolveInfo> resolveList) {
        List<ResolveInfo> ai = new ArrayList<ResolveInfo>();

        /*
         * Get the list of managed apps from Receiver.
         */
        List<String> managedAppList = getManagedAppListFromProvider();

        /*
         * For each item in the resolved list check if it is a managed or exempted app. If so then add it to the allowed app list
         */
        for (ResolveInfo info : resolveList) {
            String packageName = info.activityInfo.packageName;
            // An app is allowed when it is in the provider's managed list or is exempted. If the
            // provider cannot be reached, the managed list is empty and only exempted packages
            // remain.
            if (managedAppList.contains(packageName) || isExemptedPackage(packageName)) {
                ai.add(info);
            }
        }
        return ai;
    }

    public static List<ResolveInfo> getBlockedModeAppList(Context context, List<ResolveInfo> resolveList) {
        List<ResolveInfo> ai = new ArrayList<ResolveInfo>();

        String packageName = context.getPackageName();
        /*
         * For each item in the resolved list check if it is this app or an exempted app. If so then add it to the allowed app list
         */
        for (ResolveInfo info : resolveList) {
            String pname = info.activityInfo.packageName;
            // In blocked mode, only this app itself and the exempted packages may handle the
            // intent.
            if (packageName.equals(pname) || isExemptedPackage(pname)) {
                ai.add(info);
            }
        }
        return ai;
    }

    /**
     * @return the list of managed apps from Receiver's MDX provider
     */
    private static List<String> getManagedAppListFromProvider() {
        List<String> apps = new ArrayList<String>();
        ContentResolver resolver = PolicyManager.getCtxContentResolver();

        /*
         * Query the MDX provider for the list of managed apps
         */
        ContentProviderClient mdxProviderClient = null;
        // The provider is asked only after discovery succeeds. Otherwise an empty list is
        // returned.
        if (MDXProviderDiscovery.discoverMDXProvider(PolicyManager.getContext())) {
            mdxProviderClient = resolver.acquireContentProviderClient(MDXProviderDiscovery.getCurrentAuthority());
        }
        if (mdxProviderClient != null) {

            /* Get securityGroup */
            String securityGroup = PolicyProviderInterface.getSecurityGroup();

            final String AUTHORITY = MDXProviderDiscovery.getCurrentProviderUriAuthority();
            Uri mdxProviderUri = new Uri.Builder().scheme(URI_SCHEME).path(URI_PATH_OPENIN).authority(AUTHORITY).build();

            Cursor apListCursor = null;
            try {
                // The security group is passed as the selection, so the provider answers for that
                // group.
                apListCursor = mdxProviderClient.query(mdxProviderUri, new String[]{COLUMN_MAMAPPPLIST}, securityGroup, null, null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Only the first row is read. An empty cursor leaves the list empty.
            try {
                if (apListCursor != null && apListCursor.moveToFirst()) {
                    String appListString = apListCursor.getString(apListCursor.getColumnIndex(COLUMN_MAMAPPPLIST));
                    // The column holds a Base64 encoded, marshalled Bundle
                    byte[] bytes = Base64.decode(appListString, Base64.DEFAULT);
                    Parcel parcel = Parcel.obtain();
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0); // Rewind before reading
                    Bundle appBundle = parcel.readBundle();
                    parcel.recycle();
                    // If the Bundle lacks this key, the returned list stays empty.
                    ArrayList<String> managedApps = appBundle.getStringArrayList(KEY_MAM_APP_PACKAGES);
                    if (managedApps != null) {
                        apps.addAll(managedApps);
                    }
                }
            } finally {
                if (apListCursor != null) {
                    apListCursor.close();
                }
            }
            mdxProviderClient.release();
        } else {
            Log.e(TAG, "Failed to find MDX Provider in the installed version of Citrix Receiver");
        }
        return apps;
    }

    /**
     * Is the caller process exempted from the perspective of policy enforcement?
     *
     * @param context the application context
     * @param uid the UID of the caller
     * @return True if at least one package corresponding to the UID is exempted
     */
    public static boolean isExemptedUID(Context context, int uid) {
        boolean exempted = false;
        PackageManager pm = context.getPackageManager();
        String[] packages = pm.getPackagesForUid(uid);
        /*
         * If one of the packages for the UID is exempted across the board we exempt it
         */
        for (String pack : packages) {
            if (isExemptedPackage(pack)) {
                exempted = true;
                break;
            }
        }
        return exempted;
    }

    /**
     * Is the caller process exempted from the perspective of policy enforcement?
     *
     * @param pname Package name of the caller
     * @return true if exempted or else false
     */
    public static boolean isExemptedPackage(String pname) {
        // Matching is exact, so a package whose name only starts with one of these names is not
        // exempted.
        return (PACKAGE_MEATWORK.equals(pname) || PACKAGE_MEATWORK_SAMSUNG.equals(pname) || PACKAGE_RECEIVER.equals(pname));
    }

}
