package draleVel.android.support.v4.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActivity$AjcClosure5 extends AroundClosure {
	public FragmentActivity$AjcClosure5(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		FragmentActivity.onCreate_aroundBody4((FragmentActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
