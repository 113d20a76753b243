package draleVel.android.support.v4.app;

import android.support.v4.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentActivity$AjcClosure19 extends AroundClosure {
	public FragmentActivity$AjcClosure19(Object[] os) {
		super(os);
	}

	@Override
	public Object run(Object[] os) {
		Object[] state = this.state;
		FragmentActivity.onAttachFragment_aroundBody18((FragmentActivity) state[0], (Fragment) state[1],
				(JoinPoint) state[2]);
		return null;
	}
}
