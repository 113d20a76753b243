package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure37 extends AroundClosure {
    public AliasActivity$AjcClosure37(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AliasActivity.onCreate_aroundBody36((draleVel.android.app.AliasActivity) state[0],
                (android.os.Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
