package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$OnLowMemoryImplClosure extends AroundClosure {
	public ContentProvider$OnLowMemoryImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ContentProvider.onLowMemoryImpl((ContentProvider) state[0], (JoinPoint) state[1]);
		return null;
	}
}
