package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure29 extends AroundClosure {
    public TabActivity$AjcClosure29(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onStop_aroundBody28((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
