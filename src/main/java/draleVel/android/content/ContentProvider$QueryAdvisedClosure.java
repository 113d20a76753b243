package draleVel.android.content;

import android.net.Uri;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$QueryAdvisedClosure extends AroundClosure {
	public ContentProvider$QueryAdvisedClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		return ContentProvider.queryAdvised((ContentProvider) state[0], (Uri) state[1], (String[]) state[2], (String) state[3], (String[]) state[4], (String) state[5], (JoinPoint) state[6]);
	}
}
