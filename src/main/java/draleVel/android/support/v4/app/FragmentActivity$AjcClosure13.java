package draleVel.android.support.v4.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActivity$AjcClosure13 extends AroundClosure {
	public FragmentActivity$AjcClosure13(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		FragmentActivity.onResumeFragments_aroundBody12((FragmentActivity) state[0], (JoinPoint) state[1]);
		return null;
	}
}
