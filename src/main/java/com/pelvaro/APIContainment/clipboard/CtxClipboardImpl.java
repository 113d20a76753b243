package com.pelvaro.APIContainment.clipboard;

import android.content.ClipData;

/**
 * A clipboard the strategy reads and writes: the platform's, the app's local one or the management app's.
 */
public interface CtxClipboardImpl {
	CharSequence getText();

	ClipData getPrimaryClip();

	void setText(CharSequence text);

	void setPrimaryClip(ClipData clip);

	boolean hasPrimaryClip();

	boolean hasText();

	void reset();
}
