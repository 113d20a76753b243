/*
 * Holds the saved call state for startActivityIfNeeded(Intent, int) so that around advice can
 * carry the call through to the superclass.
 */
package draleVel.android.accounts;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure39 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure39(Object[] state) {
        super(state);
    }

    /**
     * Takes the Intent from args[0] and the request code from state[2]; it boxes the boolean
     * result so the advice can return it.
     */
    public Object run(Object[] args) {
        return Conversions.booleanObject(AccountAuthenticatorActivity.startActivityIfNeeded_aroundBody38((AccountAuthenticatorActivity) this.state[0], (Intent) args[0], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]));
    }
}
