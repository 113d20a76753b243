/*
 * Runs the proceed step of onKeyDown: the key code is unboxed from state slot 1 with
 * Conversions.intValue, the KeyEvent is slot 2, and the boolean result is boxed for the advice.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class Activity$AjcClosure59 extends AroundClosure {
    public Activity$AjcClosure59(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        return Conversions.booleanObject(Activity.onKeyDown_aroundBody58((Activity) state[0],
                Conversions.intValue(state[1]), (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}
