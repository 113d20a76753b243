/*
 * Lets around advice proceed into the two-argument startActivityForResult body. The activity,
 * boxed request code and join point come from state indexes 0, 2 and 3, while the intent comes
 * from run's own arguments.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure1 extends AroundClosure {

	public ListActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ListActivity.startActivityForResult_aroundBody0(
				(ListActivity) state[0], (Intent) args[0],
				Conversions.intValue(state[2]), (JoinPoint) state[3]);
		return null;
	}
}
