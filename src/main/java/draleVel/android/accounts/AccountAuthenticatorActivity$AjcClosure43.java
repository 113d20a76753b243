package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure43 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure43(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onPause_aroundBody42((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
