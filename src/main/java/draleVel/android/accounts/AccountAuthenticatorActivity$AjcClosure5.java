package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure5 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure5(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onUserInteraction_aroundBody4((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
