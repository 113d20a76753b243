package draleVel.android.support.v4.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActivity$AjcClosure7 extends AroundClosure {
	public FragmentActivity$AjcClosure7(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		FragmentActivity.onCreate_aroundBody6((FragmentActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
