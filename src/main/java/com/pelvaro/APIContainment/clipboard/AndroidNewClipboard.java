package com.pelvaro.APIContainment.clipboard;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import citrix.android.util.Log;

import java.lang.reflect.Method;

/**
 * Modern Android implementation of {@link CtxClipboardImpl} using post Honeycomb classes.
 * 
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AndroidNewClipboard implements CtxClipboardImpl {

    /**
     * Shared by createInstance. Once it is set, later contexts are ignored and the manager from
     * the first context is kept.
     */
    static CtxClipboardImpl newClipboard = null; // applying a singleton pattern
    public static String NAME = "AndroidNewClipboard";
    ClipboardManager cb;

    private AndroidNewClipboard(Context ctx) {
        Class<?>[] types = { String.class };

        // Any failure here falls back to getSystemService: a missing method, an exception from
        // invoke, or a cast failure.
        try { // try the context's super_ctx_getSystemService to get the original ClipboardManager
            Method meth = ctx.getClass().getMethod("super_ctx_getSystemService", types);
            cb = (ClipboardManager) meth.invoke(ctx, "clipboard");

        } catch (Exception e) { // fall back to the context's own clipboard service
            cb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        }
    }

    /**
     * Constructor for ClipboardManager
     * 
     * @param cb the ClipboardManager
     * 
     */
    public AndroidNewClipboard(Object cb) {
        // Throws ClassCastException if the object is not an android.content.ClipboardManager.
        this.cb = (ClipboardManager) cb;

    }

    /**
     * If the clipboard service is altered we have no other instance of this {@link AndroidNewClipboard} so the only
     * chance to get a hold of the new {@link ClipboardManager} is trough createInstance() to return that
     * {@link ClipboardManager}.
     * 
     * @param ctx whose system service needs to be called to retrieve the altered {@link ClipboardManager}
     * @return a singleton instance of {@link CtxClipboardImpl}
     * 
     */
    public static CtxClipboardImpl createInstance(Context ctx) {
        // Only the first call builds the instance, so the ctx passed to later calls is not used.
        if (newClipboard == null) {
            newClipboard = new AndroidNewClipboard(ctx);
        }
        return newClipboard;
    }

    /**
     * Gets the text from the {@link ClipboardManager}.
     * 
     * @see {@link CtxClipboardImpl}
     * @return the text retrieved from the clipboard
     * 
     */
    public CharSequence getText() {
        return cb.getText();
    }

    /**
     * Gets the primary clip from the {@link ClipboardManager}.
     * 
     * @see {@link CtxClipboardImpl}
     * @return the primary clip retrieved from the clipboard
     * 
     */
    public ClipData getPrimaryClip() {
        return cb.getPrimaryClip();
    }

    /**
     * Sets the text for the {@link ClipboardManager}.
     * 
     * @see {@link CtxClipboardImpl}
     * @param dataText the text to set the {@link ClipboardManager}s text
     * 
     */
    @SuppressWarnings("deprecation")
    public void setText(CharSequence dataText) {
        cb.setText(dataText);
    }

    /**
     * Sets the primary clip for the {@link ClipboardManager}.
     * 
     * @see {@link CtxClipboardImpl}
     * @param clip the clip to set the {@link ClipboardManager}s primary clip
     * 
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setPrimaryClip(ClipData clip) {
        cb.setPrimaryClip(clip);
    }

    /**
     * Does the clipboard have a primary clip.
     * 
     * @see {@link CtxClipboardImpl}
     * @return {@link Boolean#True} when the clipboard has a primary clip, else {@link Boolean#False}
     * 
     */
    public boolean hasPrimaryClip() {
        return cb.hasPrimaryClip();
    }

    /**
     * Does the clipboard have text.
     * 
     * @see {@link CtxClipboardImpl}
     * @return {@link Boolean#True} when the clipboard has text, else {@link Boolean#False}
     * 
     */

    public boolean hasText() {
        return cb.hasText();
    }

    /**
     * Clears the {@link ClipboardManager} by resetting the primary clip to an empty clip.
     * 
     * @see {@link CtxClipboardImpl}
     * 
     */
    public void reset() {
        // Exceptions from the service are logged and swallowed, so reset never throws into the
        // strategy's loops over all clipboards.
        try {
            // Stores an empty plain-text clip rather than removing the clip.
            cb.setPrimaryClip(ClipData.newPlainText(null, ""));
        } catch (Exception e) {
            Log.d("AndroidNewClipboard", "crash in android");
        }
    }

}
