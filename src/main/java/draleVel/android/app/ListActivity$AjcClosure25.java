/*
 * Lets around advice proceed into the onActivityResult body. Every value is read from the captured
 * state: the activity, both boxed ints, the intent and the join point. It returns null because the
 * body is void.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure25 extends AroundClosure {

	public ListActivity$AjcClosure25(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ListActivity.onActivityResult_aroundBody24((ListActivity) state[0],
				Conversions.intValue(state[1]), Conversions.intValue(state[2]),
				(Intent) state[3], (JoinPoint) state[4]);
		return null;
	}
}
