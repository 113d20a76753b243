package draleVel.android.content;

import android.content.Context;
import android.content.pm.ProviderInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ContentProvider$AttachInfoImplClosure extends AroundClosure {
	public ContentProvider$AttachInfoImplClosure(Object[] state) {
		super(state);
	}

	public Object run(Object[] args) {
		ContentProvider.attachInfoImpl((ContentProvider) state[0], (Context) state[1], (ProviderInfo) state[2], (JoinPoint) state[3]);
		return null;
	}
}
