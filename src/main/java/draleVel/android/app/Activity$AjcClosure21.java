package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure21 extends AroundClosure {
    public Activity$AjcClosure21(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onDestroy_aroundBody20((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
