package draleVel.android.support.v4.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActivity$AjcClosure27 extends AroundClosure {
	public FragmentActivity$AjcClosure27(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		FragmentActivity.onBackPressed_aroundBody26((FragmentActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
