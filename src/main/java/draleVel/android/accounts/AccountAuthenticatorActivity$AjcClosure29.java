package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure29 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure29(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onStop_aroundBody28((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
