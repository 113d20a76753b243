package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure51 extends AroundClosure {
    public Activity$AjcClosure51(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onContentChanged_aroundBody50((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
