package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure45 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure45(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onStart_aroundBody44((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
