package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure23 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure23(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onBackPressed_aroundBody22((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
