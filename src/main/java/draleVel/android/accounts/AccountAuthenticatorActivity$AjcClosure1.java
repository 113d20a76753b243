/*
 * Holds the saved call state for startActivityForResult(Intent, int) so that around advice can
 * carry the call through to the superclass.
 */
package draleVel.android.accounts;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure1 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * Takes the Intent from the proceed arguments, and the activity, request code and JoinPoint
     * from saved state; returns null because the call is void.
     */
    public Object run(Object[] args) {
        AccountAuthenticatorActivity.startActivityForResult_aroundBody0((AccountAuthenticatorActivity) this.state[0], (Intent) args[0], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
