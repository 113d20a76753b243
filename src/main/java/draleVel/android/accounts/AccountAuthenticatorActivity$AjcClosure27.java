/*
 * Holds the saved call state for startActivityFromFragment(Fragment, Intent, int, Bundle) so that
 * around advice can carry the call through to the superclass.
 */
package draleVel.android.accounts;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AccountAuthenticatorActivity$AjcClosure27 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure27(Object[] state) {
        super(state);
    }

    /**
     * Fragment and Intent come from args[0] and args[1]; the request code, options and JoinPoint
     * come from state[3] to state[5]. Returns null.
     */
    public Object run(Object[] args) {
        AccountAuthenticatorActivity.startActivityFromFragment_aroundBody26((AccountAuthenticatorActivity) this.state[0], (Fragment) args[0], (Intent) args[1], Conversions.intValue(this.state[3]), (Bundle) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
