package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure23 extends AroundClosure {
    public TabActivity$AjcClosure23(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onBackPressed_aroundBody22((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
