/*
 * Holds the saved call state for onCreateOptionsMenu so that Plugin's around advice can carry it
 * through to the superclass.
 */
package draleVel.android.accounts;

import android.view.Menu;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure55 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure55(Object[] state) {
        super(state);
    }

    /**
     * Takes the Menu from state[1] and ignores the proceed arguments; it boxes the boolean result
     * for the advice.
     */
    public Object run(Object[] args) {
        return Conversions.booleanObject(AccountAuthenticatorActivity.onCreateOptionsMenu_aroundBody54((AccountAuthenticatorActivity) this.state[0], (Menu) this.state[1], (JoinPoint) this.state[2]));
    }
}
