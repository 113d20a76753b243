package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure33 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure33(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onRestart_aroundBody32((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
