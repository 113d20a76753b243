/*
 * Gives the app a clipboard whose contents live in an external content provider instead of the
 * system clipboard. Reads go through runProviderQuery, which asks for one named column and passes
 * the caller's security group as the selection. Writes go through sendToProvider, which inserts a
 * ClipboardAction plus payload and stamps the time and security group. Each public call acquires
 * its own ContentProviderClient from getMDXProviderClient, uses it once and releases it, so no
 * connection is kept between calls. ClipData crosses the boundary as a Base64 string of a
 * marshalled Parcel; without a provider, reads yield false or null and writes are dropped after an
 * error is logged.
 */
package com.pelvaro.MAM.Android.ManagedApp;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Base64;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.MDXProviderDiscovery;
import com.pelvaro.APIContainment.clipboard.CtxClipboardImpl;
import com.pelvaro.APIContainment.policies.PolicyManager;
import com.pelvaro.APIContainment.policies.PolicyProviderInterface;
import com.pelvaro.mdx.lib.MDXProvider;

public class CtxReceiverClipboard implements CtxClipboardImpl
{
    private static final String TAG = "CtxReceiverClipboard";
    
    /**
     * Scheme and path are shared by queries and inserts, while the authority is looked up from
     * MDXProvider on every call.
     */
    private static final String URI_SCHEME = "citrix";
    private static final String URI_PATH_CLIPBOARD = "/clipboard";
    
    /**
     * The context is ignored; every dependency is fetched per call through PolicyManager and the
     * discovery helpers.
     */
    public CtxReceiverClipboard(Context context)
    {
    }
    
    public boolean hasText()
    {
        // True only when the provider returns the text "true" in any letter case; a missing
        // provider, cursor or column gives false.
        return getBooleanColumnFromProvider("HasClipText");
    }
    
    @TargetApi(11)
    public boolean hasPrimaryClip()
    {
        return getBooleanColumnFromProvider("HasClipData");
    }
    
    public CharSequence getText()
    {
        // Stays null when the provider, cursor or column is missing; the cursor is closed before
        // the client is released.
        CharSequence textvalue = null;
        ContentProviderClient mdxproviderclient = getMDXProviderClient();
        if (mdxproviderclient != null)
        {
            Cursor mdxcursor = runProviderQuery(mdxproviderclient, "GetClipText");
            if (mdxcursor != null)
            {
                int col = mdxcursor.getColumnIndex("GetClipText");
                if (col != -1)
                {
                    textvalue = mdxcursor.getString(col);
                }
                mdxcursor.close();
            }
            mdxproviderclient.release();
        }
        return textvalue;    
    }
    
    @TargetApi(11)
    public ClipData getPrimaryClip()
    {
        ClipData clip = null;
        ContentProviderClient mdxproviderclient = getMDXProviderClient();
        if (mdxproviderclient != null)
        {
            Cursor mdxcursor = runProviderQuery(mdxproviderclient, "GetClipData");
            if (mdxcursor != null)
            {
                int col = mdxcursor.getColumnIndex("GetClipData");
                if (col != -1)
                {
                    String parcel64 = mdxcursor.getString(col);
                    // Flag 0 is the default alphabet, matching the unpadded encoding written by
                    // setPrimaryClip, since the decoder treats padding as optional.
                    byte[] clipdatabytes = Base64.decode(parcel64, 0);
                    if (clipdatabytes != null)
                    {
                        Parcel parcel = Parcel.obtain();
                        parcel.unmarshall(clipdatabytes, 0, clipdatabytes.length);
                        // unmarshall leaves the position at the end of the data, so it is rewound
                        // before readValue reads the type tag written by writeValue.
                        parcel.setDataPosition(0);
                        clip = (ClipData)parcel.readValue(Parcelable.class.getClassLoader());
                        parcel.recycle();
                    }
                }
                mdxcursor.close();
            }
            mdxproviderclient.release();
        }
        return clip;    
    }
    
    public void setText(CharSequence cliptext)
    {
        if (cliptext == null)
        {
            // A null text is sent as an empty string so the provider always receives a string
            // value.
            cliptext = "";
        }
        ContentValues values = new ContentValues();
        values.put("ClipboardAction", "PutClipText");
        values.put("ExtraClipText", cliptext.toString());
        sendToProvider(values);

    }
    
