package draleVel.android.accounts;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure37 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure37(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onCreate_aroundBody36((AccountAuthenticatorActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
