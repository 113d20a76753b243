/*
 * Continuation that AspectJ around advice runs to carry on startActivityFromFragment without a
 * Bundle, passing on to the static body method in AliasActivity and returning null.
 */
package draleVel.android.app;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AliasActivity$AjcClosure15 extends AroundClosure {
    public AliasActivity$AjcClosure15(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // Fragment and Intent come from the proceed args, so values the advice passes when
        // proceeding win, while the request code comes from state[3].
        AliasActivity.startActivityFromFragment_aroundBody14(
                (AliasActivity) state[0],
                (Fragment) args[0],
                (Intent) args[1],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
