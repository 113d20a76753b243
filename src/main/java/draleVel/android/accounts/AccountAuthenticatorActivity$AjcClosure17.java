/*
 * Holds the saved call state for startActivityForResult(Intent, int, Bundle) so that around advice
 * can carry the call through to the superclass.
 */
package draleVel.android.accounts;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure17 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure17(Object[] state) {
        super(state);
    }

    /**
     * Takes the Intent from args[0]; the request code, options Bundle and JoinPoint come from
     * state[2] to state[4]. Returns null for the void call.
     */
    public Object run(Object[] args) {
        AccountAuthenticatorActivity.startActivityForResult_aroundBody16((AccountAuthenticatorActivity) this.state[0], (Intent) args[0], Conversions.intValue(this.state[2]), (Bundle) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
