package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure5 extends AroundClosure {
    public TabActivity$AjcClosure5(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onUserInteraction_aroundBody4((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
