package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure43 extends AroundClosure {
    public TabActivity$AjcClosure43(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onPause_aroundBody42((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
