/*
 * Continuation for onCreateOptionsMenu that calls onCreateOptionsMenu_aroundBody54 with the stored
 * Menu and returns the boxed boolean to the advice.
 */
package draleVel.android.app;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure55 extends AroundClosure {
    public AliasActivity$AjcClosure55(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Menu is read from state[1], not from proceed args.
        return Conversions.booleanObject(AliasActivity
                .onCreateOptionsMenu_aroundBody54(
                        (AliasActivity) state[0],
                        (Menu) state[1], (JoinPoint) state[2]));
    }
}
