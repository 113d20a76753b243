/*
 * Continuation for the four-argument startActivityFromFragment, forwarding to
 * startActivityFromFragment_aroundBody26 once the around advice proceeds.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure27 extends AroundClosure {
    public AliasActivity$AjcClosure27(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment and Intent come from the proceed args; the request code and Bundle come from
        // state slots 3 and 4, with the join point in slot 5.
        AliasActivity.startActivityFromFragment_aroundBody26(
                (AliasActivity) state[0],
                (Fragment) args[0],
                (Intent) args[1],
                Conversions.intValue(state[3]),
                (Bundle) state[4], (JoinPoint) state[5]);
        return null;
    }
}
