/*
 * Runs the onActivityResult path once the around advice proceeds. It unpacks the state array in
 * the order FragmentActivity.onActivityResult packs it, unboxes the two ints, and returns null
 * because the body is void.
 */
package draleVel.android.support.v4.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentActivity$AjcClosure1 extends AroundClosure {

	public FragmentActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		FragmentActivity.onActivityResult_aroundBody0((FragmentActivity) state[0] , Conversions.intValue(state[1]) , Conversions.intValue(state[2]) , (Intent) state[3] , (JoinPoint) state[4]);
		return null;
	}
}
