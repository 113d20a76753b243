/*
 * Continuation for the two-argument startActivityIfNeeded, forwarding to
 * startActivityIfNeeded_aroundBody38 and returning the boxed result.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure39 extends AroundClosure {
    public AliasActivity$AjcClosure39(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The Intent is read from the proceed args, the request code from state[2].
        return Conversions.booleanObject(AliasActivity.startActivityIfNeeded_aroundBody38(
                (AliasActivity) state[0],
                (Intent) args[0],
                Conversions.intValue(state[2]), (JoinPoint) state[3]));
    }
}
