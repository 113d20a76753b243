/*
 * Continuation for onKeyUp that calls onKeyUp_aroundBody30 and boxes its boolean so the around
 * advice can hand it back as an Object.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure31 extends AroundClosure {
    public AliasActivity$AjcClosure31(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // All values come from state, so the advice cannot change the key code or event passed on.
        return Conversions.booleanObject(AliasActivity.onKeyUp_aroundBody30(
                (AliasActivity) state[0],
                Conversions.intValue(state[1]),
                (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}
