/*
 * Lets around advice proceed into the onKeyLongPress body, taking the activity, the unboxed key
 * code, the event and the join point from state. The boolean result is boxed for the advice.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure53 extends AroundClosure {

	public ListActivity$AjcClosure53(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(
				ListActivity.onKeyLongPress_aroundBody52(
						(ListActivity) state[0], Conversions.intValue(state[1]),
						(KeyEvent) state[2], (JoinPoint) state[3]));
	}
}
