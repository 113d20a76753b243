package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure43 extends AroundClosure {
    public Activity$AjcClosure43(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onPause_aroundBody42((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
