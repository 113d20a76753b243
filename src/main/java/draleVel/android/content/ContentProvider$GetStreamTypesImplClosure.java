package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$GetStreamTypesImplClosure extends AroundClosure {
	public ContentProvider$GetStreamTypesImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return ContentProvider.getStreamTypesImpl((ContentProvider) state[0], (Uri) state[1], (String) state[2], (JoinPoint) state[3]);
	}
}
