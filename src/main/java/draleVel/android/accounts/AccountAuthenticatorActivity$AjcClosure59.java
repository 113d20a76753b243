/*
 * Holds the saved call state for onKeyDown so that Plugin's around advice can carry the key event
 * through to the superclass.
 */
package draleVel.android.accounts;

import android.view.KeyEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure59 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure59(Object[] state) {
        super(state);
    }

    /**
     * Key code and event come from saved state, not proceed arguments; the superclass boolean is
     * boxed because advice returns Object.
     */
    public Object run(Object[] args) {
        return Conversions.booleanObject(AccountAuthenticatorActivity.onKeyDown_aroundBody58((AccountAuthenticatorActivity) this.state[0], Conversions.intValue(this.state[1]), (KeyEvent) this.state[2], (JoinPoint) this.state[3]));
    }
}
