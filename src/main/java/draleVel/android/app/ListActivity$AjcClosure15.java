/*
 * Lets around advice proceed into the three-argument startActivityFromFragment body. The activity,
 * boxed request code and join point come from state indexes 0, 3 and 4, while the fragment and
 * intent come from run's arguments.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure15 extends AroundClosure {

	public ListActivity$AjcClosure15(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		ListActivity.startActivityFromFragment_aroundBody14(
				(ListActivity) state[0], (Fragment) args[0],
				(Intent) args[1], Conversions.intValue(state[3]),
				(JoinPoint) state[4]);
		return null;
	}
}
