package draleVel.android.accounts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure9 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure9(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onPostResume_aroundBody8((AccountAuthenticatorActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
