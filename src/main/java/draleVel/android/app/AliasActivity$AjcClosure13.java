package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AliasActivity$AjcClosure13 extends AroundClosure {
    public AliasActivity$AjcClosure13(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        AliasActivity.startActivity_aroundBody12((draleVel.android.app.AliasActivity) state[0],
                (android.content.Intent) os[0], (JoinPoint) state[2]);
        return null;
    }
}
