/*
 * Lets around advice proceed into the two-argument startActivityIfNeeded body. The intent comes
 * from run's arguments, and the request code and join point from state. The boolean result is
 * boxed for the advice.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure39 extends AroundClosure {

	public ListActivity$AjcClosure39(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(
				ListActivity.startActivityIfNeeded_aroundBody38(
						(ListActivity) state[0], (Intent) args[0],
						Conversions.intValue(state[2]), (JoinPoint) state[3]));
	}
}
