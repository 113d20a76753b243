package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure11 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure11(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.finish_aroundBody10((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
