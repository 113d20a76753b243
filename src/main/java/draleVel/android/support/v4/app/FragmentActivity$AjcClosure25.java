/*
 * Runs the onKeyDown path once the around advice proceeds. It unpacks the activity, the boxed key
 * code, the KeyEvent and the join point from state, then boxes the boolean result so the advice
 * can return it as an Object.
 */
package draleVel.android.support.v4.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FragmentActivity$AjcClosure25 extends AroundClosure {

	public FragmentActivity$AjcClosure25(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		boolean ret = FragmentActivity.onKeyDown_aroundBody24((FragmentActivity) state[0] , Conversions.intValue(state[1]) , (KeyEvent) state[2] , (JoinPoint) state[3]);
		return Conversions.booleanObject(ret);
	}
}
