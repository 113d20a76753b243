package draleVel.android.app;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure57 extends AroundClosure {
    public AliasActivity$AjcClosure57(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AliasActivity.onSaveInstanceState_aroundBody56((draleVel.android.app.AliasActivity) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
