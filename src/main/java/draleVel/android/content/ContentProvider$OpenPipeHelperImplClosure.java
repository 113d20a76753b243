/*
 * Carries openPipeHelper's provider, URI, MIME type, options, caller argument, writer and join
 * point into openPipeHelperImpl when the advice proceeds.
 */
package draleVel.android.content;

import android.net.Uri;
import android.os.Bundle;

import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$OpenPipeHelperImplClosure extends AroundClosure{
	public ContentProvider$OpenPipeHelperImplClosure(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) throws java.io.FileNotFoundException{
		Object[] state = this.state;
		// Slot 4 stays an uncast Object because the caller's argument is generic.
		return ContentProvider.openPipeHelperImpl((ContentProvider) state[0], (Uri) state[1], (String) state[2], (Bundle) state[3], state[4], (android.content.ContentProvider.PipeDataWriter) state[5], (org.aspectj.lang.JoinPoint) state[6]);
	}
}
