package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure19 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure19(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onResume_aroundBody18((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
