package draleVel.android.accounts;

import android.content.Intent;
import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountAuthenticatorActivity$AjcClosure7 extends AroundClosure {
    public AccountAuthenticatorActivity$AjcClosure7(Object[] state) {
        super(state);
    }

    // intent: from the arguments the advice proceeds with, in that order; the rest from state.
    public Object run(Object[] args) {
        AccountAuthenticatorActivity.startActivity_aroundBody6((AccountAuthenticatorActivity) state[0], (Intent) args[0], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