    @TargetApi(11)
    public void setPrimaryClip(ClipData clipdata)
    {
        if (clipdata == null)
        {
            // A null clip becomes an empty plain-text clip with an empty label, so something is
            // always marshalled.
            clipdata = ClipData.newPlainText("", "");
        }
        
        ContentValues values = new ContentValues();
        
        Parcel parcel = Parcel.obtain();
        parcel.writeValue(clipdata);
        String parcel64 = Base64.encodeToString(parcel.marshall(), Base64.NO_PADDING);
        parcel.recycle();
        
        values.put("ClipboardAction", "PutClipData");
        values.put("ExtraClipData", parcel64);
        sendToProvider(values);
    }
    
    public void reset()
    {
        ContentValues values = new ContentValues();
        values.put("ClipboardAction", "Clear");
        sendToProvider(values);
    }
        
    /**
     * Adds ExtraClipTime in milliseconds since the epoch and ExtraSecurityGroup to the caller's
     * values in place, then inserts them at the clipboard URI. The insert result is ignored and a
     * RemoteException is only printed; once a client was acquired, the finally block releases it
     * on every path.
     */
    private void sendToProvider(ContentValues values)
    {        
        ContentProviderClient mdxproviderclient = getMDXProviderClient();
        if (mdxproviderclient != null)
        {
            try
            {
                // Append extra current time and security group to the given content values
                values.put("ExtraClipTime", System.currentTimeMillis());
                values.put("ExtraSecurityGroup", PolicyProviderInterface.getSecurityGroup());
                
                // Build URI and send data to the MDXProvider
                Uri uri = new Uri.Builder()
                    .scheme(URI_SCHEME)
                    .path(URI_PATH_CLIPBOARD)
                    .authority(MDXProvider.getCurrentProviderUriAuthority())
                    .build();
                mdxproviderclient.insert(uri, values);
            }
            catch (RemoteException e)
            {
                e.printStackTrace();
            } 
            finally
            {
                mdxproviderclient.release();
            }
        }
    }
    
    /**
     * Discovery must succeed before a client is acquired for the discovered authority; null comes
     * back when discovery fails or no provider answers, and the caller must release any non-null
     * client.
     */
    private ContentProviderClient getMDXProviderClient()
    {
        ContentResolver resolver = PolicyManager.getCtxContentResolver(); 
        ContentProviderClient mdxproviderclient = null;

        if (MDXProviderDiscovery.discoverMDXProvider(PolicyManager.getContext())){
            mdxproviderclient = resolver.acquireContentProviderClient(MDXProviderDiscovery.getCurrentAuthority());
        }
        
        if (mdxproviderclient == null)
        {
            Log.e(TAG, "Failed to find MDX Provider in the installed version of Citrix Receiver");
        }
        
        return mdxproviderclient;
    }
    
    
    private boolean getBooleanColumnFromProvider(String columnname)
    {
        // Defaults to false, so every failure along the way reads as no clip.
        boolean columnvalue = false;
        ContentProviderClient mdxproviderclient = getMDXProviderClient();
        if (mdxproviderclient != null)
        {
            Cursor mdxcursor = runProviderQuery(mdxproviderclient, columnname);
            if (mdxcursor != null)
            {
                int col = mdxcursor.getColumnIndex(columnname);
                if (col != -1)
                {
                    if (mdxcursor.getString(col).equalsIgnoreCase("true"))
                    {
                        columnvalue = true;
                    }
                }
                mdxcursor.close();
            }
            mdxproviderclient.release();
        }
        return columnvalue;
    }
    
    /**
     * Queries the clipboard URI with a one-column projection, the security group string as the
     * selection, and no selection arguments or sort order. Returns null on a RemoteException;
     * otherwise the caller owns the cursor and must close it.
     */
    private Cursor runProviderQuery(ContentProviderClient mdxproviderclient, String columnname)
    {
        Cursor cursor = null;
        
        // Send current security group and desired data type to the MDXProvider
        String securitygroup = PolicyProviderInterface.getSecurityGroup();
        try
        {
            Uri uri = new Uri.Builder()
                .scheme(URI_SCHEME)
                .path(URI_PATH_CLIPBOARD)
                .authority(MDXProvider.getCurrentProviderUriAuthority())
                .build();
            
            String columns[] = {columnname};
            cursor = mdxproviderclient.query(uri, columns, securitygroup, null, null);
            
            // Go to the only item returned
            if (cursor != null)
            {
                // Positions on the first row so callers can read columns without moving the cursor
                // themselves.
                cursor.moveToFirst();
            }
        }
        catch (RemoteException e)
        {
            e.printStackTrace();
        }
        return cursor;
    }
}
