package com.pelvaro.APIContainment.clipboard;

import android.content.ClipData;
import android.os.Build;

import citrix.android.util.Log;

import com.pelvaro.APIContainment.policies.PolicyManager;

import java.util.List;

/**
 * Containing the logic applied when multiple clipboards were present.
 * 
 */
public class CtxClipboardStrategy {

    /**
     * Created lazily by getStrategy. The proxies share this one instance.
     */
    private static CtxClipboardStrategy strategy = null; // singleton instance

    private CtxClipboardStrategy() {
    }

    /**
     * The singleton of this {@link CtxClipboardStrategy}
     * 
     * @return the singleton instance of the {@link CtxClipboardStrategy}
     */
    public static CtxClipboardStrategy getStrategy() {
        if (strategy == null)
            strategy = new CtxClipboardStrategy();
        return strategy;
    }

    /**
     * returns the primary clip of the first clipboard which has a text in it, resetting all other clipboards
     * 
     * @return the primary clip
     * 
     */
    public ClipData getPrimaryClip() {
        Log.d("ctxClipboardStrategy","getPrimaryClip");
        ClipData cbd = null;
        List<CtxClipboardImpl> cls = PolicyManager.getClipboards();

        // The first clipboard with non-empty text supplies the clip. Every other clipboard, before
        // or after it, is reset, so a read collapses all clipboards to one. For example, with [A
        // "", B "x", C "y"], B's clip is returned and A and C are reset.
        for (CtxClipboardImpl cb : cls) {
            CharSequence data = cb.getText();

            if (cbd == null && data != null && data.length() > 0) {
                // If this clipboard returns a null clip, cbd stays null. This clipboard is then
                // not reset, and the next clipboard with text is tried.
                cbd = cb.getPrimaryClip();
            } else {
                cb.reset();
            }
        }
        return cbd;
    }

    /**
     * returns the text from all clipboards
     * 
     * @return the text in the clipboards, return the first clipboard's text which has a text in it
     */
    public CharSequence getText() {
        Log.d("ctxClipboardStrategy","getText");
        CharSequence cbd = null;
        List<CtxClipboardImpl> cls = PolicyManager.getClipboards();

        for (CtxClipboardImpl cb : cls) {
            CharSequence data = cb.getText();

            // Same rule as getPrimaryClip: the first non-empty text wins and all other clipboards
            // are reset.
            if (cbd == null && data != null && data.length() > 0) {
                cbd = data;
            } else {
                cb.reset();
            }
        }
        
        return cbd;
    }

    /**
     * returns if any clipboard has a primary clip in it
     * 
     * @return if any clipboard has a primary clip in it
     * 
     */
    public boolean hasPrimaryClip() {
        Log.d("ctxClipboardStrategy","hasPrimaryClip");
        boolean ret = false;
        List<CtxClipboardImpl> cls = PolicyManager.getClipboards();

        for (CtxClipboardImpl cb : cls) {
            // The non-short-circuit |= queries every clipboard, even after one has returned true.
            ret |= cb.hasPrimaryClip();
        }
        return ret;
    }

    /**
     * returns if any clipboard has any text in it
     * 
     * @return if any clipboard has anytext in it
     * 
     */
    public boolean hasText() {
        Log.d("ctxClipboardStrategy","hasText");
        boolean ret = false;
        List<CtxClipboardImpl> cls = PolicyManager.getClipboards();

        for (CtxClipboardImpl cb : cls) {
            ret |= cb.hasText();
        }
        return ret;
    }

    /**
     * Sets the primary clip and its first item's text on the active clipboard, and resets other clipboards
     */
    public void setPrimaryClip(ClipData clip) {
        Log.d("ctxClipboardStrategy","setPrimaryClip");
        CtxClipboardImpl active = PolicyManager.getActiveClipboard();
        List<CtxClipboardImpl> cls = PolicyManager.getClipboards();

        // Other clipboards are reset first, so only the active one holds the new clip. The
        // comparison is by identity.
        for (CtxClipboardImpl cb : cls) {
            if (cb != active)
                cb.reset();
        }
        // clip must be non-null and have at least one item. The text is set first, as the item's
        // text form (a URI's or an intent's too), so that the clip set after it is kept whole.
        active.setText(clip.getItemAt(0).coerceToText(PolicyManager.getAppContext()));
        active.setPrimaryClip(clip);
    }

    /**
     * pre process the set text function by resetting all clipboards except the active one
     * 
     * 
     */
    void preProcesssetText() {
        CtxClipboardImpl active = PolicyManager.getActiveClipboard();
        List<CtxClipboardImpl> cls = PolicyManager.getClipboards();
        for (CtxClipboardImpl cb : cls) {
            if (cb != active)
                cb.reset();
        }
    }

    /**
     * sets the text on the active clipboard and resests all other clipboards
     * 
     * @param text the text to set within the active clipboard and to reset all other clipboards
     * 
     */
    public void setText(CharSequence text) {
        Log.d("ctxClipboardStrategy","setText");
        CtxClipboardImpl active = PolicyManager.getActiveClipboard();
        preProcesssetText(); // reset
        active.setText(text);
        // Mirrors the text into a plain-text clip so that primary-clip readers see the same
        // content.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // if the version is v11 and up lets sync the internal clipboard as well
			ClipData mcb = ClipData.newPlainText(null, text);
        	active.setPrimaryClip(mcb);
        }
    }

    /**
     * sets the text on the active clipboard and resests all other for samsungs clipboard handling
     * 
     * @param text the text to set within the active clipboard and to reset all other clipboards
     * 
     */
    public void setTextSamsung(CharSequence text) {
        Log.d("ctxClipboardStrategy","setText");
        CtxClipboardImpl active = PolicyManager.getActiveClipboard();
        preProcesssetText(); // reset any other clipboards
        // On v11 and up only the primary clip is set here, unlike setText, which sets both.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// v11 and up only sets the primary clip, older versions set the text
			ClipData mcb = ClipData.newPlainText(null, text);
        	active.setPrimaryClip(mcb);
        } else {
        	active.setText(text);
        }
    }
    
}
