package draleVel.android.content;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$CallImplClosure extends AroundClosure {
	public ContentProvider$CallImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return ContentProvider.callImpl((ContentProvider) state[0], (String) state[1], (String) state[2], (Bundle) state[3], (JoinPoint) state[4]);
	}
}
