/*
 * Keeps one shared app state, a version number and a text blob, in static fields and serves it
 * through a content provider whose authority is the host package name plus a fixed suffix. The
 * static helpers build the content URI with the appState path: saveGlobalState writes through
 * update, getAppState reads back through query, and registerObserver listens on the authority root
 * so it hears the change notification each successful update sends. Reads and writes lock on the
 * class so a version and its blob travel together.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import citrix.android.util.Log;

public class AppStateContentProvider extends ContentProvider
{
	private static final String TAG = "AppStateContentProvider";
	/**
	 * Shared by every instance in the process; read and written only under the class lock in query
	 * and update.
	 */
	private static long mStateVersion=0;
	private static String mGlobalStateBlob="";
	private static final UriMatcher mURIMatcher = new UriMatcher(
                UriMatcher.NO_MATCH);
	private static final int CODE_APP_STATE = 1;
	private String mAuthorities;
	
    protected static final String KEY_GLOBAL_VERSION="globalVersion";
	protected static final String KEY_GLOBAL_STATE_BLOB="globalStateBlob";
	protected static final String PATH_APP_STATE_BUNDLE = "appStateBundle";
	protected static final String PATH_CHECK_POLICIES = "checkPolicies";
	protected static final String AUTHORITIES="com.pelvaro.managedApp.appState";
	protected static final String SCHEME = "content";
	protected static final String PATH_APP_STATE = "appState";

	@Override
	public boolean onCreate()
	{
		// The authority is scoped to the hosting app's package
		mAuthorities = getContext().getPackageName() + "." + AUTHORITIES;
		// Only the appState path is registered, so any other URI falls to the default branch, is
		// logged, and gets a null cursor or zero rows.
		mURIMatcher.addURI(mAuthorities, "appState", CODE_APP_STATE);
		return true;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		// not supported
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		// not supported
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		// not supported
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder)
	{
		Cursor cursor = null;
        final int code = mURIMatcher.match(uri);
        switch (code) {
        case CODE_APP_STATE: {
	            String columns[] = {KEY_GLOBAL_VERSION, KEY_GLOBAL_STATE_BLOB};
	            cursor = new MatrixCursor(columns);
	            // Locking here pairs the version with the blob written by the same update, never a
	            // half-written pair.
	            synchronized (AppStateContentProvider.class) {
	            ((MatrixCursor) cursor).addRow(new Object[]{String.valueOf(mStateVersion), mGlobalStateBlob});            
	            }
        	break;
        }
        default: {
            Log.e(TAG, "Unknown uri = " + uri.toString());
            break;
        }
        }
        return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int nrows=0;        
		final int code = mURIMatcher.match(uri);
        switch (code) {
        case CODE_APP_STATE: {
        	// With null values the state stays as it is and zero rows are reported.
        	if(values!=null){
        		synchronized (AppStateContentProvider.class) {
        		// getAsLong converts the string version that saveGlobalState stores, so "7"
        		// becomes 7.
        		mStateVersion = values.getAsLong(KEY_GLOBAL_VERSION);
        		mGlobalStateBlob = values.getAsString(KEY_GLOBAL_STATE_BLOB);
        		}
        		nrows = 1;
        		// Wakes observers registered on the authority root with descendants enabled.
        		getContext().getContentResolver().notifyChange(uri, null);
        	}
            break;
        }
        default: {
            Log.e(TAG, "Unknown uri = " + uri.toString());
            break;
        }
        }
        return nrows;
	}

    public static String[] getAppState(Context ctx)
    {
    	String[] state = null;
    	String authorities = ctx.getPackageName() + "." + AUTHORITIES;
        Uri.Builder uribuilder = new Uri.Builder();
        uribuilder.path(PATH_APP_STATE).authority(authorities).scheme(SCHEME);
    	Cursor cursor = ctx.getContentResolver().query(uribuilder.build(), null, null, null, null);
        if (cursor != null)
        {
        	// Anything other than a two-column first row leaves the result null, as does a null
        	// cursor from the query.
        	if(cursor.moveToFirst() && cursor.getColumnCount() == 2)
                state = new String[]{cursor.getString(cursor.getColumnIndex(KEY_GLOBAL_VERSION)), cursor.getString(cursor.getColumnIndex(KEY_GLOBAL_STATE_BLOB))};

            cursor.close();
        }
    	return state;
    }
	
    public static int saveGlobalState(Context context, GlobalState state)
    {
    	ContentValues values = new ContentValues();
    	// The version is stored as a string, matching the string form the query hands back in its
    	// row.
    	values.put(KEY_GLOBAL_VERSION, String.valueOf(state.version));
    	values.put(KEY_GLOBAL_STATE_BLOB, state.toString());
    	 
        String authorities = context.getPackageName() + "." + AUTHORITIES;
        Uri.Builder uribuilder = new Uri.Builder();
        uribuilder.path(PATH_APP_STATE).authority(authorities).scheme(SCHEME);
        return context.getContentResolver().update(uribuilder.build(), values, null, null);
    }
    
    public static void registerObserver(Context context, ContentObserver observer)
    {
    	Uri.Builder uribuilder = new Uri.Builder();
        String authorities = context.getPackageName() + "." + AUTHORITIES;
		// No path is set, so this root URI covers appState through the descendants flag passed
		// below.
		uribuilder.authority(authorities).scheme(SCHEME);
		context.getContentResolver().registerContentObserver(uribuilder.build(), true, observer);
    }
    
    public static void unregisterObserver(Context context, ContentObserver observer)
    {
    	context.getContentResolver().unregisterContentObserver(observer);
    }    
}
