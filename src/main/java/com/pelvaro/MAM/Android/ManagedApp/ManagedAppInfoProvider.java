/*
 * Exposes, under an authority built from the hosting package name, static state shared by every
 * caller in the process: a policy map replaced through update, and a clip text and clip value
 * stored through insert and returned by query. A policy query returns one row of the requested
 * policy values. A CONTAINMENT/DIALOG query posts a notification naming a restricted feature,
 * whose tap opens DataContainmentActivity, unless that activity's disabled flag is set. Maps and
 * clips travel as Base64 strings of marshalled Parcels, and pushPolicies is the sending side for
 * policies.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import citrix.android.util.Log;

import android.support.v4.app.NotificationCompat;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ManagedAppInfoProvider extends ContentProvider {

	public static final String TAG = "ManagedAppInfoProvider";
    /**
     * Filled in onCreate, so no URI matches before the provider has been created.
     */
    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    public static final String PROXY_INIT_ACTION = "com.pelvaro.MAM.intent.action.PROXYINIT";

	private static final int POLICY_INFO = 1;
	private static final int CLIPBOARD_CLIPTEXT = 2;
	private static final int CLIPBOARD_CLIPDATA = 3;
	private static final int CONTAINMENT_DIALOG = 4;
	
	/**
	 * Written by insert and read by query through its mClipText and mClipdata fields, with no
	 * per-caller separation.
	 */
	private static AppClipData appclipdata = new AppClipData();
	
	private static Resources rsrc;
	
	/**
	 * updatePolicies swaps in a whole new map rather than editing this one, and volatile makes the
	 * new reference visible to other threads at once.
	 */
	private static volatile HashMap<String, String> policies = new HashMap<String, String>();

	/**
	 * Maps a feature name, the policy key without its "Disable" prefix, to a string resource id;
	 * only names listed here appear in getDisabledFeatures or get a localized name in
	 * showNotification.
	 */
	private static Hashtable <String, Integer> stringMapper = new Hashtable<String, Integer>();


	
	@Override
	public boolean onCreate() {
      // The package suffix gives each hosting app its own authority; pushPolicies builds the same
      // prefix from PolicyManager.getPackageName().
      String AUTHORITY= "com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider." + getContext().getPackageName();

      sURIMatcher.addURI(AUTHORITY, "policyinfo", POLICY_INFO);
      sURIMatcher.addURI(AUTHORITY, "clipboard/CLIPTEXT", CLIPBOARD_CLIPTEXT);
      sURIMatcher.addURI(AUTHORITY, "clipboard/CLIPDATA", CLIPBOARD_CLIPDATA);
      sURIMatcher.addURI(AUTHORITY, "CONTAINMENT/DIALOG", CONTAINMENT_DIALOG);
      // showNotification reads these resources, so it depends on onCreate having run.
      rsrc = getContext().getResources();
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
	    // Unmatched URIs are ignored and null is returned even after a successful store.
	    int uriType = sURIMatcher.match(uri);
	    switch (uriType)
	    {
	    case CLIPBOARD_CLIPTEXT:
	    	appclipdata.mClipText = values.getAsString("CLIPTEXT");
	    	break;
	    case CLIPBOARD_CLIPDATA:
	    {
	    	String parcel64 = values.getAsString("CLIPDATA");
	    	byte[] clipdatabytes = Base64.decode(parcel64, 0);
	    	if (clipdatabytes != null)
	    	{
	    		Parcel parcel = Parcel.obtain();
	    		parcel.unmarshall(clipdatabytes, 0, clipdatabytes.length);
	    		// Rewound after unmarshall so readValue starts at the type tag written by the
	    		// sender's writeValue.
	    		parcel.setDataPosition(0);
	    		appclipdata.mClipdata = (Parcelable)parcel.readValue(Parcelable.class.getClassLoader());
	    		parcel.recycle();
	    	}
	    }	
        	break;
	    }
	    return null;
	}

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        // Stays null for unmatched URIs, for policyinfo without a projection, and for
        // CONTAINMENT/DIALOG, which only has a side effect.
        Cursor cursor = null;
        int uriType = sURIMatcher.match(uri);
        switch (uriType)
        {
        case POLICY_INFO:
            if (projection != null)
                cursor = getPolicyInfoCursor(projection);
            break;
        case CONTAINMENT_DIALOG:
        	if(!DataContainmentActivity.isDisabled()){
        		// Here the selection carries the feature name, not an SQL clause.
        		showNotification(selection);
        	}
        	break;
        case CLIPBOARD_CLIPTEXT:
        {
            MatrixCursor matrixcursor = new MatrixCursor(new String[] { "CLIPTEXT" } );
            matrixcursor.addRow(new Object[]{appclipdata.mClipText});
            cursor = matrixcursor;
        }
            break;
        case CLIPBOARD_CLIPDATA:
        {
        	Parcel parcel = Parcel.obtain();
        	// A null clip is written as a null marker, so the reader gets null back.
        	parcel.writeValue(appclipdata.mClipdata);
        	String parcel64 = Base64.encodeToString(parcel.marshall(), Base64.NO_PADDING);
        	parcel.recycle();
        	MatrixCursor matrixcursor = new MatrixCursor(new String[] { "CLIPDATA" } );
        	matrixcursor.addRow(new Object[]{parcel64});
        	cursor = matrixcursor;
        }	
        	break;
        }
        return cursor;
    }

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {

	    int uriType = sURIMatcher.match(uri);
	    switch (uriType)
	    {
	    // Only policyinfo is handled and 0 is always returned; a missing policyinfo value leaves
	    // the policies as they were.
	    case POLICY_INFO:
		    Log.d(TAG, "Update policies");

	        String parcel64 = values.getAsString("policyinfo");
	        if(parcel64 != null){
	        	byte[] policiesbytes = Base64.decode(parcel64, 0);
	        	if (policiesbytes != null)
	        	{
	        		Parcel parcel = Parcel.obtain();
	        		parcel.unmarshall(policiesbytes, 0, policiesbytes.length);
	        		parcel.setDataPosition(0);
	        		@SuppressWarnings("unchecked")
					 HashMap<String, String> updatedpolicies = (HashMap<String, String>)parcel.readValue(HashMap.class.getClassLoader());
	        		updatePolicies(updatedpolicies);
	        		parcel.recycle();
	        	}
	        }
	    	break;
	    }
	    

		return 0;
	}
	
	/**
	 * Copies the incoming map and derives DisableNetworkAccess, "true" exactly when NetworkAccess
	 * equals "NetworkAccessBlocked" and "false" otherwise, including when NetworkAccess is absent,
	 * overriding any DisableNetworkAccess sent in. For example
	 * {NetworkAccess=NetworkAccessBlocked, DisableCamera=true} becomes those two entries plus
	 * DisableNetworkAccess=true. A null map leaves the current policies untouched.
	 */
	public void updatePolicies(HashMap<String, String> newPolicies){
		
		if(newPolicies != null)
		{
            // Copy new policies into policies
            HashMap<String, String> updated = new HashMap<String, String>(newPolicies);
            
            String policy = newPolicies.get("NetworkAccess");
            if(policy != null && policy.equals("NetworkAccessBlocked"))
            {
                updated.put("DisableNetworkAccess", "true");
            }
            else
            {
                updated.put("DisableNetworkAccess", "false");
            }
            policies = updated;
			
		}
	}

	
    /**
     * Does nothing without an app context; otherwise starts the CtxAppManager service with
     * PROXY_INIT_ACTION and empty URL and user-agent extras from a new thread.
     */
    void startProxy(){
		final Context ctx = PolicyManager.getAppContext();

    	if(ctx != null){
    		Thread thread = new Thread(){
    			@Override
    			public void run() {
    				Intent service = new Intent(ctx, CtxAppManager.class);
            		service.putExtra("TRANSLATED_URL", "");
            		service.putExtra("USER_AGENT", "");
            		service.setAction(PROXY_INIT_ACTION);
            		ctx.startService(service);
    			};
    		};
    		thread.start();
    	}
    	
    }
   
	public String getPastePolicy() {
		return null;
	}

	/**
	 * Columns are named exactly as requested and filled in the same order, and a policy not
	 * present gives a null cell: for ["DisableCamera","Foo"] with DisableCamera=true the single
	 * row is ("true", null).
	 */
	public Cursor getPolicyInfoCursor(String[] features)
	{
		String sFilteredFeatures[] = features;
		MatrixCursor cursor = new MatrixCursor(sFilteredFeatures);
		List<Object> values = new ArrayList<Object>();
		for(String feature: sFilteredFeatures){
			values.add(policies.get(feature));
		}
		values.toArray();
		// addRow takes the list itself as an Iterable.
		cursor.addRow(values);
		return cursor;
	}

	/**
	 * Collects keys that start with "Disable", hold exactly "true" and don't contain "Logging",
	 * strips the prefix, keeps only names known to stringMapper, then joins their quoted localized
	 * names. The order follows HashMap iteration and is not fixed; an empty string means nothing
	 * is disabled.
	 */
	public String getDisabledFeatures(){
        String disabledFeatures = "";
		List<String> features = new ArrayList<String>(); 
        Set<Map.Entry<String, String>> policySet = policies.entrySet();
        Iterator<Map.Entry<String, String>> it = policySet.iterator();
        Resources rsrc = getContext().getResources();
        while(it.hasNext()){
        	Map.Entry<String, String> entry = it.next();
        	if(entry.getKey().startsWith("Disable") && entry.getValue().equals("true") && !entry.getKey().contains("Logging")){
        		String feature = entry.getKey().substring("Disable".length());
        		if(stringMapper.containsKey(feature)){
        			features.add(feature);
        		}
        	}
        }
        // Nothing goes before the first name, FeatureDelimiter before each middle name and
        // FeatureLastDelimiter before the last when there are at least two; for A, B, C the result
        // is "A" delimiter "B" last delimiter "C", and a single name is just "A" in quotes.
        int lastidx = features.size()-1;
        for(int idx = 0; idx <= lastidx; idx++){
        	Integer id = stringMapper.get(features.get(idx));
        	if(id != null){	
        		if(idx == lastidx && lastidx > 0){
        		   disabledFeatures = disabledFeatures + rsrc.getString(RHelper.CITRIX_MAM_FeatureLastDelimiter());
        		}
        		else if(idx > 0){
        		   disabledFeatures = disabledFeatures + getContext().getResources().getString(RHelper.CITRIX_MAM_FeatureDelimiter());	
        		}
        	
        		if(id != null){
        			disabledFeatures = disabledFeatures + "\"" + rsrc.getString(id) + "\"";
        		}
        	}
        }
        return disabledFeatures;
   }
	
	
	/**
	 * Resource ids whose single-feature message uses the plural template instead; only the
	 * clipboard id is registered.
	 */
	private static Hashtable<Integer, Boolean> useAltRestrictionMsg;
	
	/* want to be able to support the use of alternative notification message templates such as the
	 * one used for the clipboard restriction message  
	 */
	static {
		
        // Runs once at class load, resolving all ids through RHelper before any instance exists.
        stringMapper.put("Sms", RHelper.CITRIX_MAM_FeatureSms());
        stringMapper.put("Microphone", RHelper.CITRIX_MAM_FeatureMicrophone());
        stringMapper.put("Sensor", RHelper.CITRIX_MAM_FeatureSensor());
        stringMapper.put("Camera", RHelper.CITRIX_MAM_FeatureCamera());
        stringMapper.put("Location", RHelper.CITRIX_MAM_FeatureLocation());
        stringMapper.put("ScreenCapture", RHelper.CITRIX_MAM_FeatureScreenCapture());
        stringMapper.put("NetworkAccess", RHelper.CITRIX_MAM_FeatureNetworkAccess());
        stringMapper.put("CutAndCopy", RHelper.CITRIX_MAM_FeatureClipboard());
        stringMapper.put("DocumentExchange", RHelper.CITRIX_MAM_FeatureOpenin());
        
        useAltRestrictionMsg = new Hashtable<Integer, Boolean>();
        useAltRestrictionMsg.put(RHelper.CITRIX_MAM_FeatureClipboard(), true);
    };
	
	/**
	 * Starts the activity only when at least one feature is disabled; FLAG_ACTIVITY_NEW_TASK lets
	 * a non-activity context launch it.
	 */
	public void showDialog(Context context){
		String disabledFeatures = getDisabledFeatures();
		if(disabledFeatures.length() != 0){
			Intent intent = new Intent(context, DataContainmentActivity.class);
			intent.putExtra("disabledFeatures", disabledFeatures);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}
	
	public void showNotification(String feature){
		Log.d(TAG, "showNotification() called, feature: " + feature);
		String disabledFeatures = getDisabledFeatures();
		String text = null;
		// No feature uses the plural template with the whole disabled list; a known feature uses
		// the single template with its localized name, or the plural template when listed in
		// useAltRestrictionMsg, so "CutAndCopy" gets the plural wording with the clipboard name;
		// an unknown name like "Foo" falls through to the single template with the raw text.
		if(feature == null || feature.equals(""))
		{
		    text = String.format(rsrc.getString(RHelper.CITRIX_MAM_FeatureAppRestrictionsPluralMsg()), disabledFeatures);
		}
		else{
		    Integer featureIndx = stringMapper.get(feature);
		    if(featureIndx != null)
		    {
		        if (useAltRestrictionMsg.get(featureIndx) == null)
		        {
		            text = String.format(rsrc.getString(RHelper.CITRIX_MAM_FeatureAppRestrictionsMsg()), rsrc.getString(featureIndx));
                            
		        }
		        else
		        {
		            text = String.format(rsrc.getString(RHelper.CITRIX_MAM_FeatureAppRestrictionsPluralMsg()), rsrc.getString(featureIndx));
                                
		        }
		    }
		}
		if(text == null)
		{
		    text = String.format(rsrc.getString(RHelper.CITRIX_MAM_FeatureAppRestrictionsMsg()), feature);                
		}
         
		String title = rsrc.getString(RHelper.CITRIX_MAM_FeatureAppRestrictionsTitle());
		
        Intent intent = new Intent(getContext(), DataContainmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("contentText", text);
        
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // contentText extra with the newest message.
        PendingIntent pIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext())
    	.setContentText(text)
    	.setContentTitle(title)
    	.setSmallIcon(RHelper.appIcon())
    	.setAutoCancel(true)
        .setContentIntent(pIntent);


		NotificationManager notificationManager =
                (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification noti = builder.getNotification();
		noti.flags |= Notification.FLAG_AUTO_CANCEL;
		// Fixed tag and id, so a new notification replaces the previous one instead of stacking.
		notificationManager.notify("mdx", 1000, noti);

	}
	
	/**
	 * True when the binder caller is this process; otherwise looks up both pids among running
	 * processes and compares their uids, returning false if either isn't listed.
	 */
	private boolean callerIsSameApp()
	{
	    boolean sameApp = false;
	    int callingPid = Binder.getCallingPid();
	    int myPid = android.os.Process.myPid();                
	    if (callingPid == myPid)
	    {
	        sameApp = true;
	    }
	    else
	    {
	        ActivityManager.RunningAppProcessInfo callingApp = null;
	        ActivityManager.RunningAppProcessInfo myApp = null;
	        ActivityManager am = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
	        if (am != null)
	        {
	            List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
	            if (running != null)
	            {
	                for (ActivityManager.RunningAppProcessInfo info : running)
	                {
	                    if (info.pid == callingPid)
	                    {
	                        callingApp = info;
	                    }
	                    else if (info.pid == myPid)
	                    {
	                        myApp = info;
	                    }
	                }
	            }
	        }
	        if ((callingApp != null) && (myApp != null))
	        {                        
	            if (myApp.uid == callingApp.uid)
	            {
	                sameApp = true;
	            }
	        }
	    }                 
	    return sameApp;
	}
	
	/**
	 * Marshals the map, Base64-encodes it without padding under "policyinfo" and updates this
	 * provider's policyinfo URI for the package PolicyManager reports, where update decodes it and
	 * calls updatePolicies. Nothing is sent without a resolver.
	 */
	public static void pushPolicies(HashMap<String, String> policies)
	{          
	    ContentValues values = new ContentValues();
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(policies);
        String parcel64 = Base64.encodeToString(parcel.marshall(), Base64.NO_PADDING);
        values.put("policyinfo", parcel64);
      
        String uri = "content://com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider." + PolicyManager.getPackageName() + "/policyinfo";
        Uri providerURI = Uri.parse(uri);
        ContentResolver resolver = PolicyManager.getCtxContentResolver();
        if (resolver != null)
        {
        	resolver.update(providerURI, values, null, null);
        }
        parcel.recycle();

	}
}
