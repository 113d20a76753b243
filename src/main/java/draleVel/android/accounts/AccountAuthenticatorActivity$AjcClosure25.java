/*
 * Holds the saved call state for onActivityResult so that Plugin's around advice can carry the
 * callback through to the superclass.
 */
package draleVel.android.accounts;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure25 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure25(Object[] state) {
        super(state);
    }

    /**
     * Reads every value from saved state, state[1] to state[4], so arguments given on proceed are
     * not used. Returns null for the void call.
     */
    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onActivityResult_aroundBody24((AccountAuthenticatorActivity) this.state[0], Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (Intent) this.state[3], (JoinPoint) this.state[4]);
        return null;
    }
}
