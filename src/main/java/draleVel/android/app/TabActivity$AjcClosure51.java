package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure51 extends AroundClosure {
    public TabActivity$AjcClosure51(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onContentChanged_aroundBody50((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
