package com.pelvaro.APIContainment.clipboard;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.pelvaro.APIContainment.policies.PolicyManager;

/**
 * Implementation of {@link CtxClipboardImpl} using our own singular clipboard, based on Android's content provider. The
 * {@link CtxLocalClipboard} is used to keep multiple clipboards in sync.
 * 
 */
public class CtxLocalClipboard implements CtxClipboardImpl {

    public static String NAME = "CtxLocalClipboard";// id of the {@link CtxLocalClipboard}
    String uriText;
    String uriData;

    /**
     * Constructor for {@link CtxLocalClipboard}, generating the two unique uris for both the primary clip and the clip
     * text.
     * 
     */
    public CtxLocalClipboard() {
        // The paths include this app's package name, so each app gets its own entries. Text and
        // clip live under separate paths.
        uriText = "com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider." + PolicyManager.getPackageName() + "/"
                + "clipboard/" + "CLIPTEXT";
        uriData = "com.pelvaro.MAM.Android.ManagedApp.ManagedAppInfoProvider." + PolicyManager.getPackageName() + "/"
                + "clipboard/" + "CLIPDATA";
    }

    // See {@link CtxClipboardImpl}
    public CharSequence getText() {
        ContentResolver cr = PolicyManager.getCtxContentResolver();
        Uri geturi = Uri.parse("content://" + uriText);
        String data = null;

        // Only the first row's CLIPTEXT is read. An empty result returns null.
        Cursor c = cr.query(geturi, new String[] { "CLIPTEXT" }, null, null, null);

        if (c.moveToFirst()) {
            int index = c.getColumnIndex("CLIPTEXT");
            data = c.getString(index);
        }
        c.close();

        return data;
    }

    // See {@link CtxClipboardImpl}
    public ClipData getPrimaryClip() {

        ContentResolver cr = PolicyManager.getCtxContentResolver();
        Uri geturi = Uri.parse("content://" + uriData);
        String data;
        ClipData dt = null;
        Cursor c = cr.query(geturi, new String[] { "CLIPDATA" }, null, null, null);

        if (c.moveToFirst()) {
            data = c.getString(c.getColumnIndex("CLIPDATA"));
            byte[] clipdatabytes;
            Parcel p;

            // deserializing the primary clip
            clipdatabytes = Base64.decode(data, Base64.DEFAULT);
            if (clipdatabytes != null) {
                p = Parcel.obtain();
                p.unmarshall(clipdatabytes, 0, clipdatabytes.length);
                // unmarshall leaves the position at the end, so it must be rewound before
                // readValue.
                p.setDataPosition(0);
                dt = (ClipData) p.readValue(Parcelable.class.getClassLoader());
                p.recycle();
            }

        }

        c.close();
        return dt;
    }

    // See {@link CtxClipboardImpl}
    public void setText(CharSequence dataText) {
        if (dataText == null) { // a null text is stored as an empty text
            dataText = "";
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put("CLIPTEXT", dataText.toString());
        ContentResolver cr = PolicyManager.getCtxContentResolver();
        Uri seturi = Uri.parse("content://" + uriText);
        cr.insert(seturi, contentValues);
    }

    // See {@link CtxClipboardImpl}
    public void setPrimaryClip(ClipData clip) {
        if (clip == null) { // a null clip is stored as an empty plain text clip
            // reset stores this empty clip rather than removing it. A reset clipboard can
            // therefore still report hasPrimaryClip, and on v11 and up hasText, as true.
            clip = ClipData.newPlainText("", "");
        }

        ContentValues contentValues = new ContentValues();

        // serializing an object into java.lang.string to be able to store it into the database
        Parcel p;
        byte[] clipdata;
        p = Parcel.obtain();
        // writeValue records the type ahead of the data, which lets readValue in getPrimaryClip
        // rebuild a ClipData.
        p.writeValue(clip);
        clipdata = p.marshall();
        p.recycle();
        // The bytes are stored as Base64 text because the value goes into a string column.
        String parcel64 = Base64.encodeToString(clipdata, Base64.NO_PADDING);
        
        contentValues.put("CLIPDATA", parcel64);
        ContentResolver cr = PolicyManager.getCtxContentResolver();
        Uri seturi = Uri.parse("content://" + uriData);
        cr.insert(seturi, contentValues);
    }

    // See {@link CtxClipboardImpl}
    public void reset() {
        setText("");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {    // this must occur in v11 and up when clipdata is avaiable
            setPrimaryClip(null);
        }
    }

    // See {@link CtxClipboardImpl}
    public boolean hasText() {
        CharSequence txt = getText();
        // On v11 and up a stored clip counts as text even when the text row is empty.
        return (txt != null && txt.length() > 0) || ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? hasPrimaryClip() : false);
    }

    // See {@link CtxClipboardImpl}
    public boolean hasPrimaryClip() {
        return getPrimaryClip() != null;
    }

}
