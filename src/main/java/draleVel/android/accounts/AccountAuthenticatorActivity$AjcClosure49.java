package draleVel.android.accounts;

import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure49 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure49(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        return AccountAuthenticatorActivity.getSystemService_aroundBody48((AccountAuthenticatorActivity) state[0], (String) state[1]);
    }
}
