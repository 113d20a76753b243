/*
 * Continuation for the Bundle overload of startActivityIfNeeded, forwarding to
 * startActivityIfNeeded_aroundBody40 and boxing its boolean result for the advice.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure41 extends AroundClosure {
    public AliasActivity$AjcClosure41(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Intent from the proceed args; request code and Bundle from state slots 2 and 3, join
        // point in slot 4.
        return Conversions.booleanObject(AliasActivity.startActivityIfNeeded_aroundBody40(
                (AliasActivity) state[0],
                (Intent) args[0],
                Conversions.intValue(state[2]),
                (Bundle) state[3], (JoinPoint) state[4]));
    }
}
