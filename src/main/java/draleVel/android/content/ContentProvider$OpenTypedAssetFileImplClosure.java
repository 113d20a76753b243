/*
 * Replays openTypedAssetFile's provider, URI, MIME filter, options and join point into
 * openTypedAssetFileImpl when the advice proceeds.
 */
package draleVel.android.content;

import android.net.Uri;
import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$OpenTypedAssetFileImplClosure extends AroundClosure{
	public ContentProvider$OpenTypedAssetFileImplClosure(Object[] args){
		super(args);
	}

	public Object run(Object[] args) throws java.io.FileNotFoundException{
		Object[] state = this.state;
		// The filter sits in slot 2, matching the caller's array order.
		return ContentProvider.openTypedAssetFileImpl((ContentProvider) state[0], (Uri) state[1], (String) state[2], (Bundle) state[3], (org.aspectj.lang.JoinPoint) state[4]);
	}
}
