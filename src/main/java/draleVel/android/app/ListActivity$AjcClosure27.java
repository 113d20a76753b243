/*
 * Lets around advice proceed into startActivityFromFragment with a Bundle. The fragment and intent
 * come from run's arguments, and the request code, options and join point from state indexes 3, 4
 * and 5.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure27 extends AroundClosure {

	public ListActivity$AjcClosure27(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ListActivity.startActivityFromFragment_aroundBody26(
				(ListActivity) state[0], (Fragment) args[0],
				(Intent) args[1], Conversions.intValue(state[3]),
				(Bundle) state[4], (JoinPoint) state[5]);
		return null;
	}
}
