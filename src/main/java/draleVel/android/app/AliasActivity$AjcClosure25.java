/*
 * Continuation for onActivityResult that rebuilds the call from stored state and forwards it to
 * onActivityResult_aroundBody24, returning null.
 */
package draleVel.android.app;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure25 extends AroundClosure {
    public AliasActivity$AjcClosure25(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args array is ignored here, so both int codes and the Intent always come from the
        // values stored by the wrapper.
        AliasActivity.onActivityResult_aroundBody24(
                (AliasActivity) state[0],
                Conversions.intValue(state[1]),
                Conversions.intValue(state[2]),
                (Intent) state[3], (JoinPoint) state[4]);
        return null;
    }
}
