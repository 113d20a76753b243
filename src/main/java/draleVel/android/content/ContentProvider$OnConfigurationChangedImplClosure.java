package draleVel.android.content;

import android.content.res.Configuration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$OnConfigurationChangedImplClosure extends AroundClosure {
	public ContentProvider$OnConfigurationChangedImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ContentProvider.onConfigurationChangedImpl((ContentProvider) state[0], (Configuration) state[1], (JoinPoint) state[2]);
		return null;
	}
}
