package draleVel.android.support.v4.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActivity$AjcClosure17 extends AroundClosure {
	public FragmentActivity$AjcClosure17(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		FragmentActivity.onResume_aroundBody16((FragmentActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
