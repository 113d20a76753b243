/*
 * Replays openAssetFile's provider, URI, mode and join point into openAssetFileImpl when the
 * advice proceeds.
 */
package draleVel.android.content;

import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$OpenAssetFileImplClosure extends AroundClosure{
	public ContentProvider$OpenAssetFileImplClosure(Object[] args) {
		super(args);
	}

	/**
	 * A FileNotFoundException from opening the file propagates out of run unchanged.
	 */
	public Object run(Object[] args) throws java.io.FileNotFoundException{
		Object[] state = this.state;
		return ContentProvider.openAssetFileImpl((ContentProvider) state[0], (Uri) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]);
	}
}
