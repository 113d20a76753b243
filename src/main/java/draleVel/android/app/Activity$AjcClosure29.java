package draleVel.android.app;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class Activity$AjcClosure29 extends AroundClosure {
    public Activity$AjcClosure29(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        Activity.onStop_aroundBody28((Activity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
