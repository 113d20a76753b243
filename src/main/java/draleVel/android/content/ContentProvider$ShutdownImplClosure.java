package draleVel.android.content;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$ShutdownImplClosure extends AroundClosure {
	public ContentProvider$ShutdownImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ContentProvider.shutdownImpl((ContentProvider) state[0], (JoinPoint) state[1]);
		return null;
	}
}
