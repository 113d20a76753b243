package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$QueryImplClosure extends AroundClosure {
	public ContentProvider$QueryImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return ContentProvider.queryImpl((ContentProvider) state[0], (Uri) state[1], (String[]) state[2], (String) state[3], (String[]) state[4], (String) state[5], (JoinPoint) state[6]);
	}
}
