package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure21 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure21(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onDestroy_aroundBody20((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
