/*
 * Replays openFile's provider, URI, mode and join point into openFileImpl when the advice
 * proceeds.
 */
package draleVel.android.content;

import android.net.Uri;

import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$OpenFileImplClosure extends AroundClosure{
	public ContentProvider$OpenFileImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws java.io.FileNotFoundException{
		Object[] state = this.state;
		// Slot order matches openFile's array: provider, URI, mode, join point.
		return ContentProvider.openFileImpl((ContentProvider) state[0], (Uri) state[1], (String) state[2], (org.aspectj.lang.JoinPoint) state[3]);
	}
}
