/*
 * Continuation for onKeyLongPress that forwards the stored key code and event to
 * onKeyLongPress_aroundBody52 and returns the boxed boolean.
 */
package draleVel.android.app;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure53 extends AroundClosure {
    public AliasActivity$AjcClosure53(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Boxing lets the Object-returning advice pass the result back to the wrapper, which
        // unboxes it.
        return Conversions
                .booleanObject(AliasActivity.onKeyLongPress_aroundBody52(
                        (AliasActivity) state[0],
                        Conversions.intValue(state[1]),
                        (KeyEvent) state[2], (JoinPoint) state[3]));
    }
}
