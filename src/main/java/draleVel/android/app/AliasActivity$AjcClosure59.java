/*
 * Continuation for onKeyDown that calls onKeyDown_aroundBody58 with the stored key code and event
 * and returns the boxed result.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure59 extends AroundClosure {
    public AliasActivity$AjcClosure59(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Values all come from state slots 1 and 2, so proceed args have no effect.
        return Conversions.booleanObject(AliasActivity.onKeyDown_aroundBody58(
                (AliasActivity) state[0],
                Conversions.intValue(state[1]),
                (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}
