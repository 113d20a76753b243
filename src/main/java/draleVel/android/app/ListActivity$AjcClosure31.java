/*
 * Lets around advice proceed into the onKeyUp body, using only captured state. The boolean result
 * is boxed with Conversions.booleanObject so it can travel back through the advice as an Object.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure31 extends AroundClosure {

	public ListActivity$AjcClosure31(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(
				ListActivity.onKeyUp_aroundBody30((ListActivity) state[0],
						Conversions.intValue(state[1]),
						(KeyEvent) state[2], (JoinPoint) state[3]));
	}
}
