/*
 * Lets around advice proceed into startActivityIfNeeded with a Bundle. The intent comes from run's
 * arguments, and the request code, options and join point from state indexes 2 to 4. The boolean
 * result is boxed.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ListActivity$AjcClosure41 extends AroundClosure {

	public ListActivity$AjcClosure41(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		return Conversions.booleanObject(
				ListActivity.startActivityIfNeeded_aroundBody40(
						(ListActivity) state[0], (Intent) args[0],
						Conversions.intValue(state[2]),
						(Bundle) state[3], (JoinPoint) state[4]));
	}
}
