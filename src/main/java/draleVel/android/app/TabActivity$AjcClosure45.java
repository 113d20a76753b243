package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TabActivity$AjcClosure45 extends AroundClosure {
    public TabActivity$AjcClosure45(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        TabActivity.onStart_aroundBody44((TabActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
