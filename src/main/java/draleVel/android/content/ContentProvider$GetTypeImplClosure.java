package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$GetTypeImplClosure extends AroundClosure {
	public ContentProvider$GetTypeImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return ContentProvider.getTypeImpl((ContentProvider) state[0], (Uri) state[1], (JoinPoint) state[2]);
	}
}
