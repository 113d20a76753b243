package draleVel.android.accounts;

import android.app.Fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure3 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure3(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        AccountAuthenticatorActivity.onAttachFragment_aroundBody2((AccountAuthenticatorActivity) state[0], (Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
