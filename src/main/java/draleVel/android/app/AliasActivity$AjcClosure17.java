/*
 * Continuation for the Bundle overload of startActivityForResult, used as the closure handed to
 * ActivityAspect's around advice, ending in a call to startActivityForResult_aroundBody16.
 */
package draleVel.android.app;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure17 extends AroundClosure {
    public AliasActivity$AjcClosure17(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the Intent is taken from the proceed args; the request code and Bundle are read
        // from state slots 2 and 3.
        AliasActivity.startActivityForResult_aroundBody16(
                (AliasActivity) state[0],
                (Intent) args[0],
                Conversions.intValue(state[2]),
                (Bundle) state[3], (JoinPoint) state[4]);
        return null;
    }
}
