/*
 * Holds the saved call state for startActivityFromFragment(Fragment, Intent, int) so that around
 * advice can carry the call through to the superclass.
 */
package draleVel.android.accounts;

import android.app.Fragment;
import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure15 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure15(Object[] state) {
        super(state);
    }

    /**
     * Fragment and Intent come from the proceed arguments args[0] and args[1]; the request code
     * and JoinPoint come from state[3] and state[4]. Returns null.
     */
    public Object run(Object[] args) {
        AccountAuthenticatorActivity.startActivityFromFragment_aroundBody14((AccountAuthenticatorActivity) this.state[0], (Fragment) args[0], (Intent) args[1], Conversions.intValue(this.state[3]), (JoinPoint) this.state[4]);
        return null;
    }
}
