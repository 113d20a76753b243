package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure23 extends AroundClosure {
    public AliasActivity$AjcClosure23(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AliasActivity.onBackPressed_aroundBody22((draleVel.android.app.AliasActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
