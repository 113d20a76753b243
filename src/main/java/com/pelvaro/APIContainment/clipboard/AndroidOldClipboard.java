package com.pelvaro.APIContainment.clipboard;

import android.content.ClipData;
import android.content.Context;
import android.text.ClipboardManager;

import java.lang.reflect.Method;

/**
 * Classic old android API versions (<3.0) clipboard implementation suitable for the deprecated classes. See
 * {@link CtxClipboardImpl} for documentation.
 * 
 */
@SuppressWarnings("deprecation")
public class AndroidOldClipboard implements CtxClipboardImpl {

    /**
     * Shared by createInstance. Once it is set, the manager from the first context is kept and
     * later contexts are ignored.
     */
    static CtxClipboardImpl oldClipboard = null; // applying a singleton pattern
    public static String NAME = "AndroidOldClipboard";
    ClipboardManager cb;

    /**
     * Private Constructor for {@link AndroidOldClipboard}.
     * 
     * @param ctx Application Context
     * 
     */
    private AndroidOldClipboard(Context ctx) {
        Class<?>[] types = { String.class };

        try { // try the context's super_ctx_getSystemService to get the original ClipboardManager
            Method meth;
            meth = ctx.getClass().getMethod("super_ctx_getSystemService", types);
            // Cast to android.text.ClipboardManager, the older type. Any cast failure is caught
            // and falls back below.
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
    public AndroidOldClipboard(Object cb) {
        this.cb = (ClipboardManager) cb;
    }

    /**
     * If the clipboard service is altered we have no other instance of this {@link AndroidOldClipboard} so the only
     * chance to get a hold of the new {@link ClipboardManager} is trough createInstance() to return that
     * {@link ClipboardManager}.
     * 
     * @param ctx whose system service needs to be called to retrieve the altered {@link ClipboardManager}
     * @return a singleton instance of {@link CtxClipboardImpl}
     * 
     */
    public static CtxClipboardImpl createInstance(Context ctx) {
        if (oldClipboard == null) {
            oldClipboard = new AndroidOldClipboard(ctx);
        }
        return oldClipboard;
    }

    // See {@link CtxClipboardImpl}
    public CharSequence getText() {
        return cb.getText();
    }

    // See {@link CtxClipboardImpl}
    public ClipData getPrimaryClip() {
        // This clipboard never holds a primary clip. getPrimaryClip always returns null,
        // hasPrimaryClip always returns false, and setPrimaryClip drops its argument.
        return null;
    }

    // See {@link CtxClipboardImpl}
    public void setText(CharSequence dataText) {
        cb.setText(dataText);
    }

    // See {@link CtxClipboardImpl}
    public void setPrimaryClip(@SuppressWarnings("unused") ClipData clip) {
    }

    // See {@link CtxClipboardImpl}
    public boolean hasPrimaryClip() {
        return false;
    }

    // See {@link CtxClipboardImpl}
    public boolean hasText() {
        return cb.hasText();
    }

    // See {@link CtxClipboardImpl}
    public void reset() {
        // Reset only clears the text, because this clipboard keeps no clip.
        cb.setText("");
    }

}
