/*
 * Continuation object that AspectJ around advice runs to carry on an intercepted two-argument
 * startActivityForResult, calling AliasActivity.startActivityForResult_aroundBody0 with the
 * activity from state[0].
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure1 extends AroundClosure {
    public AliasActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Intent comes from the proceed args, but the request code always comes from state[2].
        AliasActivity.startActivityForResult_aroundBody0(
                (AliasActivity) state[0],
                (Intent) args[0],
                Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
