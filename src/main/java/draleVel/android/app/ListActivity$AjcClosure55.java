/*
 * Lets around advice proceed into the onCreateOptionsMenu body, reading the activity, menu and
 * join point from state indexes 0 to 2. The boolean result is boxed for the advice.
 */
package draleVel.android.app;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure55 extends AroundClosure {

	public ListActivity$AjcClosure55(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(
				ListActivity.onCreateOptionsMenu_aroundBody54(
						(ListActivity) state[0], (Menu) state[1],
						(JoinPoint) state[2]));
	}
}
