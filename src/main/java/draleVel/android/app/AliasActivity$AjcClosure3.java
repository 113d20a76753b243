package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure3 extends AroundClosure {
    public AliasActivity$AjcClosure3(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AliasActivity.onAttachFragment_aroundBody2((draleVel.android.app.AliasActivity) state[0],
                (android.app.Fragment) state[1], (JoinPoint) state[2]);
        return null;
    }
}
