package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure51 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure51(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onContentChanged_aroundBody50((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
