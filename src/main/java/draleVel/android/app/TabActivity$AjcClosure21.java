package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure21 extends AroundClosure {
    public TabActivity$AjcClosure21(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onDestroy_aroundBody20((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
