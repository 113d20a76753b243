package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure7 extends AroundClosure {
    public AliasActivity$AjcClosure7(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AliasActivity.startActivity_aroundBody6((draleVel.android.app.AliasActivity) state[0],
                (android.content.Intent) os[0], (android.os.Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}
